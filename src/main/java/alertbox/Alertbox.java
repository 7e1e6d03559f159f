package alertbox;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.goodiebag.pinview.R;

/**
 * Helper for showing the app's alert dialogs. Every dialog is built on the stored context.
 * newalert, newalertfeedback and showNegativebox cast that context to Activity, so for them it
 * must be an Activity or they throw ClassCastException.
 */
public class Alertbox {

    Context context;

    /**
     * creates the alert helper
     * @param context the context the dialogs are shown in
     */
    public Alertbox(Context context) {
        this.context = context;
    }

    /**
     * show the alertbox
     * @param message the message to show
     */
    public void showAlertbox(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        //set the message
        builder.setMessage(message);
        //set the title
        builder.setTitle(R.string.app_name);
        //okay button
        builder.setPositiveButton("okay", new DialogInterface.OnClickListener() {
            // Left empty on purpose: a builder button closes the dialog by itself after the click,
            // so nothing else is needed.
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        //show the alert box
        builder.show();
    }

    /**
     * Same dialog as showAlertbox, but built with the PauseDialog style from the demo resources.
     */
    public void showAnimateAlertbox(String message) {


        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                com.fenneren.lucasindianservice.demo.R.style.PauseDialog);

        //set the message
        builder.setMessage(message);
        //set the title
        builder.setTitle(R.string.app_name);
        //okay button
        builder.setPositiveButton("okay", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });



        //show the alert box
        builder.show();
    }



    /**
     * Shows the message in the custom lucasalert layout instead of the standard message view.
     */
    public void newalert(String message){
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        LayoutInflater inflater =((Activity)context).getLayoutInflater();
        // Inflated with a null parent because setView places the view inside the dialog's own
        // container.
        final View dialogView = inflater.inflate(com.fenneren.lucasindianservice.demo.R.layout.lucasalert, null);
        alertDialog.setView(dialogView);
        TextView text=dialogView.findViewById(com.fenneren.lucasindianservice.demo.R.id.alerttext);
        Button ok = dialogView.findViewById(com.fenneren.lucasindianservice.demo.R.id.okalert);
        text.setText(message);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Required: a plain Button in a custom view does not close the dialog on its own,
                // so without this the dialog would stay open.
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Uses the same layout as newalert, but its button finishes the host Activity as well as
     * dismissing the dialog.
     */
    public void newalertfeedback(String message){
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        final View dialogView = inflater.inflate(com.fenneren.lucasindianservice.demo.R.layout.lucasalert, null);
        alertDialog.setView(dialogView);
        TextView text = dialogView.findViewById(com.fenneren.lucasindianservice.demo.R.id.alerttext);
        Button ok = dialogView.findViewById(com.fenneren.lucasindianservice.demo.R.id.okalert);
        text.setText(message);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                ((Activity) context).finish();
            }
        });
        alertDialog.show();
    }

    public void showNegativebox(String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        //set the message
        builder.setMessage(message);
        //set the title
        builder.setTitle(R.string.app_name);
        //okay button
        builder.setPositiveButton("okay", new DialogInterface.OnClickListener() {
            // Runs the Activity's back handling after the dialog closes, so pressing okay also
            // navigates back.
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((Activity)context).onBackPressed();
            }
        });

        //show the alert box
        builder.show();
    }



}
