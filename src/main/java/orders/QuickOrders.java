/*
 * Builds a cart by part number. onCreate shows the user from the "LIS" preferences and calls
 * getPartNumberList, which downloads all part numbers, removes duplicates and nulls, sorts them
 * and feeds them to the auto-complete field. Picking a suggestion calls getPartDetails with no
 * quantity, which only fills the description. Add checks the typed number against the downloaded
 * list and calls getPartDetails with the quantity; its callback stores the details in
 * partModelClass and calls addPart, which writes the database row and redraws the newly added
 * list. onResume clears that list, so it shows only the parts added since the screen last came to
 * the front.
 */
package orders;

import LocalDB.PartDetailsDB;

import RetroClient.RetroClient_2;

import adapter.NewlyAddedParts;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenneren.lucasindianservice.demo.OrderActivity;
import com.fenneren.lucasindianservice.demo.R;

import home.Home_Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import model.PartModelClass;
import model.PartNoList;
import model.PartNoListDetails;
import model.PartNoSearch;

import network.NetworkConnection;

import retrofit2.Call;
import retrofit2.Response;

import toast.StyleableToasty;

public class QuickOrders extends AppCompatActivity {

    /**
     * A field so that the Add handler, the item listener and the asynchronous callbacks all read
     * the same view.
     */
    private AutoCompleteTextView partEdit;
    /**
     * Filled by getPartDetails for the last part number picked or added. It is passed to the
     * database insert alongside the typed part number.
     */
    private PartModelClass partModelClass = new PartModelClass();
    /**
     * Shows the description of a picked suggestion; it is filled only when getPartDetails runs
     * with no quantity.
     */
    private EditText des;
    /**
     * Null until the part number list arrives. Until then Add treats every number as unknown and
     * shows "Enter Correct Part Number".
     */
    private List<String> partList;
    private ListView newAddedList;
    private LinearLayout newAddedLayout;
    /**
     * Maps part number to quantity for the parts added on this visit. Adding the same number twice
     * keeps one entry, with the newer quantity.
     */
    private HashMap<String, String> partsMap;
    private NewlyAddedParts addedParts;
    /**
     * The keys of partsMap, rebuilt on every add so the adapter gets a list it can index by
     * position. The order follows HashMap iteration, not the order in which parts were added.
     */
    private List<String> partNumbers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_orders);

        //Init of toolbar
        ImageView backQuickOrderBtn = (ImageView) findViewById(R.id.pending_order_back);
        ImageView homeQuickOrderBtn = (ImageView) findViewById(R.id.pending_order_home);
//        Init of Quick Orders
        TextView userNameQuickOrder = (TextView) findViewById(R.id.user_name);
        TextView userTypeQuickOrder = (TextView) findViewById(R.id.user_type);
        TextView userMobileQuickOrder = (TextView) findViewById(R.id.user_number);
        newAddedLayout = (LinearLayout) findViewById(R.id.newly_added_list);
        newAddedList = (ListView) findViewById(R.id.newly_added_list_items);

//        Initialization of map and part numbers
        partsMap = new HashMap<String, String>();
        partNumbers = new ArrayList<String>();

        final EditText quant = (EditText) findViewById(R.id.quantity_order);
        // Assigned before getPartNumberList runs, because that method's callback sets the adapter
        // on this field.
        this.partEdit = (AutoCompleteTextView) findViewById(R.id.part_edit);
        this.des = (EditText) findViewById(R.id.desc_edit);
        Button addToCart = (Button) findViewById(R.id.add_to_cart_order);
        Button viewCart = (Button) findViewById(R.id.view_cart_orders);

        //user values from pref
        SharedPreferences myshare = getSharedPreferences("LIS", MODE_PRIVATE);
        String userName = myshare.getString("UserName", "");
        String userType = myshare.getString("UserType", "");
        String mobileNo = myshare.getString("Mobile", "");

        //set values to views
        userNameQuickOrder.setText(userName);
        userTypeQuickOrder.setText(userType);
        userMobileQuickOrder.setText(mobileNo);

//        Действие на кнопку Back
        backQuickOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
//        Действие на кнопку Home
        homeQuickOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(QuickOrders.this, Home_Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });

//        Load the list of parts
        getPartNumberList();

//        Part number Change
        partEdit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
                // Picking a suggestion fetches its details; Add fetches those of the typed number.
                String partno = parent.getItemAtPosition(position).toString();
                // A null quantity makes the callback only show the description; nothing is added
                // to the cart.
                getPartDetails(partno, null);

            }
        });


//        Действие на кнопку Add TO CART
        addToCart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String part_number = partEdit.getText().toString();
                String quantity = quant.getText().toString();

                // The checks run in order. An empty part number is reported before an empty
                // quantity, and only a number that is in partList is looked up. For example, a
                // number missing from the downloaded list gets "Enter Correct Part Number" on the
                // part field.
                if (TextUtils.isEmpty(part_number))
                    partEdit.setError("Part Number cannot be empty");
                else if (TextUtils.isEmpty(quantity))
                    quant.setError("Please enter Quantity");
                else if (partList != null && partList.contains(part_number)) {
                    //Insert part details to db
                    try {
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                        // The fields are cleared before the lookup starts. The callback works from
                        // the local copies part_number and quantity, so later typing does not
                        // change what gets added.
                        partEdit.setText("");
                        des.setText("");
                        quant.setText("");
                        // The typed number is looked up first, so the row holds that part's own
                        // details even when it was not picked.
                        getPartDetails(part_number, quantity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else
                    partEdit.setError("Enter Correct Part Number");


            }
        });

        //View Cart button
        viewCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The inputs are cleared before the cart opens, and onResume empties the newly
                // added list when the user comes back.
                partEdit.setText("");
                des.setText("");
                quant.setText("");
                startActivity(new Intent(QuickOrders.this, OrderActivity.class));

                if (addedParts != null)
                    addedParts.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears only when both collections are non-empty; addPart always fills them together. The
        // layout is hidden in every case, including the first resume right after onCreate.
        if (partNumbers.size() != 0 && partsMap.size() != 0) {
            partNumbers.clear();
            partsMap.clear();
            if (addedParts != null)
                addedParts.notifyDataSetChanged();
        }
        newAddedLayout.setVisibility(View.GONE);
    }

    //    Load the part number list for auto completion
    public void getPartNumberList() {
        // Only the connectivity check uses the application context; the dialog and the toasts use
        // the activity.
        NetworkConnection networkConnection = new NetworkConnection(getApplicationContext());
        if (networkConnection.CheckInternet()) {
            final ProgressDialog progressDialog_btn = new ProgressDialog(QuickOrders.this, R.style.Progress);
            progressDialog_btn.setIndeterminate(true);
            progressDialog_btn.setMessage("Loading...");
            progressDialog_btn.setCancelable(false);
            progressDialog_btn.show();
            RetroClient_2.getApiService().childServiceList().enqueue(new retrofit2.Callback<PartNoList>() {
                @Override
                public void onResponse(Call<PartNoList> call, Response<PartNoList> response) {
                    try {
                        // Compared with lowercase "success". Any other value shows "No Record
                        // Found". A null body throws here and is caught below, which shows "Error
                        // Occured".
                        if (response.body().getResult().equals("success")) {
                            progressDialog_btn.dismiss();
                            // The HashSet removes duplicates. Nulls are removed before sorting,
                            // because Collections.sort would throw when it compared a null. For
                            // example, [B, A, null, B] becomes [A, B].
                            partList = new ArrayList<String>(new HashSet<String>(response.body().getData()));
                            partList.removeAll(Collections.singleton(null));
                            Collections.sort(partList);

                            //Adapter for Part Number in AutoCompleteTextView
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>
                                    (QuickOrders.this, android.R.layout.simple_list_item_1, partList);
                            partEdit.setAdapter(adapter);
                            // The widget applies any value of 0 or less as 1, so suggestions
                            // appear after the first typed character.
                            partEdit.setThreshold(0);

                        } else {
                            progressDialog_btn.dismiss();
                            Toast.makeText(QuickOrders.this, "No Record Found", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        progressDialog_btn.dismiss();
                        Toast.makeText(QuickOrders.this, "Error Occured. Please try again", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<PartNoList> call, Throwable t) {
                    progressDialog_btn.dismiss();
                    Toast.makeText(QuickOrders.this, "No Record Found", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            new StyleableToasty(this).showSuccessToast("Please Check Your Internet Connection");
        }
    }

    //View details of part number; with a quantity, the part is then added to the cart
    public void getPartDetails(final String partnumber, final String quantity) {

        NetworkConnection networkConnection = new NetworkConnection(this);
        if (networkConnection.CheckInternet()) {
            // Created outside the try block so the catch can dismiss it.
            final ProgressDialog progressDialog_btn = new ProgressDialog(QuickOrders.this, R.style.Progress);
            try {

                progressDialog_btn.setIndeterminate(true);
                progressDialog_btn.setMessage("Loading...");
                progressDialog_btn.setCancelable(false);
                progressDialog_btn.show();
                RetroClient_2.getApiService().partNoSearch(partnumber).enqueue(new retrofit2.Callback<PartNoSearch>() {
                    @Override
                    public void onResponse(Call<PartNoSearch> call, Response<PartNoSearch> response) {
//                        get response and set data to pojo class and to views
                        if (response.body() != null && "success".equals(response.body().getResult()) && !response.body().getData().isEmpty()) {
                            progressDialog_btn.dismiss();
                            List<PartNoListDetails> details = response.body().getData();

                            // Overwrites the single shared partModelClass, which addPart then
                            // writes to the database with the typed number.
                            partModelClass.setPartNo(details.get(0).getPartNo());
                            partModelClass.setMrp(details.get(0).getMrp());
                            partModelClass.setDescription(details.get(0).getDescription());
                            partModelClass.setProductName(details.get(0).getProductname());
                            partModelClass.setAppName(details.get(0).getAppname());
                            // A null quantity comes from picking a suggestion and only shows the
                            // description. A quantity comes from Add and goes on to addPart with
                            // the typed number.
                            if (quantity == null)
                                des.setText(details.get(0).getDescription());
                            else
                                addPart(partnumber, quantity);
                        } else {
                            // A non-success result, an empty list or the null body of an HTTP error
                            // only closes the dialog. The previously fetched details stay in
                            // partModelClass.
                            progressDialog_btn.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<PartNoSearch> call, Throwable t) {
                        progressDialog_btn.dismiss();
                        Toast.makeText(QuickOrders.this, "Server Connection Failed", Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                progressDialog_btn.dismiss();
                Toast.makeText(this, "Error Occured Please try again later", Toast.LENGTH_SHORT).show();
            }

        } else {
            new StyleableToasty(this).showSuccessToast("Please Check Your Internet Connection");
        }
    }


    private void addPart(String part_number, String quantity) {
        // The row stores the fetched details together with the typed number and quantity, both
        // kept as the strings that were entered.
        new PartDetailsDB(QuickOrders.this).insertPartsData(partModelClass, part_number, quantity);

//                        set the part to map
        partsMap.put(part_number, quantity);
//                                    clear list
        partNumbers.clear();

        newAddedLayout.setVisibility(View.VISIBLE);

        // Rebuilds partNumbers from the map keys after clearing it, so the list has one entry for
        // each distinct part.
        for (String parno : partsMap.keySet()) {
            partNumbers.add(parno);
        }

        //newly added list adapter
        getNewlyAddedList();
    }

    //Newly added parts adapter
    public void getNewlyAddedList() {
        // A new adapter is built on every add, over the same map and list objects that onResume
        // later clears.
        this.addedParts = new NewlyAddedParts(QuickOrders.this, partsMap, partNumbers);
        newAddedList.setAdapter(addedParts);
    }
}
