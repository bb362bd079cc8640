/*
 * Runs the mobile-number login screen. The user enters a phone number, and the activity gathers a
 * device identifier and build details, keeps a single local DeviceModel row and posts those
 * details to a check-mobile endpoint. The Status in the reply picks the next step: ask for an
 * email, request an OTP and move to the Otp screen, confirm through a dialog before requesting the
 * OTP, or fetch the account's data through eventShow. The SaveData background task writes that
 * data into Realm, downloading profile pictures with the DownloadTask code and
 * saveImageToInternalStorage, and then opens the dashboard. Fields set in proceedLogin and
 * storeDevice (imei_no, brand, device_model, device_version, mac, mobile, email) are read later by
 * the network callbacks and by email(), so those methods must run first.
 */
package mytraining.com.mytraining;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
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
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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

import mytraining.com.mytraining.ReDesign.DashBoard.DashBoardActivity;
import mytraining.com.mytraining.Network.APIClient;
import mytraining.com.mytraining.Network.ApiInterface;
import mytraining.com.mytraining.Pojo.OtpCheck;
import mytraining.com.mytraining.RealmModel.AllEventModel;
import mytraining.com.mytraining.RealmModel.CustomerDataModel;
import mytraining.com.mytraining.RealmModel.CustomerEventModel;
import mytraining.com.mytraining.RealmModel.DeviceModel;
import mytraining.com.mytraining.RealmModel.Intrested;
import mytraining.com.mytraining.RealmModel.Speaker;
import mytraining.com.mytraining.RealmModel.Speakermapp;
import mytraining.com.mytraining.RealmModel.Version_app;
import mytraining.com.mytraining.Util.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Login extends AppCompatActivity {


    Button btn;
    /**
     * status holds the latest Status text, written by checkMobile and then by generateOtp, which
     * share this field. The device fields are filled by proceedLogin and filled again by
     * storeDevice, which replaces mac with the Wi-Fi value.
     */
    String status, brand, device_model, device_version, mac;
    TextInputEditText edit_mobile;
    TextInputEditText edit_email;
    TextView txtview;
    TextInputLayout email_layout;
    ProgressBar progressBar2;

    /**
     * Built in onCreate; every server call in this activity goes through this interface.
     */
    ApiInterface apiInterface;
    String phone;
    String name;
    String email;
    /**
     * Set once in onCreate to a fixed timestamp string and sent only as the "date" value of the
     * checkMobile request.
     */
    String date;
    String pincode;
    String division;
    String designation;
    String lic_branch;
    String emailid;
    String mobile;
    Typeface typeface;
    Typeface typeface1, typeface3;
    /**
     * The single DeviceModel row: storeDevice creates it and the checkMobile callback fetches it
     * again by imei_no to record the server status.
     */
    DeviceModel deviceModel;




    /**
     * Request code passed with the READ_PHONE_STATE request; onRequestPermissionsResult does not
     * inspect it.
     */
    public static final int PERMISSION_REQUEST_CODE = 200;
    Realm realm;
    /**
     * Live results of all DeviceModel rows, taken in storeDevice's first transaction; the size
     * logged later reflects the current row count, so checkMobile relies on storeDevice having run
     * first.
     */
    RealmResults<DeviceModel> deviceModels;
    /**
     * Primary key of the DeviceModel row and the "imeino" request value: ANDROID_ID on Android Q
     * and later, the TelephonyManager IMEI before that.
     */
    String imei_no;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // initview must run before the listeners below are attached, because it binds the views
        // they use.
        initview();
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        // Default Realm instance kept for the activity and used on the main thread by storeDevice
        // and the checkMobile callback; background code opens its own instance because Realm
        // instances are confined to their thread.
        realm = Realm.getDefaultInstance();

        edit_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                btn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly ten trimmed characters counts as a complete number, so the keyboard is
                // hidden; typing the tenth digit closes it, and an eleventh digit leaves it as it
                // is.
                if (edit_mobile.getText().toString().trim().length() == 10) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(edit_mobile.getWindowToken(), 0);
                    btn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edit_mobile.getText().toString().trim().length() > 10) {
                    btn.setVisibility(View.VISIBLE);
                }
            }
        });

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy  HH:mm:ss");
        // This fixed value is what proceedLogin sends as the request date.
        date = "20-04-2020 01:50:55";



        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn.setBackgroundColor(R.color.colorAccent);

                // Checks run in order. Without READ_PHONE_STATE the tap only shows the system
                // prompt, and the user must tap again after granting. Fewer than ten trimmed
                // characters shows a toast, while more than ten passes. Finally, the network must
                // be available.
                if (!checkPermissions()) {
                    requestPermission(); // Code for permission
                } else if (edit_mobile.getText().toString().trim().length() < 10) {
                    Toast.makeText(getApplicationContext(), "Please enter 10 digit mobile number", Toast.LENGTH_LONG).show();
                }
                else {
                    if(Util.isNetworkEnabled(Login.this)) {
                        // Locks the number while the requests run, so the value sent and the value
                        // read later by email() stay the same.
                        edit_mobile.setEnabled(false);
                        proceedLogin();  //calling  method for post data to server
                    }
                    else{
                        Util.showAlert(Login.this);
                    }
                }
            }

        });
    }

    /**
     * Collects the device identity and build details, builds the checkMobile form map, resets the
     * local device row through storeDevice, then calls checkMobile. storeDevice must come before
     * checkMobile, because the checkMobile callback looks the row up by imei_no and writes to it.
     */
    public void proceedLogin() {




            // tm is only read in the pre-Q branch below.
            final TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            }

        // From Android Q on, the IMEI call is skipped and ANDROID_ID is used, so imei_no holds a
        // different kind of identifier depending on the OS version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imei_no = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        } else {
            imei_no = tm.getImei();
        }
            Log.e("bg_device_Brand", Build.MANUFACTURER);
            Log.e("bg_device_model", Build.MODEL);
            Log.e("android_ver", Build.VERSION.RELEASE);

            WifiManager wifiMan = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            mobile = edit_mobile.getText().toString().trim();
            email = edit_email.getText().toString().trim();
            brand = Build.MANUFACTURER;
            device_model = Build.MODEL;

            // This fixed MAC is sent only in this request; storeDevice then replaces the mac field
            // with the Wi-Fi value, so the stored row and the email() request carry that value
            // instead.
            mac = "03:00:00:00:00:00";

            device_version = Build.VERSION.RELEASE;
            // Seven form fields for checkMobile; the same map is passed on unchanged to
            // generateOtp or Storedata, depending on the reply.
            Map<String, String> user_details = new HashMap<String, String>();
            user_details.put("personalcontact", edit_mobile.getText().toString().trim());
            user_details.put("imeino", imei_no);
            user_details.put("bg_device_brand", brand);
            user_details.put("bg_device_model", device_model);
            user_details.put("android_ver", device_version);
            user_details.put("device_mac", mac);
            user_details.put("date", date);

            storeDevice();

            checkMobile(user_details);  // calling mobile check api also sending device details to server

    }

    /**
     * Posts the device map and shows the progress bar until a branch hides it. A null body ends
     * the flow by resetting the button and hiding the bar. Otherwise the Status decides among
     * email entry, OTP request, confirmation dialog or data download. Any status other than 1 to 5
     * matches no branch.
     */
    public void checkMobile(final Map<String,String> user_details){
        Log.e("called","checkmobile");
        progressBar2.setVisibility(View.VISIBLE);
        // UI work from the callback is posted through this main-looper Handler so it runs on the
        // main thread.
        final Handler handler = new Handler(this.getMainLooper());
        apiInterface.checkMobile(user_details).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, final Response<JsonElement> response) {

                if (response.body() == null) {
                    btn.setBackgroundColor(R.color.colorPrimary);
                    progressBar2.setVisibility(View.GONE);
                    return;
                }
                JsonObject obj = response.body().getAsJsonObject();


                // toString gives the JSON text of the primitive: a numeric 1 becomes "1" and
                // matches the comparisons below, while a JSON string "1" becomes the quoted form
                // and matches none of them.
                status = obj.getAsJsonPrimitive("Status").toString(); // getting server response here
                // Writes the server status into the row that storeDevice just created under
                // imei_no.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(@NonNull Realm realm) {

                        deviceModel = realm.where(DeviceModel.class).equalTo("imei_no",imei_no).findFirst();
                            deviceModel.setStatus(status);
                            realm.insertOrUpdate(deviceModel);
                            Log.i("Status_Login", deviceModel.getStatus());
                            Log.i("Status_Login", String.valueOf(deviceModels.size()));

                    }
                });

                Log.i("Status_Login", status);
                // The network is checked again before acting; without it no branch runs and the
                // progress bar stays shown.
                if(Util.isNetworkEnabled(Login.this)) {
                    // Status 1: an email is needed. email() reveals the field and requests an OTP
                    // once a valid address is present.
                    if (status.equals("1")) {
                        Log.e("case", "1");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressBar2.setVisibility(View.GONE);
                                email();

                            }
                        });
                    } else if (status.equals("2")) {
                        // Status 2: the OTP is requested right away with the same map.
                        Log.e("case", "2");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressBar2.setVisibility(View.GONE);
                                generateOtp(user_details);
                            }
                        });
                    } else if (status.equals("3")) {

                        // Status 3: confirmation dialog built from the alertdialogbox layout and
                        // styled with the fonts from initview. Yes requests the OTP with the same
                        // map, and No dismisses the dialog. This branch runs directly instead of
                        // through the handler.
                        progressBar2.setVisibility(View.GONE);
                        Log.e("case", "3");
                        LayoutInflater dialogInflater = LayoutInflater.from(Login.this);
                        View dialogView = dialogInflater.inflate(R.layout.alertdialogbox, null, false);

                        final Button btnyes = dialogView.findViewById(R.id.btnyes);
                        final Button btnno = dialogView.findViewById(R.id.btnno);
                        final TextView Text = dialogView.findViewById(R.id.aldtv);
                        final TextView Text1 = dialogView.findViewById(R.id.tvmessage);

                        Text.setTypeface(typeface);
                        Text1.setTypeface(typeface3);
                        btnyes.setTypeface(typeface);
                        btnno.setTypeface(typeface);
                        final AlertDialog deleteDialog = new AlertDialog.Builder(Login.this).create();

                        deleteDialog.setView(dialogView);
                        deleteDialog.show();

                        dialogView.findViewById(R.id.btnyes).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                generateOtp(user_details);

                            }
                        });
                        deleteDialog.findViewById(R.id.btnno).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteDialog.dismiss();
                            }
                        });

                    } else if (status.equals("4")) {
                        // Statuses 4 and 5 both download the account data through Storedata; the
                        // progress bar stays until SaveData finishes or eventShow fails.
                        Log.e("case", "2");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Storedata(user_details);
                            }
                        });
                    } else if (status.equals("5")) {
                        Log.e("case", "2");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Storedata(user_details);
                            }
                        });
                    }
                }
            }
            @Override
            public void onFailure(Call<JsonElement> call,final Throwable t) {
                // On a transport failure the button color is reset and the progress bar hidden on
                // the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        btn.setBackgroundColor(R.color.colorPrimary);
                        progressBar2.setVisibility(View.GONE);
                    }
                });
            }
        });
    }
    /**
     * Posts the map to the OTP endpoint and reuses the shared status field. Only Status 1
     * continues: it opens Otp and finishes Login so Back does not return here. The mobile and
     * email extras come from the fields captured in storeDevice, not from the map.
     */
    private void generateOtp(Map<String,String> user_details) {

        final Handler handler = new Handler(this.getMainLooper());
        apiInterface.generateOtp(user_details).enqueue(new Callback<JsonElement>() {


            @Override
            public void onResponse(Call<JsonElement> call, final Response<JsonElement> response) {

                // A null body resets the button and hides the progress bar, then stops.
                if (response.body() == null) {
                    btn.setBackgroundColor(R.color.colorPrimary);
                    progressBar2.setVisibility(View.GONE);
                    return;
                }
                JsonObject obj = response.body().getAsJsonObject();


                status = obj.getAsJsonPrimitive("Status").toString(); // getting server response here
                Log.i("Data","data");

                if(status.equals("1")) {

                    Log.e("case", "1");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(Login.this,Otp.class);

                            intent.putExtra("mobile",mobile);
                            intent.putExtra("email",email);
                            startActivity(intent);
                            finish();


                        }
                    });
                }

            }


            // On failure the posted runnable does nothing, so the screen stays as it was.
            @Override
            public void onFailure(Call<JsonElement> call, final Throwable t) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {


                    }
                });
            }
        });

    }

    /**
     * Resolves the same identifier as proceedLogin, reads the Wi-Fi MAC and refreshes the device
     * fields. Then, in two transactions, it deletes every DeviceModel row and creates one keyed by
     * imei_no with status "1". At most one device row exists afterwards.
     */
    public void storeDevice() {


            final TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imei_no = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        } else {
            imei_no = tm.getImei();
        }

            WifiManager wifiMan = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // A missing WifiManager gives no WifiInfo, so the default MAC below is kept.
            WifiInfo wifiInf = (wifiMan != null) ? wifiMan.getConnectionInfo() : null;

            // Default kept when there is no WifiInfo; any exception in the block is swallowed, and
            // device_mac keeps whatever value it holds at that point.
            String device_mac = "02:00:00:00:00:00";

            try {
                if (wifiInf != null) {
                    device_mac = wifiInf.getMacAddress();
                }
                Log.e("device_mac", device_mac);

            } catch (Exception e) {


            }

            mobile = edit_mobile.getText().toString().trim();
            email = edit_email.getText().toString().trim();
            brand = Build.MANUFACTURER;
            device_model = Build.MODEL;
            mac = device_mac;
            device_version = Build.VERSION.RELEASE;


            // Clears all device rows. deviceModels keeps this live result set, so later size reads
            // show the new count.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    deviceModels = realm.where(DeviceModel.class).findAll();
                    deviceModels.deleteAllFromRealm();
                }
            });


            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {

                    // createObject takes the primary key; Realm would reject a duplicate key,
                    // which the delete in the previous transaction rules out.
                    deviceModel = realm.createObject(DeviceModel.class, imei_no);
                    deviceModel.setMobile(mobile);
                    deviceModel.setEmail_id(email);
                    // Starts as "1" until the checkMobile callback stores the server's status.
                    deviceModel.setStatus("1");
                    deviceModel.setBg_device_brand(brand);
                    deviceModel.setDevice_mac(mac);
                    deviceModel.setAndroid_ver(device_version);
                    deviceModel.setBg_device_model(device_model);

                    Log.i("count_totla", String.valueOf(deviceModels.size()));
                    Log.i("count_totla", String.valueOf(deviceModels.size()));
                }
            });

        }



    /**
     * Only READ_PHONE_STATE is checked; the login button depends on it.
     */
    public boolean checkPermissions() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Shows the system prompt only when the permission is missing; otherwise it just logs.
     */
    public void requestPermission() {

        if (!checkPermissions()) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST_CODE);
        } else if (checkPermissions()) {
            Log.e("all", "permissions granted");
        }
    }

    /**
     * Binds the views and loads the fonts from assets. typeface and typeface3 are also used by the
     * status-3 dialog. The button is shown from the start, so the text watcher never hides it.
     */
    private void initview() {

        edit_mobile = (TextInputEditText) findViewById(R.id.edt_phone_number);
        edit_email = (TextInputEditText) findViewById(R.id.edt_email);
        btn = (Button) findViewById(R.id.btn_login);
        email_layout=(TextInputLayout)findViewById(R.id.text_input_layout_email);
        progressBar2=(ProgressBar)findViewById(R.id.progressBar2);
        typeface = Typeface.createFromAsset(getAssets(), "Andes-Rounded.otf");
        typeface1 = Typeface.createFromAsset(getAssets(), "Andes-Rounded.otf");
        typeface3 = Typeface.createFromAsset(getAssets(), "Andes-Rounded-Light.otf");
        edit_mobile.setTypeface(typeface1);
        btn.setTypeface(typeface1);
        btn.setVisibility(View.VISIBLE);
    }

    /**
     * The grant result is only passed to super; login continues when the user taps the button
     * again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Posts the map to eventShow. On a reply it opens a Realm instance for this callback and
     * replaces Version_app with one row holding the server's app version and current date. It
     * commits and closes that instance before starting SaveData, which uses its own instance on a
     * worker thread. SaveData runs only when isSuccess is true.
     */
    public void Storedata(Map<String,String> user_details){
        apiInterface.eventShow(user_details).enqueue(new Callback<OtpCheck>() {
            @Override
            public void onResponse(Call<OtpCheck> call, Response<OtpCheck> response) {

                Realm realm = Realm.getDefaultInstance();
                // Get a Realm instance for this thread

                // Persist your data in a transaction
                if (!realm.isInTransaction()) {
                    realm.beginTransaction();
                }
                 OtpCheck otpCheck = response.body();
                Boolean status = otpCheck.isSuccess();
                // The lists are read from the response here and handed to SaveData, which converts
                // them into Realm models.
                List<OtpCheck.EventDetail> eventDetails = otpCheck.getEventDetails();
                List<OtpCheck.CustomerData> customerData= otpCheck.getCustomerData();
                List<OtpCheck.CustomerEvent> customerEvent= otpCheck.getCustomerEvent();
                List<OtpCheck.Intrested_event> intrested_events= otpCheck.getEventIntrested();
                List<OtpCheck.Speaker> speakerList= otpCheck.getSpeaker();

                List<OtpCheck.speakermapp> speakermappList= otpCheck.getspeakermapp();
                List<OtpCheck.Speaker_review> speaker_reviewList=otpCheck.getGetSpeaker_review();



                // Deleting before copying leaves exactly one Version_app row.
                realm.delete(Version_app.class);

                String appversion = otpCheck.getAppversion();

                String date_sync = otpCheck.getCurrentdate();

                Version_app version_app = new Version_app();
                version_app.setVersion(appversion);
                version_app.setDate_sync(date_sync);
                realm.copyToRealm(version_app);

                realm.commitTransaction();
                realm.close();
                if(status) {
                    SaveData saveData= new SaveData(eventDetails,customerData,customerEvent,intrested_events,speakerList,speakermappList,speaker_reviewList);

                    saveData.execute();


                }

            }



            // On failure only the progress bar is hidden; no data is stored.
            @Override
            public void onFailure(Call<OtpCheck> call, Throwable t) {

                progressBar2.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Reveals the email field. An empty or whitespace-only value gets an inline error, and an
     * address rejected by Util.isValidEmail gets a toast. A valid address rebuilds the map with
     * emailid added and no date key, then requests the OTP. After an error the user taps login
     * again, which runs proceedLogin and checkMobile once more and returns here with the typed
     * email.
     */
    public void email(){
        email_layout.setVisibility(View.VISIBLE);
        if(edit_email.getText().toString().trim().equals("") || edit_email.getText().toString().isEmpty()){
            edit_email.setError("Email can't be empty");
        }

        else if(!Util.isValidEmail(edit_email.getText().toString())){
            Toast.makeText(Login.this, "Invalid Email Address !!!"+edit_email.getText().toString(), Toast.LENGTH_SHORT).show();
        }
        else {


            Map<String,String> user_details = new HashMap<String,String>();
            user_details.put("personalcontact",edit_mobile.getText().toString().trim());
            // These values come from proceedLogin and storeDevice, so this method only works after
            // they have run.
            user_details.put("imeino",imei_no);
            user_details.put("bg_device_brand",brand);
            user_details.put("bg_device_model",device_model);
            user_details.put("android_ver",device_version);
            user_details.put("device_mac",mac);

            user_details.put("emailid",edit_email.getText().toString().trim());
            generateOtp(user_details);

        }
    }

    /**
     * Returns the given string as a URL when URLUtil accepts it; otherwise it returns a fixed
     * placeholder image URL. It returns null only if building a URL throws MalformedURLException.
     */
    protected URL stringToURL(String urlString) {

        URLUtil.isValidUrl(urlString);
        if(URLUtil.isValidUrl(urlString)){
            try{
                URL url = new URL(urlString);
                return url;
            }catch(MalformedURLException e){
                e.printStackTrace();
                return null;
            }
        }
        // Invalid input falls back to a placeholder image
        try{
            URL url = new URL("https://i.picsum.photos/id/70/200/300.jpg");
            return url;
        }catch(MalformedURLException e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fetches a bitmap from the first URL. SaveData calls doInBackground directly on its own
     * worker thread, so there the download runs synchronously, and onPostExecute only runs when
     * the class is executed as a task.
     */
    private class DownloadTask extends AsyncTask<URL, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(URL... urls) {
            URL url = urls[0];
            HttpURLConnection connection = null;
            Bitmap image;

            try{
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                // decodeStream returns null for data it cannot decode, and that null is returned
                // to the caller.
                image = BitmapFactory.decodeStream(bufferedInputStream);

                return image;
            }catch(IOException e){
                e.printStackTrace();
            }finally{
                // Disconnects in finally, whether the decode returned or an IOException was
                // caught.
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            // it is executed on Main Thread but before Background thread executes
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // When run as a task, a non-null bitmap is written to internal storage.
            if(result!=null){

                saveImageToInternalStorage(result);
            }
        }
    }

    /**
     * Writes the bitmap as a full-quality JPEG to profile/My_profile.jpg under the app's files
     * directory. Every call uses the same file, so with several customers the last image wins. The
     * returned Uri is parsed from a bare path with no scheme and is returned even if the write
     * failed.
     */
    protected Uri saveImageToInternalStorage(Bitmap bitmap){
        // Initialize ContextWrapper
        ContextWrapper wrapper = new ContextWrapper(getApplicationContext());

        String path = (getApplicationContext()).getFilesDir().getAbsoluteFile()
                + File.separator + "profile";
        File folder = new File(path);
        // have the object build the directory structure, if needed.
        if (!folder.exists()) {
            // mkdir creates only this last level; getFilesDir already exists for the app.
            boolean createFolder = folder.mkdir();
        }
        File profile = new File(folder, "My_profile.jpg");
        try {
            OutputStream output = new FileOutputStream(profile);

            // Compress bitmap
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);

            // Flush the stream
            output.flush();

            // Close stream
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Return the saved image Uri
        return Uri.parse(profile.getAbsolutePath());
    }



    /**
     * Holds the lists from the eventShow reply. doInBackground stores them all in one Realm
     * transaction on a worker thread, and onPostExecute then opens the dashboard on the main
     * thread. Speakers are stored before reviews because reviews are matched to stored speakers.
     */
    public class SaveData extends AsyncTask<Void,Void,Void>{
        List<OtpCheck.EventDetail> eventDetails;
        List<OtpCheck.CustomerData> customerData;
        List<OtpCheck.CustomerEvent> customerEvents;
        List<OtpCheck.Intrested_event> intrested_events;
        List<OtpCheck.Speaker> speakers;
        List<OtpCheck.speakermapp> speakermapps;
        List<OtpCheck.Speaker_review> speakerReviews;


        SaveData(List<OtpCheck.EventDetail> eventDetails,List<OtpCheck.CustomerData> customerData,List<OtpCheck.CustomerEvent> customerEvents,List<OtpCheck.Intrested_event> intrested_events, List<OtpCheck.Speaker> speakers,List<OtpCheck.speakermapp> speakermapps,List<OtpCheck.Speaker_review> speakerReviews){
            this.eventDetails=eventDetails;
            this.customerData=customerData;
            this.customerEvents=customerEvents;
            this.intrested_events=intrested_events;
            this.speakers=speakers;
            this.speakermapps=speakermapps;
            this.speakerReviews=speakerReviews;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            List<String> location_link = new ArrayList<>();
            // A fresh instance is opened here because Realm instances and objects cannot be shared
            // across threads.
            Realm realm = Realm.getDefaultInstance();

            if (!realm.isInTransaction()) {
                realm.beginTransaction();
            }
            // Maps each event detail onto an AllEventModel before deciding whether to store it.
            for (int i = 0; i < eventDetails.size(); i++) {

                AllEventModel allEventModel = new AllEventModel();
                allEventModel.setEvent_id(eventDetails.get(i).getEventId());
                allEventModel.setEvent_name(eventDetails.get(i).getEventName());
                String start_date= eventDetails.get(i).getStartDate();
                Date startDate=null;
                // The server start date is parsed as dd/MM/yyyy; on a ParseException the stack
                // trace is printed and the event is stored with a null start date.
                SimpleDateFormat temp = new SimpleDateFormat("dd/MM/yyyy");
                try {
                    startDate = temp.parse(start_date);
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

                //Add event id for check if duplicate data there or not

                AllEventModel allEventModel2 =realm.where(AllEventModel.class).equalTo("event_id", eventDetails.get(i).getEventId()).findFirst();

                // An event whose event_id is already stored is skipped, so existing events are not
                // refreshed by this download.
                if (allEventModel2 == null) {

                    realm.copyToRealmOrUpdate(allEventModel);
                }
            }

            //customer details

            for (int i = 0; i <customerData.size() ; i++) {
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
                // profile picture is downloaded in the background
                if(customerData.get(i).getProfilepicture()!=null) {
                    // Calling doInBackground directly blocks this worker thread for the download;
                    // a decoded image is saved, and its path string becomes the customer's profile
                    // picture value.
                    Bitmap profileBitmap = new DownloadTask().doInBackground(stringToURL(customerData.get(i).getProfilepicture()));
                    if (profileBitmap != null) {
                        customerDataModel.setProfile_picture(saveImageToInternalStorage(profileBitmap).toString());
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

                CustomerDataModel customerDataModel2 = realm.where(CustomerDataModel.class)
                        .equalTo("customer_id",customerData.get(i).getCustomerid()).findFirst();

                // A customer is inserted only when no row has the same customer_id, mirroring the
                // event check above.
                if(customerDataModel2==null)
                    realm.copyToRealm(customerDataModel);



            }

            // Store all the customer event

            for (int i = 0; i <customerEvents.size() ; i++) {

                CustomerEventModel customerEventModel =new CustomerEventModel();
                customerEventModel.setEvent_id(customerEvents.get(i).getEventId());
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

                // Customer events are inserted with copyToRealm and no lookup, unlike events and
                // customers.
                realm.copyToRealm(customerEventModel);

            }

            //code for store data of interested

            for (int i = 0; i < intrested_events.size(); i++) {
                Intrested intrested = new Intrested();
                // The ids arrive as strings; Integer.parseInt throws NumberFormatException for a
                // null or non-numeric value, which ends doInBackground before the commit.
                intrested.setInt_id(Integer.parseInt(intrested_events.get(i).getIntid()));
                intrested.setEventid(Integer.parseInt(intrested_events.get(i).getEvent_id()));
                intrested.setStatus(Integer.parseInt(intrested_events.get(i).getStatus_id()));

                realm.copyToRealmOrUpdate(intrested);

            }

            //Storing speaker data to Speaker table

            for (int i = 0; i < speakers.size(); i++) {

                Speaker speaker =new Speaker();
                speaker.setSpeakerid(speakers.get(i).getspeakerid());
                speaker.setName(speakers.get(i).getName());
                speaker.setImagurl(speakers.get(i).getImagurl());
                speaker.setCreatedon(speakers.get(i).getCreatedon());

                // Speakers are upserted before the review loop below reads them.
                realm.copyToRealmOrUpdate(speaker);

            }
            //Storing Speakermap data to Speakermapp table

            for (int i = 0; i < speakermapps.size(); i++) {

                Speakermapp speakermapp =new Speakermapp();
                speakermapp.setSpeakerid(speakermapps.get(i).getSpeakerid());
                speakermapp.setSmapid(speakermapps.get(i).getSmapid());
                speakermapp.setEventid(speakermapps.get(i).getEventid());
                speakermapp.setCreatedon(speakermapps.get(i).getCreatedon());
                speakermapp.setAttend_date(speakermapps.get(i).getAttend_date());
                speakermapp.setAttend_time(speakermapps.get(i).getAttend_time());


                // Speaker mappings are upserted the same way as speakers.
                realm.copyToRealmOrUpdate(speakermapp);

            }

            //Store all speaker reviews in same table

            for (int i = 0; i < speakerReviews.size(); i++) {

                String reviews =speakerReviews.get(i).getText();
                int rating=speakerReviews.get(i).getRate();
                int speakerid=speakerReviews.get(i).getSpeakerid();

                // Each review is attached to the speaker stored above with the same speakerid. A
                // review whose speaker is missing is dropped, and a later review for the same
                // speaker overwrites the earlier text and rating.
                Speaker speaker2 =realm.where(Speaker.class).equalTo("speakerid", speakerid).findFirst();
                if(speaker2!=null){
                    speaker2.setReview_writen(reviews);
                    speaker2.setRating(rating);
                }


            }

            // One commit makes all tables visible together; the instance is then closed on the
            // thread that opened it.
            realm.commitTransaction();
            realm.close();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar2.setVisibility(View.GONE);
            startActivity(new Intent(Login.this, DashBoardActivity.class));
            Animatoo.animateZoom(Login.this);
            finish();

        }
    }

}
