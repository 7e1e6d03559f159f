/*
 * Lets a user review the parts in the local cart, fill a delivery form and send the whole cart as
 * one order. onCreate loads cart rows from PartDetailsDB. The place-order button re-reads those
 * rows and, when online, calls confirmOrder, which opens a form dialog whose layout depends on the
 * user type saved in the "LIS" shared preferences. For staff types the form looks up customer
 * codes on the server through getMechCodeAutocomplete and fills name, mobile and address from the
 * picked record, and a previous or new address can also be chosen. On submit an Order is built,
 * and getPartItems prices each cart row, posts an OrderModel and, on success, shows the order
 * number and empties the cart table.
 */
package com.fenneren.lucasindianservice.demo;

import LocalDB.PartDetailsDB;

import RetroClient.RetroClient_2;

import adapter.OrderAdapter;
import adapter.ViewaddressAdapter;

import alertbox.Alertbox;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import api.models.getpreviousorder.GetPreviousAddress;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.muddzdev.styleabletoastlibrary.StyleableToast;
import com.rengwuxian.materialedittext.MaterialEditText;

import home.Home_Activity;

import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;
import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import model.GetUserDetails.GetUserDetails;
import model.GetUserDetails.GetUserDetailsList;
import model.Order_Parts;
import model.PlaceOrder;
import model.deliverydetails.Order;
import model.ordermodel.OrderModel;

import network.NetworkConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import toast.StyleableToasty;

/**
 * Keeps dialogs, the lookup results and the form state in fields, so the nested listeners and the
 * asynchronous callbacks can still reach them after confirmOrder has returned.
 */
public class OrderActivity extends AppCompatActivity {

    /**
     * Gives access to the cart table. After a successful order it is also used to create the cart
     * table again.
     */
    private PartDetailsDB db;
    private OrderAdapter orderAdapter;
    /**
     * Holds the current cart rows. They are reloaded from the database before each place and
     * confirm click, and getPartItems writes each row's total amount and active flag into them
     * before sending.
     */
    private ArrayList<Order_Parts> order_Parts;
    /**
     * alertDialog is the confirm form. getPartItems dismisses it when a price is missing and on
     * every server response, but not when the call itself fails, so in that case the form stays
     * open for another try.
     */
    private AlertDialog alertDialog, orderplaced, viewaddressalert, newAddressDialog;
    /**
     * Holds the last spinner choice. It starts as "", which matches neither the placeholder nor
     * any type the submit handler checks.
     */
    private String selectedUserType = "";
    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;
    /**
     * Holds the records from the last successful code lookup, in the same order as the labels
     * given to the searchable picker, so a picked position indexes straight into this list. It
     * stays null until a lookup succeeds.
     */
    private List<GetUserDetailsList> userDetailsLists;
    private String userAddress;
    /**
     * Set to true once Others or LIS is picked and back to false for a code-based type. While
     * true, the submit check for an empty user code is skipped.
     */
    private boolean checkOthers = false;
    /**
     * Holds the last text accepted in the new-address dialog.
     */
    String newaddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ImageView order_back = findViewById(R.id.order_back);
        ImageView order_home = findViewById(R.id.order_home);
        TextView place_order = findViewById(R.id.place_order);
        ListView cart_order_list = findViewById(R.id.cart_order_list);
        db = new PartDetailsDB(this);
        // The cart rows read from the local table feed the list view through OrderAdapter.
        order_Parts = db.getCartItem();
        orderAdapter = new OrderAdapter(this, order_Parts);
        cart_order_list.setAdapter(orderAdapter);

        order_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        order_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the home screen as a new task and clears the existing one, so this screen
                // and the screens under it are removed from the back stack.
                startActivity(new Intent(OrderActivity.this, Home_Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
        place_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the cart again so the current rows are counted. An empty cart shows an
                // error box instead of the form, and an offline device shows a message.
                order_Parts = db.getCartItem();
                if (!order_Parts.isEmpty()) {


                    if (new NetworkConnection(OrderActivity.this).CheckInternet()) {
                        confirmOrder();
                    } else {
                        new StyleableToasty(OrderActivity.this).showSuccessToast("Please check Your Internet Connection");
                    }
                } else {
                    new Alertbox(OrderActivity.this).showNegativebox("Cart list is empty");
                }
            }
        });
        // The listeners above are already set, but when the cart is empty the screen shows a toast
        // and closes at once.
        if (order_Parts.isEmpty()) {
            StyleableToast emptyCartToast = new StyleableToast(this, "No Items In Your Cart", Toast.LENGTH_SHORT);
            emptyCartToast.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            emptyCartToast.setTextColor(Color.WHITE);
            emptyCartToast.setMaxAlpha();
            emptyCartToast.show();
            finish();

        }
    }

    /**
     * Shows the given addresses in a list dialog. Tapping one copies it into the delivery field
     * passed in and closes the dialog. Touching outside does not close it, but the back key is not
     * blocked here.
     */
    private void getpreviousaddress(List<String> addressnew, EditText orderDeliveryAddress) {
        viewaddressalert = new AlertDialog.Builder(this).create();
        View getChangeDialogView = LayoutInflater.from(this).inflate(R.layout.viewaddressalert, null);
        ListView addresslist = getChangeDialogView.findViewById(R.id.addresslist);
        addresslist.setAdapter(new ViewaddressAdapter(viewaddressalert.getContext(), addressnew));
        addresslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selectAddress = addressnew.get(position);
                orderDeliveryAddress.setText(selectAddress);
                viewaddressalert.dismiss();
            }
        });
        viewaddressalert.setView(getChangeDialogView);
        viewaddressalert.setCanceledOnTouchOutside(false);
        viewaddressalert.show();

    }

    /**
     * Builds and shows the order form. It reads the saved user details, adapts the fields to the
     * user type, and wires the type spinner, the code picker, the address helpers and the confirm
     * button. The button turns the form into an Order for getPartItems.
     */
    public void confirmOrder() {
        alertDialog = new AlertDialog.Builder(this).create();
        View getChangeDialogView = LayoutInflater.from(this).inflate(R.layout.confirm_order_dialog, null);
        // A missing code, type, mobile or name reads as "1", and a missing
        // address reads as empty.
        myshare = getSharedPreferences("LIS", MODE_PRIVATE);
        String userCode = myshare.getString("UserCode", "1");
        String userType = myshare.getString("UserType", "1");
        String userMobile = myshare.getString("Mobile", "1");
        String userName = myshare.getString("UserName", "1");
        userAddress = myshare.getString("UserAddress", "");
        MaterialEditText order_username = getChangeDialogView.findViewById(R.id.order_username);
        EditText order_dlr_code = getChangeDialogView.findViewById(R.id.order_dlr_code);
        MaterialEditText order_mobile_no = getChangeDialogView.findViewById(R.id.order_mobile_no);
        EditText order_delivery_address = getChangeDialogView.findViewById(R.id.order_delivery_address);
        MaterialSpinner materialSpinner = getChangeDialogView.findViewById(R.id.get_user_type);
        Button confirm_Order = getChangeDialogView.findViewById(R.id.confirm_Order);
        TextView order_email_head = getChangeDialogView.findViewById(R.id.order_email_head);
        TextView addnewaddress = getChangeDialogView.findViewById(R.id.addnewaddress);

        TextView viewaddress = getChangeDialogView.findViewById(R.id.viewaddress);

        MaterialEditText order_mail_id = getChangeDialogView.findViewById(R.id.order_mail_id);

        order_dlr_code.setEnabled(false);
        TextView order_name_head = getChangeDialogView.findViewById(R.id.order_name_head);
        TextView order_dlr_code_head = getChangeDialogView.findViewById(R.id.order_dlr_code_head);
        TextView get_user_type_head = getChangeDialogView.findViewById(R.id.get_user_type_head);
        // This searchable picker for customer codes stays empty until getMechCodeAutocomplete
        // fills it for the chosen type.
        SpinnerDialog spinnerDialog = new SpinnerDialog(this, "Select Code");
        List<String> spinnerArray = new ArrayList<>();
        // The placeholder comes first, and later checks compare against this exact text.
        spinnerArray.add("Select User Type");
        spinnerArray.add("Retailer");
        spinnerArray.add("Miravo");
        spinnerArray.add("Stockist");
        materialSpinner.setItems(spinnerArray);
        // MSR and LISSO users get DLR and Others added to the list, and DLR users get LIS. These
        // entries are appended after setItems has been called.
        if (userType.equals("MSR") || (userType.equals("LISSO"))) {
            spinnerArray.add("DLR");
            spinnerArray.add("Others");
        } else if (userType.equals("DLR")) {
            spinnerArray.add("LIS");
        }

        // Any type other than LISSO, MSR and DLR, including the "1" default, orders for itself.
        // The customer fields are hidden and the saved mobile is locked in. Only End User may type
        // an address; every other self type gets the saved address locked in.
        if (!(userType.equals("LISSO")) && !(userType.equals("MSR")) && !(userType.equals("DLR"))) {
            order_username.setVisibility(View.GONE);
            order_dlr_code.setVisibility(View.GONE);
            materialSpinner.setVisibility(View.GONE);
            order_name_head.setVisibility(View.GONE);
            order_dlr_code_head.setVisibility(View.GONE);
            get_user_type_head.setVisibility(View.GONE);
            order_mobile_no.setText(userMobile);
            order_mobile_no.setFocusable(false);
            if (!(userType.equals("End User"))) {
                order_delivery_address.setText(userAddress);
                order_delivery_address.setFocusable(false);
            }

        }
        // Each type change clears the form. What happens next depends on the type: the fields are
        // either opened for free entry or locked so they can be filled from a looked-up record.
        materialSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                selectedUserType = item.toString();
                // Others and LIS are entered by hand: there is no code field, an email field
                // appears, and name, mobile and address become editable.
                if (item.toString().equals("Others") || item.toString().equals("LIS")) {
                    order_dlr_code.setText("");
                    order_dlr_code.setVisibility(View.GONE);
                    order_dlr_code_head.setVisibility(View.GONE);
                    order_mail_id.setVisibility(View.VISIBLE);
                    order_email_head.setVisibility(View.VISIBLE);
                    checkOthers = true;
                    order_username.setEnabled(true);
                    order_mobile_no.setEnabled(true);
                    order_delivery_address.setEnabled(true);
                    order_username.setText("");
                    order_mobile_no.setText("");
                    order_delivery_address.setText("");
                } else if (item.toString().equals("Select User Type")) {
                    order_dlr_code.setText("");
                    order_username.setText("");
                    order_mobile_no.setText("");
                    order_delivery_address.setText("");
                    order_dlr_code.setEnabled(false);
                } else {
                    order_dlr_code.setText("");
                    order_username.setText("");
                    order_mobile_no.setText("");
                    order_delivery_address.setText("");
                    order_dlr_code.setEnabled(true);
                    getMechCodeAutocomplete(selectedUserType, spinnerDialog);
                    order_dlr_code_head.setVisibility(View.VISIBLE);
                    order_dlr_code.setVisibility(View.VISIBLE);
                    order_mail_id.setVisibility(View.GONE);
                    order_email_head.setVisibility(View.GONE);
                    checkOthers = false;
                    order_username.setEnabled(false);
                    order_mobile_no.setEnabled(false);
                    order_delivery_address.setEnabled(false);

                }


            }
        });


        // Only the exact placeholder text blocks the picker. Before any spinner choice,
        // selectedUserType is "", so the picker still opens.
        order_dlr_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selectedUserType.equals("Select User Type")) {
                    try {
                        spinnerDialog.showSpinerDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                        new StyleableToasty(OrderActivity.this).showSuccessToast("Error Occured");
                    }
                } else {
                    new StyleableToasty(OrderActivity.this).showSuccessToast("Select User type");
                }


            }
        });
        // Fills the form from the record at the picked position. This relies on userDetailsLists
        // being in the same order as the picker items.
        spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                order_dlr_code.setText(item);
                order_username.setText(userDetailsLists.get(position).getName());
                order_mobile_no.setText(userDetailsLists.get(position).getMobileNo());
                order_delivery_address.setText(userDetailsLists.get(position).getAddress());
            }
        });
        confirm_Order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each submit re-reads the cart, then validates and builds the Order according to
                // the logged-in user type. Only the first failing field gets an error, and nothing
                // is sent until all the checks for that path pass.
                if (new NetworkConnection(OrderActivity.this).CheckInternet()) {
                    order_Parts = db.getCartItem();
                    if (userType.equals("LISSO") || (userType.equals("MSR")) || (userType.equals("DLR"))) {
                        String orderName = order_username.getText().toString();
                        // Picker labels are a code, two spaces and a name, so the first
                        // space-separated token is the code: "D101  Name" gives "D101". An empty
                        // field gives "", because splitting an empty string yields one empty
                        // token.
                        String code = order_dlr_code.getText().toString().split(" ")[0];
                        String Usertype = materialSpinner.getText().toString();
                        String mobileNo = order_mobile_no.getText().toString();
                        String address = order_delivery_address.getText().toString();
                        String emailId = order_mail_id.getText().toString();
                        // This only marks the spinner. The checks below still run against
                        // selectedUserType.
                        if (Usertype.equals("Select User Type")) {
                            materialSpinner.setError("Select User Type");
                        }
                        // selectedUserType is the last spinner choice and code is the picked code.
                        // With nothing chosen yet the field is still "" and neither branch runs,
                        // leaving only the spinner error.
                        if (selectedUserType.equals("Miravo") || selectedUserType.equals("Retailer") || selectedUserType.equals("Stockist") || selectedUserType.equals("DLR")) {
                            if (Usertype.equals("Select User Type")) {
                                materialSpinner.setError("Select User Type");
                            } else if (TextUtils.isEmpty(code) && !checkOthers) {
                                order_dlr_code.setError("User Code cannot be Empty");
                            } else if (TextUtils.isEmpty(orderName)) {
                                order_username.setError("Order Name cannot be Empty");
                            } else if (TextUtils.isEmpty(mobileNo)) {
                                order_mobile_no.setError("Delivery mobile no cannot be Empty");
                            } else if (TextUtils.isEmpty(address)) {
                                order_delivery_address.setError("Delivery Address no cannot be Empty");
                            } else {
                                // The customer code is stored as the DLR code. The logged-in
                                // user's code and type go into the distributor fields, and the
                                // logged-in user's name and mobile are stored as the orderer.
                                Order order = new Order();
                                order.setDLRCode(code);
                                order.setmDistributorCode(userCode);
                                order.setDeliveryMobile(mobileNo);
                                order.setDeliveryAddress(address);
                                order.setDeliveryName(orderName);
                                order.setOrderedByName(userName);
                                order.setOrderedMobile(userMobile);
                                order.setDeliveryStatus("Pending");
                                order.setOrderStatus("New");
                                order.setUsertype(Usertype);
                                order.setmDistributorusertype(userType);
                                order.setActive("Y");
                                getPartItems(order);
                            }
                        } else if (selectedUserType.equals("Others") || selectedUserType.equals("LIS")) {
                            if (TextUtils.isEmpty(orderName)) {
                                order_username.setError("Order Name cannot be Empty");
                            } else if (TextUtils.isEmpty(mobileNo)) {
                                order_mobile_no.setError("Delivery mobile no cannot be Empty");
                            } else if (TextUtils.isEmpty(emailId)) {
                                order_mail_id.setError("Mail Id cannot be Empty");
                            } else if (TextUtils.isEmpty(address)) {
                                order_delivery_address.setError("Delivery Address no cannot be Empty");
                            } else {
                                Order order = new Order();
                                order.setDLRCode(code);
                                order.setmDistributorCode(userCode);
                                order.setDeliveryMobile(mobileNo);
                                order.setDeliveryAddress(address);
                                order.setDeliveryName(orderName);
                                order.setOrderedByName(userName);
                                order.setOrderedMobile(userMobile);
                                order.setDeliveryStatus("Pending");
                                order.setOrderStatus("New");
                                order.setUsertype(Usertype);
                                order.setmDistributorusertype(userType);
                                order.setActive("Y");
                                getPartItems(order);
                            }
                        }
                    } else if (userType.equals("End User")) {
                        String address = order_delivery_address.getText().toString();
                        if (TextUtils.isEmpty(address)) {
                            new StyleableToasty(OrderActivity.this).showSuccessToast("Enter Delivery Address");
                        } else {
                            Order order = new Order();
                            order.setDLRCode(userCode);
                            order.setDeliveryMobile(userMobile);
                            order.setDeliveryAddress(address);
                            order.setDeliveryName(userName);
                            order.setOrderedByName(userName);
                            order.setOrderedMobile(userMobile);
                            order.setDeliveryStatus("Pending");
                            order.setOrderStatus("New");
                            order.setUsertype(userType);
                            order.setmDistributorusertype("");
                            order.setActive("Y");
                            getPartItems(order);
                        }
                    } else {
                        Order order = new Order();
                        order.setDLRCode(userCode);
                        order.setDeliveryMobile(userMobile);
                        order.setDeliveryAddress(userAddress);
                        order.setDeliveryName(userName);
                        order.setOrderedByName(userName);
                        order.setOrderedMobile(userMobile);
                        order.setDeliveryStatus("Pending");
                        order.setOrderStatus("New");
                        order.setUsertype(userType);
                        order.setmDistributorusertype("");
                        order.setActive("Y");
                        getPartItems(order);
                    }

                } else {
                    // Nothing is read or sent while offline. The form stays open with its input.
                    new StyleableToasty(OrderActivity.this).showSuccessToast("Please check Your Internet Connection");
                }
            }
        });
        viewaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Usercode;
                String Usertype;
                // Staff look up the addresses of the customer picked in the form, using the
                // spinner text as the type. Everyone else looks up their own saved code and type.
                if (userType.equals("LISSO") || (userType.equals("MSR")) || (userType.equals("DLR"))) {
                    Usercode = order_dlr_code.getText().toString().split(" ")[0];
                    Usertype = materialSpinner.getText().toString();
                } else {
                    Usercode = myshare.getString("UserCode", "1");
                    Usertype = myshare.getString("UserType", "1");
                }
                try {
                    final ProgressDialog loading = ProgressDialog.show(viewaddress.getContext(), getString(R.string.app_name), "Loading...", false, false);
                    Call<GetPreviousAddress> call = RetroClient_2
                            .getApiService().getaddress(Usercode, Usertype);
                    call.enqueue(new Callback<GetPreviousAddress>() {

                        @Override
                        public void onResponse(Call<GetPreviousAddress> call, Response<GetPreviousAddress> response) {
                            try {
                                // A null body throws here and lands in the catch below, which
                                // shows the same message as a miss.
                                if (response.body().getResult().equals("Success")) {
                                    loading.dismiss();
                                    // Duplicates are dropped through a HashSet, so the list is not
                                    // in the server's order: ["A", "B", "A"] yields two entries in
                                    // hash order.
                                    Set<String> uniqueAddresses = new HashSet<>();
                                    uniqueAddresses.addAll(response.body().getData());
                                    List<String> addressnew = new ArrayList<>(uniqueAddresses);
                                    getpreviousaddress(addressnew, order_delivery_address);

                                } else if (response.body().getResult().equals("NotSuccess")) {
                                    loading.dismiss();

                                    new StyleableToasty(OrderActivity.this).showSuccessToast("You Did Not Have Previous Address");


                                } else {
                                    loading.dismiss();
                                    new StyleableToasty(OrderActivity.this).showSuccessToast("You Did Not Have Previous Address");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                loading.dismiss();
                                new StyleableToasty(OrderActivity.this).showSuccessToast("You Did Not Have Previous Address");
                            }
                        }

                        @Override
                        public void onFailure(Call<GetPreviousAddress> call, Throwable t) {
                            loading.dismiss();
                            t.printStackTrace();
                            new StyleableToasty(OrderActivity.this).showSuccessToast("You Did Not Have Previous Address");
                        }
                    });
                } catch (Exception e) {
                    // This only catches errors raised while building or queuing the request,
                    // before any loader is dismissed.
                    e.printStackTrace();
                    new StyleableToasty(OrderActivity.this).showSuccessToast("You Did Not Have Previous Address");
                }

            }
        });
        // Opens a small dialog for typing an address by hand, as an alternative to the
        // previous-address list.
        addnewaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getnewaddress();
            }

            // Asks for a free-text address. An empty entry keeps the dialog open with an error;
            // any other text replaces the delivery field and closes the dialog.
            private void getnewaddress() {
                newAddressDialog = new AlertDialog.Builder(OrderActivity.this).create();
                View getnewaddressView = LayoutInflater.from(OrderActivity.this).inflate(R.layout.addnewaddressalert, null);
                EditText newaddresstext = getnewaddressView.findViewById(R.id.newaddresstext);
                TextView submitnewaddress = getnewaddressView.findViewById(R.id.submitnewaddress);
                submitnewaddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        newaddress = newaddresstext.getText().toString();
                        if (newaddress.equals("")) {
                            newaddresstext.setError("New Address cannot be Empty");
                        } else {
                            order_delivery_address.setText(newaddress);
                            newAddressDialog.dismiss();
                        }
                    }
                });
                newAddressDialog.setView(getnewaddressView);


                newAddressDialog.show();
            }
        });

        // The form is shown only after every listener has been set. Later callbacks still refer to
        // this dialog's views through the captured locals.
        alertDialog.setView(getChangeDialogView);
        alertDialog.show();
    }

    /**
     * Fetches the users of one type and loads their code and name labels into the given picker. It
     * keeps the full records in userDetailsLists so a pick can fill the form. A loader blocks the
     * screen until the server answers.
     */
    private void getMechCodeAutocomplete(String selectedusertype, final SpinnerDialog dialog) {
        Alertbox alertbox = new Alertbox(this);
        try {
            final ProgressDialog loading = ProgressDialog.show(this, getString(R.string.app_name), "Loading...", false, false);
            Call<GetUserDetails> getUserDetailsCall = RetroClient_2.getApiService().getUserDetails(selectedusertype);
            getUserDetailsCall.enqueue(new Callback<GetUserDetails>() {

                @Override
                public void onResponse(Call<GetUserDetails> call, Response<GetUserDetails> response) {
                    try {
                        if (response.body().getResult().equals("Success")) {
                            ArrayList<String> spinnerArray = new ArrayList<>();
                            userDetailsLists = response.body().getData();
                            for (GetUserDetailsList model : response.body().getData()) {
                                // Labels join the code and the name with two spaces. The submit
                                // handler splits on a space and keeps the first token to get the
                                // code back.
                                spinnerArray.add(model.getDLRCode() + "  " + model.getName());
                            }
                            loading.dismiss();
                            dialog.SetItems(spinnerArray);
                        } else if (response.body().getResult().equals("NotSuccess")) {
                            loading.dismiss();
                            alertbox.showAlertbox("No " + selectedusertype + " code found ");
                        } else {
                            loading.dismiss();
                            alertbox.showNegativebox("No " + selectedusertype + " code found ");
                        }
                    } catch (Exception e) {
                        // A null body or a bad record ends here and is reported as a server error.
                        e.printStackTrace();
                        loading.dismiss();
                        alertbox.showNegativebox(getString(R.string.server_error));

                    }
                }


                @Override
                public void onFailure(Call<GetUserDetails> call, Throwable t) {
                    loading.dismiss();
                    t.printStackTrace();
                    alertbox.showNegativebox(getString(R.string.server_error));

                }
            });
        } catch (Exception e) {
            // Errors raised before the call is queued are only logged, and no message is shown.
            e.printStackTrace();
        }
    }

    /**
     * Prices the cart rows, fills the order totals and date, and posts the cart rows with the
     * Order as one OrderModel. The result decides whether the cart is cleared, and every server
     * response closes the confirm form.
     */
    public void getPartItems(final Order order) {
        long totamt = 0;
        String tot_qty;
        // Counts cart rows, not units: two rows with quantities 3 and 5 give "2".
        tot_qty = String.valueOf(order_Parts.size());
        String mprice, qty;
        int price;
        for (int i = 0; i < order_Parts.size(); i++) {
            mprice = order_Parts.get(i).getPartPrice();
            // A line with no price is reported and the order is not posted; the cart stays.
            if (mprice == null) {
                alertDialog.dismiss();
                StyleableToast priceToast = new StyleableToast(this, "Mrp Price For This Product Did not Updated Till Now Please Contact LIS Admin", Toast.LENGTH_LONG);
                priceToast.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                priceToast.setTextColor(Color.WHITE);
                priceToast.setMaxAlpha();
                priceToast.show();
                return;
            } else {
                // Only the part before the decimal point is used. For example "125.50" becomes
                // 125, and with quantity "3" the row total is "375".
                price = Integer.parseInt(mprice.split("\\.")[0]);
                qty = order_Parts.get(i).getPartQuantity();
                int Qty = Integer.parseInt(qty);
                qty = String.valueOf(price * Qty);
                order_Parts.get(i).setTotalAmount(qty);
                order_Parts.get(i).setActive("Y");
                // Keeps a running total in a long, adding up the row totals just written. For rows
                // of 375 and 200 it gives 575.
                totamt = totamt + Integer.parseInt(order_Parts.get(i).getTotalAmount());
            }

        }
        // The order date is today in the device's default time zone, in yyyy-MM-dd form.
        Calendar tday = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String orderDate = dateFormat.format(tday.getTime());
        order.setTotalOrderAmount(totamt);
        order.setOrderDate(orderDate);
        order.setTotalOrderedQty(tot_qty);
        OrderModel orderModel = new OrderModel();
        orderModel.setCartModelDetails(order_Parts);
        orderModel.setOrder(order);
        // This non-cancelable loader blocks the screen until the server answers or the call fails.
        // Every path below dismisses it.
        final ProgressDialog pd = new ProgressDialog(this, R.style.Progress);
        try {
            pd.setIndeterminate(true);
            pd.setMessage("Loading...");
            pd.setCancelable(false);
            pd.show();

            Call<PlaceOrder> placeOrderCall = RetroClient_2.getApiService().placeOrder(orderModel);
            placeOrderCall.enqueue(new Callback<PlaceOrder>() {

                @Override
                public void onResponse(Call<PlaceOrder> call, Response<PlaceOrder> response) {
                    pd.dismiss();
                    // An HTTP error status gives a null body, which takes the last branch.
                    if (response.body() != null && "Success".equals(response.body().getResult())) {
                        alertDialog.dismiss();
                        getorderstatus(response.body().getData());
                        // The local cart is cleared only after a "Success" result, once the order
                        // number dialog is up. Every other outcome leaves the cart as it was, so
                        // it can be placed again. The emptied table is made again for this
                        // screen's later cart reads.
                        new PartDetailsDB(OrderActivity.this).deleteTable();
                        db.onCreateCartTable();


                    } else if (response.body() != null && "NotFound".equals(response.body().getResult())) {
                        // NotFound names the delivery person in the message and closes the form,
                        // and the cart is kept.
                        new Alertbox(OrderActivity.this).showAlertbox("Order Can not be Placed for Mr. " + order.getDeliveryName() + " due to invalid data. Please Contact Admin");
                        alertDialog.dismiss();

                    } else {
                        alertDialog.dismiss();
                        new StyleableToasty(OrderActivity.this).showSuccessToast("Something went Wrong. Please try again later");
                    }

                }

                // Shows the returned order number with two exits: one to the home screen and one
                // to the product catalogue. Neither exit finishes this activity, and touching
                // outside does not close the dialog.
                private void getorderstatus(String data) {


                    orderplaced = new AlertDialog.Builder(OrderActivity.this).create();
                    View getChangeDialogView = LayoutInflater.from(OrderActivity.this).inflate(R.layout.orderplaced, null);
                    TextView ordernumber = getChangeDialogView.findViewById(R.id.ordernumber);
                    TextView moreshopping = getChangeDialogView.findViewById(R.id.moreshopping);
                    TextView okcart = getChangeDialogView.findViewById(R.id.okcart);
                    ordernumber.setText("Your Order Number is " + data);
                    okcart.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(getApplicationContext(), Home_Activity.class);
                            startActivity(i);
                        }
                    });
                    moreshopping.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(getApplicationContext(), ProductCatalogue.class);
                            startActivity(i);
                        }
                    });
                    orderplaced.setView(getChangeDialogView);
                    orderplaced.setCanceledOnTouchOutside(false);
                    orderplaced.show();

                }

                @Override
                public void onFailure(Call<PlaceOrder> call, Throwable t) {
                    pd.dismiss();
                    new StyleableToasty(OrderActivity.this).showSuccessToast("Failed to Add the items. Please try again later");
                }
            });
        } catch (Exception e) {
            // Errors raised while building or queuing the request end here. The loader is
            // dismissed and the cart is left unchanged.
            pd.dismiss();
            e.printStackTrace();
            new StyleableToasty(this).showSuccessToast("Error Occurred");
        }
    }
}
