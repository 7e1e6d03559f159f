/*
 * A feedback form with its identity fields filled from the "LIS" login preferences. Submit checks
 * the fields in order, checks the network, then shows a progress dialog. With no image it calls
 * sendFeedback with an empty image name. With an image, uploadImage sends the bytes first and
 * passes the stored name from the server's reply to sendFeedback. Every path ends by dismissing
 * the dialog.
 */
package com.fenneren.lucasindianservice.demo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import RetroClient.RetroClient_2;
import alertbox.Alertbox;
import home.Home_Activity;
import model.feedback.FeedBack;
import model.uploadimage.UploadImage;
import network.NetworkConnection;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import toast.StyleableToasty;

/**
 * Feedback form opened from Home. Name, mobile number and user type come from the login prefs. An
 * image the user picks is uploaded first and its stored name is sent with the feedback.
 */
public class FeedBackForm extends AppCompatActivity {

    /**
     * The request code that onActivityResult matches to accept a result from the image picker.
     */
    private static final int PICK_IMAGE = 31;

    private MaterialEditText mName, mMobile, mUserType, mEmail, mFeedback;
    private TextView mImageName;
    /** Its first item is the placeholder "Select complaint type". */
    private MaterialSpinner mComplaintType;
    /**
     * Null until the user picks an image; submit uploads only when it is set. A later pick
     * replaces it.
     */
    private Uri mImage;
    /**
     * Shown in the submit handler. Whichever callback ends the upload-and-send chain dismisses it.
     */
    private ProgressDialog loading;
    private Alertbox alertbox = new Alertbox(this);
    private StyleableToasty toasty = new StyleableToasty(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_form);
        SharedPreferences myshare = getSharedPreferences("LIS", MODE_PRIVATE);
        mName = (MaterialEditText) findViewById(R.id.feedback_name);
        mMobile = (MaterialEditText) findViewById(R.id.feedback_mobile);
        mUserType = (MaterialEditText) findViewById(R.id.feedback_user_type);
        mEmail = (MaterialEditText) findViewById(R.id.feedback_email);
        mFeedback = (MaterialEditText) findViewById(R.id.feedback_text);
        mImageName = (TextView) findViewById(R.id.feedback_image_name);
        mComplaintType = (MaterialSpinner) findViewById(R.id.feedback_complaint_type);
        Button pickImage = (Button) findViewById(R.id.feedback_pick_image);
        Button submit = (Button) findViewById(R.id.feedback_submit);
        ImageView back = (ImageView) findViewById(R.id.feedback_back);
        ImageView home = (ImageView) findViewById(R.id.feedback_home);
        ImageView cart = (ImageView) findViewById(R.id.feedback_cart);

        // Name, mobile and user type come from the login preferences; each key falls back to "" if
        // it is missing.
        mName.setText(myshare.getString("UserName", ""));
        mMobile.setText(myshare.getString("Mobile", ""));
        mUserType.setText(myshare.getString("UserType", ""));
        mComplaintType.setItems(Arrays.asList(getResources().getStringArray(R.array.home_fb_complaint_types)));

        pickImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any content that has an image MIME type can be picked; the chooser title comes
                // from resources.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                startActivityForResult(Intent.createChooser(intent, getString(R.string.home_fb_pick_image)), PICK_IMAGE);
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The || stops at the first empty field, so only that field is marked. Example:
                // with a name entered and an empty mobile, only mobile gets the error and email is
                // not checked.
                if (isEmpty(mName) || isEmpty(mMobile) || isEmpty(mEmail)) {
                    return;
                }
                // Index 0 is the placeholder, so the toast shows the placeholder's own text as the
                // prompt.
                if (mComplaintType.getSelectedIndex() == 0) {
                    toasty.showSuccessToast(mComplaintType.getItems().get(0).toString());
                    return;
                }
                if (isEmpty(mFeedback)) {
                    return;
                }
                if (!new NetworkConnection(FeedBackForm.this).CheckInternet()) {
                    alertbox.showAlertbox(getString(R.string.no_internet));
                    return;
                }
                // Shown only after all checks pass, so a failed check never leaves a dialog open.
                loading = ProgressDialog.show(FeedBackForm.this, getString(R.string.app_name), "Loading...", false, false);
                if (mImage == null) {
                    // The empty string is sent as the image name when no image was picked.
                    sendFeedback("");
                } else {
                    uploadImage();
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FeedBackForm.this, Home_Activity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FeedBackForm.this, OrderActivity.class));
            }
        });
    }

    /**
     * Marks the field when it holds nothing but spaces.
     */
    private boolean isEmpty(MaterialEditText field) {
        // Trimming makes a field holding only spaces count as empty.
        if (field.getText().toString().trim().isEmpty()) {
            // The field's hint becomes the error text; concatenation turns the CharSequence into a
            // String.
            field.setError(field.getHint() + "");
            field.requestFocus();
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and empty results are ignored, and any earlier pick
        // is kept.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            mImage = data.getData();
            mImageName.setText(displayName(mImage));
        }
    }

    private String displayName(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return uri.getLastPathSegment();
    }

    private void uploadImage() {
        byte[] bytes;
        try {
            // A missing file throws FileNotFoundException, an IOException. A null stream throws a
            // RuntimeException on read. Both reach the catch below, which dismisses the dialog.
            InputStream in = getContentResolver().openInputStream(mImage);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at end of stream. A 20,000-byte image is
            // read as 8192, 8192 and 3616 bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            bytes = out.toByteArray();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            loading.dismiss();
            alertbox.showAlertbox(getString(R.string.error_server));
            return;
        }
        String type = getContentResolver().getType(mImage);
        RequestBody body = RequestBody.create(MediaType.parse(type == null ? "image/*" : type), bytes);
        // Sent as the multipart form field "file", with the name shown on screen as its filename.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", mImageName.getText().toString(), body);
        RetroClient_2.getApiServiceUpload().uploadimage(part).enqueue(new Callback<UploadImage>() {
            @Override
            public void onResponse(Call<UploadImage> call, Response<UploadImage> response) {
                // Comparing with "Success" first also handles a null result. The returned data is
                // the stored image name, which is sent with the feedback.
                if (response.body() != null && "Success".equals(response.body().getResult())) {
                    sendFeedback(response.body().getData());
                } else {
                    loading.dismiss();
                    alertbox.showAlertbox(getString(R.string.server_error));
                }
            }

            @Override
            public void onFailure(Call<UploadImage> call, Throwable t) {
                t.printStackTrace();
                loading.dismiss();
                alertbox.showAlertbox(getString(R.string.server_error));
            }
        });
    }

    private void sendFeedback(String image) {
        // Name, mobile, email and feedback are trimmed. Complaint type and user type are sent as
        // they are.
        RetroClient_2.getApiService().feedback(mName.getText().toString().trim(), mMobile.getText().toString().trim(),
                mEmail.getText().toString().trim(), mComplaintType.getText().toString(), mUserType.getText().toString(),
                mFeedback.getText().toString().trim(), image).enqueue(new Callback<FeedBack>() {
            @Override
            public void onResponse(Call<FeedBack> call, Response<FeedBack> response) {
                loading.dismiss();
                // The dialog is already dismissed here, so a success or a failure leaves no dialog
                // behind.
                if (response.body() != null && "Success".equals(response.body().getResult())) {
                    alertbox.newalertfeedback(getString(R.string.home_fb_sent));
                } else {
                    alertbox.showAlertbox(getString(R.string.server_error));
                }
            }

            @Override
            public void onFailure(Call<FeedBack> call, Throwable t) {
                t.printStackTrace();
                loading.dismiss();
                alertbox.showAlertbox(getString(R.string.server_error));
            }
        });
    }
}
