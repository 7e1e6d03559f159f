/*
 * Renders search results as rows with a serial number, part number, description and a Spec link,
 * and colours the matched search text green. Tapping Spec opens PartDetails for the row's part
 * number. Tapping the cart icon checks connectivity, fetches that part's details through
 * RetroClient_2's partNoSearch call, copies the first returned record into a PartModelClass and
 * opens AddtoCartActivity with it. An unsuccessful or failed call instead shows a dialog whose OK
 * button opens ProductCatalogue.
 */
package adapter;

import RetroClient.RetroClient_2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import api.models.overallsearch.OverallSearchData;

import com.fenneren.lucasindianservice.demo.AddtoCartActivity;
import com.fenneren.lucasindianservice.demo.PartDetails;
import com.fenneren.lucasindianservice.demo.ProductCatalogue;
import com.fenneren.lucasindianservice.demo.R;

import java.util.List;

import model.PartModelClass;
import model.PartNoListDetails;
import model.PartNoSearch;

import network.NetworkConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OverallSearchAdapter extends ArrayAdapter{
    Context context;
    private List<OverallSearchData> data;
    /**
     * The text the user searched for; it is used unchanged for part number matching and lowercased
     * for description matching.
     */
    private String searchText;
    /**
     * Holds the last part fetched for the cart and is overwritten on every successful lookup.
     */
    private PartModelClass modelClass;

    public OverallSearchAdapter(Context context, List<OverallSearchData> data, String searchText) {
        super(context,R.layout.overallsearchadapter);
        this.context=context;
        this.data=data;
        this.searchText=searchText;
    }
    @NonNull
    @Override
    public View getView(final int position,@Nullable View convertView,@NonNull ViewGroup parent) {
        // The row is inflated without a parent, so the root layout parameters from the XML are not
        // applied.
        View view= LayoutInflater.from(context).inflate(R.layout.overallsearchadapter,null);

        TextView sno=view.findViewById(R.id.sino1_producto);
        TextView partno=view.findViewById(R.id.partno_producto);
        TextView desc=view.findViewById(R.id.product_desco);
        TextView spec=view.findViewById(R.id.product_speco);
        ImageView addtocart=view.findViewById(R.id.product_cart);

         sno.setText(""+(position+1));
         partno.setText(data.get(position).getPartNo());
         desc.setText(data.get(position).getDescription());
         // The Spec column shows fixed text and acts as a link.
         spec.setText("Spec");

        // Only one field is highlighted per row: a case-sensitive match in the part number takes
        // priority, and the description is checked only when the part number has no match. Only
        // the first occurrence is coloured. For example, searching "AB" in part "XAB12" gives
        // start 1 and end 3, so characters 1 and 2 turn green.
        if (data.get(position).getPartNo().contains(searchText)){
            int startindex=data.get(position).getPartNo().indexOf(searchText);
            int endindex=startindex+searchText.length();
            int color=ContextCompat.getColor(getContext(),R.color.green);
            Spannable sb=Spannable.Factory.getInstance().newSpannable(data.get(position).getPartNo());
            sb.setSpan(new ForegroundColorSpan(color),startindex,endindex,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            partno.setText(sb, TextView.BufferType.SPANNABLE);
        }else if (data.get(position).getDescription().toLowerCase().contains(searchText.toLowerCase())) {
            int startindex = data.get(position).getDescription().toLowerCase().indexOf(searchText.toLowerCase());
            int endindex = startindex + searchText.length();
            int color = ContextCompat.getColor(getContext(), R.color.green);
            Spannable sb = Spannable.Factory.getInstance().newSpannable(data.get(position).getDescription());
            sb.setSpan(new ForegroundColorSpan(color), startindex, endindex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            desc.setText(sb, TextView.BufferType.SPANNABLE);
        }

         spec.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 // The part number is read at click time, so it reflects the list content at that
                 // moment.
                 String partnum=data.get(position).getPartNo().toString();
                 context.startActivity(new Intent(context,PartDetails.class).putExtra("Partnumber",partnum));
             }
         });

         addtocart.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // The network check happens on click, not when the row is built.
                 checkInternet(data.get(position).getPartNo());
             }
         });

        return view;
    }


    @Override
    public int getCount() {
        return data.size();
    }
    /**
     * Starts the lookup only when NetworkConnection reports a connection; otherwise it shows a
     * toast and makes no request.
     */
    private void checkInternet(String PartNumber) {
        NetworkConnection networkConnection = new NetworkConnection(context);
        if (networkConnection.CheckInternet()) {
            getpartdetails(PartNumber);
        } else {
            Toast.makeText(context, "Please check your network connection and try again!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Shows a non-cancellable progress dialog, then enqueues an asynchronous partNoSearch request;
     * the progress dialog is dismissed in every callback path.
     */
    private void getpartdetails(String PartNumber) {
        try {
            final ProgressDialog progressDialog = new ProgressDialog(context, R.style.Progress);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            // enqueue returns immediately, and Retrofit later delivers onResponse or onFailure on
            // Android's main thread, so the dialogs and startActivity calls in the callbacks run
            // on the UI thread.
            Call<PartNoSearch> call = RetroClient_2.getApiService().partNoSearch(PartNumber);
            call.enqueue(new Callback<PartNoSearch>() {
                @Override
                public void onResponse(Call<PartNoSearch> call, Response<PartNoSearch> response) {
                    progressDialog.dismiss();
                    // Success requires a non-null body whose result equals "success". The literal
                    // is on the left, so a null result counts as failure rather than throwing.
                    if (response.body() != null && "success".equals(response.body().getResult())) {

                        // Only the first record is used; its fields are copied one by one into
                        // PartModelClass, which is put into the intent under "addtoCart".
                        List<PartNoListDetails> list = response.body().getData();
                        modelClass=new PartModelClass();
                        modelClass.setPartNo(list.get(0).getPartNo());
                        modelClass.setAppName(list.get(0).getAppname());
                        modelClass.setDescription(list.get(0).getDescription());
                        modelClass.setOemPartNo(list.get(0).getOemPartno());
                        modelClass.setProStatus(list.get(0).getProStatus());
                        modelClass.setProType(list.get(0).getProType());
                        modelClass.setMrp(list.get(0).getMrp());
                        modelClass.setProductName(list.get(0).getProductname());
                        modelClass.setPartVolt(list.get(0).getPartVolt());
                        modelClass.setPartOutputrng(list.get(0).getPartOutputrng());
                        modelClass.setProModel(list.get(0).getProModel());
                        modelClass.setProSupersed(list.get(0).getProSupersed());
                        modelClass.setPartimage(list.get(0).getmPartImage());

                        context.startActivity(new Intent(context, AddtoCartActivity.class).putExtra("addtoCart", modelClass));
                    }else{
                        // Any non-success response, including a null body, shows the No Parts
                        // dialog plus a toast; OK opens ProductCatalogue and then closes the
                        // dialog.
                        final AlertDialog alertDialog=new AlertDialog.Builder(context).create();
                        LayoutInflater inflater=LayoutInflater.from(context);
                        View customView=inflater.inflate(R.layout.empty_part_alert,null);
                        alertDialog.setView(customView);
                        Button ok=customView.findViewById(R.id.ok);
                        TextView msg=customView.findViewById(R.id.msg);
                        msg.setText("No Parts Available !");
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                context.startActivity(new Intent(context, ProductCatalogue.class));
                                alertDialog.dismiss();
                            }
                        });
                        alertDialog.show();
                        progressDialog.dismiss();
                        Toast.makeText(context, "No Record Found", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<PartNoSearch> call, Throwable t) {
                    // Network or conversion failures show the same dialog as a non-success
                    // response, but with a long toast instead of a short one.
                    final AlertDialog alertDialog=new AlertDialog.Builder(context).create();
                    LayoutInflater inflater=LayoutInflater.from(context);
                    View customView=inflater.inflate(R.layout.empty_part_alert,null);
                    alertDialog.setView(customView);
                    Button ok=customView.findViewById(R.id.ok);
                    TextView msg=customView.findViewById(R.id.msg);
                    msg.setText("No Parts Available !");
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(new Intent(context, ProductCatalogue.class));
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();

                    progressDialog.dismiss();
                    Toast.makeText(context, "Someting went Wrong", Toast.LENGTH_LONG).show();
                }
            });

        } catch (Exception e) {
            // This catch covers only errors thrown while building the progress dialog or enqueuing
            // the call; exceptions inside the callbacks happen later and are not caught here.
            e.printStackTrace();
            Toast.makeText(context,"Please try again",Toast.LENGTH_LONG).show();

        }
    }
}
