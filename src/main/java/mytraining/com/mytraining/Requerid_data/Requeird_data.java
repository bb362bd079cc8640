/*
 * Collects a user's registration profile, checks the branch code and pincode against the server
 * while they are typed, and then registers the user and the device before caching their data in
 * the local Realm database. Two text watchers call lookup endpoints and keep the returned ids in
 * fields. The save button later sends those ids along with the typed values. A successful
 * registration leads to Statuscheck, which gathers device details and posts them through
 * checkmobile, whose reply status picks either LoginActivity or Storedata. Storedata updates the
 * device and version records and, when the reply reports success, runs SaveData on a background
 * thread to write events, customer, class-room and license rows before opening the dashboard.
 */
package mytraining.com.mytraining.Requerid_data;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonElement;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mytraining.com.mytraining.Network.APIClient;
import mytraining.com.mytraining.Network.ApiInterface;
import mytraining.com.mytraining.Pojo.BranchCodeResponse;
import mytraining.com.mytraining.Pojo.OtpCheck;
import mytraining.com.mytraining.Pojo.PinCodeResponse;
import mytraining.com.mytraining.R;
import mytraining.com.mytraining.ReDesign.DashBoard.DashBoardActivity;
import mytraining.com.mytraining.ReDesign.LoginActivity.LoginActivity;
import mytraining.com.mytraining.RealmModel.AllEventModel;
import mytraining.com.mytraining.RealmModel.CustomerDataModel;
import mytraining.com.mytraining.RealmModel.CustomerEventModel;
import mytraining.com.mytraining.RealmModel.DeviceModel;
import mytraining.com.mytraining.RealmModel.MclassLicensetatus;
import mytraining.com.mytraining.RealmModel.MclassroomRealmmodel;
import mytraining.com.mytraining.RealmModel.Version_app;
import mytraining.com.mytraining.Util.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registration screen. It reads the "mobile" and "email" string extras from its launching intent,
 * and all of its network work goes through the shared apiInterface proxy.
 */
public class Requeird_data extends AppCompatActivity {

    Button button;
    EditText edt_name;
    TextInputEditText edt_division,edt_branch_number,edt_email, edt_pincode,edt_phone,edt_city,edt_state;
    TextInputLayout  city,state,t_designation,t_division;
    Spinner edt_designation;
    /**
     * These strings act as a snapshot of the form. Each watcher and the click handler re-read
     * every input into them before checking or sending, so their values are only as fresh as the
     * last event that ran.
     */
    String name,designation,email,phone,lic_branch_number,division,area_edt_pincode
            ,city_name,State,date,  mobile,imei_no,device_mac,device_,brand,device_model,realm_mobile;
    ApiInterface apiInterface;
    /**
     * cityid, stateid, lic_branch_id and licdivisionentryid are set only in the pincode and
     * branch-code lookup callbacks. Until a lookup succeeds they keep the int default 0, and that
     * 0 is what the save button sends.
     */
    int cityid,stateid,pincode ,cust_id,lic_branch_id,licdivisionentryid ,div_id;
    Typeface typeface;//font style change
    TextInputEditText edit_designation;
    String lic_brach;

    //field show condition
    RelativeLayout lay_edit_numebr;
    //Dialog
    ProgressDialog pDialog;
    /**
     * Opened on the main thread in onCreate. SaveData opens its own instance instead, because a
     * Realm instance may only be used on the thread that opened it.
     */
    Realm realm;
    String State_pro,city_name_pro,area_edt_pincode_pro, designation_pro,email_pro, phone_pro,lic_branch_number_pro,intent_pincode,division_pro;

   /**
    * Written asynchronously by the callback registered in Ftokent. It stays null until that
    * callback succeeds.
    */
   String   Ftoken;
    ProgressBar progressBar;
    Bundle bundle;
    ThreeBounce progress;
    String intent_name = null, intent_division, intent_email = null, intent_lic_branch,
            intent_designation, intent_phone = null;

    //for Db
    RealmResults<CustomerDataModel> customerDataModels;
    RealmResults<DeviceModel> deviceModels;
    List<OtpCheck.CustomerData> customerData;
    DeviceModel deviceModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_requeird_data);

        // This activity's main-thread Realm. The Storedata callback opens a separate default
        // instance for its own transactions.
        realm = Realm.getDefaultInstance();


        Intent intent = getIntent();
        date = "20-05-2019 01:50:55";
        // If the caller omitted either extra, the field is null. The text field then shows empty
        // text, and mobile later goes into the device registration map as null.
        mobile = intent.getStringExtra("mobile");
        email = intent.getStringExtra("email");

        // Must run before anything below, because every later step in onCreate dereferences the
        // view fields it binds.
        initview();

        // Starts the token fetch early. Statuscheck reads Ftoken only after the registration round
        // trip and sends whatever it holds at that moment, which is null if the fetch has not
        // finished or failed.
        Ftokent();

        //devcie  Recored

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE);

        // Device id choice: Android Q and later use the ANDROID_ID secure setting, O through P
        // read the IMEI from TelephonyManager (which needs READ_PHONE_STATE), and below O imei_no
        // stays null. Statuscheck repeats the same choice before sending.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imei_no = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            imei_no = telephonyManager.getImei();
        }
        progress = new ThreeBounce();
        // One Retrofit service proxy serves the branch and pincode lookups, the registration post,
        // checkMobile and eventShow. Its enqueue callbacks are delivered on the main thread, so
        // they may touch views directly.
        apiInterface = APIClient.getClient().create(ApiInterface.class);

        //Setting email and mobil number

        edt_email.setText(email);
        edt_phone.setText(mobile);
        // Email and phone come from the previous screen. They are shown but cannot be focused by
        // touch, so the registration always sends those passed-in values.
        edt_email.setFocusableInTouchMode(false);
        edt_phone.setFocusableInTouchMode(false);

        //spinner item select

        edt_designation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int arg2, long arg3) {
                // Read on every selection. Placing the listener also fires it once for the initial
                // item, which hides the custom designation row when that item is the placeholder.
                designation =edt_designation.getSelectedItem().toString();

                // Three cases: the placeholder hides the extra row, "Other" shows an editable
                // field seeded with a single space and focused, and any other item shows a
                // read-only copy. Submission reads the spinner item rather than this text field,
                // so choosing "Other" sends the word "Other".
                if (designation.equals("Select Designation")) {

                    t_designation.setVisibility(View.GONE);

                } else if (designation.equals("Other")) {

                    t_designation.setVisibility(View.VISIBLE);
                    edit_designation.setText( " ");
                    edit_designation.requestFocus();
                    edit_designation.setEnabled(true);

                } else {
                        edit_designation.setText(designation);
                        edit_designation.setEnabled(false);
                        t_designation.setVisibility(View.VISIBLE);
                }


            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {}
        });



        //Branch Code change listner

        edt_branch_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Lookup and enable logic run only once the trimmed branch code has at least two
                // characters. Shorter input only reaches afterTextChanged.
                if (edt_branch_number.getText().toString().trim().length() >=2) {

                    // Snapshot the whole form so the enable check below sees the current values of
                    // every field, not just the branch code.
                    name = edt_name.getText().toString();
                    designation=edt_designation.getSelectedItem().toString().trim();
                    email = edt_email.getText().toString().trim();
                    phone = edt_phone.getText().toString().trim();
                    lic_branch_number =  edt_branch_number.getText().toString().trim();
                    division=edt_division.getText().toString().trim();
                    area_edt_pincode = edt_pincode.getText().toString().trim();

                    // A request is sent only from three characters on. For example, "AB" passes
                    // the outer check but sends nothing, while "ABC" calls branchCode("ABC").
                    // Every further keystroke sends another request, and their callbacks can
                    // arrive in any order.
                    if(lic_branch_number.length() > 2){
                        apiInterface.branchCode(lic_branch_number).enqueue(new Callback<BranchCodeResponse>() {
                            @Override
                            public void onResponse(Call<BranchCodeResponse> call, Response<BranchCodeResponse> response) {
                                // response.body() is null for HTTP error responses, so those are
                                // skipped here.
                                if (response.body() == null) {
                                    return;
                                }
                                List<BranchCodeResponse.Datum> branch_number = response.body().getData();
                                // For a non-empty list the loop writes each item's division in
                                // turn, so the last item's division stays in the field, while the
                                // ids always come from item 0. With two items, division shows item
                                // 1's text and the ids are item 0's. With one item both agree.
                                if(branch_number.size() >0) {
                                    for (int i = 0; i < branch_number.size(); i++) {
                                        edt_division.setText(branch_number.get(i).getDivision());
                                        lic_branch_id = branch_number.get(i).getLicbranchid();
                                        t_division.setFocusable(false);
                                        t_division.setVisibility(View.VISIBLE);
                                        edt_pincode.requestFocus();
                                        lic_branch_id = branch_number.get(0).getLicbranchid();
                                        licdivisionentryid = branch_number.get(0).getLicdivisionentryid();
                                    }
                                }else {
                                    // An empty list marks the code as wrong and disables the
                                    // button. It becomes enabled again only when a later enable
                                    // check passes.
                                    edt_branch_number.setError("Please Enter Correct Branch Code");
                                    edt_branch_number.requestFocus();
                                    button.setEnabled(false);
                                }

                            }
                            @Override
                            public void onFailure(Call<BranchCodeResponse> call, Throwable t) {
                                Toast.makeText(Requeird_data.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                                Log.i("Exception", String.valueOf(t.getMessage()));
                            }
                        });
                    }


                    // Enable rule: name, designation, email, phone, branch code and division must
                    // all be non-empty, and the pincode must be exactly 6 characters. It runs on
                    // the snapshot taken above, before this keystroke's lookup answers, so
                    // division may still hold text from an earlier lookup.
                    if ( name.isEmpty() || designation.isEmpty() || email.isEmpty() || phone.isEmpty()
                            ||lic_branch_number.isEmpty() ||division.isEmpty() || area_edt_pincode.length() !=6){

                    }else {

                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(edt_pincode.getWindowToken(), 0);
                        button.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.btn_corner));
                        button.setEnabled(true);

                    }
                    if (edt_branch_number.getText().toString().trim().length() >=2) {

                        // From the second character on, asks the keyboard for capital letters. The
                        // input type is set again on every qualifying keystroke.
                        edt_branch_number.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                    }
                    // At exactly four characters focus moves to the division field. Codes typed
                    // beyond four keep focus where it is.
                    if (edt_branch_number.getText().toString().trim().length() ==4){
                            edt_division.requestFocus();
                    }

                }
            }


            @Override
            public void afterTextChanged(Editable s) {

                // afterTextChanged runs right after onTextChanged for the same edit, so the
                // division row is hidden on every change. It is shown again only when a branch
                // lookup callback arrives later.
                t_division.setVisibility(View.GONE);
                lic_branch_number =  edt_branch_number.getText().toString().trim();
                // Clearing the branch code disables the button and empties the pincode. Emptying
                // the pincode fires the pincode watcher in turn, which hides the city and state
                // rows.
                if(lic_branch_number.equals("")){
                    button.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.disable_btn));
                    edt_pincode.setText("");
                    button.setEnabled(false);

                }

                if(edt_branch_number.getText().toString().trim().length() >=2){

                }
            }
        });



        //Pincode change listner

        edt_pincode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Before any pincode edit the city and state rows are hidden and the button gets
                // the disabled look. Only the drawable changes here; the enabled flag keeps its
                // previous value until later logic sets it.
                city.setVisibility(View.GONE);
                state.setVisibility(View.GONE);
                button.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.disable_btn));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only exactly six trimmed characters start a lookup. For example, "12345" does
                // nothing and "123456" calls pinCode("123456").
                if (edt_pincode.getText().toString().trim().length() == 6) {


                    name = edt_name.getText().toString();
                    designation=edt_designation.getSelectedItem().toString().trim();
                    email = edt_email.getText().toString().trim();
                    phone = edt_phone.getText().toString().trim();
                    lic_branch_number =  edt_branch_number.getText().toString().trim();
                    division=edt_division.getText().toString().trim();
                    area_edt_pincode = edt_pincode.getText().toString().trim();

                    // Clears focus once the pincode is complete, so a later error from the lookup
                    // can take focus back with requestFocus.
                    edt_pincode.clearFocus();

                    apiInterface.pinCode(area_edt_pincode).enqueue(new Callback<PinCodeResponse>() {

                        @Override
                        public void onResponse(Call<PinCodeResponse> call, Response<PinCodeResponse> response) {
                            if (response.body() == null) {
                                return;
                            }
                            // Same pattern as the branch lookup: the city and state text end up
                            // from the last item, while stateid and cityid always come from item
                            // 0.
                            List<PinCodeResponse.Datum> CityData = response.body().getData();
                            if(CityData.size() >0) {

                            for (int i = 0; i < CityData.size(); i++) {
                                edt_city.setText(CityData.get(i).getCityName());
                                edt_state.setText(CityData.get(i).getStateName());
                                city.setVisibility(View.VISIBLE);
                                state.setVisibility(View.VISIBLE);

                                //getting stateid and cityid
                                stateid = CityData.get(0).getStateId();
                                cityid = CityData.get(0).getCityId();
                            }
                        }else {
                                // An unknown pincode disables the button and puts the error and
                                // focus on the pincode field.
                                button.setEnabled(false);
                                edt_pincode.setError("Please Enter Correct Pincode");
                                edt_pincode.requestFocus();
                            }

                        }

                        @Override
                        public void onFailure(Call<PinCodeResponse> call, Throwable t) {
                            Toast.makeText(Requeird_data.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });


                    // Three outcomes: if all six other fields are empty the button is disabled; if
                    // only some are empty the button state is left as it was; if all are filled
                    // the button is enabled. The pincode is always six characters here because of
                    // the guard above.
                    if (name.equals("") && designation.equals("") && email.equals("") && phone.equals("")
                            && lic_branch_number.equals("") && division.equals("")) {
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(edt_pincode.getWindowToken(), 0);
                        button.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.disable_btn));
                        button.setEnabled(false);
                    } else {
                        if (name.isEmpty() || designation.isEmpty() || email.isEmpty() || phone.isEmpty()
                                ||lic_branch_number.isEmpty() ||division.isEmpty() || area_edt_pincode.length() !=6){

                        }else {
                            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(edt_pincode.getWindowToken(), 0);
                            button.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.btn_corner));
                            button.setEnabled(true);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // City and state are hidden after every edit, including the six-character one.
                // They reappear only when the asynchronous pincode callback runs after this
                // method.
                city.setVisibility(View.GONE);
                state.setVisibility(View.GONE);

                // A seventh character disables the button and hides the keyboard. Trimming first
                // means surrounding spaces do not count toward the length.
                if (edt_pincode.getText().toString().trim().length() > 6) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(edt_pincode.getWindowToken(), 0);
                    button.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.disable_btn));
                    button.setEnabled(false);

                    city.setVisibility(View.GONE);
                    state.setVisibility(View.GONE);
                }
            }
        });


                // Button listener

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button is disabled first so repeated taps cannot send twice while a
                        // request is in flight. Each network failure path below enables it again.
                        button.setEnabled(false);
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        name = edt_name.getText().toString();
                        designation = edt_designation.getSelectedItem().toString();
                        email = edt_email.getText().toString().trim();
                        phone = edt_phone.getText().toString().trim();
                        lic_branch_number =  edt_branch_number.getText().toString().trim();
                        division=edt_division.getText().toString().trim();
                        area_edt_pincode = edt_pincode.getText().toString().trim();

                        // The only email check is for an "@". Without one, the button stays
                        // disabled until a watcher's enable check passes again.
                        if (!email.contains("@")) {
                            edt_email.setError("Invalid Email Address");
                            button.setEnabled(false);
                        } else {

                            // The typed profile values and the device id go in one map. The ids
                            // found by the lookups go in a second map, and both are passed as
                            // separate arguments to customerData.
                            Map<String, String> postdata = new HashMap<>();
                            postdata.put("name", name);
                            postdata.put("designation", designation);
                            postdata.put("email", email);
                            postdata.put("phone", phone);
                            postdata.put("pincode", area_edt_pincode);
                            postdata.put("imeino",imei_no);

                            Map<String, String> postdata1 = new HashMap<>();
                            // String.valueOf turns the int ids into text. Any id no lookup has
                            // filled, and cust_id, which this class never assigns, is sent as "0".
                            postdata1.put("cust_id", String.valueOf(cust_id));
                            postdata1.put("licbranch", String.valueOf(lic_branch_id));
                            postdata1.put("division", String.valueOf(licdivisionentryid));
                            postdata1.put("stateid", String.valueOf(stateid));
                            postdata1.put("cityid", String.valueOf(cityid));

                            storeCustomerData(postdata, postdata1);
                        }
                    }

                    // Shows a non-cancellable dialog that blocks the screen until a callback hides
                    // it, then posts both maps.
                    private void storeCustomerData(Map<String, String> postdata, Map<String, String> postdata1) {

                        pDialog = new ProgressDialog(Requeird_data.this);
                        pDialog.setMessage("Registering Data !!!");
                        pDialog.setIndeterminate(false);
                        pDialog.setCanceledOnTouchOutside(false);
                        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        pDialog.setCancelable(false);
                        pDialog.show();

                        apiInterface.customerData(postdata, postdata1).enqueue(new Callback<JsonElement>() {
                            @Override
                            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                                JsonElement jsonElement = response.body();
                                Log.i("jsonElement","data");
                                // The reply must be a JSON object with a primitive "Status".
                                // Otherwise the dialog is hidden, the button is enabled again and
                                // a retry toast is shown.
                                if (jsonElement == null || !jsonElement.isJsonObject()
                                        || jsonElement.getAsJsonObject().get("Status") == null
                                        || !jsonElement.getAsJsonObject().get("Status").isJsonPrimitive()) {
                                    pDialog.hide();
                                    button.setEnabled(true);
                                    Toast.makeText(Requeird_data.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // toString on a JsonPrimitive returns its JSON text. A numeric 1
                                // gives "1", but a string "1" gives the text with quotes, which
                                // matches neither branch below.
                                String stcode = jsonElement.getAsJsonObject().getAsJsonPrimitive("Status").toString();
                                Log.i("status",stcode);
                                Log.i("imei_no",String.valueOf(imei_no));


                                Log.i("imei_no",String.valueOf(imei_no));
                                // Status 1 moves on to device registration. The dialog is hidden
                                // first because checkmobile creates and shows a new dialog in the
                                // same pDialog field. Status 2 allows a retry. No branch handles
                                // any other value.
                                if (stcode.equals("1")) {

                                    pDialog.hide();
                                    Statuscheck();

                                }else if (stcode.equals("2")){
                                   pDialog.hide();
                                    button.setEnabled(true);
                                    Toast.makeText(Requeird_data.this, "Sorry, Unsucess to Register Data", Toast.LENGTH_LONG).show();

                                }

                            }

                            @Override
                            public void onFailure(Call<JsonElement> call, Throwable t) {
                                pDialog.hide();
                                button.setEnabled(true);
                                Toast.makeText(Requeird_data.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });


        }


    //Profile picture for download
    //Download image

    private class DownloadTask extends AsyncTask<URL, Void, Bitmap> {
        /**
         * Holds the decoded image. It stays null when connecting, reading or decoding fails.
         */
        Bitmap bitmap = null;

        @Override
        protected void onPreExecute() {
        }

        /**
         * SaveData calls this method directly instead of through execute, so it runs synchronously
         * on SaveData's background thread and blocks it until the download ends.
         */
        protected Bitmap doInBackground(URL... urls) {

            final InputStream inputStream;

            // Only urls[0] is read, and it must be non-null.
            URL url = urls[0];
            HttpURLConnection urlConnection = null;

            try {
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.connect();
                // For an HTTP error status getInputStream throws an IOException, which lands in
                // the catch and leaves bitmap null. decodeStream returns null when the bytes are
                // not an image.
                inputStream = urlConnection.getInputStream();
                /* Buffered is always good for a performance plus. */
                BufferedInputStream buffer = new BufferedInputStream(inputStream);
                /* Decode the filtered stream. */
                bitmap = BitmapFactory.decodeStream(buffer);

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // If openConnection throws, urlConnection is still null and is not disconnected.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return bitmap;
        }


        /**
         * Runs only when the task is started with execute. SaveData's direct call never reaches
         * it, and SaveData saves the bitmap itself.
         */
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                saveImageToInternalStorage(result);


            }

        }

    }

    // Save Image to Internal Storage
    protected Uri saveImageToInternalStorage(Bitmap bitmap) {

        ContextWrapper wrapper = new ContextWrapper(getApplicationContext());

        // The images live in a "profile" folder under the app's internal files directory. mkdir
        // creates that single level, whose parent always exists.
        File file = new File(getApplicationContext().getFilesDir().getAbsoluteFile() + File.separator + "profile");

        // Create the storage directory if it does not exist
        if (!file.exists()) {
            file.mkdir();
        }
        // Create a file to save the image
        File mypath = new File(file, "My_profile.jpg");

        // The file name is fixed, so each save overwrites the previous image and every customer
        // row with a picture gets the same path. The bitmap is written as JPEG at quality 100. An
        // IOException is only printed, and the path is still returned.
        try {
            // Get the file output stream
            OutputStream stream = new FileOutputStream(mypath);

            // Compress bitmap
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

            // Flush the stream
            stream.flush();

            // Close stream
            stream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Parse the saved file path to uri
        return Uri.parse(mypath.getAbsolutePath());
    }

    /**
     * A valid URL string is parsed as given. Invalid input, including null or empty, for which
     * isValidUrl returns false, is replaced by a fixed image URL. Null is returned only if the URL
     * constructor rejects the string.
     */
    protected URL stringToURL(String urlString) {
        URLUtil.isValidUrl(urlString);
        if (URLUtil.isValidUrl(urlString)) {
            try {
                return new URL(urlString);

            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            try {
                return new URL("https://i.picsum.photos/id/70/200/300.jpg");

            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Writes the lists from the eventShow reply into Realm on a background thread in one
     * transaction, then opens the dashboard on the main thread.
     */
    public class SaveData extends AsyncTask<Void,Void,Void>{

        List<OtpCheck.EventDetail> eventDetails;
        List<OtpCheck.CustomerData> customerData;
        List<OtpCheck.CustomerEvent> customerEvents;
        List<OtpCheck.Intrested_event> intrested_events;
        List<OtpCheck.Speaker> speakers;
        List<OtpCheck.speakermapp> speakermapps;
        List<OtpCheck.Speaker_review> speakerReviews;
        List<OtpCheck.MclassRoom> mclassRoomList;
        List<OtpCheck.LicenseStatus> licenseStatuses;
        String appver;
        /**
         * Keeps the list references as given. Every list read in doInBackground (events,
         * customers, customer events, class rooms and license statuses) must be non-null.
         */
        SaveData(List<OtpCheck.EventDetail> eventDetails, List<OtpCheck.CustomerData> customerData, List<OtpCheck.CustomerEvent> customerEvents, List<OtpCheck.Intrested_event> intrested_events, List<OtpCheck.Speaker> speakers, List<OtpCheck.speakermapp> speakermapps, List<OtpCheck.Speaker_review> speakerReviews, List<OtpCheck.MclassRoom> mclassRoomList,List<OtpCheck.LicenseStatus> licenseStatuses) {
            this.eventDetails =eventDetails;
            this.customerData=customerData;
            this.customerEvents = customerEvents;
            this.intrested_events = intrested_events;
            this.speakers=speakers;
            this.speakermapps = speakermapps;
            this.speakerReviews = speakerReviews;
            this.mclassRoomList = mclassRoomList;
            this.licenseStatuses =licenseStatuses;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... voids) {


            List<AllEventModel> allEventModels = new ArrayList<>();
            // A fresh instance for this worker thread. One transaction covers every table, so
            // other instances see nothing until the commit below.
            Realm myRealm = Realm.getDefaultInstance();
            myRealm.beginTransaction();

            // CustomerEventModel is wiped inside the same transaction, so after the commit it
            // holds exactly this reply's events. The other tables are merged rather than cleared.
            myRealm.delete(CustomerEventModel.class);

            for (int i=0; i <eventDetails.size(); i++){

                AllEventModel allEventModel = new AllEventModel();
                allEventModel.setEvent_id(eventDetails.get(i).getEventId());
                allEventModel.setEvent_name(eventDetails.get(i).getEventName());
                String date_1  = eventDetails.get(i).getStartDate();
                Date startDate = null;
                // Start dates are parsed as day/month/year in the device's default zone, so
                // "05/03/2021" becomes 5 March 2021. An unparseable value prints a stack trace and
                // stores null. The end date is stored as received.
                SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
                try {
                    startDate = sdf1.parse(date_1);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                allEventModel.setStart_date(startDate);
                allEventModel.setEnd_date(eventDetails.get(i).getEndDate());
                allEventModel.setAddress_1(eventDetails.get(i).getAddress1());
                allEventModel.setAddress_2(eventDetails.get(i).getAddress2());
                allEventModel.setLocation_link(eventDetails.get(i).getLocationLink());
                allEventModel.setSchedule(eventDetails.get(i).getSechudel());
                allEventModel.setItinerary(eventDetails.get(i).getItinerary());
                allEventModel.setEdate(eventDetails.get(i).getEdate());
                allEventModel.setEvent_img(eventDetails.get(i).getEventimg());
                allEventModel.setPincode(eventDetails.get(i).getPincode());
                allEventModel.setState_id(eventDetails.get(i).getStateId());
                allEventModel.setCity_id(eventDetails.get(i).getCityId());
                allEventModel.setAction(eventDetails.get(i).getAction());
                allEventModel.setImage_path(eventDetails.get(i).getImage_path());
                allEventModel.setGrndflr(eventDetails.get(i).getGrndflr());
                allEventModel.setBalcony(eventDetails.get(i).getBalcony());
                allEventModel.setGrndflrdisc(eventDetails.get(i).getGrndflrdisc());
                allEventModel.setBalconydisc(eventDetails.get(i).getBalconydisc());
                allEventModel.setEvent_type(eventDetails.get(i).getEvent_type());
                allEventModel.setPromo_vediolink(eventDetails.get(i).getPromo_vediolink());
                allEventModel.setIsParent(eventDetails.get(i).getIsparent());

                // Looking up event_id chooses between insert and update. An existing row is
                // overwritten with every field from this reply.
                AllEventModel results = myRealm.where(AllEventModel.class).equalTo("event_id",eventDetails.get(i).getEventId()).findFirst();
                if (results == null)
                {
                    myRealm.copyToRealm(allEventModel);
                }else {
                    myRealm.copyToRealmOrUpdate(allEventModel);
                }
            }

            // Customer rows always go through copyToRealmOrUpdate, which requires
            // CustomerDataModel to declare a primary key. A row with the same key is replaced.
            for (int i = 0 ; i < customerData.size(); i++){
                CustomerDataModel customerDataModel = new CustomerDataModel();
                customerDataModel.setCustomer_id(customerData.get(i).getCustomerid());
                customerDataModel.setState_id(customerData.get(i).getStateid());
                customerDataModel.setCity_id(customerData.get(i).getCityid());
                customerDataModel.setPincode(customerData.get(i).getPincode());
                customerDataModel.setLic_branch_id(customerData.get(i).getLicbranchid());
                customerDataModel.setLic_division_entry_id(customerData.get(i).getLicdivisionentryid());
                customerDataModel.setPersonalcontact(customerData.get(i).getPersonalcontact());
                customerDataModel.setHomecontact(customerData.get(i).getHomecontact());
                customerDataModel.setEmp_contact(customerData.get(i).getEmpcontact());
                customerDataModel.setDealer_contact(customerData.get(i).getDeacontact());
                customerDataModel.setMdrttick(customerData.get(i).getMdrttick());
                customerDataModel.setDealer_email(customerData.get(i).getDeamail());
                customerDataModel.setCustomer_name(customerData.get(i).getCustomername());
                customerDataModel.setGender(customerData.get(i).getGender());
                customerDataModel.setEmail_id(customerData.get(i).getEmailid());
                customerDataModel.setAddress(customerData.get(i).getAddress());
                customerDataModel.setDesignation(customerData.get(i).getDesignation());
                customerDataModel.setState_name(customerData.get(i).getStatename());
                customerDataModel.setCity_name(customerData.get(i).getCityname());
                customerDataModel.setBirthdate(customerData.get(i).getBirthdate());
                customerDataModel.setMarriagedate(customerData.get(i).getMarriagedate());
                customerDataModel.setCategory(customerData.get(i).getCategory());
                customerDataModel.setProfile_picture(customerData.get(i).getProfilepicture());

                // The server's picture value is stored first. When it is non-null the image is
                // downloaded on this thread, and if it decodes, the local file path replaces the
                // server value; otherwise the server value stays.
                if (customerData.get(i).getProfilepicture() != null){

                    // The picture is downloaded by DownloadTask and saved on this background thread
                    Bitmap picture = new DownloadTask().doInBackground(stringToURL(customerData.get(i).getProfilepicture()));
                    if (picture != null) {
                        customerDataModel.setProfile_picture(saveImageToInternalStorage(picture).toString());
                    }
                }
                customerDataModel.setBranch_name(customerData.get(i).getBranchname());
                customerDataModel.setBranch_code(customerData.get(i).getBranchcode());
                customerDataModel.setDivision(customerData.get(i).getDivision());
                customerDataModel.setPassword(customerData.get(i).getPassword());
                customerDataModel.setEmployee_name(customerData.get(i).getEmployeename());
                customerDataModel.setDealer_name(customerData.get(i).getDealername());
                customerDataModel.setEfrom(customerData.get(i).getEfrom());
                customerDataModel.setEdate(customerData.get(i).getEdate());
                customerDataModel.setWebsite(customerData.get(i).getWebsite());
                customerDataModel.setMaxdate(customerData.get(i).getMaxdate());
                customerDataModel.setAuth_key(String.valueOf(customerData.get(i).getAuth_key()));
                customerDataModel.setDealerid((int) customerData.get(i).getDealerid());
                customerDataModel.setEmployeeid((int) customerData.get(i).getEmployeeid());

                myRealm.copyToRealmOrUpdate(customerDataModel);

            }

            ////////////CustomerEvent start Here

            for (int i = 0 ; i < customerEvents.size(); i++){

                CustomerEventModel customerEventModel = new CustomerEventModel();

                customerEventModel.setEvent_id(customerEvents.get(i).getEventId());
                // The ticket number is stored as text through String.valueOf.
                customerEventModel.setTicket_id(String.valueOf(customerEvents.get(i).getTicketNo()));
                customerEventModel.setSeat_no(customerEvents.get(i).getSeatNo());
                customerEventModel.setEvent_name(customerEvents.get(i).getEventName());
                customerEventModel.setStart_date(customerEvents.get(i).getStartDate());
                customerEventModel.setEnd_date(customerEvents.get(i).getEndDate());
                customerEventModel.setLocation_link(customerEvents.get(i).getLocationLink());
                customerEventModel.setEdate(customerEvents.get(i).getEdate());

                customerEventModel.setProecess_flag(customerEvents.get(i).getProecess_flag());
                customerEventModel.setDealermobilel(customerEvents.get(i).getDealermobile());
                customerEventModel.setDealername(customerEvents.get(i).getDealername());
                customerEventModel.setEmployeemobile(customerEvents.get(i).getEmployeemobile());
                customerEventModel.setEmployeename(customerEvents.get(i).getEmployeename());

                customerEventModel.setEnd_date1(customerEvents.get(i).getEnd_date1());
                customerEventModel.setStart_date1(customerEvents.get(i).getStart_date1());

                // Every event is stored. CustomerEventModel was cleared at the start of this
                // transaction, so the local table holds exactly these events.
                myRealm.copyToRealm(customerEventModel);



            }
            //for M-class room

            for (int i = 0; i < mclassRoomList.size(); i++){
                // Class-room rows use the same find-then-insert-or-update pattern, keyed on "id".
                MclassroomRealmmodel mclassroomRealmmodel = new MclassroomRealmmodel();
                mclassroomRealmmodel.setId(mclassRoomList.get(i).getId());
                mclassroomRealmmodel.setHeading_name(mclassRoomList.get(i).getHeading_name());
                mclassroomRealmmodel.setHeading_description(mclassRoomList.get(i).getHeading_description());
                mclassroomRealmmodel.setContent_type(mclassRoomList.get(i).getContent_type());
                mclassroomRealmmodel.setContent_for(mclassRoomList.get(i).getContent_for());
                mclassroomRealmmodel.setContent_status(mclassRoomList.get(i).getContent_status());
                mclassroomRealmmodel.setDemo_version(mclassRoomList.get(i).getDemo_version());
                mclassroomRealmmodel.setLicense_version(mclassRoomList.get(i).getLicense_version());
                mclassroomRealmmodel.setSaudiovideopath(mclassRoomList.get(i).getSaudiovideopath());
                mclassroomRealmmodel.setPublishdate(mclassRoomList.get(i).getPublishdate());
                mclassroomRealmmodel.setEnddate(mclassRoomList.get(i).getEnddate());
                mclassroomRealmmodel.setEdate(mclassRoomList.get(i).getEdate());
                mclassroomRealmmodel.setAction(mclassRoomList.get(i).getAction());

                MclassroomRealmmodel results = myRealm.where(MclassroomRealmmodel.class)
                        .equalTo("id",mclassRoomList.get(i).getId()).findFirst();
                if (results == null)
                {
                    myRealm.copyToRealm(mclassroomRealmmodel);
                }else {
                    myRealm.copyToRealmOrUpdate(mclassroomRealmmodel);
                }

            }

            // License status rows use the same pattern, keyed on "license_status_id".
            for (int i = 0 ; i<licenseStatuses.size();i++){
                MclassLicensetatus licensetatus = new MclassLicensetatus();
                licensetatus.setLicense_status_id(licenseStatuses.get(i).getLicensestatusid());
                licensetatus.setLicensekey_id(licenseStatuses.get(i).getLicensekeyid());
                licensetatus.setCust_id(licenseStatuses.get(i).getCustid());
                licensetatus.setDevice_id(licenseStatuses.get(i).getDeviceid());
                licensetatus.setProduce_code(licenseStatuses.get(i).getProducecode());
                licensetatus.setProduct_status(licenseStatuses.get(i).getProductstatus());
                licensetatus.setStart_date(licenseStatuses.get(i).getStartdate());
                licensetatus.setEnd_date(licenseStatuses.get(i).getEnddate());
                licensetatus.setIsactive(licenseStatuses.get(i).getIsactive());
                MclassLicensetatus results = myRealm.where(MclassLicensetatus.class)
                        .equalTo("license_status_id",licenseStatuses.get(i).getLicensestatusid()).findFirst();
                if (results == null)
                {
                    myRealm.copyToRealm(licensetatus);
                }else {
                    myRealm.copyToRealmOrUpdate(licensetatus);
                }
            }


            // The commit publishes every table change at once. Closing then releases this thread's
            // instance, which must not be used after this point.
            myRealm.commitTransaction();
            myRealm.close();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Runs on the main thread only after the commit. finish removes this screen from the
            // back stack, and the slide animation is applied after it.
            Intent i = new Intent(Requeird_data.this, DashBoardActivity.class);
            startActivity(i);
            finish();
            Animatoo.animateSlideLeft(Requeird_data.this);
        }
    }



    /**
     * Binds the views and sets the starting state: the optional rows are hidden, the designation
     * copy is read-only and the button is disabled with the disabled drawable. The listeners set
     * up in onCreate change this state later.
     */
    public void initview(){
        button = findViewById(R.id.btn_save);
        progressBar = findViewById(R.id.progresbar);
        lay_edit_numebr = findViewById(R.id.lay_edt_number);
        city = findViewById(R.id.txt_city);
        state = findViewById(R.id.txt_state);
        t_designation = findViewById(R.id.txt_set_designation);
        edt_name = findViewById(R.id.edt_name);
        edt_designation= findViewById(R.id.edt_designation);
        edt_email = findViewById(R.id.edt_email);
        edt_branch_number = findViewById(R.id.edt_lic_branch_number);
        edt_division=findViewById(R.id.edt_division);
        edt_pincode = findViewById(R.id.edt_pincode);
        edt_phone = findViewById(R.id.edt_phone);
        edt_state = findViewById(R.id.edt_state);
        edt_city = findViewById(R.id.edt_city);
        t_division = findViewById(R.id.txt_division);
        edit_designation = findViewById(R.id.edt_set_designation);
        edt_pincode = findViewById(R.id.edt_pincode);

        edt_name.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        // Loads the button font from the app's assets folder by file name.
        typeface = Typeface.createFromAsset(getAssets(), "Andes-Rounded.otf");
        button.setTypeface(typeface);
        city.setVisibility(View.GONE);
        state.setVisibility(View.GONE);
        t_division.setVisibility(View.GONE);
        t_designation.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        edit_designation.setEnabled(false);
        button.setEnabled(false);
        button.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.disable_btn));
        city.setBoxBackgroundColor(getResources().getColor(R.color.white));

    }

    //Ftokent Genret
    public void Ftokent() {
        // Asynchronous request: on success the callback stores the token in Ftoken; on failure it
        // logs the exception and leaves Ftoken unchanged.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w("TAG", "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                         Ftoken = task.getResult();
                    }
                });
    }

    //Status check here

    public void Statuscheck() {
        // Reached only after registration returns Status 1. It collects device details into the
        // map that checkmobile posts and that Storedata reuses.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE);

            String androidOS = Build.VERSION.RELEASE;
            android.util.Log.e("bg_device_Brand",Build.MANUFACTURER);
            android.util.Log.e("bg_device_model",Build.MODEL);
            android.util.Log.e("android_ver", androidOS);

            String device_mac = null;

            // Without a WifiManager, wifiInfo stays null and the fixed literal is used as the MAC.
            // Any exception while reading or logging the address shows a toast instead.
            WifiManager wifiMan = (WifiManager) getApplicationContext().getSystemService(
                    Context.WIFI_SERVICE);
            WifiInfo wifiInfo = null;
            if (wifiMan != null) {
                wifiInfo = wifiMan.getConnectionInfo();
            }

            try {
                device_mac = (wifiInfo != null ? wifiInfo.getMacAddress() : "03:00:00:00:00:00");
                android.util.Log.e("device_mac", device_mac);
            } catch (Exception e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            // Same device id choice as in onCreate, refreshed before sending.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                imei_no = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei_no = telephonyManager.getImei();
            }
            brand = Build.MANUFACTURER;
            device_model = Build.MODEL;
            // brand, device_model and device_ are copied into fields because the Storedata
            // transaction reads them later.
            this.device_mac = device_mac;
            device_ = Build.VERSION.RELEASE;
            PackageManager manager = getApplication().getPackageManager();
            PackageInfo info = null;
            try {
                info = manager.getPackageInfo(
                        getApplication().getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // info must be non-null here. The package's versionName is sent as "appvr".
            String version = info.versionName;
            Map<String, String> postdata = new HashMap<>();

            postdata.put("personalcontact", mobile);
            postdata.put("imeino", imei_no);
            postdata.put("bg_device_brand", brand);
            postdata.put("bg_device_model", device_model);
            postdata.put("android_ver", device_);
            postdata.put("device_mac", device_mac);
            // The date entry is a fixed literal rather than the current time.
            postdata.put("date", "20-04-2018 01:50:55");
            postdata.put("appvr", version);
            // Sent as null if the token fetch started in onCreate has not succeeded yet.
            postdata.put("fctoken",Ftoken);

            // checkmobile posts this map, and for Status 4 or 5 it passes the same map on to
            // Storedata.
            checkmobile(postdata);
    }

    /**
     * Shows a blocking progress dialog, posts the device map to checkMobile and routes on the
     * reply's Status.
     */
    public void checkmobile(final Map<String, String> postdata) {

        ///ProgressBar///

        pDialog = new ProgressDialog(Requeird_data.this);
        pDialog.setMessage("Registering Data !!!");
        pDialog.setIndeterminate(false);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
        pDialog.show();

        apiInterface.checkMobile(postdata).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                JsonElement jsonElement = response.body();
                // Reads Status the same way as the registration reply, so it matches only numeric
                // values. The body must be a JSON object that has a "Status" primitive.
                String stcode = jsonElement.getAsJsonObject().getAsJsonPrimitive("Status").toString();

                // The branches run only when Util.isNetworkEnabled returns true. Otherwise none of
                // them runs and the dialog is not hidden in this callback.
                if (Util.isNetworkEnabled(Requeird_data.this)) {

                    // Statuses 0 to 3 all open LoginActivity and finish this screen. Statuses 4
                    // and 5 hide the dialog and continue to Storedata with the same map. Any other
                    // value only hides the dialog.
                    if (stcode.equals("0")) {

                        pDialog.hide();
                        Intent i = new Intent(Requeird_data.this, LoginActivity.class);
                        startActivity(i);
                        finish();
                        Animatoo.animateSlideLeft(Requeird_data.this);


                    } else if (stcode.equals("1")) {
                        pDialog.hide();
                        Intent i = new Intent(Requeird_data.this, LoginActivity.class);
                        startActivity(i);
                        finish();
                        Animatoo.animateSlideLeft(Requeird_data.this);

                    } else if (stcode.equals("2")) {

                        pDialog.hide();
                        Intent i = new Intent(Requeird_data.this, LoginActivity.class);
                        startActivity(i);
                        finish();
                        Animatoo.animateSlideLeft(Requeird_data.this);

                    } else if (stcode.equals("3")) {

                        pDialog.hide();
                        Intent i = new Intent(Requeird_data.this, LoginActivity.class);
                        startActivity(i);
                        finish();
                        Animatoo.animateSlideLeft(Requeird_data.this);

                    } else if (stcode.equals("4") ) {
                        //UPDATE DEVICE RECORD IN MOBILE "device_model,bg_device_model,android_ver,device_mac"
                        pDialog.hide();
                       // Storedata shows no progress indicator of its own. The screen stays here
                       // until SaveData opens the dashboard.
                       Storedata(postdata);

                    }
                     else if (stcode.equals("5")){
                         pDialog.hide();
                        Storedata(postdata);
                    }

                    else {
                        pDialog.hide();

                    }

                }



            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                pDialog.hide();
                // The button was disabled on the first tap, so it is enabled again to allow
                // another submit.
                button.setEnabled(true);

                Toast.makeText(Requeird_data.this, "Something went wrong! Please Restart the App!", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Posts the same device map to eventShow. The reply carries the customer, event, class-room,
     * license and app version data that is cached below.
     */
    public void Storedata(Map<String, String> postdata2) {


        apiInterface.eventShow(postdata2).enqueue(new Callback<OtpCheck>() {
            @Override
            public void onResponse(Call<OtpCheck> call, final Response<OtpCheck> response) {


                // The reply body must be non-null and its customer list non-empty. The first
                // customer's email is copied onto the device record.
                Realm realm = Realm.getDefaultInstance();
                OtpCheck otpCheck = response.body();
                final Boolean valule = otpCheck.isSuccess();
                final String status = String.valueOf(otpCheck.getStatus());
                final String email = otpCheck.getCustomerData().get(0).getEmailid();

                List<OtpCheck.EventDetail> eventDetails = otpCheck.getEventDetails();
                List<OtpCheck.CustomerData> customerData = otpCheck.getCustomerData();
                List<OtpCheck.CustomerEvent> customerEvents = otpCheck.getCustomerEvent();
                List<OtpCheck.Intrested_event> intrested_events = otpCheck.getEventIntrested();
                List<OtpCheck.Speaker> speakers = otpCheck.getSpeaker();
                List<OtpCheck.speakermapp> speakermappsw = otpCheck.getspeakermapp();
                List<OtpCheck.Speaker_review> speakerReviews = otpCheck.getGetSpeaker_review();
                List<OtpCheck.MclassRoom> minclassRooms = otpCheck.getMclassRoomslist();
                List<OtpCheck.LicenseStatus> licenseStatuses = otpCheck.getLicenseStatuses();

                // executeTransaction commits when execute returns and cancels if it throws. The
                // lookup needs an existing DeviceModel row whose imei_no equals the current id;
                // this transaction updates that row and does not create one.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {

                        DeviceModel deviceModel   = realm.where(DeviceModel.class).equalTo("imei_no",imei_no).findFirst();
                        deviceModel.setEmail_id(email);
                        deviceModel.setMobile(mobile);
                        deviceModel.setStatus(status);
                        deviceModel.setBg_device_brand(brand);
                        deviceModel.setBg_device_model(device_model);
                        deviceModel.setAndroid_ver(device_);
                        // The MAC is written as the fixed literal, not the value read in
                        // Statuscheck.
                        deviceModel.setDevice_mac("03:00:00:00:00:00");
                        deviceModel.setEmail_id(email);
                    }
                });
                // Version_app is cleared and then given one row with the reply's app version and
                // server date, so it always holds only the latest sync.
                realm.executeTransaction(realm1 -> {

                    realm1.delete(Version_app.class);

                    String appvr = otpCheck.getAppversion();
                    String currentdate  = otpCheck.getCurrentdate();

                    Version_app version_app = new Version_app();
                    version_app.setVersion(appvr);
                    version_app.setDate_sync(currentdate);
                    realm1.copyToRealm(version_app);

                });


                // The Boolean is unboxed here, so the reply must carry a success value. SaveData
                // runs only when it is true; otherwise the device and version updates above remain
                // but this screen stays open.
                if (valule) {

                    new SaveData(eventDetails,customerData,customerEvents,intrested_events,speakers,speakermappsw,speakerReviews,minclassRooms,licenseStatuses).execute();

                }

            }

            @Override
            public void onFailure(final Call<OtpCheck> call, Throwable t) {
                // A failure is only logged. The screen is left as it is with no message shown.
                Log.i("Error", t.toString());
            }
        });
    }


}
