/*
 * Verifies a one-time code, typed by the user or arriving by SMS, then registers the device with
 * the server and copies the server's data into Realm before opening the dashboard. onCreate works
 * out the mobile number from the intent and from stored DeviceModel rows, starts the SMS
 * Retriever, and wires the submit button to send the code and device identifiers to checkOtp. A
 * Status text of "1" leads to proceedLogin, which builds a device map for checkMobile. That
 * response's status opens Requeird_data, calls update_user (which calls proceedLogin again), or
 * calls Storedata. Storedata saves a Version_app row and hands the response lists to SaveData,
 * which writes them in one background Realm transaction and then opens DashBoardActivity. Fields
 * such as mobile, imei_no, status and deviceModels are shared by these callbacks, and each step
 * overwrites them.
 */
package mytraining.com.mytraining;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.goodiebag.pinview.Pinview;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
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
import mytraining.com.mytraining.Pojo.UpdateDevicePojo;
import mytraining.com.mytraining.RealmModel.AllEventModel;
import mytraining.com.mytraining.RealmModel.CustomerDataModel;
import mytraining.com.mytraining.RealmModel.CustomerEventModel;
import mytraining.com.mytraining.RealmModel.DeviceModel;
import mytraining.com.mytraining.RealmModel.Intrested;
import mytraining.com.mytraining.RealmModel.Speaker;
import mytraining.com.mytraining.RealmModel.Speakermapp;
import mytraining.com.mytraining.RealmModel.Version_app;
import mytraining.com.mytraining.Requerid_data.Requeird_data;
import mytraining.com.mytraining.Util.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login verification screen. The main-thread Realm instance opened in onCreate is shared by the
 * Retrofit callbacks, which Retrofit runs on the Android main thread. Background work opens its
 * own Realm instances instead.
 */
public class Otp extends AppCompatActivity {
    Pinview pinview;
    Realm realm;

    Button btn;
    TextView txt_title, txt_message;
    Typeface typeface, typeface1;
    ProgressBar progressBar, progressBar4;
    RelativeLayout lay_edit_numebr;
    ThreeBounce progress;
    ApiInterface apiInterface;

    /**
     * Reassigned by every query in this class, so its contents are those of whichever query ran
     * last. checkMobile logs its size without querying it again.
     */
    RealmResults<DeviceModel> deviceModels;
    DeviceModel deviceModel;
    /**
     * imei_no is written by the submit handler and by proceedLogin. checkMobile uses it to find
     * the DeviceModel row, and update_user sends it. realm_mobile stays null unless a stored
     * DeviceModel matches mobile.
     */
    String imei_no,realm_mobile;
    String brand;
    /**
     * Number of DeviceModel rows whose mobile equals the resolved number, as counted in onCreate.
     */
    int count;
    String device_model;
    String mac;
    String date;
    String device_version;
    /**
     * Holds a DeviceModel status after verifyOtp reads Realm, then the server's status text after
     * checkMobile responds. Which one it holds depends on how far the flow has gone.
     */
    String status;
    /**
     * mobile starts as the "mobile" intent extra but can be replaced by a stored DeviceModel
     * number. email is set only when the "email" extra is present; otherwise it stays null.
     */
    String mobile,email;
    String emailid;
    /**
     * Updated by the Pinview listener whenever entry completes.
     */
    String otp = null;
    int i=1;

    /**
     * Wires the whole verification flow. The order matters: views are bound first, then Realm is
     * opened, stored numbers are resolved, the SMS Retriever is started, and finally the listeners
     * are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);

        // Must run right after setContentView, because every view field used below, such as
        // progressBar, pinview and btn, is assigned there.
        initView();
        Intent i = getIntent();
        mobile = i.getStringExtra("mobile");
        if(i.getStringExtra("email")!=null) {
            email = i.getStringExtra("email");
        }
        realm = Realm.getDefaultInstance();
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        progressBar.setVisibility(View.GONE);
        pinview.requestFocus();
        // Reads every stored DeviceModel. The loop keeps overwriting mobile, so with rows for A
        // then B, mobile ends as B. With no rows, the intent value is kept.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                deviceModels = realm.where(DeviceModel.class).findAll();
                Log.i("mobile", String.valueOf(deviceModels.size()));
                Log.i("mobile", String.valueOf(deviceModels.size()));
                for (int i = 0; i < deviceModels.size(); i++) {
                    mobile = deviceModels.get(i).getMobile();
                    Log.i("mobile", String.valueOf(mobile));
                    Log.i("mobile", String.valueOf(mobile));

                }
            }
        });
        // Looks up rows for the number resolved above. realm_mobile ends as the last match's
        // mobile and stays null when count is 0. The submit handler later sends realm_mobile as
        // personalcontact.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                deviceModels = realm.where(DeviceModel.class)
                        .equalTo("mobile", mobile)
                        .findAll();
                count = deviceModels.size();
                Log.i("count", String.valueOf(count));

                for (int i = 0; i < count; i++) {
                    realm_mobile = deviceModels.get(i).getMobile();
                    Log.i("Data", "tat");
                }
            }
        });
       // Started before the SMS listener is bound. The Retriever call only reports success or
       // failure to the log.
       smsRetriever();
        // Text delivered through SmsReceiver is written into the pin view, and then a click on
        // submit is simulated. An SMS code therefore goes through the same length checks and
        // network call as a typed one.
        SmsReceiver.bindListener(new SmsListener() {

            @Override
            public void messageReceived(String messageText) {
                pinview.setValue(messageText);
                if (pinview != null) {
                    btn.performClick();}

            }
        });

        // Validates the entered code, gathers device identifiers and posts them with the code to
        // checkOtp.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn.setBackgroundColor(ContextCompat.getColor(Otp.this, R.color.colorAccent));
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Hides the soft keyboard so the Snackbar or progress bar is not covered.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

               // Empty input and input longer than six characters are rejected with a Snackbar,
               // and focus returns to the pin view. For example, "1234567" (length 7) is rejected.
               // "123456", and any shorter non-empty value such as "12", goes on to the request.
               if (pinview.getValue().equals("")) {
                    Snackbar.make(v, "Enter OTP ", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                    pinview.requestFocus();
                } else if (pinview.getValue().length() > 6) {

                    Snackbar.make(v, "Enter Valid OTP ", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                    pinview.requestFocus();
                } else {
                   TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

                   // Without READ_PHONE_STATE the click ends here with no message: only the button
                   // colour change and the keyboard hiding have taken effect, and nothing is sent.
                   if (ActivityCompat.checkSelfPermission(Otp.this, android.Manifest.permission
                           .READ_PHONE_STATE) !=
                           PackageManager.PERMISSION_GRANTED) {
                       return;
                   }
                   WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                   String mac = wm.getConnectionInfo().getMacAddress();
                   // On Android 10 (API 29) and later, the device identifier is
                   // Settings.Secure.ANDROID_ID. On older versions it comes from
                   // TelephonyManager.getImei, which needs the permission checked above.
                   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                       imei_no = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                               Settings.Secure.ANDROID_ID);
                   }
                   else{
                       imei_no = telephonyManager.getImei();
                   }
                   // The keys are the request's field names. "Opt" carries the trimmed pin, and
                   // personalcontact carries realm_mobile, which is null when no stored
                   // DeviceModel matched.
                   Map<String,String> map=new HashMap<>();
                   map.put("imeino",imei_no);
                   map.put("bg_device_brand",Build.MANUFACTURER);
                   map.put("bg_device_model",Build.MODEL);
                   map.put("android_ver",Build.VERSION.RELEASE);
                   map.put("personalcontact",realm_mobile);
                   map.put("device_mac",mac);
                   map.put("Opt",pinview.getValue().trim());
                   verifyOtp(map);
                }

            }
            // Shows progressBar4 and posts the map asynchronously. Only a Status text of exactly
            // "1" continues to proceedLogin; every other response hides the spinner.
            public void verifyOtp(Map<String,String> map) {
                progressBar4.setVisibility(View.VISIBLE);

                Call<JsonElement> statusCall = apiInterface.checkOtp(map);
                statusCall.enqueue(new retrofit2.Callback<JsonElement>() {
                    // Main-looper handler used to run the failure UI update on the main thread.
                    Handler handler = new Handler(getMainLooper());

                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        JsonElement jsonElement = response.body();
                        // A null body, as Retrofit returns for a non-success HTTP code or an empty
                        // response, hides the spinner and stops without any message.
                        if (jsonElement == null) {
                            progressBar4.setVisibility(View.GONE);
                            return;
                        }
                        // The Status primitive is turned into its JSON text, so the comparison
                        // below matches only when that text is exactly "1".
                        String Status= jsonElement.getAsJsonObject().getAsJsonPrimitive("Status").toString();
                        Log.e("Status",Status);

                        // Copies the status of each DeviceModel row for mobile into the status
                        // field. With several rows, the last one wins. checkMobile later
                        // overwrites this field with the server's value.
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                deviceModels= realm.where(DeviceModel.class).equalTo("mobile",mobile).findAll();
                                for(int i=0;i<deviceModels.size();i++  ){
                                    status=deviceModels.get(i).getStatus();
                                    Log.i("status_otp",status);
                                }
                            }
                        });
                        // "1" continues the login without hiding the spinner, because checkMobile
                        // shows the same progress bar again straight away.
                        if(Status.equals("1")) {
                         proceedLogin();
                        }

                        else {
                            progressBar4.setVisibility(View.GONE);
                            Toast.makeText(Otp.this,"Invalid OTP",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, final Throwable t) {

                        // On a network or parsing failure, only the spinner is hidden. The user
                        // sees no message and can submit again.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressBar4.setVisibility(View.GONE);

                            }
                        });

                    }
                });

            }

        });
// Keeps otp in step with the pin view each time entry finishes, whether the user typed the value
// or it was set from an SMS.
pinview.setPinViewEventListener(new Pinview.PinViewEventListener() {
    @Override
    public void onDataEntered(Pinview pinview, boolean fromUser) {
        otp = pinview.getValue();
    }
});

    }
    /**
     * Starts the Play services SMS Retriever for this activity. Both listeners only write to the
     * log, so a failure here leaves manual entry working as before.
     */
    private void smsRetriever(){
        SmsRetrieverClient client = SmsRetriever.getClient(this);

        Task<Void> task = client.startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.d("OtpActivity", "Sms Listner Started");
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e("OtpActivity", "Sms Listner Started");
            }
        });

    }

    /**
     * Binds the layout's views and applies the bundled rounded font. It restricts the pin view to
     * numeric input, so typed codes contain digits only. It must be called after setContentView,
     * or findViewById returns null.
     */
    private void initView() {
        pinview = findViewById(R.id.pinview_otp);
        pinview.setInputType(Pinview.InputType.NUMBER);
        txt_title = findViewById(R.id.txt_enter_otp);
        txt_message = findViewById(R.id.txt_message);
        progressBar = findViewById(R.id.progresbar);
        progressBar4 = findViewById(R.id.progressBar4);
        btn = findViewById(R.id.btn_submit);
        lay_edit_numebr = findViewById(R.id.lay_edt_number);
        typeface = Typeface.createFromAsset(getAssets(), "Andes-Rounded.otf");
        typeface1 = Typeface.createFromAsset(getAssets(), "Andes-Rounded.otf");
        txt_message.setTypeface(typeface1);
        txt_title.setTypeface(typeface, Typeface.BOLD);
        btn.setTypeface(typeface);
        progress = new ThreeBounce();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Builds the device-registration request and hands it to checkMobile. It stores brand,
     * device_model, device_version, mac and imei_no in fields, because update_user and the Realm
     * lookup in checkMobile read them later.
     */
    public void proceedLogin(){
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission
                .READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
        }
        Log.e("bg_device_Brand",Build.MANUFACTURER);
        Log.e("bg_device_model",Build.MODEL);
        Log.e("android_ver",Build.VERSION.RELEASE);

        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Chooses the identifier the same way as the submit handler, ANDROID_ID on API 29 and
        // above and getImei below. The result is stored in imei_no, which checkMobile uses to find
        // the DeviceModel row it updates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imei_no = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        else{
            imei_no = telephonyManager.getImei();
        }
        brand = Build.MANUFACTURER;
        device_model = Build.MODEL;
        // Fixed MAC text sent as device_mac here and again by update_user. The Wi-Fi connection
        // lookup above is not used for this value.
        mac ="03:00:00:00:00:00";
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy  HH:mm:ss");
        date = "20-05-2020 01:50:55";
        device_version = Build.VERSION.RELEASE;
        // Unlike the OTP request, personalcontact here is mobile, the number resolved in onCreate,
        // not realm_mobile.
        Map<String,String> map=new HashMap<>();
        map.put("personalcontact",mobile);
        map.put("imeino",imei_no);
        map.put("bg_device_brand",brand);
        map.put("bg_device_model",device_model);
        map.put("android_ver",device_version);
        map.put("device_mac",mac);
        map.put("date","20-04-2020 01:50:55");
        // The same map is later reused unchanged by Storedata for the eventShow request.
        checkMobile(map);

        
    }
    /**
     * Sends the device map and branches on the returned status. "1" opens Requeird_data. "2", "4"
     * and "5" call Storedata with the same map. "3" calls update_user. Any other value hides the
     * spinner and stays on this screen. The map is final so the posted runnables can pass it on.
     */
    public void checkMobile(final Map<String,String> map){
        Log.e("called","checkmobile");
        progressBar4.setVisibility(View.VISIBLE);
        Call<JsonElement> statusCall = apiInterface.checkMobile(map);
        statusCall.enqueue(new retrofit2.Callback<JsonElement>() {
            Handler handler = new Handler(getMainLooper());

            @Override
            public void onResponse(Call<JsonElement> call, final Response<JsonElement> response) {
                JsonElement jsonElement = response.body();
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                // The JSON text of Status is kept in the shared status field. Both the Realm
                // update and the branch below read it.
                status= jsonObject.getAsJsonPrimitive("Status").toString();
                progressBar4.setVisibility(View.GONE);
                // Writes the server status onto the first DeviceModel whose imei_no equals the
                // identifier proceedLogin just computed. This keeps the stored device state in
                // step with the server's answer.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        deviceModel = realm.where(DeviceModel.class).equalTo("imei_no", imei_no).findFirst();
                        deviceModel.setStatus(status);
                        realm.insertOrUpdate(deviceModel);
                        Log.i("Status_Login",deviceModel.getStatus());
                        Log.i("Status_Login",String.valueOf(deviceModels.size()));


                    }
                });
                Log.i("Status_Login",status);
                // Branching happens only when Util.isNetworkEnabled returns true. Otherwise, after
                // the Realm update, the response ends with the spinner hidden and no screen
                // change.
                if(Util.isNetworkEnabled(Otp.this)){
                // Passes mobile and email on to Requeird_data, then finishes this activity so Back
                // does not return to the OTP screen.
                if(status.equals("1")){
                    Log.e("case","1");
                    handler.post(new Runnable() {
                              @Override
                              public void run() {
                                  Intent intent = new Intent(Otp.this, Requeird_data.class);
                                  intent.putExtra("mobile", mobile);
                                  intent.putExtra("email",email);
                                  startActivity(intent);
                                  finish();

                              }
                          });

                }
                else if(status.equals("2")){
                    Log.e("case","2");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Storedata(map);
                        }
                    });
                }
                else if(status.equals("3")){
                    Log.e("case","3");
                    progressBar4.setVisibility(View.GONE);
                    update_user();
                }
                else if(status.equals("4")){
                    Log.e("case","2");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Storedata(map);
                        }
                    });
                }
                else if(status.equals("5")){
                    Log.e("case","2");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Storedata(map);
                        }
                    });
                }

            }
            }
            @Override
            public void onFailure(Call<JsonElement> call, final Throwable t) {

                // Shows the failure's message as a toast on the main thread. progressBar4, made
                // visible at the start of this method, is not hidden here.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Otp.this, t.getMessage(), Toast.LENGTH_LONG).show();


                    }
                });

            }
        });



    }

    /**
     * Posts the device fields and the trimmed pin to updateDevice. Long.valueOf needs mobile to be
     * decimal digits: null or non-numeric text throws before any request is made. The fields come
     * from proceedLogin, so this must run after it.
     */
    private void update_user() {
        String opt=pinview.getValue().trim();
        Call<UpdateDevicePojo> postPojoCall = apiInterface.updateDevice(Long.valueOf(mobile),imei_no,brand,device_model,device_version,mac,opt);
        postPojoCall.enqueue(new Callback<UpdateDevicePojo>() {
            @Override
            public void onResponse(Call<UpdateDevicePojo> call, Response<UpdateDevicePojo> response) {
                // The response body is not inspected. Any HTTP response, including one with a null
                // body, calls proceedLogin again, so checkMobile re-checks the device.
                UpdateDevicePojo rs = response.body();
                proceedLogin();

            }

            @Override
            public void onFailure(Call<UpdateDevicePojo> call, Throwable t) {
                progressBar4.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Requests the user's events and profile data with the device map. A null body hides the
     * spinner and stops. Otherwise it saves the version and hands the lists to SaveData, and only
     * when success is true.
     */
    public void Storedata(Map<String,String> map) {
        progressBar4.setVisibility(View.VISIBLE);
        Call<OtpCheck> stringCall =apiInterface.eventShow(map);
        stringCall.enqueue(new Callback<OtpCheck>() {
            @Override
            public void onResponse(Call<OtpCheck> call, Response<OtpCheck> response) {
                if (response.body() == null) {
                    progressBar4.setVisibility(View.GONE);
                    return;
                }
                // A separate Realm instance and transaction are used, closed before SaveData
                // starts, so the version row is committed even if the background save later fails.
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                OtpCheck body = response.body();
                Boolean success = body.isSuccess();
                List<OtpCheck.EventDetail> eventDetails = body.getEventDetails();
                List<OtpCheck.CustomerData> customerData = body.getCustomerData();
                List<OtpCheck.CustomerEvent> customerEvent = body.getCustomerEvent();
                List<OtpCheck.Intrested_event> eventIntrested = body.getEventIntrested();
                List<OtpCheck.Speaker> speaker = body.getSpeaker();
                List<OtpCheck.speakermapp> speakermappList = body.getspeakermapp();
                List<OtpCheck.Speaker_review> speakerReview=body.getGetSpeaker_review();
                // All Version_app rows are deleted before one new row is inserted. After commit,
                // the table holds exactly the latest appversion and currentdate.
                realm.delete(Version_app.class);
                String currentdate = body.getCurrentdate();
                String appversion = body.getAppversion();
                Version_app version_app = new Version_app();
                version_app.setVersion(appversion);
                version_app.setDate_sync(currentdate);
                realm.copyToRealm(version_app);
                realm.commitTransaction();
                realm.close();

                // When success is false, nothing more happens: the spinner stays visible and the
                // screen does not change.
                if (success) {
                    new Otp.SaveData(eventDetails, customerData, customerEvent,eventIntrested,speaker,speakermappList,speakerReview).execute();
                }
            }

            @Override
            public void onFailure(Call<OtpCheck> call, Throwable t) {
                progressBar4.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Writes the lists from the eventShow response into Realm on a background thread, then opens
     * the dashboard. The lists must not be modified while doInBackground runs, because they are
     * read there without copying.
     */
    public class SaveData extends AsyncTask<Void, Void, Void> {
        List<OtpCheck.EventDetail> eventDetails;
        List<OtpCheck.CustomerData> customerData ;
        List<OtpCheck.CustomerEvent> customerEvents ;
        List<OtpCheck.Intrested_event> intrested_events;
        List<OtpCheck.Speaker> speakers;
        List<OtpCheck.speakermapp> speakermapps;
        List<OtpCheck. Speaker_review> speakerReviews;

        /**
         * Stores the seven lists as given. Any of them being null would cause a
         * NullPointerException when its loop runs.
         */
        SaveData(List<OtpCheck.EventDetail> eventDetails, List<OtpCheck.CustomerData> customerData, List<OtpCheck.CustomerEvent> customerEvents, List<OtpCheck.Intrested_event> intrested_events, List<OtpCheck.Speaker> speakers, List<OtpCheck.speakermapp> speakermapps,List<OtpCheck. Speaker_review> speakerReviews){
            this.eventDetails = eventDetails;
            this.customerData = customerData;
            this.customerEvents = customerEvents;
            this.intrested_events = intrested_events;
            this.speakers = speakers;
            this.speakermapps=speakermapps;
            this.speakerReviews=speakerReviews;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
        /**
         * Opens its own Realm instance, because Realm instances are tied to the thread that opened
         * them. All inserts happen in one transaction committed at the end, so an exception in any
         * loop stops before commit and the remaining rows are not written.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            new ArrayList<>();
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            // Declared outside the loop but reset to null on every parse failure, so an event with
            // a bad date never inherits the previous event's date.
            Date dateformat = null;
            for (int i = 0; i < eventDetails.size(); i++) {

                AllEventModel allEventModel = new AllEventModel();

                allEventModel.setEvent_id(eventDetails.get(i).getEventId());
                allEventModel.setEvent_name(eventDetails.get(i).getEventName());
                String startdate=eventDetails.get(i).getStartDate();
                // Expects day/month/year with slashes. "05/03/2020" becomes 5 March 2020.
                // "2020-03-05" fails at the first separator, so that event's start date is stored
                // as null.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                try {
                    dateformat = sdf.parse(startdate);
                } catch (ParseException e) {
                    e.printStackTrace();
                    dateformat = null;
                }
                allEventModel.setStart_date(dateformat);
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


                // Events are inserted only when no row with the same event_id exists. An event
                // already stored keeps its old fields, and newer data for that id is ignored.
                AllEventModel primaryKeyValue = realm.where(AllEventModel.class)
                        .equalTo("event_id",eventDetails.get(i).getEventId())
                        .findFirst();
                if (primaryKeyValue==null){
                    realm.copyToRealm(allEventModel);
                }
            }

                for (int k = 0; k < customerData.size(); k++) {
                    CustomerDataModel customerDataModel = new CustomerDataModel();
                    customerDataModel.setCustomer_id(customerData.get(k).getCustomerid());
                    customerDataModel.setState_id(customerData.get(k).getStateid());
                    customerDataModel.setCity_id(customerData.get(k).getCityid());
                    customerDataModel.setPincode(customerData.get(k).getPincode());
                    customerDataModel.setLic_branch_id(customerData.get(k).getLicbranchid());
                    customerDataModel.setLic_division_entry_id(customerData.get(k).getLicdivisionentryid());
                    customerDataModel.setPersonalcontact(customerData.get(k).getPersonalcontact());
                    customerDataModel.setHomecontact(customerData.get(k).getHomecontact());
                    customerDataModel.setEmp_contact(customerData.get(k).getEmpcontact());
                    customerDataModel.setDealer_contact(customerData.get(k).getDeacontact());
                    customerDataModel.setMdrttick(customerData.get(k).getMdrttick());
                    customerDataModel.setDealer_email(customerData.get(k).getDeamail());
                    customerDataModel.setCustomer_name(customerData.get(k).getCustomername());
                    customerDataModel.setGender(customerData.get(k).getGender());
                    customerDataModel.setEmail_id(customerData.get(k).getEmailid());
                    customerDataModel.setAddress(customerData.get(k).getAddress());
                    customerDataModel.setDesignation(customerData.get(k).getDesignation());
                    customerDataModel.setState_name(customerData.get(k).getStatename());
                    customerDataModel.setCity_name(customerData.get(k).getCityname());
                    customerDataModel.setBirthdate(customerData.get(k).getBirthdate());
                    customerDataModel.setMarriagedate(customerData.get(k).getMarriagedate());
                    customerDataModel.setCategory(customerData.get(k).getCategory());
                    // When a picture is given, a download is started and the fixed path
                    // profile/My_profile.jpg is stored at once. The file appears there only after
                    // DownloadTask finishes, and every customer in the list shares that one path.
                    if((customerData.get(k).getProfilepicture())!=null) {
                        new Otp.DownloadTask().execute(stringToURL(customerData.get(k).getProfilepicture()));
                        customerDataModel.setProfile_picture(new File(getApplicationContext().getFilesDir().getAbsoluteFile() + File.separator + "profile", "My_profile.jpg").getAbsolutePath());
                    }
                    customerDataModel.setBranch_name(customerData.get(k).getBranchname());
                    customerDataModel.setBranch_code(customerData.get(k).getBranchcode());
                    customerDataModel.setDivision(customerData.get(k).getDivision());
                    customerDataModel.setPassword(customerData.get(k).getPassword());
                    customerDataModel.setEmployee_name(customerData.get(k).getEmployeename());
                    customerDataModel.setDealer_name(customerData.get(k).getDealername());
                    customerDataModel.setEfrom(customerData.get(k).getEfrom());
                    customerDataModel.setEdate(customerData.get(k).getEdate());
                    customerDataModel.setWebsite(customerData.get(k).getWebsite());
                    customerDataModel.setMaxdate(customerData.get(k).getMaxdate());
                    // String.valueOf turns a null auth key into the text "null" instead of leaving
                    // the field null.
                    customerDataModel.setAuth_key(String.valueOf(customerData.get(k).getAuth_key()));
                    // Both ids are cast to int, which keeps only the low 32 bits if the source
                    // value is a larger number.
                    customerDataModel.setDealerid((int) customerData.get(k).getDealerid());
                    customerDataModel.setEmployeeid((int) customerData.get(k).getEmployeeid());

                    // Same rule as for events: a customer already stored under this customer_id is
                    // left unchanged.
                    CustomerDataModel primaryKeyValue1 = realm.where(CustomerDataModel.class)
                            .equalTo("customer_id",customerData.get(k).getCustomerid())
                            .findFirst();
                    if (primaryKeyValue1==null){
                        realm.copyToRealm(customerDataModel);
                    }

                }
                for (int k = 0; k < customerEvents.size(); k++) {
                    CustomerEventModel customerEventModel = new CustomerEventModel();
                    customerEventModel.setEvent_id(customerEvents.get(k).getEventId());
                    customerEventModel.setTicket_id((String.valueOf(customerEvents.get(k).getTicketNo())));
                    customerEventModel.setSeat_no(customerEvents.get(k).getSeatNo());
                    customerEventModel.setEvent_name(customerEvents.get(k).getEventName());
                    customerEventModel.setStart_date(customerEvents.get(k).getStartDate());
                    customerEventModel.setEnd_date(customerEvents.get(k).getEndDate());
                    customerEventModel.setLocation_link(customerEvents.get(k).getLocationLink());
                    customerEventModel.setEdate(customerEvents.get(k).getEdate());
                    customerEventModel.setProecess_flag(customerEvents.get(k).getProecess_flag());

                    customerEventModel.setDealermobilel(customerEvents.get(k).getDealermobile());
                    customerEventModel.setDealername(customerEvents.get(k).getDealername());
                    customerEventModel.setEmployeemobile(customerEvents.get(k).getEmployeemobile());
                    customerEventModel.setEmployeename(customerEvents.get(k).getEmployeename());
                    customerEventModel.setEnd_date1(customerEvents.get(k).getEnd_date1());
                    customerEventModel.setStart_date1(customerEvents.get(k).getStart_date1());

                    // Customer events are inserted without an existence check, unlike events and
                    // customers above.
                    realm.copyToRealm(customerEventModel);
                }
                // Ids and status arrive as strings and are parsed with Integer.parseInt. Null or
                // non-numeric text throws and stops the save. copyToRealmOrUpdate replaces any row
                // with the same primary key.
                for (int k = 0; k < intrested_events.size(); k++) {
                    Intrested intrested_event = new Intrested();
                    intrested_event.setInt_id(Integer.parseInt(intrested_events.get(k).getIntid()));
                    intrested_event.setEventid(Integer.parseInt((intrested_events.get(k).getEvent_id())));
                    intrested_event.setStatus(Integer.parseInt(intrested_events.get(k).getStatus_id()));
                    realm.copyToRealmOrUpdate(intrested_event);
                }
                // Speakers are upserted before the reviews loop, so reviews for speakers in this
                // same response can find their rows.
                for (int k=0;k<speakers.size();k++){
                    Speaker speaker =new Speaker();
                    speaker.setSpeakerid(speakers.get(k).getspeakerid());
                    speaker.setName(speakers.get(k).getName());
                    speaker.setImagurl(speakers.get(k).getImagurl());
                    speaker.setCreatedon(speakers.get(k).getCreatedon());
                    realm.copyToRealmOrUpdate(speaker);
                }
                for(int k=0;k<speakermapps.size();k++){
                    Speakermapp speakermapp =new Speakermapp();
                    speakermapp.setSpeakerid(speakermapps.get(k).getSpeakerid());
                    speakermapp.setSmapid(speakermapps.get(k).getSmapid());
                    speakermapp.setEventid(speakermapps.get(k).getEventid());
                    speakermapp.setCreatedon(speakermapps.get(k).getCreatedon());
                    speakermapp.setAttend_date(speakermapps.get(k).getAttend_date());
                    speakermapp.setAttend_time(speakermapps.get(k).getAttend_time());
                    realm.copyToRealmOrUpdate(speakermapp);
                }
                // Queries inside the open transaction see the speakers just written. Each review's
                // text and rate are copied onto the matching Speaker, and a review whose speaker
                // id matches no row is skipped.
                for (int k=0;k<speakerReviews.size();k++){
                    String reviw=speakerReviews.get(k).getText();
                    int rate=speakerReviews.get(k).getRate();
                    int id  = speakerReviews.get(k).getSpeakerid();
                    Speaker speaker =  realm.where(Speaker.class)
                            .equalTo("speakerid",id)
                            .findFirst();
                    if (speaker!=null) {
                        speaker.setReview_writen(reviw);
                        speaker.setRating(rate);
                    }
                }
            realm.commitTransaction();
            realm.close();
            return null;
        }
        /**
         * Runs on the main thread after the commit. It hides the spinner, opens DashBoardActivity
         * with a zoom transition, and finishes this screen so Back does not return to it.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar4.setVisibility(View.GONE);
            Intent intent = new Intent(Otp.this, DashBoardActivity.class);
            startActivity(intent);
            Animatoo.animateZoom(Otp.this);
            finish();

        }
    }
    /**
     * Fetches one image over HTTP and saves it as the profile picture file when it decodes
     * successfully.
     */
    private class DownloadTask extends AsyncTask<URL, Void, Bitmap> {
        protected void onPreExecute() {
        }

        /**
         * Uses only the first URL. An IOException is logged and yields null, and decodeStream also
         * returns null for data it cannot decode. The connection is always disconnected in the
         * finally block.
         */
        protected Bitmap doInBackground(URL... urls) {

            Bitmap map = null;
            URL url = urls[0];
            HttpURLConnection urlConnection = null;
            try {
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.connect();
                InputStream in = urlConnection.getInputStream();
                map = BitmapFactory.decodeStream(new BufferedInputStream(in));
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return map;
        }
        /**
         * A null result, from a failed download or undecodable data, leaves any existing picture
         * file unchanged.
         */
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                saveImageToInternalStorage(result);
            }
        }
    }
    /**
     * Returns a URL for text that URLUtil accepts. Any other text, including null, is replaced by
     * a fixed fallback image address. Null is returned only if building the URL throws
     * MalformedURLException.
     */
    protected URL stringToURL(String urlString){
        boolean is_url = URLUtil.isValidUrl(urlString);
        if(URLUtil.isValidUrl(urlString)) {
            try{
                URL url = new URL(urlString);
                return url;
            }catch(MalformedURLException e){
                e.printStackTrace();
            }
        }
        else{
            try {

                URL url = new URL("https://i.picsum.photos/id/70/200/300.jpg");
                return  url;
            }catch(MalformedURLException e){
                e.printStackTrace();
            }
        }
        return null;
    }
    /**
     * Saves the bitmap as a quality-100 JPEG. The Uri it returns is parsed from a bare file path
     * and carries no scheme.
     */
    protected Uri saveImageToInternalStorage(Bitmap bitmap){
        // Initialize ContextWrapper
        ContextWrapper wrapper = new ContextWrapper(getApplicationContext());

        // Initializing a new file
        // The bellow line return a directory in internal storage
        File file = new File(getApplicationContext().getFilesDir().getAbsoluteFile() + File.separator + "profile", "My_profile.jpg");
        // The profile directory must exist before FileOutputStream opens the file. Without it,
        // opening fails with FileNotFoundException, which is caught below, and nothing is saved.
        File file_dir = new File( getApplicationContext().getFilesDir().getAbsoluteFile() + File.separator + "profile");
        if (!file_dir.exists())
            file_dir.mkdir();

        // Each save overwrites My_profile.jpg. A write failure is only logged, and the path is
        // still returned.
        try{
            OutputStream stream = new FileOutputStream(file);

            // Compress the bitmap
            bitmap.compress(Bitmap.CompressFormat.JPEG,100,stream);

            // Flush the stream
            stream.flush();

            // Close stream
            stream.close();

        }catch (IOException e){
            e.printStackTrace();
        }
        // The returned value is the same path that SaveData stores in CustomerDataModel.
        return Uri.parse(file.getAbsolutePath());
    }
}
