/*
 * Activity that collects what a payment needs. It reads the amount, seat count, type and event
 * name from the launching Intent, then takes the customer's id, contact, name, email, dealer and
 * employee from Realm. It goes on to the payment flow only when a customer id was found. hashCal
 * turns a string into its lowercase hex SHA-512 digest. The Product fields are static and shared
 * by every instance, and each onCreate resets them.
 */
package mytraining.com.mytraining.Payment_PayuMoney;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import io.realm.Realm;
import io.realm.RealmResults;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import mytraining.com.mytraining.R;
import mytraining.com.mytraining.RealmModel.CustomerDataModel;

public class Payumoney_payment extends AppCompatActivity {

    public static final String TAG = "Payment : ";
    int img_id,customer_id,dealerid,employeeid;

    private String mobileNo = "";
    private String emailID = "";
    private String customerName = "";
    private String Authkey = "";
    private String OrderNo = "";
    String pay_response;
    Realm realm;
    public static String ProductDescription = "";
    public static String ProductCode = "0";
    public static String ProductAmount = "0";
    public static String ProductDuration = "";
    private String LicenseKeys = "";
    String STATUS;
    int Number_seat;
    String event_name;
    int type;
    private AppPreference mAppPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_payumoney);
        // Relies on the default configuration that BaseApplication installs at startup.
        realm =Realm.getDefaultInstance();
        mAppPreference = new AppPreference();
        ProductDescription = "Mytraining";
        ProductAmount = "0";
        ProductCode = "0";
        mobileNo = "";
        emailID = "";
        customerName = "";
        Authkey = "";
        Intent i = getIntent();
        String Id_key = i.getStringExtra("id_key");
        ProductAmount = i.getStringExtra("Amount");
        // Number_seat, type and id_key must be present as numeric extras; a missing or non-numeric
        // value makes parseInt or valueOf throw, and the activity then fails during creation.
        Number_seat = Integer.parseInt(i.getStringExtra("Number_seat"));
        type = Integer.parseInt(i.getStringExtra("type"));
        event_name = i.getStringExtra("event_name");
        img_id = Integer.valueOf(Id_key);
        customerdetail();

    }
    public void customerdetail(){
        RealmResults<CustomerDataModel> results = realm.where(CustomerDataModel.class).findAll();

        // Each pass overwrites the same fields, so with several stored customers the last row
        // wins; with none, customer_id keeps its default of 0.
        for (int k = 0; k < results.size(); k++) {
            customer_id= results.get(k).getCustomer_id();
            mobileNo=String.valueOf(results.get(k).getPersonalcontact());
            customerName=results.get(k).getCustomer_name();
            emailID=results.get(k).getEmail_id();
            dealerid=results.get(k).getDealerid();
            employeeid=results.get(k).getEmployeeid();
        }
        if (customer_id>0){
            launchPayUMoneyFlow();
        }
          else {
            Log.e(TAG, "OrderNo:- OnComplete");
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("PayuMoney", "request code " + requestCode + " resultcode " + resultCode);
    }
    public void update_payment(){
    }


    public static String hashCal(String input) {
        // getBytes uses the platform default charset, which on Android is UTF-8.
        byte[] hashseq = input.getBytes();
        StringBuilder hexString = new StringBuilder();
        try {
            MessageDigest algorithm = MessageDigest.getInstance("SHA-512");
            algorithm.reset();
            algorithm.update(hashseq);
            byte messageDigest[] = algorithm.digest();
            for (byte aMessageDigest : messageDigest) {
                String hex = Integer.toHexString(0xFF & aMessageDigest);
                // toHexString drops leading zeros, so a byte of 0x0A gives "a" and is padded to
                // "0a"; each of the 64 digest bytes yields two digits, 128 characters in all.
                if (hex.length() == 1) hexString.append("0");
                hexString.append(hex);
            }
        } catch (NoSuchAlgorithmException ignored) {

        }
        // If SHA-512 is unavailable, the exception is swallowed and an empty string is returned.
        return hexString.toString();
    }

    private void launchPayUMoneyFlow() {
    }
}
