/*
 * Lists purchasable products in a RecyclerView and starts checkout when a row is tapped.
 * onBindViewHolder reads the first stored MclassLicensetatus record from Realm. A "demo" status
 * shows the online-sale rate, and any other non-empty status shows the renewal rate. A tap calls
 * getorderID with that record's customer id. A successful server reply passes the price, product
 * code and order id to PayUmoneyMclssActivity and finishes the host, so the adapter's context must
 * be an Activity.
 */
package mytraining.com.mytraining.ReDesign.Activation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import mytraining.com.mytraining.Network.APIClient;
import mytraining.com.mytraining.Network.ApiInterface;
import mytraining.com.mytraining.Pojo.GetProductPojo;
import mytraining.com.mytraining.Pojo.GetorderID;
import mytraining.com.mytraining.R;
import mytraining.com.mytraining.ReDesign.PayumoneyMclssRoom.PayUmoneyMclassActivity;
import mytraining.com.mytraining.RealmModel.MclassLicensetatus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {
    /**
     * Rows shown, indexed by adapter position; getItemCount returns its size.
     */
    private ArrayList<GetProductPojo.DataEntity> dashBoardOptions;
    private Context context;
    private Realm realm;
    /**
     * product and amount are overwritten on every bind, so after scrolling they hold the last row
     * bound, not the row tapped.
     */
    String product,amount,Productstatus;
    Typeface typeface1,typeface2;
    /**
     * A single dialog field shared by all requests; each getorderID call replaces it, and each
     * callback dismisses whatever dialog the field holds at that moment.
     */
    ProgressDialog pDialog_getting;
    Integer Customer_id;

    public ProductAdapter(Context context, ArrayList<GetProductPojo.DataEntity> parties) {
        this.dashBoardOptions = parties;
        this.context = context;
        // Both typefaces load the same asset, and only typeface1 is applied to the row views.
        typeface1 = Typeface.createFromAsset(context.getAssets(), "Andes-Rounded.otf");
        typeface2 = Typeface.createFromAsset(context.getAssets(), "Andes-Rounded.otf");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_prod_list, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the textview in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A Realm instance is taken on every bind and kept in the field.
        realm = Realm.getDefaultInstance();
        final RealmResults<MclassLicensetatus> results = realm.where(MclassLicensetatus.class).findAllAsync();
        // load() blocks until the async query has finished, so results.get(0) can be read straight
        // away below.
        results.load();
        final GetProductPojo.DataEntity item = dashBoardOptions.get(position);

        holder.title.setText(item.getProductname());
        holder.title.setTypeface(typeface1);
        holder.amount.setTypeface(typeface1);
        // A null or empty status skips the amount text entirely, so a recycled row keeps whatever
        // amount it showed before.
        if (results.get(0).getProduct_status() != null && !results.get(0).getProduct_status().isEmpty()) {
            // The match ignores case, so a status of "DEMO" also picks the online-sale rate and
            // product code.
            if (results.get(0).getProduct_status().equalsIgnoreCase("demo")) {
                holder.amount.setText("Amount : Rs. "+item.getRateforonlinesale());
                product = item.getProductcode();
                amount = item.getRateforonlinesale();
            } else {
                holder.amount.setText("Amount : Rs. "+item.getRenewalrateforonlinesale());
                product = item.getRproductcode();
                amount = item.getRenewalrateforonlinesale();
            }
        }
        holder.validity.setTypeface(typeface1);
        holder.validity.setText("Validity : "+item.getDurationdescription());
        // The listener captures item, results and position as they were at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null MRP sends no request and only shows a retry toast.
                if (item.getProductmrp() !=null) {
                    if (results.get(0).getProduct_status().equalsIgnoreCase("demo")) {
                        // Integer.parseInt throws if the product code is not numeric. The quantity
                        // sent is always 1.
                        getorderID(results.get(0).getCust_id(), Integer.parseInt(dashBoardOptions.get(position).getProductcode()), dashBoardOptions.get(position).getRateforonlinesale(), 1);

                    } else {
                        // Only the amount differs from the demo branch; both branches send
                        // getProductcode.
                        getorderID(results.get(0).getCust_id(), Integer.parseInt(dashBoardOptions.get(position).getProductcode()), dashBoardOptions.get(position).getRenewalrateforonlinesale(), 1);
                    }
                } else {
                    Toast.makeText(context, "Please try again", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return dashBoardOptions.size();
    }



    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per holder, so binding never calls findViewById.
         */
        private TextView amount,validity,title;

        public ViewHolder(View itemView) {
            super(itemView);
            amount = (TextView) itemView.findViewById(R.id.amount);
            validity = (TextView) itemView.findViewById(R.id.validity);
            title = (TextView) itemView.findViewById(R.id.prod_title);
        }
    }

    /**
     * Shows a cancellable spinner, then enqueues an async Retrofit call; on Android its callbacks
     * run on the main thread, which allows the Toast and the startActivity call.
     */
    public void getorderID(int cust_id,int product,String amount,int quantity) {
        pDialog_getting = new ProgressDialog(context);
        pDialog_getting.setMessage("Getting Data...");
        pDialog_getting.setIndeterminate(false);
        pDialog_getting.setCanceledOnTouchOutside(false);
        pDialog_getting.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog_getting.setCancelable(true);
        pDialog_getting.show();

        ApiInterface apiService = APIClient.getClient().create(ApiInterface.class);
        Call<GetorderID> call = apiService.getorderID(cust_id,product,amount,quantity);
        call.enqueue(new Callback<GetorderID>() {
            @Override
            public void onResponse(Call<GetorderID> call, Response<GetorderID> response) {
                final GetorderID getorderID;
                getorderID = response.body();
                // The dialog closes on any response, before success is checked.
                pDialog_getting.dismiss();
                if (response.isSuccessful()) {
                    if (getorderID != null) {
                        // Only the exact text "Succes" proceeds to payment; any other message is
                        // shown as a toast. A non-2xx status or a null body shows nothing.
                        if (getorderID.Message.equals("Succes")) {
                            List<GetorderID.DataEntity> data = getorderID.getData();

                            Intent intent = new Intent(context, PayUmoneyMclassActivity.class);
                            // Only the first entry of data is used. The prod_code extra is always
                            // the literal "123".
                            intent.putExtra("amount",data.get(0).getPrice());
                            intent.putExtra("prod_code","123");
                            intent.putExtra("prodCodeWithOrderId",data.get(0).getProduct_code());
                            intent.putExtra("OrderID",data.get(0).getOrderid());
                            context.startActivity(intent);
                            ((Activity) context).finish();
                        } else {
                                    Toast.makeText(context, getorderID.Message, Toast.LENGTH_LONG).show();
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<GetorderID> call, Throwable t) {
                // A network failure only closes the dialog, with no message to the user.
                pDialog_getting.dismiss();
            }
        });
    }
}
