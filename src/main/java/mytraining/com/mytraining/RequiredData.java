/*
 * Runs a profile form for a signed-in device: it fills the fields from locally stored Realm
 * records, looks up branch and pincode details from the server as the user types, and submits the
 * profile. When the server accepts the submission, the stored device record is marked status "5".
 * Device details are then collected and posted to checkMobile, and a status of "4" or "5" leads on
 * to eventShow. The SaveData task writes the returned customer records, with a downloaded profile
 * picture, back into Realm and then closes the screen. The steps pass data through activity fields
 * such as imei_no, mobile, cust_id, the branch, division, state and city ids, and Ftoken. Each
 * value is set by one step and read by a later one, so the order of these calls matters.
 */
package mytraining.com.mytraining;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mytraining.com.mytraining.Network.APIClient;
import mytraining.com.mytraining.Network.ApiInterface;
import mytraining.com.mytraining.Pojo.BranchCodeResponse;
import mytraining.com.mytraining.Pojo.OtpCheck;
import mytraining.com.mytraining.Pojo.PinCodeResponse;
import mytraining.com.mytraining.RealmModel.CustomerDataModel;
import mytraining.com.mytraining.RealmModel.DeviceModel;
import mytraining.com.mytraining.RealmModel.Version_app;
import mytraining.com.mytraining.Util.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * An activity whose fields carry the state shared between the form listeners, the network
 * callbacks and the background save task; every callback runs on the main thread except
 * SaveData.doInBackground.
 */
public class RequiredData extends AppCompatActivity {
    TextInputLayout city,state,t_designation,t_division;
    Spinner edt_designation;
    TextInputEditText edt_branch_number, edt_division, edt_pincode,edt_name,edit_designation,edt_email,edt_phone,edt_state,edt_city;
    Button button;
    ProgressDialog pDialog;
    /**
     * Current form values; submit, the text watchers and checkData each overwrite them, so they
     * hold whichever of these wrote last.
     */
    String State,city_name,name,email,lic_brach,division,designation;
    String State_pro,city_name_pro,email_pro,designation_pro,intent_name=null,
            intent_email=null,intent_phone=null,intent_lic_branch,intent_division,intent_designation,intent_pincode,  imei_no,device_,brand,device_model,device_mac,date;
    String area_edt_pincode,area_edt_pincode_pro,phone,phone_pro,lic_branch_number,lic_branch_number_pro;
    Bundle bundle;
    Realm realm;
    /**
     * Ids sent as strings on submit. cust_id, stateid, cityid and licdivisionentryid come from
     * checkData; a successful branch lookup overwrites lic_branch_id and licdivisionentryid. With
     * no stored customer record, each one stays 0.
     */
    int pincode,div_id,lic_branch_id,cityid,stateid,licdivisionentryid,cust_id;
    ThreeBounce progress;
    Typeface typeface;
    RelativeLayout lay_edit_numebr;
    /**
     * Live Realm results filled in onCreate and read again after a successful submit, so they
     * reflect any later writes to DeviceModel.
     */
    RealmResults<DeviceModel> deviceModels;
    RealmResults<CustomerDataModel> customerDataModels;
    DeviceModel deviceModel;
    ApiInterface apiInterface;
    ProgressBar progressBar;
    /**
     * Set only inside the Firebase token callback, so it stays null until that callback succeeds.
     */
    String Ftoken;
    /**
     * Phone number of the last stored customer record, or 0 if there is none; it is sent as
     * personalcontact and written into the phone field.
     */
    long mobile;
    List<OtpCheck.CustomerData> customerData;
    /**
     * Starts as the mobile of the last device record; after a successful submit it is overwritten
     * with that record's status.
     */
    String realm_mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initview must run before anything else here, because every later step reads the widgets
        // it binds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_required_data);
        customerData = new ArrayList<>();
        initview();
        // The token request is asynchronous, so Ftoken may still be null when Statuscheck later
        // builds its map.
        Ftokent();

         progress = new ThreeBounce();
         // The client is built before checkData runs, because the text that checkData sets fires
         // the branch and pincode watchers, and these call apiInterface.
         apiInterface = APIClient.getClient().create(ApiInterface.class);
        realm=Realm.getDefaultInstance();
        // Reads every DeviceModel. The loop leaves realm_mobile and imei_no holding the last
        // record's values; with zero records both stay null.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                deviceModels = realm.where(DeviceModel.class).findAll();
                int size = deviceModels.size();
                for(int i=0;i<size;i++) {
                    realm_mobile = deviceModels.get(i).getMobile();
                    imei_no=deviceModels.get(i).getImei_no();

                }
                Log.i("Data",String.valueOf(size));
            }
        });
        edt_phone.setText(realm_mobile);

        // The listeners are installed before checkData fills the fields, so the prefilled branch
        // code and pincode start their server lookups straight away.
        textChanger();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling first blocks a second tap while a request is in flight; only a
                // non-success response or a text watcher enables the button again.
                button.setEnabled(false);
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);


                name= edt_name.getText().toString();
                designation= edit_designation.getText().toString().trim();
                email= edt_email.getText().toString().trim();
                phone=edt_phone.getText().toString().trim();
                lic_branch_number = edt_branch_number.getText().toString().trim();
                division = edt_division.getText().toString().trim();
                area_edt_pincode = edt_pincode.getText().toString().trim();
                // Checks only for an '@', so "a@b" passes. On failure the button stays disabled
                // until a watcher on the branch code, division or pincode field enables it again.
                if (!email.contains("@")) {
                    edt_email.setError("Invalid Email Address");
                    button.setEnabled(false);
                }
                else
                {
                    // The first map carries the text typed by the user; imeino comes from the
                    // device record read in onCreate.
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("name", name);
                    map.put("designation", designation);
                    map.put("email", email);
                    map.put("phone", phone);
                    map.put("pincode",  area_edt_pincode);
                    map.put("imeino", imei_no);

                    // The second map carries numeric ids as strings; for example, cust_id 0 from
                    // an empty customer table is sent as "0".
                    Map<String, String> mapx = new HashMap<String, String>();
                    mapx.put("cust_id",String.valueOf(cust_id));

                    mapx.put("licbranch", String.valueOf(lic_branch_id));
                    mapx.put("division",String.valueOf(licdivisionentryid));
                    mapx.put("stateid",String.valueOf(stateid));
                    mapx.put("cityid", String.valueOf(cityid));
                    storeCustomerData(map, mapx);
                }
            }

            // Shows a dialog that the user cannot cancel, then posts both maps; the dialog is
            // dismissed in every callback path.
            private void storeCustomerData(Map<String, String> map, Map<String, String> mapx) {
                pDialog = new ProgressDialog(RequiredData.this);
                pDialog.setMessage("Updating Data !!!");
                pDialog.setIndeterminate(false);
                pDialog.setCanceledOnTouchOutside(false);
                pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pDialog.setCancelable(false);
                pDialog.show();
                apiInterface.customerData(map, mapx).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        JsonElement jsonElement=response.body();
                        // A null body, as with a non-2xx reply, dismisses the dialog and lets the
                        // user try again.
                        if (jsonElement == null) {
                            pDialog.dismiss();
                            button.setEnabled(true);
                            return;
                        }
                        Log.i("jsonElement","data");
                        // Gson's toString gives the JSON text of the value, so a numeric 1 yields
                        // "1" but a JSON string "1" yields the value wrapped in quotes, which does
                        // not equal "1".
                        String Status = jsonElement.getAsJsonObject().getAsJsonPrimitive("Status").toString();
                        Log.i("status",String.valueOf(Status));
                        Log.i("imei_no",imei_no);
                        Log.i("imei_no",imei_no);
                        if(Status.equals("1")) {
                            pDialog.dismiss();
                            // Finds the device record whose imei_no matches the one read in
                            // onCreate and sets its status to "5" inside a write transaction.
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    deviceModel=realm.where(DeviceModel.class).equalTo("imei_no", imei_no).findFirst();
                                    deviceModel.setStatus("5");
                                    realm.insertOrUpdate(deviceModel);
                                    Log.i("Status_Login",deviceModel.getStatus());
                                    Log.i("Status_Login",String.valueOf(deviceModels.size()));
                                }
                            });
                            // The loop leaves realm_mobile holding the status of the last device
                            // record.
                            if(deviceModels.size()>0) {
                                for (int i=0;i<deviceModels.size();i++){
                                    realm_mobile = deviceModels.get(i).getStatus();
                                }
                            }
                            // Starts the chain Statuscheck → checkmobile → Storedata → SaveData,
                            // which ends by closing this screen.
                            Statuscheck();
                        }
                        else {
                            pDialog.dismiss();
                            button.setEnabled(true);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        // Unlike the other paths, a network failure leaves the button disabled;
                        // the user has to edit a watched field before it is enabled again.
                        button.setEnabled(false);
                        pDialog.dismiss();
                        Toast.makeText(RequiredData.this,"Please Try Again",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        // Runs last so that the fields it fills pass through the watchers installed by
        // textChanger.
        checkData();

    }



    /**
     * Copies seven strings from bundle into the form fields and then makes those fields
     * non-focusable so they cannot be edited.
     */
    private void status2() {
        intent_name = bundle.getString("name");
        intent_email = bundle.getString("email");
        intent_phone = bundle.getString("phone");
        intent_lic_branch = bundle.getString("lic_branch");
        intent_division = bundle.getString("division");
        intent_designation = bundle.getString("designation");
        intent_pincode = bundle.getString("pincode");

        edt_name.setText(intent_name);
        edt_email.setText(intent_email);
        edt_phone.setText(intent_phone);
        edt_branch_number.setText(intent_lic_branch);
        edt_division.setText(intent_division);
        edt_pincode.setText(intent_pincode);

        if (edt_name.getText().toString().trim() != null) {
            edt_name.setFocusable(false);
        }
        if (edt_email.getText().toString().trim() != null) {
            edt_email.setFocusable(false);
        }
        if (edt_phone.getText().toString().trim() != null) {
            edt_phone.setFocusable(false);
        }
        if (edt_email.getText().toString().trim() != null) {
            edt_email.setFocusable(false);
        }
        if (edt_branch_number.getText().toString().trim() != null) {
            edt_branch_number.setFocusable(false);
        }
        if (edt_division.getText().toString().trim() != null) {
            edt_division.setFocusable(false);
        }
        if (edt_designation.getSelectedItem().toString().trim() != null) {
            edt_designation.setFocusable(false);
        }
        if (edt_pincode.getText().toString().trim() != null) {
            edt_pincode.setFocusable(false);
        }
    }
    /**
     * Wires the designation spinner and three text watchers. The branch code and pincode watchers
     * call the server once the input reaches a set length, and all three watchers decide whether
     * the save button is enabled.
     */
    private void textChanger() {
        edt_designation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String text=edt_designation.getSelectedItem().toString();
                // The placeholder item changes only the visibility of the free-text layout and
                // leaves its text as it was.
                if(text.equals("Select Designation")){
                    t_designation.setVisibility(View.VISIBLE);
                }
                else if(text.equals("Other")){
                    t_designation.setVisibility(View.VISIBLE);
                    // Choosing "Other" sets the field to a single space and enables it. If the
                    // user types nothing, trim() on submit turns it into "".
                    edit_designation.setText(" ");
                    edit_designation.requestFocus();
                    edit_designation.setEnabled(true);
                }
                else{
                    // Any named designation is copied into the text field and locked, and submit
                    // reads it from there.
                    edit_designation.setText(text);
                    designation= edit_designation.getText().toString().trim();
                    edit_designation.setEnabled(false);
                    t_designation.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        edt_branch_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Each pending change resets the field to numeric input.
                edt_branch_number.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lic_branch_number = edt_branch_number.getText().toString().trim();
                division = edt_division.getText().toString().trim();
                // The lookup starts at three characters and runs again on every later keystroke.
                // Typing "1234" sends requests for "123" and "1234", and their replies can arrive
                // in either order.
                if (lic_branch_number.length() > 2) {
                    apiInterface.branchCode(lic_branch_number).enqueue(new Callback<BranchCodeResponse>() {
                        @Override
                        public void onResponse(Call<BranchCodeResponse> call, Response<BranchCodeResponse> response) {
                            BranchCodeResponse userList = response.body();
                            List<BranchCodeResponse.Datum> datalist=userList.getData();
                            // With several matches, the loop leaves the last entry's division and
                            // ids in place.
                            if (datalist.size()>0){
                                for (int i=0;i<datalist.size();i++) {
                                    edt_division.setText(datalist.get(i).getDivision());
                                    lic_branch_id = (datalist.get(i).getLicbranchid());
                                    licdivisionentryid = (datalist.get(i).getLicdivisionentryid());
                                    t_division.setFocusable(false);
                                    t_division.setVisibility(View.VISIBLE);
                                }
                            }
                            else{
                                // An empty match list marks the code as wrong and disables saving.
                                edt_branch_number.setError("Please Enter Correct Branch Code");
                                edt_branch_number.requestFocus();
                                button.setEnabled(false);

                            }
                        }
                        @Override
                        public void onFailure(Call<BranchCodeResponse> call, Throwable t) {
                            Toast.makeText(RequiredData.this,t.getMessage(),Toast.LENGTH_SHORT).show();
                            Log.i("Exception",String.valueOf(t.getMessage()));
                        }
                    });

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs right after onTextChanged has queued the request, so the division
                // layout is hidden now and shown again when a match arrives.
                t_division.setVisibility(View.GONE);
                lic_branch_number = edt_branch_number.getText().toString().trim();
                if (lic_branch_number.equals("")) {
                    button.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.disable_btn));
                    button.setEnabled(false);
                }
                // Fewer than three characters, which includes an empty field, disables the button.
                // Only this path sets the disabled background; enabling leaves the background as
                // it is.
                if (edt_branch_number.getText().toString().trim().length() < 3) {
                    edt_branch_number.setInputType(InputType.TYPE_CLASS_NUMBER);
                    button.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.disable_btn));
                    button.setEnabled(false);
                } else {
                    button.setEnabled(true);
                }
            }
        });

        edt_division.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                division = edt_division.getText().toString().trim();

            }

            @Override
            public void afterTextChanged(Editable s) {
                division = edt_division.getText().toString().trim();
                if (division.equals("")) {
                    button.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.disable_btn));
                    // Clearing the division also clears the pincode, which in turn fires the
                    // pincode watcher and disables the button.
                    edt_pincode.setText("");
                    button.setEnabled(false);
                } else {
                    button.setEnabled(true);
                }
            }
        });

        edt_pincode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // City and state are hidden before every edit, so any earlier lookup result
                // disappears while the pincode changes.
                city.setVisibility(View.GONE);
                state.setVisibility(View.GONE);
                button.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.disable_btn));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The lookup runs only at exactly six characters; for example, a seventh character
                // gets no new request.
                if (edt_pincode.getText().toString().trim().length() == 6) {
                    area_edt_pincode = edt_pincode.getText().toString().trim();
                    // Clearing focus at six characters moves focus away from the field once the
                    // lookup starts.
                    edt_pincode.clearFocus();
                    apiInterface.pinCode(area_edt_pincode).enqueue(new Callback<PinCodeResponse>() {
                        @Override
                        public void onResponse(Call<PinCodeResponse> call, Response<PinCodeResponse> response) {
                            PinCodeResponse userList = response.body();
                            List<PinCodeResponse.Datum> datalist=userList.getData();
                            if (datalist.size()>0){
                                // The last entry in the reply wins for both city and state.
                                for (int i=0;i<datalist.size();i++) {
                                    edt_city.setText(datalist.get(i).getCityName());
                                    edt_state.setText(datalist.get(i).getStateName());
                                    city.setVisibility(View.VISIBLE);
                                    state.setVisibility(View.VISIBLE);
                                }
                            }
                            else{
                                button.setEnabled(false);
                                edt_pincode.setError("Please Enter Correct Pincode");
                                edt_pincode.requestFocus();

                            }
                        }
                        @Override
                        public void onFailure(Call<PinCodeResponse> call, Throwable t) {

                            Toast.makeText(RequiredData.this,t.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    });

                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // These views are hidden again after every change. The asynchronous reply arrives
                // later and shows them again when the pincode is found.
                city.setVisibility(View.GONE);
                state.setVisibility(View.GONE);
                if (edt_pincode.getText().toString().trim().length() < 6) {
                    button.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.disable_btn));
                    button.setEnabled(false);
                    city.setVisibility(View.GONE);
                    state.setVisibility(View.GONE);
                } else {
                    button.setEnabled(true);
                }
            }
        });
    }

    /**
     * Binds the views and sets their starting state: city, state and division are hidden,
     * free-text designation is locked, and the save button is disabled.
     */
    public void initview() {
        button = findViewById(R.id.btn_save);
        progressBar=(ProgressBar)findViewById(R.id.progresbar);
         lay_edit_numebr=findViewById(R.id.lay_edt_number);
        city = (TextInputLayout) findViewById(R.id.txt_city);
        state = (TextInputLayout) findViewById(R.id.txt_state);
       t_designation=findViewById(R.id.txt_set_designation);
        edt_name = (TextInputEditText)findViewById(R.id.edt_name);
        edt_designation = findViewById(R.id.edt_designation);
        edt_email = (TextInputEditText) findViewById(R.id.edt_email);
        edt_branch_number = (TextInputEditText) findViewById(R.id.edt_lic_branch_number);
        edt_division = (TextInputEditText) findViewById(R.id.edt_division);
        edt_pincode = (TextInputEditText) findViewById(R.id.edt_pincode);
        edt_phone=findViewById(R.id.edt_phone);
        edt_state = findViewById(R.id.edt_state);

        edt_city = findViewById(R.id.edt_city);
        t_division=(TextInputLayout)findViewById(R.id.txt_division);
        edit_designation=(TextInputEditText)findViewById(R.id.edt_set_designation);
        edt_pincode = (TextInputEditText) findViewById(R.id.edt_pincode);
        // Replaces the input type with only the capital-letters flag.
        edt_name.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        typeface = Typeface.createFromAsset(getAssets(), "Andes-Rounded.otf");
        button.setTypeface(typeface);
        city.setVisibility(View.GONE);
        state.setVisibility(View.GONE);
        t_division.setVisibility(View.GONE);
        t_designation.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        edit_designation.setEnabled(false);
        button.setEnabled(false);
        button.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.disable_btn));
        city.setBoxBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Loads every stored customer record into fields and then into the form. The loop keeps the
     * last record's values; with no records, the numbers stay 0 and the strings stay null.
     */
    public void checkData() {

        // Assigns a new default instance to the realm field, replacing the one opened in onCreate.
        realm=Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                customerDataModels=realm.where(CustomerDataModel.class).findAll();
                for (int i = 0; i < customerDataModels.size(); i++) {

                    mobile = customerDataModels.get(i).getPersonalcontact();
                    name = customerDataModels.get(i).getCustomer_name();
                    designation_pro = customerDataModels.get(i).getDesignation();
                    email_pro=customerDataModels.get(i).getEmail_id();
                    lic_brach=customerDataModels.get(i).getBranch_code();
                    // div_id and licdivisionentryid are read from the same getter, so both hold
                    // the division entry id.
                    div_id=customerDataModels.get(i).getLic_division_entry_id();
                    pincode=customerDataModels.get(i).getPincode();
                    city_name_pro=customerDataModels.get(i).getCity_name();
                    State_pro=customerDataModels.get(i).getState_name();
                    licdivisionentryid=customerDataModels.get(i).getLic_division_entry_id();
                    stateid=customerDataModels.get(i).getState_id();
                    cityid=customerDataModels.get(i).getCity_id();
                    cust_id=customerDataModels.get(i).getCustomer_id();
                }
            }
        });
        // Each setText below fires the watchers installed earlier, so the branch code and pincode
        // trigger server lookups right away.
        edt_name.setText(name);
        // Name and phone are filled from storage and cannot be focused by touch.
        edt_name.setFocusableInTouchMode(false);
        edt_phone.setText(String.valueOf(mobile));
        edt_phone.setFocusableInTouchMode(false);
        edit_designation.setText(designation_pro);
        edt_email.setText(email_pro);
        // String.valueOf on a null String yields "null", so an empty table puts four characters
        // here, which is enough to start a branch lookup.
        edt_branch_number.setText(String.valueOf(lic_brach));
        // The division field receives the numeric entry id, not a division name; a branch lookup
        // reply replaces it with the name.
        edt_division.setText(String.valueOf(div_id));
        edt_pincode.setText(String.valueOf(pincode));

    }

    /**
     * Gathers device and app details into a map and passes it to checkmobile.
     */
    public void Statuscheck(){
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);

        Log.e("bg_device_Brand",Build.MANUFACTURER);
        Log.e("bg_device_model",Build.MODEL);
        Log.e("android_ver", Build.VERSION.RELEASE);
        WifiManager wimanager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        Log.e("android_ver", Build.VERSION.RELEASE);
        // Default MAC value, kept if the lookup below is not possible or throws.
        String macAddress = "03:00:00:00:00:00";
        WifiInfo wInfo = null;
        if (wimanager != null) {
            wInfo = wimanager.getConnectionInfo();
        }
        if (wInfo != null) {
            try {
                macAddress = wInfo.getMacAddress();
                Log.e("device_mac", macAddress);
            } catch (Exception e) {
                Log.e("device_macException", macAddress);
            }
        }
        // On Android 10 and later imei_no becomes the Secure ANDROID_ID. On 8 and 9 it comes from
        // TelephonyManager.getImei. Below 8 it keeps the value read from Realm in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imei_no = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei_no = tm.getImei();
            }
        }
        Log.e("personalcontact", String.valueOf(mobile));
        brand=Build.MANUFACTURER;
        Log.e("personalManufacturer",String.valueOf(mobile));
        device_model=Build.MODEL;
        Log.e("personalmodel",String.valueOf(mobile));
        device_mac=macAddress;
        Log.e("personalmac",String.valueOf(mobile));
        device_=Build.VERSION.RELEASE;
        Log.e("personalRelease",String.valueOf(mobile));
        android.content.pm.PackageManager m = getPackageManager();
        Log.e("personalManager",String.valueOf(mobile));
        PackageInfo p = null;
        // Reads this app's own package info to get its versionName for the appvr entry.
        try {
            p = m.getPackageInfo(getApplication().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("personalcontact", String.valueOf(mobile));
            e.printStackTrace();
        }
        Log.e("personalcontact", String.valueOf(mobile));
        String app_ver = p.versionName;
        Log.e("app_ver",app_ver);
        Map<String , String> map = new HashMap<>();

        // The same map later goes to eventShow as well, so these keys serve both requests.
        map.put("personalcontact", String.valueOf(mobile));
        map.put("imeino",imei_no);
        map.put("bg_device_brand",brand);
        map.put("bg_device_model",device_model);
        map.put("android_ver",device_);
        map.put("device_mac",device_mac);
        map.put("date","20-04-2018 01:50:55");
        map.put("appvr", app_ver );
        // Ftoken is null here if the token callback has not yet succeeded.
        map.put("fctoken",Ftoken);
        checkmobile(map);
    }

    /**
     * Posts the device map behind a dialog that cannot be cancelled; a status of "4" or "5" moves
     * on to Storedata.
     */
    public void checkmobile(Map<String,String> map) {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Updating Data !!!");
        pDialog.setIndeterminate(false);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
        pDialog.show();
        Log.i("Map",map.toString());
         apiInterface.checkMobile(map).enqueue(new Callback<JsonElement>() {
             @Override
             public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                 JsonElement jsonElement = response.body();

                     // This is the same Gson toString text as on submit, so only an unquoted
                     // numeric status can match "4" or "5".
                     String status = jsonElement.getAsJsonObject().getAsJsonPrimitive("Status").toString();
                 // The status branches run only when Util.isNetworkEnabled returns true.
                 if (Util.isNetworkEnabled(RequiredData.this)) {
                     if(status.equals("4") || status.equals("5")) {
                         // hide() keeps the dialog object alive; the next call to checkmobile
                         // creates a new one.
                         pDialog.hide();
                         Storedata(map);
                         }
                     else {
                         pDialog.hide();
                     }
                 }
             }
             @Override
             public void onFailure(Call<JsonElement> call, Throwable t) {
                 pDialog.hide();
                 button.setEnabled(true);
                 Toast.makeText(RequiredData.this,"Something went wrong.........",Toast.LENGTH_SHORT).show();

             }
         });
    }

    /**
     * Posts the same device map to eventShow. It replaces the stored Version_app with the version
     * and date from the reply, and on success passes the returned lists to SaveData.
     */
    public void Storedata(Map<String,String> map2) {
        apiInterface.eventShow(map2).enqueue(new Callback<OtpCheck>() {
            @Override
            public void onResponse(Call<OtpCheck> call, Response<OtpCheck> response) {
                // The write transaction is opened on the activity's realm before the body is read,
                // and the realm is closed after commit.
                realm.beginTransaction();
                OtpCheck otpCheck = response.body();
                Boolean Status = otpCheck.isSuccess();
                String accesstoken=String.valueOf(otpCheck.getStatus());
                String email=otpCheck.getCustomerData().get(0).getEmailid();
                List<OtpCheck.EventDetail> eventDetails = otpCheck.getEventDetails();
                List<OtpCheck.CustomerData> customerData = otpCheck.getCustomerData();
                List<OtpCheck.CustomerEvent> customerEvent = otpCheck.getCustomerEvent();
                List<OtpCheck.Intrested_event> intrested_events1 = otpCheck.getEventIntrested();
                List<OtpCheck.Speaker> speakerlist = otpCheck.getSpeaker();
                List<OtpCheck.speakermapp> speakermappinglst = otpCheck.getspeakermapp();
                List<OtpCheck.Speaker_review> speakerreviewlstt = otpCheck.getGetSpeaker_review();
                List<OtpCheck.MclassRoom> mclassRooms  = otpCheck.getMclassRoomslist();
                List<OtpCheck.LicenseStatus>  licenseStatuses = otpCheck.getLicenseStatuses();

                // Deleting every Version_app before inserting one leaves exactly one row.
                realm.delete(Version_app.class);
                String version=otpCheck.getAppversion();
                String date=otpCheck.getCurrentdate();

                Version_app version_app=new Version_app();
                version_app.setVersion(version);
                version_app.setDate_sync(date);
                realm.copyToRealm(version_app);

                realm.commitTransaction();
                // This closes the activity's realm instance; SaveData opens its own.
                realm.close();
                if (Status) {
                    // Only the customer list is written by SaveData; the other lists are handed
                    // over and kept in its fields.
                    new SaveData(eventDetails,customerData,customerEvent,intrested_events1,speakerlist,speakermappinglst,speakerreviewlstt,mclassRooms,licenseStatuses).execute();

                }
            }

            @Override
            public void onFailure(Call<OtpCheck> call, Throwable t) {
                Log.i("Error",t.toString());
            }

        });


    }

    /**
     * Returns a URL for the given string when URLUtil accepts it, and otherwise a fixed fallback
     * image URL; a MalformedURLException leaves the result null.
     */
    protected URL stringToURL(String url) {

        String sampleUrl = "https://i.picsum.photos/id/70/200/300.jpg";
        boolean valid = URLUtil.isValidUrl(url);
        URL myURL = null;
        if (valid==true){
             try {
                myURL = new URL(url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }else{
             try {
                myURL = new URL(sampleUrl);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        return myURL;
    }

    /**
     * Writes the bitmap as a JPEG under the app's files directory in profile/My_profile.jpg and
     * returns that path as a Uri.
     */
    protected Uri saveImageToInternalStorage(Bitmap bitmap) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        String path = getApplicationContext().getFilesDir().getAbsoluteFile() +
                File.separator + "profile";
        File myDir = new File(path);
        if (!myDir.exists()) {
            // mkdir creates a single level, which is enough because the files directory already
            // exists.
            myDir.mkdir();
        }
        // The file name is fixed, so each save overwrites the previous picture.
        File file = new File(myDir, "My_profile.jpg");
        try {

            OutputStream outStream = null;

                outStream = new FileOutputStream(file);
                // Quality 100 is the highest JPEG quality setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                outStream.flush();
                outStream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        // The Uri is built from a plain file path with no scheme and is returned even when the
        // write threw.
        return Uri.parse(file.getAbsolutePath());
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Slides right on the way out; SaveData's exit slides left.
        Animatoo.animateSlideRight(RequiredData.this);
    }


    /**
     * Background task that writes the customer records returned by eventShow into Realm and then
     * finishes the activity.
     */
    public class SaveData extends AsyncTask<Void,Void,Void> {
        List<OtpCheck.EventDetail> eventDetails;
        List<OtpCheck.CustomerData> customerData;
        List<OtpCheck.CustomerEvent> customerEvents;
        List<OtpCheck.Intrested_event> intrested_events;
        List<OtpCheck.Speaker> speakers;
        List<OtpCheck.speakermapp> speakermapps;
        List<OtpCheck.Speaker_review> speakerReviews;
        List<OtpCheck.MclassRoom> mclassRoomList;

        List<OtpCheck.LicenseStatus> licenseStatuses;
        /**
         * Never assigned in the shown code, so it stays null.
         */
        String appver;

        SaveData(
                List<OtpCheck.EventDetail> eventDetails,
                List<OtpCheck.CustomerData> customerData,
                List<OtpCheck.CustomerEvent> customerEvents,
                List<OtpCheck.Intrested_event> intrested_events,
                List<OtpCheck.Speaker> speakers,
                List<OtpCheck.speakermapp> speakermapps,
                List<OtpCheck.Speaker_review> speakerReviews,
                List<OtpCheck.MclassRoom> mclassRooms ,
                List<OtpCheck.LicenseStatus> licenseStatuses


        ) {
            this.eventDetails = eventDetails;
            this.customerData = customerData;
            this.customerEvents = customerEvents;
            this.intrested_events = intrested_events;
            this.speakers = speakers;
            this.speakermapps = speakermapps;
            this.speakerReviews = speakerReviews;
            this.mclassRoomList = mclassRooms;
            this.licenseStatuses = licenseStatuses;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            List<String> response = new ArrayList<>();
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            for (int i = 0; i < customerData.size(); i++) {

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
                // The server's picture string is stored first; if the download succeeds it is
                // replaced by the local file path.
                customerDataModel.setProfile_picture(customerData.get(i).getProfilepicture());
                if (customerData.get(i).getProfilepicture() != null) {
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
                // The cast keeps only the low 32 bits if the source value is wider than an int.
                customerDataModel.setDealerid((int) customerData.get(i).getDealerid());
                customerDataModel.setEmployeeid((int) customerData.get(i).getEmployeeid());

                // Inserts the record, or updates the one already stored, so re-running the sync
                // does not duplicate customers.
                realm.copyToRealmOrUpdate(customerDataModel);

            }
            realm.commitTransaction();
            realm.close();

            return null;

        }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                RequiredData.this.finish();
                Animatoo.animateSlideLeft(RequiredData.this);


            }

        }

    /**
     * Fetches an image over HTTP and decodes it to a Bitmap.
     */
    private class DownloadTask extends AsyncTask<URL, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
        }

        protected Bitmap doInBackground(URL... urls) {
            // Only the first URL is used.
            URL url = urls[0];
            HttpURLConnection connection = null;
            try {
                // Open a new connection to the URL
                connection = (HttpURLConnection) url.openConnection();
                // Download the contents of the URL in an input stream
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                BufferedInputStream bufferedInputStream =
                        new BufferedInputStream(inputStream);
                // decodeStream returns null if the data cannot be decoded, and that null is
                // returned to the caller.
                return BitmapFactory.decodeStream(bufferedInputStream);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Disconnect HTTP connection
                if (connection != null) {
                    // The finally block runs after decodeStream has consumed the stream, so the
                    // connection is closed only once the bitmap has been built or the attempt has
                    // failed.
                    connection.disconnect();
                }
            }
            // Reached only after an IOException.
            return null;
        }

        /**
         * Runs only when the task is started with execute(); the direct call in SaveData skips it
         * and saves the picture itself.
         */
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                saveImageToInternalStorage(result);
            }
        }
    }
    /**
     * Requests the Firebase messaging token asynchronously; on success it is stored in Ftoken, and
     * on failure the error is logged and Ftoken is left as it was.
     */
    public void Ftokent(){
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
}
