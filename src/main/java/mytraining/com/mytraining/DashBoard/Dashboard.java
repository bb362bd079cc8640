/*
 * Shows training events cached in Realm: the earliest event fills a banner with like, share, map,
 * call, details and video actions, and the later events fill a RecyclerView. onCreateView wires
 * the views and then uploads any locally stored payments still flagged for upload. onResume
 * rebuilds the banner and the list from the database through downloa_imag_check, EventData and
 * first_imag_load. The refresh action runs Statuscheck, which sends device details to checkmobile;
 * depending on the returned status, the user goes to Login, or Storedata and SaveData replace the
 * cached data and restart DashBoardActivity. Banner fields such as event_id, event_type and
 * video_link are set by first_imag_load and read later by the click handlers, so every handler
 * acts on the event loaded most recently.
 */
package mytraining.com.mytraining.DashBoard;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gauravbhola.ripplepulsebackground.RipplePulseLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import mytraining.com.mytraining.Adapter.Event_adapter;
import mytraining.com.mytraining.Event_Detail.Event_detail;
import mytraining.com.mytraining.Login;
import mytraining.com.mytraining.Network.APIClient;
import mytraining.com.mytraining.Network.ApiInterface;
import mytraining.com.mytraining.Payment_PayuMoney.Payumoney_payment;
import mytraining.com.mytraining.Pojo.INTRESTED_api;
import mytraining.com.mytraining.Pojo.OtpCheck;
import mytraining.com.mytraining.Pojo.PaymentModel;
import mytraining.com.mytraining.R;
import mytraining.com.mytraining.ReDesign.DashBoard.DashBoardActivity;
import mytraining.com.mytraining.ReDesign.VideoPlayer.VideoPlayerActivity;
import mytraining.com.mytraining.RealmModel.AllEventModel;
import mytraining.com.mytraining.RealmModel.CustomerDataModel;
import mytraining.com.mytraining.RealmModel.CustomerEventModel;
import mytraining.com.mytraining.RealmModel.DeviceModel;
import mytraining.com.mytraining.RealmModel.Intrested;
import mytraining.com.mytraining.RealmModel.PayuMoneyModel;
import mytraining.com.mytraining.RealmModel.Speaker;
import mytraining.com.mytraining.RealmModel.Speakermapp;
import mytraining.com.mytraining.RealmModel.Version_app;
import mytraining.com.mytraining.Util.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import xyz.hanks.library.bang.SmallBangView;

/**
 * Fragment behind the dashboard. Its own Realm reads go through the realm field, which is set in
 * onCreateView and set again on every resume. The network callbacks open and close their own Realm
 * instances instead.
 */
public class Dashboard extends Fragment {
    private Object RequestOptions;
    TextView refresh;
    ImageView img_location, know_more;
    ApiInterface apiInterface;
    /**
     * These three fields are static, so every Dashboard instance shares them. first_imag_load sets
     * them, and the share and map listeners read them only when tapped.
     */
    static String E_name;
    static String customer_name;
    static String location_link;
    CoordinatorLayout coordinatorLayout;
    LinearLayout no_event;
    /**
     * Filled by Statuscheck: the mobile number from the last DeviceModel row, followed by the
     * device details sent in the check-mobile request.
     */
    String realm_mobile;
    String imei_no;
    String brand;
    String device_model;
    String device_mac;
    String device_;
    FrameLayout frameLayout;
    ImageView imageView, img_play;
    ImageView img_share, img_call;
    /**
     * Copied from the first CustomerDataModel row in first_imag_load and sent with every like
     * request in update_like.
     */
    long auth_key;
    int Cust_id;
    FrameLayout img_main_banner;
    RelativeLayout lay_next_event;
    SmallBangView spark_button;
    private boolean shouldRefreshOnResume = false;
    /**
     * Holds every cached event except the earliest one. onResume clears it before EventData
     * appends to it again, so repeated resumes do not duplicate rows.
     */
    ArrayList<AllEventModel> eventPojos = new ArrayList<>();
    ArrayList<Intrested> intrestedss = new ArrayList<>();
    Event_adapter event_adapter;
    Typeface typeface1;
    RelativeLayout progress_circula1;
    Button test_button;
    int flag = 0;
    /**
     * int_id and the fields after it hold the last Intrested row that matches the banner event, as
     * read by first_imag_load. int_id is sent back to the server in update_like.
     */
    int int_id = 0;
    int eventid;
    String edate;
    int customerid;
    /**
     * Status is the value update_like sends (1 when liked, 0 when not). The lowercase status on
     * the next line is the stored value that likr_button turns into the button state.
     */
    int Status;
    int status;
    String updatedon;
    String creatdon;
    /**
     * Mirrors whether spark_button is selected. The click listener flips it, and likr_button
     * resets it from the stored status.
     */
    boolean heart_button = false;
    RecyclerView recyclerView;
    TextView text_event, new_event, text2;
    RipplePulseLayout mRipplePulseLayout;
    /**
     * Id of the banner event, set in first_imag_load. It is used by the like request, the booking
     * check in Play_Video, the detail screen extras and the booking dialog.
     */
    int event_id;
    Realm realm;
    /**
     * Filled by Play_Video from the last Speakermapp row of the banner event. The date is parsed
     * as dd/MM/yyyy and the time as hh:mm a.
     */
    String Speker_eventDate = "";
    String Speaker_evnetTime = "";
    /**
     * video_link holds the banner event's image_path, and Play_Video passes one path segment of it
     * to the player. event_type decides whether the play button or the location button is shown.
     */
    String video_link ="";
    String event_type ="";
    Event_detail phoneCallTOast = new Event_detail();
    /**
     * Returns a new fragment with no arguments; all of its state is loaded later from Realm.
     */
    public static Dashboard newInstance() {
        return new Dashboard();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_dashboard, container, false);
        // Shared Retrofit service used by update_like, checkmobile and Storedata.
        // PaymenUpdateCheck builds a separate client with another base URL.
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        // requireNonNull makes view creation fail at once if the fragment is not attached, because
        // the font is read from the activity's assets.
        typeface1 = Typeface.createFromAsset(Objects.requireNonNull(getLifecycleActivity()).getAssets(), "Andes-Rounded.otf");
        mRipplePulseLayout = view.findViewById(R.id.layout_ripplepulse);
        mRipplePulseLayout.startRippleAnimation();
        img_call = view.findViewById(R.id.img_call);
        img_share = view.findViewById(R.id.img_share);
        img_location = view.findViewById(R.id.img_location);
        imageView = view.findViewById(R.id.img_banner);
        img_play = view.findViewById(R.id.img_play);
        know_more = view.findViewById(R.id.know_more);
        spark_button = view.findViewById(R.id.spark_button);
        text_event = view.findViewById(R.id.text_event);
        text2 = view.findViewById(R.id.text2);
        new_event = view.findViewById(R.id.new_event);
        refresh = view.findViewById(R.id.refresh);
        progress_circula1 = view.findViewById(R.id.progress_circula1);
        coordinatorLayout = view.findViewById(R.id.cordinate);
        text_event.setTypeface(typeface1);
        text2.setTypeface(typeface1);
        recyclerView = view.findViewById(R.id.recyclerview);
        frameLayout = view.findViewById(R.id.frameLayout);
        test_button = view.findViewById(R.id.test_button);
        no_event = view.findViewById(R.id.no_event);
        lay_next_event = view.findViewById(R.id.lay_next_event);
        new_event.setTypeface(typeface1);
        img_main_banner = view.findViewById(R.id.img_main_banner);
        // Vertical and not reversed, so the later events appear top to bottom in ascending
        // start_date order, as EventData collects them.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        refresh.setTypeface(typeface1);
        // Must be set before PaymenUpdateCheck runs at the end of this method, because that method
        // queries this instance.
        realm = Realm.getDefaultInstance();
        // The new state is applied locally first, then update_like sends it. For example, tapping
        // an unselected button selects it and sends Status 1; tapping again deselects it and sends
        // 0. The local state is not rolled back if the request fails.
        spark_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!heart_button) {
                    spark_button.setSelected(true);
                    Status = 1;
                    heart_button = true;
                    update_like();
                } else {
                    spark_button.setSelected(false);
                    heart_button = false;
                    Status = 0;
                    update_like();
                }
            }
        });
        test_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the payment screen with no extras.
                Intent i = new Intent(getContext(), Payumoney_payment.class);
                startActivity(i);
            }
        });
        img_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only pre-fills the dialer with the number and needs no call
                // permission; the user still places the call. FLAG_ACTIVITY_NEW_TASK starts the
                // dialer in its own task.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + "5550100199"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        // Refresh re-validates the device through Statuscheck, which can end either in Login or in
        // a full data reload and restart.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Statuscheck();
            }
        });
        // Sends any locally saved payments that still carry upload_flag 1 each time the view is
        // created.
        PaymenUpdateCheck();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventData only appends to this list, so it is cleared first; otherwise each resume would
        // add the later events again.
        eventPojos.clear();
        downloa_imag_check();
    }

    /**
     * Reacquires the default Realm instance and rebuilds the banner and list; onResume calls it.
     */
    public void downloa_imag_check() {
        realm = Realm.getDefaultInstance();
        EventData();
    }

    /**
     * Reads all events sorted by start_date ascending. With none, only the empty frame is shown,
     * and the banner, listeners and list are not set up at all. With three events, index 0 goes to
     * the banner through first_imag_load and indices 1 and 2 fill eventPojos. With exactly one
     * event, eventPojos stays empty and the no_event view appears.
     */
    public void EventData() {
        RealmResults<AllEventModel> eventModels = realm.where(AllEventModel.class).sort("start_date",
                Sort.ASCENDING).findAll();
        if (eventModels.size() == 0) {
            frameLayout.setVisibility(View.VISIBLE);
            coordinatorLayout.setVisibility(View.GONE);
        } else {
            // the first (earliest) event is shown in the banner, the rest go to the list
            for (int i = 1; i < eventModels.size(); i++) {
                if (eventModels.size() > 1) {
                    AllEventModel model = eventModels.get(i);
                    eventPojos.add(model);
                }
            }
            RealmResults<Intrested> model = realm.where(Intrested.class).findAll();
            for (int j = 1; j < model.size(); j++) {
                Intrested intrested = model.get(j);
                intrestedss.add(intrested);
            }
            // The list is shown only when at least one event exists besides the banner event.
            if (eventPojos.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                lay_next_event.setVisibility(View.VISIBLE);
                no_event.setVisibility(View.GONE);
            } else {
                no_event.setVisibility(View.VISIBLE);
                new_event.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

            // A new adapter is built over the rebuilt eventPojos on every pass, replacing the
            // previous one.
            event_adapter = new Event_adapter(getLifecycleActivity(), eventPojos);
            recyclerView.removeAllViews();
            recyclerView.setAdapter(event_adapter);
            event_adapter.notifyDataSetChanged();
            // These listeners are attached only in the non-empty branch, so with no cached events
            // these buttons get no handler from this method.
            img_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Intent intent = new Intent(Intent.ACTION_SEND);
                    // The text is assembled when the user taps, from the static fields, so it
                    // describes the event last loaded by first_imag_load; a null field appears as
                    // the text "null".
                    String shareBody = "Hi,\nI am Planning to Attend  " + E_name + " " + "Training Program, if You are Interested We Can Plan Together Or For More Detail visit  " + location_link + " " + "\nThanks\n" + customer_name;
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(intent, "Events"));
                }
            });
            img_location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens location_link with ACTION_VIEW. Any exception, such as no installed
                    // app handling that URI, is only logged, and the tap does nothing visible.
                    String location = location_link;
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(location));
                        startActivity(intent);
                    } catch (Exception e) {
                        Log.e("Error: ", String.valueOf(e.getMessage()));
                    }
                }
            });

            img_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Play_Video throws ParseException when the speaker date is not in dd/MM/yyyy
                    // form; the trace is printed and no dialog or player appears.
                    try {
                        Play_Video();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            });

            know_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event id travels as a String extra under the key img_id, the same key
                    // the banner tap and the booking dialog use.
                    Intent intent = new Intent(getLifecycleActivity(), Event_detail.class);
                    intent.putExtra("img_id", String.valueOf(event_id));
                    Log.e("id", String.valueOf(event_id));
                    getLifecycleActivity().startActivity(intent);
                }
            });
            // The banner is filled last, after the list and the listeners are set, and it also
            // sets the fields those listeners read.
            first_imag_load();
        }
    }

    /**
     * Expects at least one CustomerDataModel row and one AllEventModel row, because both findFirst
     * results are used directly. The stored auth key text must parse as a long, or Long.parseLong
     * throws NumberFormatException.
     */
    public void first_imag_load() {
        CustomerDataModel dataModel = realm.where(CustomerDataModel.class).findFirst();
        Cust_id = dataModel.getCustomer_id();
        auth_key = Long.parseLong(dataModel.getAuth_key());
        customer_name = dataModel.getCustomer_name();
        AllEventModel model = realm.where(AllEventModel.class).sort("start_date", Sort.ASCENDING).findFirst();
        String url = model.getEvent_img();
        E_name = model.getEvent_name();
        location_link = model.getLocation_link();
        event_id = model.getEvent_id();
        video_link = model.getImage_path();
        event_type = model.getEvent_type();
        // Both listener methods return false, so Glide also performs its normal handling of the
        // result. The progress view stays visible when loading fails and is hidden once the
        // drawable arrives.
        Glide.with(getLifecycleActivity()).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progress_circula1.setVisibility(View.VISIBLE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progress_circula1.setVisibility(View.GONE);
                imageView.setImageDrawable(resource);
                return false;
            }
        }).into(imageView);
        String event_name = model.getEvent_name();

        text_event.setText(event_name);
        // The loop leaves the fields holding the last matching Intrested row. With no matching
        // rows they keep their earlier values, and likr_button then sets the button from whatever
        // status holds.
        RealmResults<Intrested> results = realm.where(Intrested.class).equalTo("eventid", event_id).findAll();
        if (results != null) {
            for (int i = 0; i < results.size(); i++) {
                int_id = results.get(i).getInt_id();
                eventid = results.get(i).getEventid();
                status = results.get(i).getStatus();
                customerid = results.get(i).getCustomerid();
                creatdon = results.get(i).getCreatedon();
                updatedon = results.get(i).getUpdatedon();
                edate = results.get(i).getEdate();
            }
            likr_button();
        } else {
            spark_button.setSelected(false);
        }
        // Tapping the banner opens the same detail screen as know_more, for the current event_id.
        img_main_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getLifecycleActivity(), Event_detail.class);
                intent.putExtra("img_id", String.valueOf(event_id));
                Log.e("id", String.valueOf(event_id));
                getLifecycleActivity().startActivity(intent);
            }
        });
        // The play button appears only when event_type equals "Online" exactly and at least one
        // Speakermapp row has this eventid. Otherwise the location button is shown; for example,
        // an Online event with no speaker mapping shows the location button.
        if (event_type!=null){
            if (event_type.equals("Online")){
                RealmResults<Speakermapp>results1 = realm.where(Speakermapp.class).equalTo("eventid",event_id).findAll();
                if (results1!=null&&results1.size()>0){
                    img_play.setVisibility(View.VISIBLE);
                    img_location.setVisibility(View.GONE);
                }else {
                    img_play.setVisibility(View.GONE);
                    img_location.setVisibility(View.VISIBLE);
                }
            }else {
                img_play.setVisibility(View.GONE);
                img_location.setVisibility(View.VISIBLE);
            }
        }else {
            img_play.setVisibility(View.GONE);
            img_location.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A status of 1 selects the button and sets heart_button to true. A status of 0, or any other
     * value such as 2, leaves it unselected with heart_button false.
     */
    public void likr_button() {
        heart_button = status == 1;
        if (status == 0) {
            spark_button.setSelected(false);
        } else if (status == 1) {
            spark_button.setSelected(true);
        } else {
            spark_button.setSelected(false);
        }
    }

    /**
     * Sends event_id, Cust_id, Status, auth_key and int_id. The reply arrives asynchronously on
     * Retrofit's callback, after the button has already changed.
     */
    public void update_like() {
        Call<INTRESTED_api> call = apiInterface.intrested_api(event_id, Cust_id, Status, auth_key, int_id);
        call.enqueue(new Callback<INTRESTED_api>() {
            @Override
            public void onResponse(@NonNull Call<INTRESTED_api> call, @NonNull retrofit2.Response<INTRESTED_api> response) {
                // The instanceof test also rejects a null body, so a failed or empty reply changes
                // nothing.
                if (response.isSuccessful() && response.body() instanceof INTRESTED_api) {
                    INTRESTED_api intrested_api = response.body();
                    String error1 = intrested_api.getMessage();
                    // Only the message "Success" stores the returned rows; any other message
                    // leaves Realm unchanged.
                    if (error1.equals("Success")) {
                        // The callback opens its own Realm instance and closes it after the
                        // commit, leaving the fragment's realm field untouched.
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        for (int i = 0; i < intrested_api.getData().size(); i++) {
                            Intrested intrested = new Intrested();

                            intrested.setEventid(intrested_api.getData().get(i).getEventid());
                            intrested.setCreatedon(intrested_api.getData().get(i).getCreatedon());
                            intrested.setEdate(intrested_api.getData().get(i).getEdate());
                            intrested.setInt_id(intrested_api.getData().get(i).getInt_id());
                            intrested.setStatus(intrested_api.getData().get(i).getStatus());
                            intrested.setCustomerid(intrested_api.getData().get(i).getCustomerid());

                            // A returned row is written only when this lookup on the int_id column
                            // finds no record; when one is found, that row is skipped.
                            Intrested value = realm.where(Intrested.class).equalTo("int_id", intrested_api.getData().get(i).getEventid()).findFirst();
                            if (value == null) {
                                realm.copyToRealmOrUpdate(intrested);
                            }
                        }
                        realm.commitTransaction();
                        realm.close();
                    }
                }
            }

            // Failures are ignored, so the button keeps its new state while nothing is stored
            // locally.
            @Override
            public void onFailure(@NonNull Call<INTRESTED_api> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * Runs only when a network is reported. Each PayuMoneyModel record with upload_flag 1 sends
     * its own payment request. On "Success", the matching record gets upload_flag 0 and a booking
     * id, so it is not sent again; a failed upload keeps flag 1 and is retried the next time the
     * view is created.
     */
    public void PaymenUpdateCheck() {
        if (Util.isNetworkEnabled(getLifecycleActivity())) {
            // findAll returns a possibly empty result, so with no pending payments the loop simply
            // does not run.
            RealmResults<PayuMoneyModel> results = realm.where(PayuMoneyModel.class).equalTo("upload_flag", 1).findAll();

            if (results != null) {
                // Defaults only; each loop pass overwrites them from the current record before
                // sending.
                int Customer_id = 0;
                int dealerid = 0;
                int Employeeid = 0;
                String status = "";
                int Type = 0;
                int event_id = 0;
                int noofseat = 0;
                String paymentdate = "";
                String orderid = "";
                String totalamount = "";
                String eventname = "";
                String pay_response = "";
                int upload_flag = 0;
                for (int i = 0; i < results.size(); i++) {
                    Customer_id = results.get(i).getCustomer_id();
                    dealerid = results.get(i).getDealerid();
                    Employeeid = results.get(i).getEmployeeid();
                    Type = results.get(i).getType();
                    noofseat = results.get(i).getNoofseat();
                    event_id = results.get(i).getEvent_id();
                    status = results.get(i).getStatus();
                    paymentdate =  results.get(i).getPaymentdate();
                    orderid = results.get(i).getOrderid();
                    totalamount = results.get(i).getTotalamount();
                    eventname = results.get(i).getEventname();
                    pay_response =  results.get(i).getPay_response();
                    upload_flag = results.get(i).getUpload_flag();

                // Always true for rows from this query, which already filtered on upload_flag 1.
                if (upload_flag == 1) {
                    // A separate Retrofit client is built because the payment endpoint uses a
                    // different base URL from APIClient.
                    Retrofit retrofit = new Retrofit.Builder().baseUrl("https://payments-api.example/api/Values/")
                            .addConverterFactory(GsonConverterFactory.create()).build();
                    ApiInterface apiInterface = retrofit.create(ApiInterface.class);
                    // Copies into effectively final locals so the anonymous callback captures this
                    // iteration's values rather than variables that later passes overwrite.
                    int finalEvent_id = event_id;
                    String finalOrderid = orderid;
                    String finalTotalamount = totalamount;
                    String finalStatus = status;
                    String finalTotalamount1 = totalamount;
                    String finalTotalamount2 = totalamount;
                    int finalNoofseat = noofseat;
                    int finalType = Type;
                    String finalEventname = eventname;
                    int finalDealerid = dealerid;
                    int finalEmployeeid = Employeeid;
                    String finalPay_response = pay_response;
                    String finalPaymentdate = paymentdate;
                    int finalCustomer_id = Customer_id;
                    // The total amount fills three parameter slots, and two other slots receive
                    // fixed string literals.
                    Call<PaymentModel> paymentModelCall = apiInterface.paymetmodel(finalCustomer_id,
                            finalEvent_id, finalPaymentdate,finalStatus,finalOrderid,finalTotalamount,
                            finalTotalamount1,finalTotalamount2, finalNoofseat,finalType,finalEventname,"null",
                            finalDealerid,finalEmployeeid,"f",finalPay_response);
                    paymentModelCall.enqueue(new Callback<PaymentModel>() {
                        @Override
                        public void onResponse(@NonNull Call<PaymentModel> call, @NonNull retrofit2.Response<PaymentModel> response) {
                            // A body is required before the message is read; a reply without a
                            // body leaves the record flagged for another attempt.
                            if (response.body() != null) {
                                PaymentModel model = response.body();
                                String Message = Objects.requireNonNull(model).Message;
                                List<PaymentModel.DataEntity> dataEntities = model.getData();
                                if (Message.equals("Success")) {
                                    Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(@NonNull Realm realm) {
                                            // Looks up by Event_id, so if two pending payments
                                            // share an event, the first matching record is the one
                                            // updated. With several data entries, the booking id
                                            // of the last one is the one kept.
                                            PayuMoneyModel moneyModel = realm.where(PayuMoneyModel.class).equalTo("Event_id",finalEvent_id).findFirst();
                                            moneyModel.setUpload_flag(0);
                                            for (int k  = 0;k<dataEntities.size();k++){
                                                moneyModel.setBooking_id(dataEntities.get(k).getBooking_No());
                                            }
                                        }
                                    });
                                }
                            }
                        }

                        // Failures are ignored here; the record keeps upload_flag 1 for the next
                        // attempt.
                        @Override
                        public void onFailure(@NonNull Call<PaymentModel> call, @NonNull Throwable t) {

                        }
                    });

                }
                }
            }

        }
    }

    /**
     * Without a CustomerEventModel row for the banner event, the user is asked to book. A booked
     * Online event is checked against its speaker date and time. A booked event of any other type
     * does nothing.
     */
    public void Play_Video() throws ParseException {
        RealmResults<CustomerEventModel>eventModels = realm.where(CustomerEventModel.class).
                equalTo("event_id",event_id).findAll();
        if (eventModels.size()>0){
            if (event_type.equals("Online")){
                // With several mapping rows, the last one's date and time are used. With none, the
                // values from an earlier call remain.
                RealmResults<Speakermapp>results = realm.where(Speakermapp.class).equalTo("eventid",event_id).findAll();
                if (results!=null){
                    for (int i = 0 ;i<results.size();i++){
                        Speker_eventDate = results.get(i).getAttend_date();
                        Speaker_evnetTime = results.get(i).getAttend_time();
                    }
                }

                // The parsed date falls at midnight of the speaker day and is used both for the
                // same-day test and for the past or future choice below.
                @SuppressLint("SimpleDateFormat") Date date = new SimpleDateFormat("dd/MM/yyyy").parse(Speker_eventDate);
                if (DateUtils.isToday(date.getTime())) {
                    Calendar cal = Calendar.getInstance();
                    // The current time is formatted and parsed back with the same hh:mm a pattern
                    // as the speaker time, so both share one base day and only the time of day is
                    // compared.
                    @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                    String time = dateFormat.format(cal.getTime());
                    SimpleDateFormat df = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                    Date compareStringDate = null;
                    try {
                        compareStringDate = df.parse(Speaker_evnetTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        return;
                    }
                    Date apstartdate = null;
                    try {
                        apstartdate = df.parse(time);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        return;
                    }
                    long difference = compareStringDate.getTime() - apstartdate.getTime();
                    // Allows playback from five minutes before the start and at any later time
                    // that day. For example, with a start of 10:30 AM, 10:27 AM gives +3 minutes
                    // and plays, 10:00 AM gives +30 minutes and shows the wait dialog, and 10:45
                    // AM gives −15 minutes and still plays.
                    if (difference <= 5 * 60 * 1000){
                        Intent intent = new Intent(getLifecycleActivity(), VideoPlayerActivity.class);
                        // A missing link shows a toast instead of opening the player.
                        if (video_link==null){
                            Toast.makeText(getLifecycleActivity(), "No Video...", Toast.LENGTH_SHORT).show();
                        }else {
                            // Passes the seventh slash-separated segment of the stored path; for
                            // example, a/b/c/d/e/f/g yields g. The path needs at least seven
                            // segments for index 6 to exist.
                            intent.putExtra("video_link", (video_link.split("/")[6]));
                            intent.putExtra("event_id", String.valueOf(event_id));
                            startActivity(intent);
                        }
                    }else {

                        ShowAlertDailog("Please Wait For Start Meeting....");
                    }
                }else if (System.currentTimeMillis() < date.getTime()) {
                    ShowAlertDailog("Please Wait For Start Meeting....");
                }else {
                    ShowAlertDailog("Meeting Has Been Ended....");
                }
            }
        }else {
                // No booking is stored for this event, so the dialog offers a path to the detail
                // screen.
                ShowAlertDail("Please Book Your Ticket Now....");
        }

    }

    /**
     * Dialog whose Yes button opens Event_detail for the current event_id, where the user can
     * book.
     */
    public void ShowAlertDail(String str){
            new AlertDialog.Builder(getLifecycleActivity())
                    .setIcon(R.drawable.my_training1)
                    .setTitle("MyTraining")
                    .setMessage(str)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(getLifecycleActivity(), Event_detail.class);
                            intent.putExtra("img_id",String.valueOf(event_id));
                            Log.e("id",String.valueOf(event_id));
                            getLifecycleActivity().startActivity(intent);
                        }
                    }).show();

    }
    /**
     * Informational dialog; Yes only closes it.
     */
    public void ShowAlertDailog(String str){
        new AlertDialog.Builder(getLifecycleActivity())
                .setIcon(R.drawable.my_training1)
                .setTitle("MyTraining")
                .setMessage(str)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();

    }
    /**
     * Collects the stored mobile number and device details into a map and hands it to checkmobile.
     * With several DeviceModel rows, the last one's mobile number is used.
     */
    public void Statuscheck() {
        RealmResults<DeviceModel> results = realm.where(DeviceModel.class).findAll();
        for (int i = 0; i < results.size(); i++) {
            realm_mobile = results.get(i).getMobile();
        }

        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Below Android 10, reading the IMEI requires READ_PHONE_STATE; without it, the refresh
        // stops after a toast. From Android 10 on, the ANDROID_ID is sent under imeino instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ActivityCompat.checkSelfPermission(getLifecycleActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getContext(), "Phone permission is required", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.e("bg_device_Brand", Build.MANUFACTURER);
        Log.e("bg_device_model", Build.MODEL);
        Log.e("android_ver", Build.VERSION.RELEASE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imei_no = android.provider.Settings.Secure.getString(Objects.requireNonNull(getLifecycleActivity()).getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        } else {
            imei_no = telephonyManager.getImei();
        }
        brand = Build.MANUFACTURER;
        device_model = Build.MODEL;
        // A fixed constant is sent as device_mac rather than a value read from the device.
        device_mac = "03:00:00:00:00:00";
        device_ = Build.VERSION.RELEASE;
        PackageManager manager = Objects.requireNonNull(getLifecycleActivity()).getPackageManager();
        PackageInfo info = null;
        try {
            // If the package lookup fails, the error is only printed and info stays null.
            info = manager.getPackageInfo(getLifecycleActivity().getApplication().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String formattedDate = new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime());
        String appversion = info.versionName;
        // The map keys are the form field names the check-mobile and eventShow endpoints receive;
        // Storedata reuses the same map.
        Map<String, String> checkmobile = new HashMap<>();
        checkmobile.put("personalcontact", realm_mobile);
        checkmobile.put("imeino", imei_no);
        checkmobile.put("bg_device_brand", brand);
        checkmobile.put("bg_device_model", device_model);
        checkmobile.put("android_ver", device_);
        checkmobile.put("device_mac", device_mac);
        checkmobile.put("date", "20-05-2019 01:50:55");
        checkmobile.put("appvr", appversion);
        checkmobile(checkmobile);
    }

    /**
     * Needs the fragment's view to exist, because of requireNonNull on getView. The progress
     * dialog cannot be dismissed by an outside touch and closes only when the request succeeds or
     * fails.
     */
    public void checkmobile(final Map<String, String> fields) {
        View dailogview = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.progress_dailog,
                ((ViewGroup) Objects.requireNonNull(getView()).findViewById(android.R.id.content)), false);
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getLifecycleActivity()));
        builder.setView(dailogview);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Call<JsonElement> call = apiInterface.checkMobile(fields);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull retrofit2.Response<JsonElement> response) {
                alertDialog.dismiss();
                if (response.body() == null) {
                    Toast.makeText(getContext(), "Something went wrong.........", Toast.LENGTH_SHORT).show();
                    return;
                }
                JsonObject json = response.body().getAsJsonObject();
                // toString returns the JSON text of the primitive, so a numeric status 4 becomes
                // "4", which the comparisons below match.
                String Status = json.getAsJsonPrimitive("Status").toString();
                // The network check comes after the reply; if no network is reported at that
                // moment, only the dialog is closed.
                if (Util.isNetworkEnabled(getLifecycleActivity())) {
                    // Statuses 0 through 3 all open Login and finish the host activity. Status 4
                    // or 5 continues to Storedata with the same fields. Any other value does
                    // nothing further.
                    if (Status.equals("0")) {
                        Intent intent = new Intent(getContext(), Login.class);
                        startActivity(intent);
                        getLifecycleActivity().finish();
                    } else if (Status.equals("1")) {
                        Intent intent = new Intent(getContext(), Login.class);
                        startActivity(intent);
                        getLifecycleActivity().finish();
                    } else if (Status.equals("2")) {
                        Intent intent = new Intent(getContext(), Login.class);
                        startActivity(intent);
                        getLifecycleActivity().finish();
                    } else if (Status.equals("3")) {
                        Intent intent = new Intent(getContext(), Login.class);
                        startActivity(intent);
                        getLifecycleActivity().finish();
                    } else if (Status.equals("4") || Status.equals("5")) {
                        Storedata(fields);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                alertDialog.dismiss();
                Toast.makeText(getContext(), "Something went wrong.........", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts the same fields to eventShow. Version_app is replaced by a single row holding the
     * server date and app version whatever the success flag says. SaveData runs only when success
     * is TRUE, and Boolean.TRUE.equals treats a null flag as false.
     */
    public void Storedata(Map<String, String> fields) {
        Call<OtpCheck> responseCall = apiInterface.eventShow(fields);
        responseCall.enqueue(new Callback<OtpCheck>() {
            @Override
            public void onResponse(Call<OtpCheck> call, retrofit2.Response<OtpCheck> response) {
                if (response.body() == null) {
                    return;
                }
                // This instance is committed and closed before SaveData starts, so the background
                // task can open its own write transaction without waiting on this one.
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                OtpCheck otp = response.body();
                Boolean status = otp.isSuccess();
                List<OtpCheck.EventDetail> eventDetails = otp.getEventDetails();
                List<OtpCheck.CustomerData> customerData = otp.getCustomerData();
                List<OtpCheck.CustomerEvent> customerEvents = otp.getCustomerEvent();
                List<OtpCheck.Intrested_event> intrested_events = otp.getEventIntrested();
                List<OtpCheck.Speaker>speakers = otp.getSpeaker();
                List<OtpCheck.speakermapp>speakermapps = otp.getspeakermapp();
                List<OtpCheck.Speaker_review>speaker_reviews = otp.getGetSpeaker_review();
                realm.delete(Version_app.class);
                String date_sync = otp.getCurrentdate();
                String appversion = otp.getAppversion();
                Version_app version_app = new Version_app();
                version_app.setVersion(appversion);
                version_app.setDate_sync(date_sync);
                realm.copyToRealm(version_app);
                realm.commitTransaction();
                realm.close();

                if (Boolean.TRUE.equals(status)) {
                    new SaveData(eventDetails,customerData,customerEvents,intrested_events,speakers,speakermapps,speaker_reviews).execute();
                }
            }

            @Override
            public void onFailure(Call<OtpCheck> call, Throwable t) {
            }
        });
    }

    /**
     * Receives the response lists from Storedata, rewrites the cached data in a single Realm write
     * transaction on a background thread, then restarts the dashboard activity on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public class SaveData extends AsyncTask<Void, Void, Void> {
        List<OtpCheck.EventDetail> eventDetails;
        List<OtpCheck.CustomerData> customerData;
        List<OtpCheck.CustomerEvent> customerEvents;
        List<OtpCheck.Intrested_event> intrested_events;
        List<OtpCheck.Speaker>speakers;
        List<OtpCheck.speakermapp>speakermapps;
        List<OtpCheck.Speaker_review>speakerReviews;
        String appver;

        SaveData(List<OtpCheck.EventDetail> eventDetails, List<OtpCheck.CustomerData> customerData,
                 List<OtpCheck.CustomerEvent> customerEvents, List<OtpCheck.Intrested_event> intrested_events,
                 List<OtpCheck.Speaker>speakers,List<OtpCheck.speakermapp>speakermapps,
                 List<OtpCheck.Speaker_review>speakerReviews){
            this.eventDetails = eventDetails;
            this.customerData = customerData;
            this.customerEvents = customerEvents;
            this.intrested_events = intrested_events;
            this.speakers = speakers;
            this.speakermapps = speakermapps;
            this.speakerReviews = speakerReviews;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * The event, booking, interest and speaker-mapping tables are emptied first, so rows
         * missing from the response disappear. Customer and speaker rows are only upserted, so
         * records the server no longer sends remain.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            ArrayList<AllEventModel> models = new ArrayList<>();
            Realm Download = Realm.getDefaultInstance();
            Download.beginTransaction();
            Download.delete(AllEventModel.class);
            Download.delete(CustomerEventModel.class);
            Download.delete(Intrested.class);
            Download.delete(Speakermapp.class);
            // Each start date is parsed as dd/MM/yyyy; a value that fails to parse is stored as a
            // null start_date.
            for (int i = 0; i < eventDetails.size(); i++) {
                AllEventModel allEventModel = new AllEventModel();
                allEventModel.setEvent_id(eventDetails.get(i).getEventId());
                allEventModel.setEvent_name(eventDetails.get(i).getEventName());
                String startDate = eventDetails.get(i).getStartDate();
                Date startdate = null;
                try {
                    startdate = new SimpleDateFormat("dd/MM/yyyy").parse(startDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                allEventModel.setStart_date(startdate);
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
                // The table was just emptied, so this lookup finds a row only when the same event
                // id appeared earlier in this response; that later entry then goes through
                // copyToRealmOrUpdate.
                AllEventModel event_id = Download.where(AllEventModel.class).equalTo("event_id", eventDetails.get(i).getEventId()).findFirst();
                if (event_id == null) {  // no record with this event id yet, insert it
                    Download.copyToRealm(allEventModel);
                } else {
                    Download.copyToRealmOrUpdate(allEventModel);
                }
            }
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
                customerDataModel.setProfile_picture(customerData.get(i).getProfilepicture());
                String url = customerData.get(i).getProfilepicture();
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
                // The auth key is stored as text; first_imag_load reads it back with
                // Long.parseLong.
                customerDataModel.setAuth_key(String.valueOf(customerData.get(i).getAuth_key()));
                customerDataModel.setDealerid((int) customerData.get(i).getDealerid());
                customerDataModel.setEmployeeid((int) customerData.get(i).getEmployeeid());
                Download.copyToRealmOrUpdate(customerDataModel);
            }
            for (int i = 0; i < customerEvents.size(); i++) {
                CustomerEventModel customerEventModel = new CustomerEventModel();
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

                // A plain insert, since the booking table was emptied at the start of this
                // transaction.
                Download.copyToRealm(customerEventModel);
            }
            for (int i = 0; i < intrested_events.size(); i++) {
                Intrested intrested = new Intrested();
                // The server sends these ids as strings; Integer.parseInt throws
                // NumberFormatException on a non-numeric value inside doInBackground.
                intrested.setInt_id(Integer.parseInt(intrested_events.get(i).getIntid()));
                intrested.setEventid(Integer.parseInt(intrested_events.get(i).getEvent_id()));
                intrested.setStatus(Integer.parseInt(intrested_events.get(i).getStatus_id()));
                Download.copyToRealmOrUpdate(intrested);
            }
            for (int i = 0; i < speakers.size(); i++) {
                Speaker speaker = new Speaker();
                speaker.setSpeakerid(speakers.get(i).getspeakerid());
                speaker.setName(speakers.get(i).getName());
                speaker.setImagurl(speakers.get(i).getImagurl());
                speaker.setCreatedon(speakers.get(i).getCreatedon());
                Download.copyToRealmOrUpdate(speaker);
            }
            for (int i = 0; i < speakermapps.size(); i++) {
                Speakermapp speakermapp = new Speakermapp();
                speakermapp.setSpeakerid(speakermapps.get(i).getSpeakerid());
                speakermapp.setSmapid(speakermapps.get(i).getSmapid());
                speakermapp.setEventid(speakermapps.get(i).getEventid());
                speakermapp.setCreatedon(speakermapps.get(i).getCreatedon());
                speakermapp.setAttend_date(speakermapps.get(i).getAttend_date());
                speakermapp.setAttend_time(speakermapps.get(i).getAttend_time());
                Download.copyToRealmOrUpdate(speakermapp);
            }
            // The speakerReviews entries are applied after the speakers were written in this same
            // transaction, so they find speakers from this response; entries with an unknown
            // speaker id are skipped.
            for (int i = 0;i<speakerReviews.size();i++){
                String Text_Review = speakerReviews.get(i).getText();
                int rate = speakerReviews.get(i).getRate();
                int spkid = speakerReviews.get(i).getSpeakerid();
                Speaker speaker = Download.where(Speaker.class).equalTo("speakerid",spkid).findFirst();
                if (speaker!=null){
                    speaker.setReview_writen(Text_Review);
                    speaker.setRating(rate);
                }
            }
            Download.commitTransaction();
            Download.close();
            return null;
        }

        /**
         * Runs on the main thread once the write is committed. It starts DashBoardActivity with a
         * zoom transition and finishes the current activity, so the old screen does not stay on
         * the back stack.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Intent intent = new Intent(getContext(),
                    DashBoardActivity.class);
            startActivity(intent);
            Animatoo.animateZoom(getContext());
            getLifecycleActivity().finish();
        }
    }
    /**
     * Returns the parsed URL when URLUtil accepts the string, and otherwise a fixed fallback image
     * URL. It returns null only if building the URL throws MalformedURLException.
     */
    protected URL stringToURL(String UrlPath) {
        URL url = null;

        if (URLUtil.isValidUrl(UrlPath)) {

            try {
                url = new URL(UrlPath);
                return url;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else {
            try {
                url = new URL("https://i.picsum.photos/id/70/200/300.jpg");
                return url;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to profile/My_profile.jpg under the app's
     * internal files directory, replacing any earlier file. It returns a Uri built from the plain
     * absolute path. mkdir creates only the last directory level, since the files directory itself
     * already exists.
     */
    protected Uri saveImageToInternalStorage(Bitmap bitmap) {
        Context wrapper = new ContextWrapper(getLifecycleActivity());
        String path = getLifecycleActivity().getFilesDir().getAbsoluteFile() + File.separator + "profile";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdir();
        }
        File mypath = new File(dir, "My_profile.jpg");
        try {
            OutputStream fos = new FileOutputStream(mypath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Uri.parse(mypath.getAbsolutePath());
    }

    /**
     * Downloads one image as a Bitmap off the main thread, using only the first URL passed to
     * execute. The result is null on an I/O error or when the data cannot be decoded, and
     * onPostExecute does nothing with it.
     */
    private class DownloadTask extends AsyncTask<URL, Void, Bitmap> {

        protected void onPreExecute() {

        }

        protected Bitmap doInBackground(URL... urls) {
            URL url = urls[0];
            HttpURLConnection connection = null;

            // Initialize a new http url connection
            try {
                connection = (HttpURLConnection) url.openConnection();

                // Connect the http url connection
                connection.connect();

                // Get the input stream from http url connection
                InputStream inputStream = connection.getInputStream();

                /*
                    BufferedInputStream
                        A BufferedInputStream adds functionality to another input stream-namely,
                        the ability to buffer the input and to support the mark and reset methods.

                    BufferedInputStream(InputStream in)
                        Creates a BufferedInputStream and saves its  argument,
                        the input stream in, for later use.
                */
                /*
                    Decodes an input stream into a bitmap. If the input stream is null, or
                    cannot be used to decode a bitmap, the function returns null.
                    The stream's position will be where ever it was after the encoded data
                    was read.

                    Parameters
                        is InputStream : The input stream that holds the raw data
                                        to be decoded into a bitmap.
                    Returns
                        Bitmap : The decoded bitmap, or null if the image data could not be
                                decoded, or, if opts is non-null, if opts requested only
                                the size be returned (in opts.outWidth and opts.outHeight)
                */
                // Initialize a new BufferedInputStream from InputStream
                BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);

                // Convert BufferedInputStream to Bitmap object
                Bitmap bmp = BitmapFactory.decodeStream(bufferedInputStream);

                // Return the downloaded bitmap
                return bmp;

            } catch (IOException e) {
                // An I/O failure is printed and the method falls through to return null; the
                // finally block still disconnects.
                e.printStackTrace();
            } finally {
                // Disconnect the http url connection
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return null;
        }

        protected void onPostExecute(Bitmap result) {
        }
    }

    /**
     * Thin wrapper over getActivity that returns null once the fragment is detached, for example
     * when a network callback arrives after the user has left the screen.
     */
    private FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
}
