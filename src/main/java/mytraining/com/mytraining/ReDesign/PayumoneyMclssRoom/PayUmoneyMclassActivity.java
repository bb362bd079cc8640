/*
 * Takes an amount, a product code and a combined product-and-order string from the launching
 * Intent, fills the customer's contact details from the stored CustomerDataModel rows in Realm,
 * and opens Razorpay Checkout for that order. Checkout reports back through onPaymentSuccess or
 * onPaymentError; each sets STATUS and calls paymentUpdate. paymentUpdate posts the customer id,
 * order id, status, product code and the integer part of the amount to the mclassroomlic endpoint.
 * On a "Success" reply it opens ActivationActivity with the returned key; otherwise it shows a
 * toast. The fields filled in onCreate are the shared state that these later callbacks read.
 */
package mytraining.com.mytraining.ReDesign.PayumoneyMclssRoom;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import io.realm.Realm;
import io.realm.RealmResults;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Objects;

import mytraining.com.mytraining.Network.APIClient;
import mytraining.com.mytraining.Network.ApiInterface;
import mytraining.com.mytraining.Payment_PayuMoney.AppPreference;
import mytraining.com.mytraining.Pojo.MclassroomLic;
import mytraining.com.mytraining.R;
import mytraining.com.mytraining.ReDesign.Activation.ActivationActivity;
import mytraining.com.mytraining.RealmModel.CustomerDataModel;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayUmoneyMclassActivity extends AppCompatActivity implements PaymentResultListener {
    public static final String TAG = "Payment : ";
    /**
     * The default is replaced in onCreate, first by the prod_code extra and then by the first part
     * of prodCodeWithOrderId.
     */
    String prod_code = "123";

    String lastsixteenDigits = "";
    String order_id="";
    String razorpayOrderId="";
    String pay_response;
    private AppPreference mAppPreference;
    String customerName;
    Realm realm;
    public static String ProductDescription = "";

    Checkout checkout;
    String prod_stat;
    String mobileNo;
    String emailID;
    String customer_id;
    String amount_to_be_paid;
    String amount;
    String STATUS;
    public PayUmoneyMclassActivity() {
        // Checkout is built in the constructor so it exists before onCreate configures and opens
        // it.
        checkout = new Checkout();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_umoney_mclass);
        Intent intent = getIntent();

        ProductDescription = "MyTraining";
        mAppPreference = new AppPreference();
        amount  = intent.getStringExtra("amount");
        // Converts the amount to the smallest currency unit: "499" becomes 49900.0, and
        // String.valueOf gives "49900.0", which is the value passed as amount. A missing or
        // non-numeric extra makes parseDouble throw here.
        double am=Double.parseDouble(amount)*100;
        amount_to_be_paid=String.valueOf(am);
        prod_code = intent.getStringExtra("prod_code");

       String code_order=intent.getStringExtra("prodCodeWithOrderId");
       // Expects "<product code>-<order id>": "12-order_abc" yields product code "12" and Razorpay
       // order id "order_abc". A value without '-' makes codeorder[1] out of range.
       String [] codeorder=code_order.split("-");

        prod_stat = intent.getStringExtra("prod_stat");
        customer_id = intent.getStringExtra("customer_id");
        prod_code=codeorder[0];
        prod_stat = intent.getStringExtra("prod_stat");
        order_id=(intent.getStringExtra("OrderID"));
        razorpayOrderId=(codeorder[1]);
        realm = Realm.getDefaultInstance();
        RealmResults<CustomerDataModel> data = realm.where(CustomerDataModel.class).findAll();

        // Each row overwrites the previous one, so the contact details and customer_id come from
        // the last stored row; with no rows, the Intent's customer_id extra is kept.
        for (int i=0;i<data.size();i++){
            mobileNo= String.valueOf(data.get(i).getPersonalcontact());
            customerName  = data.get(i).getCustomer_name();
            customer_id = String.valueOf(data.get(i).getCustomer_id());
            emailID =data.get(i).getEmail_id();

        }
        // Checkout opens only for a positive customer id; otherwise the screen stays open with
        // nothing launched, and a non-numeric id throws.
        if(Integer.parseInt(customer_id) >0) {
            launchPayUMoneyFlow();
        }else{

            Log.e(TAG, "OrderNo:- OnComplete");
        }


    }


    private void launchPayUMoneyFlow() {

        Checkout.preload(this);
        startPayment();

    }

    private void startPayment() {

        checkout.setKeyID("RAZORPAY_KEY_ID");
        checkout.setImage(R.mipmap.ic_launcher);
        try {
            JSONObject options = new JSONObject();
            options.put("name", "Example Corporation");
            options.put("description", "MClassRoom-Order");
            // The Razorpay order id split from prodCodeWithOrderId goes here, while the separate
            // OrderID extra is what paymentUpdate sends to the server.
            options.put("order_id", razorpayOrderId);
            options.put("theme.color", "#D81D60");
            options.put("currency", "INR");
            options.put("amount",amount_to_be_paid);
            options.put("prefill.email", emailID);
            options.put("prefill.contact",mobileNo);
            // Lets Checkout retry a failed payment, with max_count set to 4.
            JSONObject retryObj = new JSONObject();
            retryObj.put("enabled", true);
            retryObj.put("max_count", 4);
            options.put("retry", retryObj);
            checkout.open(this, options);
        } catch(Exception e) {
            Log.e(TAG, "Error in starting Razorpay Checkout", e);
        }
    }





    /**
     * Returns the SHA-512 digest of the string's default-charset bytes as 128 lowercase hex
     * characters, padding single-digit bytes such as 0x0A to "0a"; if SHA-512 is unavailable, it
     * returns an empty string.
     */
    public static String hashCal(String str) {
        byte[] hashseq = str.getBytes();
        StringBuilder hexString = new StringBuilder();
        try {
            MessageDigest algorithm = MessageDigest.getInstance("SHA-512");
            algorithm.reset();

            algorithm.update(hashseq);
            byte messageDigest[] = algorithm.digest();


            for (byte aMessageDigest : messageDigest) {
                String hex = Integer.toHexString(0xFF & aMessageDigest);
                if (hex.length() == 1) hexString.append("0");
                hexString.append(hex);
            }

        } catch (NoSuchAlgorithmException nsae) {
        }

        return hexString.toString();
    }

    public void paymentUpdate(){
        String  AMOUNT;
        // The split takes a regex, so the dot is escaped; only the whole part is sent, so "499.50"
        // goes to the server as 499.
        String [] AMTOUNT =amount.split("\\.");
        AMOUNT= AMTOUNT[0];
        APIClient.getClient().create(ApiInterface.class).mclassroomlic(Integer.parseInt(customer_id), Long.parseLong(order_id),STATUS, Integer.parseInt(prod_code), Integer.parseInt(AMOUNT)).enqueue(new Callback<MclassroomLic>() {
            @Override
            public void onResponse(Call<MclassroomLic> call, Response<MclassroomLic> response) {
                MclassroomLic MCL = response.body();
                // A reply counts as success only when Message equals "Success"; the key is then
                // read from data.get(0), which needs at least one entry.
                if (MCL != null && Objects.requireNonNull(MCL).Message.equals("Success")){
                    List<MclassroomLic.DataEntity> data=MCL.getData();
                    Intent intent1=new Intent(PayUmoneyMclassActivity.this, ActivationActivity.class);
                    intent1.putExtra("online","online");
                    intent1.putExtra("Key_activation",data.get(0).getKeynumber());
                    intent1.putExtra("Cust_id",customer_id);
                    intent1.putExtra("product_code",prod_code);
                    startActivity(intent1);
                    finish();
                }else {
                    Toast.makeText(PayUmoneyMclassActivity.this,"Contact Example",Toast.LENGTH_LONG).show();
                }
                // The screen closes after any server reply, while a network failure in onFailure
                // only shows a toast and leaves it open.
                finish();

            }

            @Override
            public void onFailure(Call<MclassroomLic> call, Throwable t) {
                Toast.makeText(PayUmoneyMclassActivity.this,"Error",Toast.LENGTH_LONG).show();
            }
        });
    }
    @SuppressWarnings("unused")
    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        // Reports the payment to the server with STATUS "SUCCESSFUL"; parse errors from the stored
        // ids or amount are shown as a toast.
        STATUS = "SUCCESSFUL";
        try {
            paymentUpdate();
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    @SuppressWarnings("unused")
    @Override
    public void onPaymentError(int code, String response) {
        // The failure path reports through the same paymentUpdate call, differing only in STATUS
        // "FAILED".
        STATUS = "FAILED";
        try {
           paymentUpdate();
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

}
