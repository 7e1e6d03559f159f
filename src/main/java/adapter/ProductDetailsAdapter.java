/*
 * Shows each searched part as a numbered row and lets the user open its details or start adding it
 * to the cart. Tapping the part number, the description or the "Spec" text opens PartDetails with
 * that row's part number. Tapping the cart icon runs checkInternet, which calls getpartdetails
 * only when a connection is reported. That method sends an asynchronous Retrofit part-number
 * search, and its callbacks either start AddtoCartActivity with the first returned part or show a
 * "No Parts Available" dialog that leads back to ProductCatalogue, with a progress dialog covering
 * the wait.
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
import model.ProductSearchList;

import network.NetworkConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDetailsAdapter extends ArrayAdapter {
    private Context context;
    private List<ProductSearchList> list;
    /**
     * These fields are reassigned on every getView call, so they refer only to the most recently
     * built row. The click listeners read the list at their captured position instead, so each row
     * still acts on its own part.
     */
    private TextView edpartno, ed_desc, ed_spec, tv_view, tv_sino;
    private ImageView ed_cart;
    /**
     * Holds the part built by the latest successful search. A new object is created for each
     * success and handed to AddtoCartActivity as the "addtoCart" extra.
     */
    private PartModelClass modelClass;

    /**
     * No list is passed to the superclass, so ArrayAdapter's own item store stays empty and
     * getCount and getView read this list directly.
     */
    public ProductDetailsAdapter(Context context, List<ProductSearchList> list) {
        super(context, R.layout.product_detail_adapter);
        this.list = list;
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call rather than reusing convertView, so no text or
        // listener carries over from an earlier row.
        View view = LayoutInflater.from(context).inflate(R.layout.product_detail_adapter, null);
        edpartno = (TextView) view.findViewById(R.id.partno_product);
        ed_desc = (TextView) view.findViewById(R.id.product_desc);
        ed_spec = (TextView) view.findViewById(R.id.product_spec);
        ed_cart = (ImageView) view.findViewById(R.id.product_cart);
        tv_view = (TextView) view.findViewById(R.id.view_product);
        tv_sino = (TextView) view.findViewById(R.id.sino1_product);

        edpartno.setText(list.get(position).getPartNo());
        ed_desc.setText(list.get(position).getDescription());
        ed_spec.setText("Spec");
        tv_view.setText(""+String.valueOf(list.get(position)));
        // Rows are numbered from 1, so position 0 shows "1".
        tv_sino.setText(""+(position+1));

        // The spec, description and part-number clicks below all do the same thing: they read the
        // part number when the click happens and pass it as the "Partnumber" extra.
        ed_spec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String part = list.get(position).getPartNo().toString();
                context.startActivity(new Intent(context, PartDetails.class).putExtra("Partnumber",part));
            }
        });

        ed_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String part = list.get(position).getPartNo().toString();
                context.startActivity(new Intent(context, PartDetails.class).putExtra("Partnumber",part));
            }
        });

        edpartno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String part = list.get(position).getPartNo().toString();
                context.startActivity(new Intent(context, PartDetails.class).putExtra("Partnumber",part));
            }
        });

        // The cart icon does not open a screen directly. It first checks the connection and then
        // fetches full part details for the row's part number.
        ed_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInternet(list.get(position).getPartNo());
            }
        });

        return view;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Without a connection only a short toast is shown and no request is made.
     */
    private void checkInternet(String part) {
        NetworkConnection nw = new NetworkConnection(context);
        if (nw.CheckInternet()) {
            getpartdetails(part);
        } else {
            Toast.makeText(context, "Please check your network connection and try again!", Toast.LENGTH_SHORT).show();
        }
    }

    private void getpartdetails(String partNumber) {
        try {
            // The dialog is not cancelable, so the user cannot dismiss it. Each callback path
            // dismisses it once the call has ended.
            final ProgressDialog progressDialog = new ProgressDialog(context, R.style.Progress);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // enqueue runs the request off the main thread and delivers onResponse or onFailure
            // later. The surrounding try therefore catches only errors raised while building and
            // queuing the call, not those thrown inside the callbacks.
            Call<PartNoSearch> call1 = RetroClient_2.getApiService().partNoSearch(partNumber);
            call1.enqueue(new Callback<PartNoSearch>() {
                @Override
                public void onResponse(Call<PartNoSearch> call, Response<PartNoSearch> response) {
                    progressDialog.dismiss();
                    // Putting the literal first avoids a null dereference when the result field is
                    // missing. A null body, which Retrofit returns for an unsuccessful HTTP
                    // status, or any result other than "success" takes the no-parts branch.
                    if (response.body() != null && "success".equals(response.body().getResult())) {
                        List<PartNoListDetails> par = response.body().getData();

                        // Only the first entry of the returned data is used, so the list must hold
                        // at least one part. Its fields are copied one by one into the model that
                        // is passed on.
                        modelClass = new PartModelClass();
                        modelClass.setPartNo(par.get(0).getPartNo());
                        modelClass.setAppName(par.get(0).getAppname());
                        modelClass.setDescription(par.get(0).getDescription());
                        modelClass.setOemPartNo(par.get(0).getOemPartno());
                        modelClass.setProStatus(par.get(0).getProStatus());
                        modelClass.setProType(par.get(0).getProType());
                        modelClass.setMrp(par.get(0).getMrp());
                        modelClass.setProductName(par.get(0).getProductname());
                        modelClass.setPartVolt(par.get(0).getPartVolt());
                        modelClass.setPartOutputrng(par.get(0).getPartOutputrng());
                        modelClass.setProModel(par.get(0).getProModel());
                        modelClass.setProSupersed(par.get(0).getProSupersed());
                        modelClass.setPartimage(par.get(0).getmPartImage());
                        context.startActivity(new Intent(context, AddtoCartActivity.class).putExtra("addtoCart", modelClass));

                    } else {
                        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                        LayoutInflater factory = LayoutInflater.from(context);
                        final View view = factory.inflate(R.layout.empty_part_alert, null);
                        alertDialog.setView(view);
                        Button ok = (Button) view.findViewById(R.id.ok);
                        TextView msg = (TextView) view.findViewById(R.id.msg);
                        msg.setText("No Parts Available !");
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Pressing OK sends the user to ProductCatalogue rather than
                                // leaving them on this list.
                                context.startActivity(new Intent(context, ProductCatalogue.class));
                                alertDialog.dismiss();
                            }
                        });

                        alertDialog.show();
                        progressDialog.dismiss();
                        Toast.makeText(context, "No Record Found", Toast.LENGTH_SHORT).show();
                    }
                }


                // Network errors and responses that cannot be converted end up here. The user sees
                // the same no-parts dialog as for an empty result, plus a longer toast.
                @Override
                public void onFailure(Call<PartNoSearch> call, Throwable t) {
                    final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                    LayoutInflater factory = LayoutInflater.from(context);
                    final View view = factory.inflate(R.layout.empty_part_alert, null);
                    alertDialog.setView(view);
                    Button ok = (Button) view.findViewById(R.id.ok);
                    TextView msg = (TextView) view.findViewById(R.id.msg);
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
            // Reached only if creating the dialog or the call throws synchronously. The stack
            // trace is printed and the user is asked to retry.
            e.printStackTrace();
            Toast.makeText(context, "Please try again", Toast.LENGTH_LONG).show();
        }
    }
}
