/*
 * Shows the part numbers for one brand and product, each with a 1-based serial number and a fixed
 * "Spec" label. Tapping the number or the label opens PartDetails with that part number. Tapping
 * the cart icon first checks connectivity, then runs a partNoSearch on the value endpoint. It
 * copies the first result into a PartModelClass and hands it to AddtoCartActivity. A non-success
 * reply or a failed call shows an alert whose button leads back to ProductCatalogue.
 */
package adapter;

import RetroClient.RetroClient_2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

import toast.StyleableToasty;

public class BrandSpecificationAdapter extends ArrayAdapter {
    Context context;
    List<String> partNumbers;
    /**
     * Replaced on every successful lookup; it holds the part most recently sent to the cart
     * screen.
     */
    private PartModelClass modelClass;
    public BrandSpecificationAdapter(Context context, List<String> partNumbers) {
        super(context, R.layout.branddetailsadapter);
        this.context=context;
        this.partNumbers=partNumbers;
         }

    @Override
    public int getCount() {
        // Rows come from partNumbers alone, since the superclass receives no data.
        return partNumbers.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View mView= LayoutInflater.from(context).inflate(R.layout.branddetailsadapter,null);
        TextView sno=(TextView) mView.findViewById(R.id.sino1_brand);
        TextView partNo=(TextView)mView.findViewById(R.id.partno_productbrand);
        TextView spec=(TextView)mView.findViewById(R.id.product_specbrand);
        ImageView addToCart = (ImageView) mView.findViewById(R.id.brand_cart);
        partNo.setText(partNumbers.get(position));
        spec.setText("Spec");
        // position 0 shows "1", position 4 shows "5".
        sno.setText(""+(position+1));

        partNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String partno=partNumbers.get(position);
               // Both the number and the "Spec" label lead to the same PartDetails screen with the
               // same extra.
               context.startActivity(new Intent(context,PartDetails.class).putExtra("Partnumber",partno));
            }
        });
        spec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String partno=partNumbers.get(position);
                context.startActivity(new Intent(context,PartDetails.class).putExtra("Partnumber",partno));
            }
        });

        addToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the part number goes forward; the full details are fetched again on every
                // tap.
                checkInternet(partNumbers.get(position));
            }
        });
        return mView;
    }



    private void checkInternet(String partnumber) {
        NetworkConnection networkConnection=new NetworkConnection(context);
        // When offline, no request is made and only the failure toast appears.
        if(networkConnection.CheckInternet()) {
            getpartdetails(partnumber);

        }else {
            new StyleableToasty(context).showFailureToast("Please check your network connection and try again!");
        }
    }

    private void getpartdetails(String partno) {
        try{
            // Because the dialog cannot be cancelled, it stays on screen until one of the
            // callbacks dismisses it.
            final ProgressDialog progressDialog = new ProgressDialog(context, R.style.Progress);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            // enqueue returns at once, and the result arrives later in onResponse or onFailure.
            Call<PartNoSearch> call = RetroClient_2.getApiService().partNoSearch(partno);
            call.enqueue(new Callback<PartNoSearch>() {
                @Override
                public void onResponse(Call<PartNoSearch> call, Response<PartNoSearch> response) {
                    progressDialog.dismiss();
                    // A reply counts only with a non-null body and a result of exactly "success",
                    // compared case-sensitively; an error status gives a null body and goes to the
                    // else branch.
                    if (response.body() != null && "success".equals(response.body().getResult())) {

                        // Only the first entry of the list is used, even if the search matched
                        // several parts.
                        List<PartNoListDetails> data = response.body().getData();

                        modelClass = new PartModelClass();
                        modelClass.setPartNo(data.get(0).getPartNo());
                        modelClass.setAppName(data.get(0).getAppname());
                        modelClass.setDescription(data.get(0).getDescription());
                        modelClass.setOemPartNo(data.get(0).getOemPartno());
                        modelClass.setProStatus(data.get(0).getProStatus());
                        modelClass.setProType(data.get(0).getProType());
                        modelClass.setMrp(data.get(0).getMrp());
                        modelClass.setProductName(data.get(0).getProductname());
                        modelClass.setPartVolt(data.get(0).getPartVolt());
                        modelClass.setPartOutputrng(data.get(0).getPartOutputrng());
                        modelClass.setProModel(data.get(0).getProModel());
                        modelClass.setProSupersed(data.get(0).getProSupersed());
                        modelClass.setPartimage(data.get(0).getmPartImage());

                        // The model travels as an intent extra under the key "addtoCart", which
                        // the cart screen must read back.
                        context.startActivity(new Intent(context, AddtoCartActivity.class)
                                .putExtra("addtoCart", modelClass));

                    } else {
                        // This is the same alert that onFailure builds, shown here when the server
                        // answers without success.
                        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();

                        LayoutInflater inflater = LayoutInflater.from(context);
                        View dialogView = inflater.inflate(R.layout.empty_part_alert, null);
                        alertDialog.setView(dialogView);

                        Button ok = (Button) dialogView.findViewById(R.id.ok);
                        TextView msg = (TextView) dialogView.findViewById(R.id.msg);
                        msg.setText("No Parts Available !");

                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // OK opens the catalogue first and only then closes the dialog.
                                context.startActivity(new Intent(context, ProductCatalogue.class));

                                alertDialog.dismiss();
                            }
                        });

                        alertDialog.show();
                        progressDialog.dismiss();
                        // Here the user sees both the alert and a short toast.
                        Toast.makeText(context, "No Record Found", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<PartNoSearch> call, Throwable t) {

                    // Reached when the call cannot complete, for example on a network error or
                    // timeout.
                    final AlertDialog alertDialog = new AlertDialog.Builder(context).create();

                    LayoutInflater inflater = LayoutInflater.from(context);
                    View dialogView = inflater.inflate(R.layout.empty_part_alert, null);
                    alertDialog.setView(dialogView);

                    Button ok = (Button) dialogView.findViewById(R.id.ok);
                    TextView msg = (TextView) dialogView.findViewById(R.id.msg);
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
                    // This failure toast appears together with the alert.
                    new StyleableToasty(context).showFailureToast("Someting went Wrong Try Again Later!");
                }

            });
        }catch (Exception e){
            // Only errors raised while setting up the dialog and the call land here; exceptions
            // inside the callbacks happen later, outside this try.
            e.printStackTrace();
            new StyleableToasty(context).showFailureToast("Someting went Wrong Try Again Later!");
        }
    }

}
