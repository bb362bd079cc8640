/*
 * Shows one event's details for the event id passed in the launching intent, reading almost
 * everything from the local Realm database, and lets the user mark interest, book seats, contact
 * the assigned people and open the event video. onCreate binds views, opens Realm and calls
 * showEventDetail, which fills the screen and sets instance and static fields (prices, video
 * links, end_date1) that later click handlers and dialogs read. The seat dialog leads into
 * customerdetail, while update_payment and PaymentDialog report a payment's outcome. Retrofit
 * calls post interest and reviews, and Statuscheck, checkmobile, Storedata and SaveData rebuild
 * the local tables from the server in one Realm transaction.
 */
package mytraining.com.mytraining.Event_Detail;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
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

import mytraining.com.mytraining.Adapter.Event_More_adapter;
import mytraining.com.mytraining.Adapter.Speaker_Adapter;
import mytraining.com.mytraining.Login;
import mytraining.com.mytraining.Network.APIClient;
import mytraining.com.mytraining.Network.ApiInterface;
import mytraining.com.mytraining.Payment_PayuMoney.AppPreference;
import mytraining.com.mytraining.Pojo.INTRESTED_api;
import mytraining.com.mytraining.Pojo.OtpCheck;
import mytraining.com.mytraining.Pojo.PaymentModel;
import mytraining.com.mytraining.Pojo.Review_model;
import mytraining.com.mytraining.R;
import mytraining.com.mytraining.ReDesign.LoginActivity.LoginActivity;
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
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import xyz.hanks.library.bang.SmallBangView;

public class Event_detail extends AppCompatActivity {
    /**
     * Log tag used only by the class constant; other log calls in the class pass their own literal
     * tags.
     */
    public static final String TAG = "Payment : ";

    /**
     * Speakers mapped to this event; the same list instance is handed to Speaker_Adapter in
     * onCreate and filled later by showEventDetail, so the adapter reads from it without a second
     * assignment.
     */
    ArrayList<Speaker> dataSpeaker = new ArrayList<>();


    Realm realm;
    TextView video_play;
    TextView event_iteration, event_shedual, booking_detail, txt_event_name, txt_event_address, txt_event_company_representative_name, txt_event_headoffice,
            txt_event_headoffice_no, txt_event_state, booking_venue, event_title_name, refrst_text, event_seat, event_start_time, franchisee_title,
            company_representative_title, head_offie, event_end_time, text_play, txt_event_ticket, txt_event_status, show_more_detail, intrested_text, speaker_detail, booking_button, booking_id_detail;
    Typeface typeface1, typeface2;
    ImageView image1, event_img_shedual, event_img_iteration, event_ticket, event_img_address, event_img_name, event_calendar,
            event_img_franchisee_call, event_img_franchisee_msg, event_img_franchisee_whatsapp_bussnes,
            event_img_franchisee_whatsapp, event_img_company_representative_name, event_img_company_call, event_img_company_msg, event_img_company_whatsapp, event_img_company_whatsapp_busssens, event_img_headoffice_office,
            event_img_headoffice, event_img_status, event_img_seat, imageButton;
    ImageView img_banner_main;
    View divider13;

    /**
     * Event id parsed from the "img_id" intent extra; showEventDetail overwrites it with the id of
     * the matched event row, which is the same value because the query filters on it.
     */
    int img_id;
    /**
     * Static, so these values outlive the activity and are shared by every instance;
     * showEventDetail and the customer-event loop rewrite them on each open.
     */
    static String img_id1 = "";
    static String start_date1 = "";
    static String end_date1 = "";
    String address_1, address_2;
    /**
     * Path of the event's main video; Play_Video takes one segment of it, so its shape must keep
     * at least seven slash-separated pieces.
     */
    static String video_link = "";
    int pincode;
    int phone;
    int count;
    long Employeenumber, Delarnumber;
    String pay_response;
    /**
     * Checkout values shared statically; onCreate resets them and the pay button replaces
     * ProductAmount with the computed total text after the currency prefix.
     */
    public static String ProductDescription = "", ProductDuration = "", ProductCode = "0", ProductAmount = "0";

    LinearLayout linear_booking_detail, event_itinerary, event_schedule, lay_event_address, lay_event_franchisee;

    Button event_id_map_button;

    RelativeLayout relative_detail_booking, booking_id_detail_layout, video_button, lay_event_detail, lay_event_booking_detail, lay_event_venue_detail, lay_event_headoffice, bookKnow;
    RelativeLayout progress_circula2;

    TextView tvProfileName, tvWrite_Review;
    ImageView ivProfilePic;
    RatingBar speaker_rating_bar;
    RelativeLayout speaker_review_layout;


    int customerid;
    int cust_id;
    int state_id;
    int city_id;


    /**
     * Status is the interest flag sent by update_like (1 interested, 0 not); Cust_id comes from
     * the last CustomerDataModel row read in showEventDetail.
     */
    int Status, Cust_id;
    /**
     * Parsed with Long.parseLong from the stored customer auth key, so a non-numeric stored key
     * throws while the screen is being built.
     */
    long auth_key;

    Animation animBlink;
    /**
     * int_id starts at 0 and takes the id of the last stored Intrested row for this event, which
     * update_like sends back to the server.
     */
    int int_id = 0, eventid, status, customer_id, dealerid, employeeid;
    /**
     * Number_seat is the seat count chosen at checkout; type is 2 for ground floor and 1 for
     * balcony, set by the floor spinner and sent with the payment.
     */
    int Number_seat, type;
    /**
     * Text form of the selected seat count; the pay button parses it back into Number_seat, so it
     * must hold the seat spinner's last value.
     */
    String nu_seat1;
    private String customerName = "", mobileNo = "";
    String creatdon, updatedon, edate;


    /**
     * Event id used for interest calls and the Intrested lookup; it is set from the event row, so
     * it stays 0 if no AllEventModel row matches.
     */
    int event_id;

    SmallBangView spark_button_list_event;
    /**
     * Payment outcome text compared with "SUCCESSFUL" in update_payment; it is read there without
     * any assignment in this class.
     */
    String STATUS;


    /**
     * Payment reference shown in the success dialog and sent to the server with the booking.
     */
    String lastsixteenDigits = "";


    /**
     * Promo video link from the event row; the image button opens the video player only when this
     * is non-null.
     */
    static String promo_link = "";
    private String Authkey = "";
    private String OrderNo = "";
    private String LicenseKeys = "";
    String event_type = "";


    //Retrofit Object
    ApiInterface apiInterface;


    /**
     * Attend date and time of the last speaker mapping read for this event; each mapping row
     * overwrites them in turn.
     */
    String Speker_eventDate = "";
    String Speaker_evnetTime = "";
    String location_link;
    String date;
    String schedule;
    String itinerary;
    String event_img;
    String image;
    String action;
    String url_map;
    Date start_date;
    String end_date;
    Event_More_adapter event_more_adapter;
    Speaker_Adapter speaker_adapter;


    String device_mac;
    String brand, device_model, device_;
    private String emailID = "";
    String event_name;
    /**
     * Price strings for the two seating areas and their discounts, read from the event row; the
     * booking dialog turns empty strings into "0" before parsing them.
     */
    static String blacony_amount = "0", blacony_amount_dis = "0", ground_amount = "0", ground_amount_dis = "0";
    /**
     * Name of the SharedPreferences file that update_payment clears after a successful online or
     * live booking.
     */
    private static final String MY_PREFS_NAME = "GetDataPrefres";
    /**
     * Local toggle for the interest button; it starts false on every open regardless of the stored
     * status that likr_button shows.
     */
    boolean heart_button = false;
    String realm_mobile;
    String imei_no;

    private AppPreference mAppPreference;

    /**
     * Builds the screen: binds views and fonts, opens Realm, fills data through showEventDetail,
     * then wires every click handler and finally checks installed messaging apps and pending
     * reviews. The order matters because realm must exist before showEventDetail queries it, and
     * the speaker layout check runs only after showEventDetail has filled dataSpeaker.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_detail_fragment);


        // Shared Retrofit service used by update_like, checkmobile and Storedata; submitreview,
        // reviewUpdate and update_payment build their own clients with other base paths.
        apiInterface = APIClient.getClient().create(ApiInterface.class);

        animBlink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        spark_button_list_event = findViewById(R.id.spark_button_list_event);

        typeface1 = Typeface.createFromAsset(getApplication().getAssets(), "Andes-Rounded.otf");
        typeface2 = Typeface.createFromAsset(getApplication().getAssets(), "Andes-Rounded.otf");
        // Static checkout fields are reset here so a previous opening of the screen does not leave
        // an old amount or product code behind.
        mAppPreference = new AppPreference();
        ProductDescription = "Mytraining";
        ProductAmount = "0";
        ProductCode = "0";
        mobileNo = "";
        emailID = "";
        customerName = "";
        Authkey = "";


        img_banner_main = findViewById(R.id.img_banner_main);
        event_calendar = findViewById(R.id.event_calendar);
        event_img_shedual = findViewById(R.id.event_img_shedual);
        event_img_iteration = findViewById(R.id.event_img_iteration);
        event_ticket = findViewById(R.id.event_ticket);
        event_img_status = findViewById(R.id.event_img_status);
        event_img_seat = findViewById(R.id.event_img_seat);
        imageButton = findViewById(R.id.imageButton);
        image1 = findViewById(R.id.image);
        event_img_address = findViewById(R.id.event_img_address);
        event_img_name = findViewById(R.id.event_img_name);
        event_img_franchisee_call = findViewById(R.id.event_img_franchisee_call);
        event_img_franchisee_msg = findViewById(R.id.event_img_franchisee_msg);
        event_img_franchisee_whatsapp = findViewById(R.id.event_img_franchisee_whatsapp);
        event_img_franchisee_whatsapp_bussnes = findViewById(R.id.event_img_franchisee_whatsapp_bussnes);
        event_img_company_representative_name = findViewById(R.id.event_img_company_representative_name);
        event_img_company_call = findViewById(R.id.event_img_company_call);
        event_img_company_msg = findViewById(R.id.event_img_company_msg);
        event_img_company_whatsapp = findViewById(R.id.event_img_company_whatsapp);
        event_img_company_whatsapp_busssens = findViewById(R.id.event_img_company_whatsapp_busssens);
        event_img_headoffice = findViewById(R.id.event_img_headoffice);
        event_img_headoffice_office = findViewById(R.id.event_img_headoffice_office);
        progress_circula2 = findViewById(R.id.progress_circula2);
        video_play = findViewById(R.id.video_play);
        video_button = findViewById(R.id.video_button);
        event_title_name = findViewById(R.id.event_title_name);
        event_start_time = findViewById(R.id.event_start_time);
        event_end_time = findViewById(R.id.event_end_time);
        event_shedual = findViewById(R.id.event_shedual);
        event_iteration = findViewById(R.id.event_iteration);
        show_more_detail = findViewById(R.id.show_more_detail);
        booking_detail = findViewById(R.id.booking_detail);
        speaker_detail = findViewById(R.id.speaker_detail);
        refrst_text = findViewById(R.id.refrst_text);
        txt_event_ticket = findViewById(R.id.txt_event_ticket);
        txt_event_status = findViewById(R.id.txt_event_status);
        event_seat = findViewById(R.id.event_seat);
        text_play = findViewById(R.id.text_play);
        intrested_text = findViewById(R.id.intrested_text);
        booking_venue = findViewById(R.id.booking_venue);
        txt_event_address = findViewById(R.id.txt_event_address);
        txt_event_state = findViewById(R.id.txt_event_state);
        franchisee_title = findViewById(R.id.franchisee_title);
        txt_event_name = findViewById(R.id.txt_event_name);
        company_representative_title = findViewById(R.id.company_representative_title);
        txt_event_company_representative_name = findViewById(R.id.txt_event_company_representative_name);
        head_offie = findViewById(R.id.head_offie);
        txt_event_headoffice = findViewById(R.id.txt_event_headoffice);
        txt_event_headoffice_no = findViewById(R.id.txt_event_headoffice_no);
        booking_button = findViewById(R.id.booking_button);
        booking_id_detail = findViewById(R.id.booking_id_detail);
        booking_detail = findViewById(R.id.booking_detail);
        booking_id_detail_layout = findViewById(R.id.booking_id_detail_layout);
        bookKnow = findViewById(R.id.bookKnow);

        //Now we use the Same font for every text in this activity.

        event_title_name.setTypeface(typeface1);
        event_start_time.setTypeface(typeface1);
        event_end_time.setTypeface(typeface1);
        event_shedual.setTypeface(typeface1);
        event_iteration.setTypeface(typeface1);
        booking_detail.setTypeface(typeface1);
        txt_event_ticket.setTypeface(typeface1);
        txt_event_status.setTypeface(typeface1);
        refrst_text.setTypeface(typeface1);
        event_seat.setTypeface(typeface1);
        text_play.setTypeface(typeface1);
        intrested_text.setTypeface(typeface1);
        booking_venue.setTypeface(typeface1);
        txt_event_address.setTypeface(typeface1);
        txt_event_state.setTypeface(typeface1);
        franchisee_title.setTypeface(typeface1);
        txt_event_name.setTypeface(typeface1);
        booking_button.setTypeface(typeface1);
        booking_id_detail.setTypeface(typeface1);
        speaker_detail.setTypeface(typeface1);
        company_representative_title.setTypeface(typeface1);
        txt_event_company_representative_name.setTypeface(typeface1);
        head_offie.setTypeface(typeface1);
        txt_event_headoffice.setTypeface(typeface1);
        txt_event_headoffice_no.setTypeface(typeface1);
        show_more_detail.setTypeface(typeface1);
        lay_event_detail = findViewById(R.id.lay_event_detail);
        lay_event_booking_detail = findViewById(R.id.lay_event_booking_detail);
        relative_detail_booking = findViewById(R.id.relative_detail_booking);
        lay_event_venue_detail = findViewById(R.id.lay_event_venue_detail);
        lay_event_headoffice = findViewById(R.id.lay_event_headoffice);
        speaker_review_layout = findViewById(R.id.speaker_review_layout);
        event_itinerary = findViewById(R.id.event_itinerary);
        event_schedule = findViewById(R.id.event_schedule);
        linear_booking_detail = findViewById(R.id.linear_booking_detail);
        lay_event_address = findViewById(R.id.lay_event_address);
        lay_event_franchisee = findViewById(R.id.lay_event_franchisee);
        event_id_map_button = findViewById(R.id.event_id_map_button);

        // Integer.valueOf throws NumberFormatException when the extra is missing or not numeric,
        // so callers must always pass the event id as a digit string.
        img_id = Integer.valueOf(getIntent().getStringExtra("img_id"));

        // The activity's Realm instance, used by showEventDetail, customerdetail, reviewUpdate and
        // Statuscheck on the main thread.
        realm = Realm.getDefaultInstance();

        RecyclerView speakerList = findViewById(R.id.speaker_data);
        // Creates adapter for RecyclerView
        speakerList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the still-empty dataSpeaker list; showEventDetail adds the speakers
        // afterwards to that same list.
        speaker_adapter = new Speaker_Adapter(this, dataSpeaker, img_id);
        speakerList.setAdapter(speaker_adapter);
        speaker_adapter.notifyDataSetChanged();


        // Reads every local table this screen needs and sets visibility of the booking, ticket and
        // venue sections; it must run before the speaker-count check below.
        showEventDetail();

        // Opens the video player with the promo link; a null link only shows a toast and nothing
        // is launched.
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (promo_link == null) {
                    Toast.makeText(Event_detail.this, "No Video...", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(Event_detail.this, VideoPlayerActivity.class);
                    intent.putExtra("video_link", promo_link);
                    intent.putExtra("event_id", String.valueOf(img_id));

                    startActivity(intent);
                    Animatoo.animateSlideLeft(Event_detail.this);

                }

            }


        });

        // The itinerary layout shows the schedule HTML titled "Schedule", and the schedule layout
        // below shows the itinerary HTML titled "Itinerary"; both go through itinerary_webview.
        event_itinerary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itinerary_webview(schedule, "Schedule");

            }
        });

        event_schedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itinerary_webview(itinerary, "Itinerary");

            }
        });


        // Opens the dialer, not a direct call, with the dealer mobile stored in Employeenumber; an
        // unset value dials "0".
        event_img_franchisee_call.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String number = String.valueOf(Employeenumber);
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + number));
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(callIntent);
            }
        });

        // dataSpeaker was filled by showEventDetail, so an event with no speaker mappings hides
        // the whole review area.
        if (dataSpeaker.size() == 0) {
            speaker_review_layout.setVisibility(View.GONE);
        }

        // Opens an SMS composer for the same number; ActivityNotFoundException is caught so a
        // device without a messaging app only gets a toast.
        event_img_franchisee_msg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String Phone = String.valueOf(Employeenumber);

                try {
                    Uri smsUri = Uri.parse("smsto:" + Phone);
                    Intent smsIntent = new Intent(Intent.ACTION_SENDTO, smsUri);
                    smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(smsIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), "SMS not sent", Toast.LENGTH_SHORT).show();
                }
            }
        });

        event_img_franchisee_whatsapp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String toNumber = String.valueOf(Employeenumber);
                // The first assignment is overwritten here: the chat id is "91" followed by the
                // digits, e.g. 9876543210 becomes 919876543210.
                toNumber = "91" + Employeenumber;

                // Checks the package through the PackageManager; if it is missing the user is
                // shown a toast and sent to the store page instead.
                boolean isWhatsappInstalled = whatsappInstalledOrNot("com.whatsapp");
                if (isWhatsappInstalled) {
                    Intent sendIntent = new Intent("android.intent.action.MAIN");
                    sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
                    // The target chat is chosen through the "jid" extra, built from the digits
                    // with separators stripped and no plus sign, followed by the fixed suffix.
                    sendIntent.putExtra("jid", PhoneNumberUtils.stripSeparators(toNumber) + "@s.whatsapp.net");//phone number without "+" prefix
                    startActivity(sendIntent);
                } else {
                    Uri uri = Uri.parse("market://details?id=com.whatsapp");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    Toast.makeText(getApplicationContext(),
                            "WhatsApp not Installed",
                            Toast.LENGTH_SHORT).show();
                    startActivity(goToMarket);
                }

            }

            // Returns true when getPackageInfo finds the package and false when it throws
            // NameNotFoundException; the same helper is repeated in each of the four chat
            // listeners.
            private boolean whatsappInstalledOrNot(String uri) {
                PackageManager pm = getApplication().getPackageManager();
                boolean app_installed = false;
                try {
                    pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
                    app_installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                    app_installed = false;
                }
                return app_installed;
            }
        });

        event_img_franchisee_whatsapp_bussnes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String toNumber = String.valueOf(Employeenumber);
                toNumber = "91" + Employeenumber;

                // Same flow as the listener above but for the business package; when it is absent,
                // the store page opened is the one for the standard package.
                boolean isWhatsappInstalled = whatsappInstalledOrNot("com.whatsapp.w4b");
                if (isWhatsappInstalled) {
                    Intent sendIntent = new Intent("android.intent.action.MAIN");
                    sendIntent.setComponent(new ComponentName("com.whatsapp.w4b", "com.whatsapp.Conversation"));
                    sendIntent.putExtra("jid", PhoneNumberUtils.stripSeparators(toNumber) + "@s.whatsapp.net");//phone number without "+" prefix
                    startActivity(sendIntent);
                } else {
                    Uri uri = Uri.parse("market://details?id=com.whatsapp");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    Toast.makeText(getApplicationContext(),
                            "WhatsApp not Installed",
                            Toast.LENGTH_SHORT).show();
                    startActivity(goToMarket);
                }

            }

            private boolean whatsappInstalledOrNot(String uri) {
                PackageManager pm = getApplication().getPackageManager();
                boolean app_installed = false;
                try {
                    pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
                    app_installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                    app_installed = false;
                }
                return app_installed;
            }
        });

        //Make Call
        event_img_company_call.setOnClickListener(new View.OnClickListener() {
            // Dials the employee mobile held in Delarnumber through the dialer, using the same
            // pattern as the dealer call button.
            public void onClick(View v) {
                String number = String.valueOf(Delarnumber);
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + number));
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(callIntent);
            }
        });

        event_img_company_msg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Unlike the dealer SMS button, this uses ACTION_VIEW with an "sms" URI and has no
                // catch, so a missing handler is not handled here.
                long Phone = Delarnumber;

                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.fromParts("sms", String.valueOf(Phone), null)
                ));
            }
        });

        // Chat with the employee number, using the "91" prefix and the standard package, with the
        // store fallback when it is not installed.
        event_img_company_whatsapp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String toNumber = String.valueOf(Delarnumber);
                toNumber = "91" + Delarnumber;

                boolean isWhatsappInstalled = whatsappInstalledOrNot("com.whatsapp");
                if (isWhatsappInstalled) {
                    Intent sendIntent = new Intent("android.intent.action.MAIN");
                    sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
                    sendIntent.putExtra("jid", PhoneNumberUtils.stripSeparators(toNumber) + "@s.whatsapp.net");//phone number without "+" prefix
                    startActivity(sendIntent);
                } else {
                    Uri uri = Uri.parse("market://details?id=com.whatsapp");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    Toast.makeText(getApplicationContext(),
                            "WhatsApp not Installed",
                            Toast.LENGTH_SHORT).show();
                    startActivity(goToMarket);
                }

            }

            private boolean whatsappInstalledOrNot(String uri) {
                PackageManager pm = getApplication().getPackageManager();
                boolean app_installed = false;
                try {
                    pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
                    app_installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                    app_installed = false;
                }
                return app_installed;
            }
        });

        // Chat with the employee number through the business package; the install check and
        // fallback match the other three chat listeners.
        event_img_company_whatsapp_busssens.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String toNumber = String.valueOf(Delarnumber);
                toNumber = "91" + Delarnumber;

                boolean isWhatsappInstalled = whatsappInstalledOrNot("com.whatsapp.w4b");
                if (isWhatsappInstalled) {
                    Intent sendIntent = new Intent("android.intent.action.MAIN");
                    sendIntent.setComponent(new ComponentName("com.whatsapp.w4b", "com.whatsapp.Conversation"));
                    sendIntent.putExtra("jid", PhoneNumberUtils.stripSeparators(toNumber) + "@s.whatsapp.net");//phone number without "+" prefix
                    startActivity(sendIntent);
                } else {
                    Uri uri = Uri.parse("market://details?id=com.whatsapp");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    Toast.makeText(getApplicationContext(),
                            "WhatsApp not Installed",
                            Toast.LENGTH_SHORT).show();
                    startActivity(goToMarket);
                }

            }

            private boolean whatsappInstalledOrNot(String uri) {
                PackageManager pm = getApplication().getPackageManager();
                boolean app_installed = false;
                try {
                    pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
                    app_installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                    app_installed = false;
                }
                return app_installed;
            }
        });
        // The head office number is a fixed string passed to the dialer and does not come from the
        // database.
        txt_event_headoffice_no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String number = "5550100199";
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + number));
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(callIntent);
            }
        });

        // Toggles interest: it flips heart_button, shows or hides the prompt text, sets Status to
        // 1 or 0 and posts it through update_like. The UI changes before the server answers and is
        // not rolled back if the call fails.
        spark_button_list_event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!heart_button) {
                    spark_button_list_event.setSelected(true);
                    Status = 1;
                    intrested_text.setVisibility(View.GONE);
                    heart_button = true;
                    update_like();

                } else {
                    spark_button_list_event.setSelected(false);
                    heart_button = false;
                    intrested_text.setVisibility(View.VISIBLE);
                    Status = 0;
                    update_like();

                }

            }

        });


        // Opens the seat booking dialog: the floor spinner sets the unit price and discounted
        // price, the seat spinner computes the total, and the pay button starts checkout.
        // Listeners are registered in that order, and choosing a floor resets the seat count to 0,
        // so a user must pick the floor before the seats.
        bookKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(Event_detail.this);
                dialog.setContentView(R.layout.booking_dailog);
                dialog.show();
                dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Arrays of length one let the anonymous listeners below change the seat count and
                // total, since captured locals must be effectively final.
                final String[] Number_of_seat;
                final String[] Floor_select;
                final int[] nu_seat = {0}, total_amount = {0};
                final TextView single_amount, total_amount_text, single_amountrate, numer_seat_text, rate_amount, descount, floor_text, discount;
                final Spinner floor_spinner, number_of_seat;
                final Button pay_button;
                final LinearLayout descount_rate;
                single_amount = dialog.findViewById(R.id.single_amount);
                total_amount_text = dialog.findViewById(R.id.total_amount_text);
                single_amountrate = dialog.findViewById(R.id.single_amountrate);
                numer_seat_text = dialog.findViewById(R.id.number_seat_text);
                rate_amount = dialog.findViewById(R.id.rate_amount);
                floor_text = dialog.findViewById(R.id.floor_text);
                floor_spinner = dialog.findViewById(R.id.floor_spinner);
                number_of_seat = dialog.findViewById(R.id.number_of_seat);
                pay_button = dialog.findViewById(R.id.pay_button);
                descount_rate = dialog.findViewById(R.id.descount_rate);
                discount = dialog.findViewById(R.id.discount);
                descount = dialog.findViewById(R.id.descount);

                floor_text.setTypeface(typeface2);
                single_amount.setTypeface(typeface2);
                total_amount_text.setTypeface(typeface2);
                single_amountrate.setTypeface(typeface2);
                numer_seat_text.setTypeface(typeface2);
                rate_amount.setTypeface(typeface2);
                pay_button.setTypeface(typeface2);
                descount.setTypeface(typeface2);
                discount.setTypeface(typeface2);

                // The floor labels are matched as exact strings in the floor listener, so renaming
                // one here requires renaming it there too.
                Floor_select = new String[]{"Ground Floor", "Balcony"};

                // Online and live events allow at most one seat; other events offer 0 to 10, with
                // 0 meaning nothing is chosen yet.
                if (event_type.equals("Online") || event_type.equals("Live")) {

                    Number_of_seat = new String[]{"0", "1"};
                } else {
                    Number_of_seat = new String[]{"0", "1", "2", "3", "4", "5","6","7","8","9","10"};
                }


                ArrayAdapter<String> Floor = new ArrayAdapter<String>(Event_detail.this, android.R.layout.simple_spinner_item, Floor_select);
                Floor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                floor_spinner.setAdapter(Floor);

                ArrayAdapter<String> Number_of_seat1 = new ArrayAdapter<String>(Event_detail.this, android.R.layout.simple_spinner_item, Number_of_seat);
                Number_of_seat1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                number_of_seat.setAdapter(Number_of_seat1);

                // Blank price fields are set to "0" so that the Integer.parseInt calls in the
                // listeners do not fail on an empty string.
                if (ground_amount.isEmpty()) {
                    ground_amount = "0";
                }  if (ground_amount_dis.isEmpty()) {
                    ground_amount_dis = "0";
                }
                if (blacony_amount.isEmpty()) {
                    blacony_amount = "0";
                }  if (blacony_amount_dis.isEmpty()) {
                    blacony_amount_dis = "0";
                }


                floor_spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // Ground floor: the full price is shown and the net price is price minus
                        // discount; for "500" and "100" the dialog shows "₹  400". Resetting the
                        // seat spinner to 0 makes the total 0 until seats are picked again.
                        if (Floor_select[position].equals("Ground Floor")) {
                            single_amountrate.setText("₹  " + ground_amount);
                            // Non-numeric values such as decimals throw NumberFormatException
                            // here, since both strings are parsed as whole numbers.
                            int amount=Integer.parseInt(ground_amount)-Integer.parseInt(ground_amount_dis);
                            descount.setText("₹  "+amount);
                            number_of_seat.setSelection(0);
                            type = 2;
                        } else if (Floor_select[position].equals("Balcony")) {
                            single_amountrate.setText("₹  " + blacony_amount);
                            int amount=Integer.parseInt(blacony_amount)-Integer.parseInt(blacony_amount_dis);
                            descount.setText("₹  "+amount);
                            number_of_seat.setSelection(0);
                            type = 1;

                        } else {
                            // Reached only if a label other than the two known floors is selected;
                            // type keeps its previous value.
                            single_amountrate.setText("₹  " + 0);

                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });


                // Preselects one seat; a later floor selection sets it back to 0.
                int selection = 1;
                number_of_seat.setSelection(selection);

                // Recomputes the total whenever the seat count changes, reading the prices back
                // from the two TextViews rather than from the fields, so those texts must keep the
                // "₹  " prefix with its double space.
                number_of_seat.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        nu_seat[0] = Integer.valueOf(Number_of_seat[position]);
                        nu_seat1 = String.valueOf(nu_seat[0]);

                        String amount = single_amountrate.getText().toString();
                        String Discount_amount= descount.getText().toString();

                        // Texts look like "₹  123"; keep the part after the double space
                        String[] amount_parts = amount.split("  ");
                        // The loop assigns the second piece on every pass, so the result is the
                        // text after the double space, e.g. "₹  400" gives "400"; text without
                        // that separator throws ArrayIndexOutOfBoundsException.
                        amount = "";
                        for (int i = 0; i < amount_parts.length; i++) {
                            amount = amount_parts[1];
                        }
                        String[] discount_parts = Discount_amount.split("  ");
                        Discount_amount = "";
                        for (int i = 0; i < discount_parts.length; i++) {
                            Discount_amount = discount_parts[1];
                        }

                        // The full price is parsed but only the discounted price goes into the
                        // total.
                        Integer amount_free = Integer.valueOf(amount);
                        int dis_Amount = Integer.valueOf(Discount_amount);
                        // Total uses the net price: 3 seats at a net 400 give 1200, shown as "₹
                        // 1200".
                        total_amount[0] = nu_seat[0] * dis_Amount;
                        Log.d("keey", " " + dis_Amount + " " + nu_seat[0]);

                        rate_amount.setText("₹  " + String.valueOf(total_amount[0]));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                // Checkout starts only with network, at least one seat and a positive total; a
                // positive seat count with a zero total closes nothing and shows no message.
                pay_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Util.isNetworkEnabled(Event_detail.this)) {
                            if (nu_seat[0] > 0) {
                                if (total_amount[0] > 0) {
                                    dialog.dismiss();
                                    // Takes the text after "₹  " from the total label, so
                                    // ProductAmount holds the total as digits, e.g. "1200".
                                    String[] amount = rate_amount.getText().toString().split("  ");
                                    for (int i = 0; i < amount.length; i++) {
                                        ProductAmount = amount[1];
                                    }
                                    // nu_seat1 was set by the seat listener, so this is the same
                                    // count as nu_seat[0] at the moment of payment.
                                    Number_seat = Integer.parseInt(nu_seat1);
                                    customerdetail();
                                }
                            } else {
                                Toast.makeText(Event_detail.this, "Please Select Seat Number", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(Event_detail.this, "No Internet", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }

        });

        // Play_Video declares ParseException, so the click handler catches it and only prints the
        // stack trace.
        video_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Play_Video();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        // Shows or hides the four chat icons according to which of the two packages can receive
        // plain-text shares.
        whatsappCheck();

        // Uploads one locally rated speaker review, if any is pending and the device is online.
        reviewUpdate();


    }

    /**
     * Posts a speaker review built from the given text and rating to the review endpoint with
     * fixed ids; on a "Success" message it updates the rating bar and review text. rateing must be
     * a whole number, since Integer.parseInt runs before the request is made.
     */
    private void submitreview(final String text, final String rateing) {

        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://api.events-service.example/api/Intrest/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        Call<Review_model> call = apiInterface.Speaker_Review(71980, text, Integer.parseInt(rateing), 1, 1);

        call.enqueue(new Callback<Review_model>() {
            @Override
            public void onResponse(Call<Review_model> call, Response<Review_model> response) {
                // A null body (HTTP error or empty response) is ignored; the message check is
                // case-insensitive here, unlike update_like.
                if (response.body() != null) {
                    String msg = response.body().Message;
                    if (msg.equalsIgnoreCase("Success")) {

                        speaker_rating_bar.setRating(Integer.parseInt(rateing));
                        tvWrite_Review.setText(text);

                    }
                }
            }

            @Override
            public void onFailure(Call<Review_model> call, Throwable t) {
            }
        });
    }

    /**
     * Sends the current interest Status for event_id with the customer id, auth key and last known
     * int_id. On a "Success" reply it saves the returned interest rows in a separate Realm
     * instance opened inside the callback. Failures are silent, so local data stays as it was.
     */
    public void update_like() {

        apiInterface.intrested_api(event_id, Cust_id, Status, auth_key, int_id).enqueue(
                new Callback<INTRESTED_api>() {
                    @Override
                    public void onResponse(Call<INTRESTED_api> call, Response<INTRESTED_api> response) {
                        if (response.isSuccessful() && response.body() instanceof INTRESTED_api) {

                            final INTRESTED_api intrested_api = response.body();


                            String msg = intrested_api.getMessage();
                            if (msg.equals("Success")) {

                                // The callback gets its own Realm instance and closes it after
                                // committing; a transaction is begun only if none is already open.
                                Realm realm = Realm.getDefaultInstance();
                                if (!realm.isInTransaction()) {
                                    realm.beginTransaction();
                                }

                                for (int i = 0; i < intrested_api.getData().size(); i++) {
                                    Intrested intrested = new Intrested();
                                    intrested.setEventid(intrested_api.getData().get(i).getEventid());
                                    intrested.setCreatedon(intrested_api.getData().get(i).getCreatedon());
                                    intrested.setEdate(intrested_api.getData().get(i).getEdate());
                                    intrested.setInt_id(intrested_api.getData().get(i).getInt_id());
                                    intrested.setStatus(intrested_api.getData().get(i).getStatus());
                                    intrested.setCustomerid(intrested_api.getData().get(i).getCustomerid());


                                    // A returned row is written only when this query finds no
                                    // existing Intrested row, so rows already matched are left
                                    // unchanged.
                                    Intrested interestedItem = realm.where(Intrested.class).equalTo("int_id", intrested_api.getData().get(i).getEventid()).findFirst();

                                    if (interestedItem == null) {
                                        realm.copyToRealmOrUpdate(intrested);
                                    }

                                }

                                realm.commitTransaction();
                                realm.close();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<INTRESTED_api> call, Throwable t) {

                    }
                });

    }

    /**
     * Loads the event row for img_id and fills every section of the screen from it, then picks
     * which booking section is visible from customer events, unsent payments and the event type.
     * It also sets the contact numbers, auth key, interest state and speaker list that the click
     * handlers and network calls later read. Every loop keeps the values of its last row.
     */
    private void showEventDetail() {
        // Filtering on event_id with ascending sort; if several rows share the id the fields end
        // up holding the last one, and if none exist the fields keep their defaults.
        RealmResults<AllEventModel> event_list = realm.where(AllEventModel.class)
                .equalTo("event_id", img_id)
                .sort("event_id", Sort.ASCENDING)
                .findAll();

        for (int i = 0; i < event_list.size(); i++) {
            image = event_list.get(i).getDownload_image();
            event_id = event_list.get(i).getEvent_id();
            img_id = event_list.get(i).getEvent_id();
            start_date = event_list.get(i).getStart_date();
            end_date = event_list.get(i).getEnd_date();
            address_1 = event_list.get(i).getAddress_1();
            address_2 = event_list.get(i).getAddress_2();
            location_link = event_list.get(i).getLocation_link();
            schedule = event_list.get(i).getSchedule();
            itinerary = event_list.get(i).getItinerary();
            edate = event_list.get(i).getEdate();
            event_img = event_list.get(i).getEvent_img();
            action = event_list.get(i).getAction();
            pincode = event_list.get(i).getPincode();
            state_id = event_list.get(i).getState_id();
            city_id = event_list.get(i).getCity_id();
            blacony_amount = event_list.get(i).getBalcony();
            blacony_amount_dis=event_list.get(i).getBalconydisc();
            ground_amount = event_list.get(i).getGrndflr();
            ground_amount_dis=event_list.get(i).getGrndflrdisc();
            video_link = event_list.get(i).getImage_path();
            event_type = event_list.get(i).getEvent_type();
            promo_link = event_list.get(i).getPromo_vediolink();
        }

        // Customer events for this event mean the user already holds a ticket, so ticket, seat and
        // status details replace the booking button.
        final RealmResults<CustomerEventModel> customer_event = realm.where(CustomerEventModel.class)
                .equalTo("event_id", img_id)
                .findAll();

        if (customer_event.size() > 0) {
            for (int i = 0; i < customer_event.size(); i++) {
                // The ticket id is stored from a number converted to text, so it is cut at the
                // first dot, e.g. "1234.0" becomes "1234"; a value with no dot stays whole.
                String ticket_no = customer_event.get(i).getTicket_id();
                String NewString = null;
                String[] ticket_parts = ticket_no.split("\\.");
                for (int j = 0; j < ticket_parts.length; j++) {
                    NewString = ticket_parts[0];
                }
                txt_event_ticket.setText("Ticket No: " + NewString);

                // For online and live events the seat field instead shows the session time taken
                // from end_date1, or "Seat allotment Is In Process" when it is null or empty.
                if (event_type.equals("Online") || event_type.equals("Live")) {
                    if (customer_event.get(i).getEnd_date1() != null) {
                        if (customer_event.get(i).getEnd_date1().isEmpty()) {
                            event_seat.setText("Seat allotment Is In Process");
                        } else {
                            // Expects the form yyyy-MM-ddTHH:mm:ss; splitting on "T" gives the
                            // date and time parts, which are reformatted to dd-MM-yyyy and hh:mm
                            // a, e.g. 14:30:00 becomes 02:30 PM.
                            String start_date = customer_event.get(i).getEnd_date1();
                            String seat_no1[] = start_date.split("T");
                            String date = seat_no1[0];
                            String time = seat_no1[1];

                            String date2 = null;
                            String time2 = null;
                            // These formats use the default locale; if parsing fails the catch
                            // sets time2 to null, so the label can read "null".
                            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                            SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy");
                            SimpleDateFormat sdf3 = new SimpleDateFormat("HH:mm:ss");
                            SimpleDateFormat sdf4 = new SimpleDateFormat("hh:mm a");
                            try {
                                date2 = sdf2.format(sdf1.parse(date));
                                time2 = sdf4.format(sdf3.parse(time));
                            } catch (ParseException e) {
                                e.printStackTrace();
                                time2 = null;
                            }
                            event_img_seat.setImageResource(R.drawable.ic_work_time);

                            event_seat.setText(date2 + " " + time2);
                        }
                    } else {
                        event_seat.setText("Seat allotment Is In Process");

                    }
                    // Saves the session time in the static end_date1 that check_online_event_date
                    // later parses; start_date1 always takes the first row's start value.
                    end_date1 = customer_event.get(i).getEnd_date1();
                    start_date1 = customer_event.get(0).getStart_date1();
                } else {
                    // Offline events show the stored seat number, or the allotment message when it
                    // is null or empty.
                    if (customer_event.get(i).getSeat_no() != null) {
                        if (customer_event.get(i).getSeat_no().isEmpty()) {
                            event_seat.setText("Seat allotment Is In Process");
                        } else {
                            event_seat.setText(customer_event.get(i).getSeat_no());
                        }
                    } else {
                        event_seat.setText("Seat allotment Is In Process");
                    }
                }

                // A booked user sees the ticket section and no booking-id panel or booking button;
                // the video button is shown only for online and live events.
                booking_id_detail_layout.setVisibility(View.GONE);
                relative_detail_booking.setVisibility(View.VISIBLE);

                if (event_type != null) {
                    if (event_type.equals("Online") || event_type.equals("Live")) {
                        video_button.setVisibility(View.VISIBLE);
                    } else {
                        video_button.setVisibility(View.GONE);
                    }
                }
                linear_booking_detail.setVisibility(View.GONE);
            }

            // With more than one booking for this event, a link opens a dialog listing every
            // customer event through Event_More_adapter.
            if (customer_event.size() > 1) {
                show_more_detail.setVisibility(View.VISIBLE);
                show_more_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Dialog dialog = new Dialog(Event_detail.this);
                        dialog.setContentView(R.layout.more_event_detail_recylerview);
                        dialog.show();
                        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        RecyclerView recyclerView = dialog.findViewById(R.id.more_event_detail_recyclerview);
                        TextView title = dialog.findViewById(R.id.toolbar_title_edm);
                        Button ok_button = dialog.findViewById(R.id.event_ok);
                        title.setText("Booking Detail");
                        title.setTypeface(typeface1);
                        ok_button.setTypeface(typeface1);
                        recyclerView.setLayoutManager(new LinearLayoutManager(Event_detail.this));

                        // The adapter gets the RealmResults directly, so the dialog shows live
                        // data from the activity's Realm instance.
                        event_more_adapter = new Event_More_adapter(this, customer_event, Event_detail.this);
                        recyclerView.setAdapter(event_more_adapter);

                        ok_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
            } else {
                show_more_detail.setVisibility(View.GONE);
            }

        } else {
            // With no ticket yet, payments not yet marked as uploaded for this event decide what
            // to show; upload_flag 0 is also the value update_payment sets after the server
            // accepts a booking.
            RealmResults<PayuMoneyModel> realmResults = realm.where(PayuMoneyModel.class)
                    .equalTo("upload_flag", 0).equalTo("Event_id", img_id).findAll();

            if (realmResults != null && realmResults.size() > 0) {
                for (int i = 0; i < realmResults.size(); i++) {
                    String status = realmResults.get(i).getStatus();
                    String booking_No = realmResults.get(i).getBooking_id();
                    String order_id = realmResults.get(i).getOrderid();


                    // Only rows with status "SUCCESSFUL" change the UI; any other status leaves
                    // the section visibility as set in the layout.
                    if (status.equals("SUCCESSFUL")) {
                        // Online events hide the ticket, seat and status views and show the
                        // refresh text; other types show the order and booking ids instead.
                        if (event_type.equals("Online")) {

                            event_img_status.setVisibility(View.GONE);
                            txt_event_status.setVisibility(View.GONE);
                            txt_event_ticket.setVisibility(View.GONE);
                            event_ticket.setVisibility(View.GONE);
                            event_img_seat.setVisibility(View.GONE);
                            event_img_seat.setVisibility(View.GONE);
                            event_seat.setVisibility(View.GONE);


                            refrst_text.setVisibility(View.VISIBLE);
                            booking_detail.setVisibility(View.VISIBLE);


                            relative_detail_booking.setVisibility(View.VISIBLE);
                            linear_booking_detail.setVisibility(View.GONE);
                            bookKnow.setVisibility(View.GONE);
                        } else {
                            booking_id_detail_layout.setVisibility(View.VISIBLE);
                            bookKnow.setVisibility(View.GONE);
                            linear_booking_detail.setVisibility(View.GONE);
                            relative_detail_booking.setVisibility(View.GONE);
                            booking_id_detail.setText(" Thank you for Making Payment.  \n  Your Order Id Is.\n " + order_id + "\n" + "And Your Booking Id. \n" + booking_No);
                        }
                    }

                }
            } else {
                // No ticket and no recorded payment: the booking button and interest prompt are
                // shown and both blink with the animation loaded in onCreate.
                relative_detail_booking.setVisibility(View.GONE);
                intrested_text.setVisibility(View.VISIBLE);
                bookKnow.setVisibility(View.VISIBLE);
                booking_button.setVisibility(View.VISIBLE);
                intrested_text.startAnimation(animBlink);
                booking_button.startAnimation(animBlink);
                linear_booking_detail.setVisibility(View.VISIBLE);

            }
        }

        // Contact names and numbers come from the customer event when there is one, otherwise from
        // the stored customer profile.
        RealmResults<CustomerEventModel> customereventmodel = realm.where(CustomerEventModel.class)
                .equalTo("event_id", img_id)
                .findAll();

        if (customereventmodel.size() > 0) {
            for (int i = 0; i < customereventmodel.size(); i++) {
                txt_event_name.setText(customereventmodel.get(i).getDealername());
                txt_event_company_representative_name.setText(customereventmodel.get(i).getEmployeename());
                // Long.parseLong throws on an empty or non-numeric mobile field, and this runs
                // during onCreate.
                Employeenumber = Long.parseLong(customereventmodel.get(i).getDealermobilel());
                Delarnumber = Long.parseLong(customereventmodel.get(i).getEmployeemobile());
                int process = customereventmodel.get(i).getProecess_flag();
                // proecess_flag 1 marks a booked ticket; any other value is shown as cancelled
                // with a thumbs-down icon.
                if (process == 1) {
                    txt_event_status.setText("Ticket Booked Successfully");
                    event_img_status.setImageResource(R.drawable.ic_thumb_up_black_24dp);
                } else {
                    txt_event_status.setText("Ticket Canceled");
                    event_img_status.setImageResource(R.drawable.ic_thumb_down_black_24dp);
                }


            }
        } else {
            // The fallback reads every stored customer profile row and keeps the last one's dealer
            // and employee details.
            RealmResults<CustomerDataModel> customerdata = realm.where(CustomerDataModel.class)
                    .findAll();
            for (int i = 0; i < customerdata.size(); i++) {
                txt_event_name.setText(customerdata.get(i).getDealer_name());
                txt_event_company_representative_name.setText(customerdata.get(i).getEmployee_name());
                Employeenumber = Long.parseLong(String.valueOf(customerdata.get(i).getDealer_contact()));
                Delarnumber = Long.parseLong(String.valueOf(customerdata.get(i).getEmp_contact()));
            }
        }

        // Loads the auth key and customer id used by update_like; with no customer row they stay
        // 0.
        RealmResults<CustomerDataModel> customerdata = realm.where(CustomerDataModel.class)
                .findAll();
        for (int i = 0; i < customerdata.size(); i++) {
            auth_key = Long.parseLong(customerdata.get(i).getAuth_key());
            Cust_id = customerdata.get(i).getCustomer_id();
        }

        // Shows the address; the second line joins address_2 and the pincode with a comma, e.g.
        // "City,560001".
        txt_event_address.setText(address_1);
        txt_event_state.setText(address_2 + "," + pincode);

        // Opens the stored location link in any app that handles ACTION_VIEW; every exception,
        // including a null link or no handler, is only logged.
        event_id_map_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(location_link));

                    startActivity(i);
                } catch (Exception e) {
                    Log.e("Error: ", String.valueOf(e.getMessage()));
                }
            }
        });

        // Decides whether to show one date or a start-end pair by formatting the start Date to
        // dd/MM/yyyy and parsing both strings with that same pattern.
        Date da = null, da1 = null;

        if (event_list.size() > 0) {
            for (int i = 0; i < event_list.size(); i++) {

                if (event_list.get(i).getEvent_id() == img_id) {

                    Date startDate = event_list.get(i).getStart_date();
                    String date = new SimpleDateFormat("dd/MM/yyyy").format(startDate);

                    String end_date = event_list.get(i).getEnd_date();
                    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

                    try {
                        da = format.parse(date);
                        // end_date is already a dd/MM/yyyy string, so both values are parsed the
                        // same way and compare equal only when they fall on the same day.
                        da1 = format.parse(end_date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // If either parse failed, da or da1 is null and this comparison throws; with
                    // the same day, only "Event Date" is shown and the end label is hidden.
                    if (da.equals(da1)) {
                        event_start_time.setText("Event Date:- " + date);
                        event_end_time.setVisibility(View.GONE);
                    } else {
                        event_start_time.setText("Start Date:- " + date);
                        event_end_time.setText("End Date:- " + event_list.get(i).getEnd_date());
                    }


                    event_title_name.setText(event_list.get(i).getEvent_name());
                    event_name = event_list.get(i).getEvent_name();
                    // Banner load: failure shows the progress overlay and success hides it;
                    // returning false in both cases lets Glide also apply its normal target
                    // handling.
                    Glide.with(getApplicationContext())
                            .load(event_list.get(i).getEvent_img())
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    progress_circula2.setVisibility(View.VISIBLE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    progress_circula2.setVisibility(View.GONE);
                                    img_banner_main.setImageDrawable(resource);
                                    return false;
                                }
                            })
                            .into(img_banner_main);

                    url_map = event_list.get(i).getLocation_link();
                }
            }
        }


        // Keeps the values of the last interest row for this event; likr_button then runs even
        // when no rows match, with status left at 0 (not interested).
        RealmResults<Intrested> intrestedRealmResults = realm.where(Intrested.class)
                .equalTo("eventid", event_id).findAll();

        if (intrestedRealmResults != null) {
            for (int i = 0; i < intrestedRealmResults.size(); i++) {
                int_id = intrestedRealmResults.get(i).getInt_id();
                eventid = intrestedRealmResults.get(i).getEventid();
                status = intrestedRealmResults.get(i).getStatus();
                customerid = intrestedRealmResults.get(i).getCustomerid();
                creatdon = intrestedRealmResults.get(i).getCreatedon();
                updatedon = intrestedRealmResults.get(i).getUpdatedon();
                edate = intrestedRealmResults.get(i).getEdate();
            }
            likr_button();
        }


        // Collects the speaker ids mapped to this event, then adds every Speaker row with each id
        // to dataSpeaker, which the adapter already holds.
        ArrayList<Integer> speaker_id_eventid = new ArrayList<>();

        RealmResults<Speakermapp> speakermappRealmResults = realm.where(Speakermapp.class)
                .equalTo("eventid", img_id).findAll();
        if (speakermappRealmResults != null && speakermappRealmResults.size() > 0) {
            for (int i = 0; i < speakermappRealmResults.size(); i++) {
                int speaker_id = speakermappRealmResults.get(i).getSpeakerid();
                Speker_eventDate = speakermappRealmResults.get(i).getAttend_date();
                Speaker_evnetTime = speakermappRealmResults.get(i).getAttend_time();
                speaker_id_eventid.add(speaker_id);
            }
        }


        // Index m walks speaker_id_eventid, which was filled from speakermappRealmResults in the
        // same order, so re-reading the mapping at m gives the same id.
        for (int m = 0; m < speaker_id_eventid.size(); m++) {

            int speakermapp_id = speakermappRealmResults.get(m).getSpeakerid();

            RealmResults<Speaker> speakerRealmResults = realm.where(Speaker.class).equalTo("speakerid", speakermapp_id).findAll();

            for (int k = 0; k < speakerRealmResults.size(); k++) {
                Speaker speaker1 = speakerRealmResults.get(k);
                dataSpeaker.add(speaker1);
            }
        }

        // Online and live bookings hide the venue section and check whether the session time has
        // passed to decide between booking again and showing ticket details.
        RealmResults<CustomerEventModel> customerEventModelRealmResults = realm.where(CustomerEventModel.class)
                .equalTo("event_id", img_id).findAll();

        if (customerEventModelRealmResults.size() > 0) {

            if (event_type.equals("Online") || event_type.equals("Live")) {
                lay_event_venue_detail.setVisibility(View.GONE);
                check_online_event_date();
            }
        }

        // Online and live events never show the venue section, booked or not.
        if (event_type.equals("Online") || event_type.equals("Live")) {
            lay_event_venue_detail.setVisibility(View.GONE);
        }


    }

    /**
     * Compares now with the booked session time in end_date1: if the session day is already past
     * it shows booking again, otherwise it shows the booking details. A null end_date1 returns
     * without changing anything.
     */
    public void check_online_event_date() {
        if (event_type.equals("Online") || event_type.equals("Live")) {
            String date = null, time = null;
            // end_date1 must be yyyy-MM-ddTHH:mm:ss, so that joining the date and time with a
            // space matches the pattern parsed by getCountOfDays.
            if (end_date1 != null) {
                String seat_no1[] = end_date1.split("T");
                date = seat_no1[0];
                time = seat_no1[1];
            } else {
                return;
            }
            String targetDateTimeString = date + " " + time;


            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String current_date = df.format(new Date());

            Log.i("===========", current_date);

            // Whole calendar days from now to the session, e.g. a session two days ahead gives 2,
            // the same day gives 0 and yesterday gives -1.
            int remainingDayCount = getCountOfDays(current_date, targetDateTimeString);
            Log.i("The", String.valueOf(remainingDayCount));


            // Only a negative count reopens booking, so on the day of the session the ticket
            // details remain shown.
            if (remainingDayCount <0) {
                bookKnow.setVisibility(View.VISIBLE);
                linear_booking_detail.setVisibility(View.VISIBLE);
                relative_detail_booking.setVisibility(View.GONE);
            } else {
                bookKnow.setVisibility(View.GONE);
                linear_booking_detail.setVisibility(View.GONE);
                relative_detail_booking.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the stored interest status on the heart button: 1 selects it and hides the prompt, 0
     * and any other value deselect it and show the prompt.
     */
    public void likr_button() {
        if (status == 0) {
            spark_button_list_event.setSelected(false);
            intrested_text.setVisibility(View.VISIBLE);
        } else if (status == 1) {
            spark_button_list_event.setSelected(true);
            intrested_text.setVisibility(View.GONE);
        } else {
            spark_button_list_event.setSelected(false);
            intrested_text.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Shows an HTML string in a dialog WebView under the given title; the content is loaded with
     * loadData as text/html in utf-8, so no network request is needed for it.
     */
    public void itinerary_webview(String itinerary, String Type) {
        final Dialog dialog = new Dialog(Event_detail.this);
        dialog.setContentView(R.layout.custom_webview);
        dialog.show();
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        WebView webview = dialog.findViewById(R.id.web_view);
        TextView title = dialog.findViewById(R.id.title_web);
        title.setText(Type);
        title.setTypeface(typeface1);
        webview.loadData(itinerary, "text/html", "utf-8");
    }

    /**
     * Finishes the activity explicitly and plays the slide-right transition that mirrors the
     * slide-left used when opening the video player.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        Animatoo.animateSlideRight(Event_detail.this);
    }

    /**
     * Loads checkout details from the last stored customer profile row, then starts payment only
     * when a positive customer id was found; otherwise it just logs.
     */
    public void customerdetail() {
        RealmResults<CustomerDataModel> customerdata = realm.where(CustomerDataModel.class)
                .findAll();
        for (int i = 0; i < customerdata.size(); i++) {
            customer_id = customerdata.get(i).getCustomer_id();
            mobileNo = String.valueOf(customerdata.get(i).getPersonalcontact());
            customerName = customerdata.get(i).getCustomer_name();
            emailID = customerdata.get(i).getEmail_id();
            dealerid = customerdata.get(i).getDealerid();
            employeeid = customerdata.get(i).getEmployeeid();
        }
        if (customer_id > 0) {
            launchPayUMoneyFlow();
        } else {
            Log.e("Payment : ", "OrderNo:- OnComplete");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the booking to the server with today's date as dd/MM/yyyy, the total amount (passed
     * three times), seat count, seating type, event name and type, and the payment response. On
     * "Success" it stores the returned booking number on the local payment row and updates the
     * screen.
     */
    public void update_payment() {
        String date = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        String Event_Type=event_type;

        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://api.events-service.example/api/Values/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        // customer_id, dealerid and employeeid were set by customerdetail, so this call expects
        // customerdetail to have run first.
        Call<PaymentModel> call = apiInterface.paymetmodel(customer_id, img_id, date, STATUS, lastsixteenDigits, ProductAmount, ProductAmount, ProductAmount,
                Number_seat, type, event_name,"null",dealerid,employeeid, Event_Type, pay_response);

        call.enqueue(new Callback<PaymentModel>() {
            @Override
            public void onResponse(Call<PaymentModel> call, Response<PaymentModel> response) {
                if (response.body() != null) {
                    String responseMessage = response.body().Message;
                    final List<PaymentModel.DataEntity> dataEntityList = response.body().getData();

                    // The message is compared case-sensitively; any other reply leaves the local
                    // payment row and the UI unchanged.
                    if (responseMessage.equals("Success")) {
                        Realm realm = Realm.getDefaultInstance();
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // Marks the payment row for this event as accepted by setting
                                // upload_flag to 0, and keeps the last booking number in the
                                // response.
                                PayuMoneyModel payuMoneyModel = realm.where(PayuMoneyModel.class).equalTo("Event_id", img_id).findFirst();
                                payuMoneyModel.setUpload_flag(0);

                                for (int i = 0; i < dataEntityList.size(); i++) {
                                    payuMoneyModel.setBooking_id(dataEntityList.get(i).getBooking_No());
                                }


                            }
                        });
                        // Re-reads the payment rows now marked 0 so the screen reflects the
                        // booking number just written.
                        RealmResults<PayuMoneyModel> realmResults = realm.where(PayuMoneyModel.class).equalTo("upload_flag", 0).equalTo("Event_id", img_id).findAll();

                        for (int i = 0; i < realmResults.size(); i++) {
                            String status = realmResults.get(i).getStatus();
                            String booking_No = realmResults.get(i).getBooking_id();
                            String order_id = realmResults.get(i).getOrderid();

                            // The screen changes only when both the stored status and the current
                            // STATUS are "SUCCESSFUL".
                            if (status.equals("SUCCESSFUL") && STATUS.equals("SUCCESSFUL")) {

                                if (event_type.equals("Online") || event_type.equals("Live")) {

                                    // Online and live bookings clear the "GetDataPrefres"
                                    // preference file before switching to the booked layout.
                                    SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
                                    editor.clear();
                                    editor.commit();

                                    event_img_status.setVisibility(View.GONE);
                                    txt_event_status.setVisibility(View.GONE);
                                    txt_event_ticket.setVisibility(View.GONE);
                                    event_ticket.setVisibility(View.GONE);
                                    event_img_seat.setVisibility(View.GONE);
                                    event_img_seat.setVisibility(View.GONE);
                                    event_seat.setVisibility(View.GONE);


                                    refrst_text.setVisibility(View.VISIBLE);
                                    booking_detail.setVisibility(View.VISIBLE);


                                    relative_detail_booking.setVisibility(View.VISIBLE);
                                    linear_booking_detail.setVisibility(View.GONE);
                                    bookKnow.setVisibility(View.GONE);


                                } else {

                                    booking_id_detail_layout.setVisibility(View.VISIBLE);
                                    bookKnow.setVisibility(View.GONE);
                                    linear_booking_detail.setVisibility(View.GONE);
                                    relative_detail_booking.setVisibility(View.GONE);
                                    booking_id_detail.setText(" Thank you for Making Payment.  \n  Your Order Id Is.\n " + order_id + "\n" + "And Your Booking No. \n" + booking_No);

                                }
                            }

                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<PaymentModel> call, Throwable t) {

                Toast.makeText(Event_detail.this, call.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Returns the SHA-512 digest of the string as lowercase hex, always 128 characters long. The
     * bytes come from String.getBytes, so the platform default charset decides the digest of
     * non-ASCII text. If SHA-512 were unavailable the empty string would be returned.
     */
    public static String hashCal(String str) {
        byte[] hashseq = str.getBytes();
        StringBuilder hexString = new StringBuilder();
        try {
            MessageDigest algorithm;


            algorithm = MessageDigest.getInstance("SHA-512");
            algorithm.reset();
            algorithm.update(hashseq);
            byte messageDigest[] = algorithm.digest();

            for (byte aMessageDigest : messageDigest) {

                // Masking with 0xFF turns a signed byte into 0 to 255, e.g. byte -1 becomes 255
                // and prints as "ff".
                String hex = Integer.toHexString(0xFF & aMessageDigest);

                // Pads one-digit values so every byte takes two characters, e.g. 10 prints as "a"
                // and is written as "0a".
                if (hex.length() == 1) {

                    hexString.append("0");
                }
                hexString.append(hex);
            }

        } catch (NoSuchAlgorithmException ignored) {
        }
        return hexString.toString();
    }

    private void launchPayUMoneyFlow() {
    }


    /**
     * Shows a non-cancellable result dialog: success shows the reference number from
     * lastsixteenDigits and the success views, any other STATUS shows the failure text; only the
     * OK button closes it.
     */
    public void PaymentDialog(String STATUS) {
        final Dialog dialog = new Dialog(Event_detail.this);
        dialog.setContentView(R.layout.payment_payumoney);
        dialog.show();
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView successfull, fail, ok, status, textdetail;
        ImageView smile, unhappy;
        Button ok_button;

        successfull = dialog.findViewById(R.id.text_sucess);
        ok = dialog.findViewById(R.id.order_status);
        status = dialog.findViewById(R.id.order_status_detail);
        fail = dialog.findViewById(R.id.text_fail);
        unhappy = dialog.findViewById(R.id._unhappy);
        smile = dialog.findViewById(R.id.smile);
        ok_button = dialog.findViewById(R.id.buttonOk);
        successfull.setTypeface(typeface2);
        ok.setTypeface(typeface2);
        status.setTypeface(typeface2);
        ok_button.setTypeface(typeface2);
        fail.setTypeface(typeface2);

        if (STATUS.equals("SUCCESSFUL")) {
            ok.setText("Thank you for Making Payment.  \n \nRef No. " + lastsixteenDigits);
            successfull.setVisibility(View.VISIBLE);
            status.setVisibility(View.VISIBLE);
            smile.setVisibility(View.VISIBLE);

        } else {
            ok.setText("Sorry Your Payment Transaction is Unsuccessful.");
            fail.setVisibility(View.VISIBLE);
            unhappy.setVisibility(View.VISIBLE);

        }


        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

    /**
     * Lists the activities that accept plain-text shares and, for those belonging to the two chat
     * packages, loads the app icon onto the matching contact buttons.
     */
    public void whatsappCheck() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(shareIntent, 0);
        if (resInfo != null && !resInfo.isEmpty()) {
            for (ResolveInfo info : resInfo) {
                ActivityInfo activityInfo = info.activityInfo;
                // Entries whose package contains neither name are skipped; the business package
                // name also contains the shorter one, so its entry goes through both checks below.
                if (!activityInfo.packageName.contains("com.whatsapp") && !activityInfo.packageName.contains("com.whatsapp.w4b")) {
                    continue;
                }
                try {


                    // getApplicationIcon throws NameNotFoundException when the package is missing,
                    // which the catch below logs.
                    if (activityInfo.packageName.contains("com.whatsapp")) {

                        Drawable drawable = getPackageManager().getApplicationIcon("com.whatsapp");

                        if (drawable == null) {
                            event_img_franchisee_whatsapp.setVisibility(View.GONE);
                            event_img_company_whatsapp.setVisibility(View.GONE);
                        } else {
                            event_img_franchisee_whatsapp.setVisibility(View.VISIBLE);
                            event_img_company_whatsapp.setVisibility(View.VISIBLE);
                            event_img_franchisee_whatsapp.setImageDrawable(drawable);
                            event_img_company_whatsapp.setImageDrawable(drawable);
                        }
                    }
                    if (activityInfo.packageName.contains("com.whatsapp.w4b")) {
                        Drawable drawable1 = getPackageManager().getApplicationIcon("com.whatsapp.w4b");
                        if (drawable1 == null) {
                            event_img_franchisee_whatsapp_bussnes.setVisibility(View.GONE);
                            event_img_company_whatsapp_busssens.setVisibility(View.GONE);
                        } else {
                            event_img_franchisee_whatsapp_bussnes.setVisibility(View.VISIBLE);
                            event_img_company_whatsapp_busssens.setVisibility(View.VISIBLE);
                            event_img_franchisee_whatsapp_bussnes.setImageDrawable(drawable1);
                            event_img_company_whatsapp_busssens.setImageDrawable(drawable1);
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * When online, uploads a speaker review marked with upload_flag 1. Only the last such row is
     * sent per call, with the customer id of the first stored profile and this event's id. On a
     * "Success" reply that speaker's flag is set back to 0, so any other pending rows wait for
     * later calls.
     */
    public void reviewUpdate() {
        int speakerid = 0;
        if (Util.isNetworkEnabled(Event_detail.this)) {
            RealmResults<Speaker> rateing = realm.where(Speaker.class).equalTo("upload_flag", 1).findAll();
            if (rateing.size() > 0) {

                String review = null;
                int rate = 0;
                for (int i = 0; i < rateing.size(); i++) {
                    review = rateing.get(i).getReview_writen();
                    rate = rateing.get(i).getRating();
                    speakerid = rateing.get(i).getSpeakerid();
                }

                // findFirst returns null when no profile is stored, and getCustomer_id is called
                // on it directly.
                final CustomerDataModel customer_datamodel = realm.where(CustomerDataModel.class).findFirst();
                int cust_id = customer_datamodel.getCustomer_id();

                Retrofit retrofit = new Retrofit.Builder().baseUrl("http://api.events-service.example/api/Intrest/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                ApiInterface apiInterface = retrofit.create(ApiInterface.class);

                Call<Review_model> call = apiInterface.Speaker_Review(cust_id, review, rate, img_id, speakerid);
                // Copied into a final local so the callback can find the same speaker row after
                // the loop variable is gone.
                final int finalSpeakerid = speakerid;
                call.enqueue(new Callback<Review_model>() {
                    @Override
                    public void onResponse(Call<Review_model> call, Response<Review_model> response) {
                        if (response.body() != null) {
                            String msg = response.body().Message;
                            if (msg.equalsIgnoreCase("Success")) {
                                Realm realm = Realm.getDefaultInstance();
                                // The callback opens its own Realm instance, updates the flag in a
                                // transaction and closes the instance again.
                                Speaker rating_model = realm.where(Speaker.class).equalTo("speakerid", finalSpeakerid).findFirst();

                                if (!realm.isInTransaction()) {
                                    realm.beginTransaction();
                                }
                                rating_model.setUpload_flag(0);
                                realm.commitTransaction();
                                realm.close();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Review_model> call, Throwable t) {
                        Log.i("error", String.valueOf(call));
                    }
                });
            }
        }

    }

    /**
     * Starts the video player with one path segment of video_link rather than the whole link; a
     * null link shows a toast instead.
     */
    public void Play_Video() throws ParseException {
        Intent intent = new Intent(Event_detail.this, VideoPlayerActivity.class);
        String video = video_link;

        if (video == null) {
            Toast.makeText(this, "No Video...", Toast.LENGTH_SHORT).show();
        } else {
            // Takes the seventh piece after splitting on "/", e.g. pieces p0 to p6 give p6; a path
            // with fewer than seven pieces throws ArrayIndexOutOfBoundsException.
            String s = video.split("/")[6];
            intent.putExtra("video_link", s);
            intent.putExtra("event_id", String.valueOf(img_id));
            startActivity(intent);
            Animatoo.animateSlideLeft(this);
        }
    }

    /**
     * Shows a simple alert with the app icon and title; the single button has an empty handler, so
     * pressing it only dismisses the dialog.
     */
    public void ShowAlertDailog(String Msg) {

        new AlertDialog.Builder(Event_detail.this)
                .setIcon(R.drawable.my_training1)
                .setTitle("MyTraining")
                .setMessage(Msg)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }


    /**
     * Gathers the stored mobile number and device details into a form map and passes it to
     * checkmobile, which decides from the server reply whether to log out or refresh data.
     */
    public void Statuscheck() {

        // Keeps the mobile of the last stored device row; with no rows it stays null and is sent
        // as such.
        RealmResults<DeviceModel> device_list1 = realm.where(DeviceModel.class).findAll();
        for (int i = 0; i < device_list1.size(); i++) {

            realm_mobile = device_list1.get(i).getMobile();
        }

        TelephonyManager mTelephonyMgr = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

        ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE);
        Log.e("bg_device_Brand", Build.MANUFACTURER);
        Log.e("bg_device_model", Build.MODEL);
        Log.e("android_ver", Build.VERSION.RELEASE);

        // From API level 29 the Settings.Secure ANDROID_ID is sent in place of the IMEI; older
        // versions use TelephonyManager.getImei.
        if (Build.VERSION.SDK_INT >= 29) {
            imei_no = Settings.Secure.getString(
                    getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } else {
            imei_no = mTelephonyMgr.getImei();
        }

        brand = Build.MANUFACTURER;
        device_model = Build.MODEL;
        device_mac = "03:00:00:00:00:00";
        device_ = Build.VERSION.RELEASE;


        PackageManager manager = getApplicationContext().getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getApplicationContext().getPackageName(), 0);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String strDate = new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime());
        // info stays null if the own-package lookup throws, and then reading versionName throws.
        String app_version = info.versionName;

        // The keys are the form field names the server expects; the date field is a fixed string,
        // not the strDate computed above.
        Map<String, String> map = new HashMap<>();
        map.put("personalcontact", realm_mobile);
        map.put("imeino", imei_no);
        map.put("bg_device_brand", brand);
        map.put("bg_device_model", device_model);
        map.put("android_ver", device_);
        map.put("device_mac", device_mac);
        map.put("date", "20-05-2019 01:50:55");
        map.put("appvr", app_version);

        checkmobile(map);


    }

    /**
     * Posts the device form and acts on the numeric "Status" in the reply: 0, 1 and 2 open
     * LoginActivity, 3 opens Login, and 4 or 5 trigger a full data refresh through Storedata. A
     * null body returns silently and a failure shows a toast.
     */
    public void checkmobile(final Map<String, String> map) {

        final ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
        apiInterface.checkMobile(map).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.body() == null) {
                    return;
                }
                JsonObject object = response.body().getAsJsonObject();
                JsonPrimitive variable_name = object.getAsJsonPrimitive("Status");
                // JsonPrimitive.toString gives the JSON text, so a numeric 4 becomes "4" but a
                // string value would keep its quotes and match no branch.
                String status_CODE = variable_name.toString();

                if (Util.isNetworkEnabled(getApplicationContext())) {
                    // Each redirect finishes this activity so Back does not return to the event
                    // screen.
                    if (status_CODE.equals("0")) {
                        Intent h = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(h);
                        finish();
                        Animatoo.animateSlideLeft(Event_detail.this);

                    } else if (status_CODE.equals("1")) {
                        Intent h = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(h);
                        finish();
                        Animatoo.animateSlideLeft(Event_detail.this);

                    } else if (status_CODE.equals("2")) {
                        Intent h = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(h);
                        finish();
                        Animatoo.animateSlideLeft(Event_detail.this);

                    } else if (status_CODE.equals("3")) {
                        Intent h = new Intent(getApplicationContext(), Login.class);
                        startActivity(h);
                        finish();
                        Animatoo.animateSlideLeft(Event_detail.this);

                    } else if (status_CODE.equals("4") || status_CODE.equals("5")) {

                        // Reuses the same form map to fetch every table for the refresh.
                        Storedata(map);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Something went wrong.........", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the full data set with the device form; it always replaces the stored app version
     * row and, when the reply reports success, hands every list to SaveData to rewrite the local
     * tables in the background.
     */
    public void Storedata(Map<String, String> map) {
        apiInterface.eventShow(map).enqueue(new Callback<OtpCheck>() {
            @Override
            public void onResponse(Call<OtpCheck> call, Response<OtpCheck> response) {
                // Runs on every response, even before the body is checked, and the failure path
                // hides the button again.
                video_button.setVisibility(View.VISIBLE);

                Realm realm = Realm.getDefaultInstance();
                if (!realm.isInTransaction()) {
                    realm.beginTransaction();
                }

                // A null body throws on isSuccess; that call happens while the transaction is
                // open.
                OtpCheck data = response.body();
                Boolean isSuccess = data.isSuccess();
                List<OtpCheck.EventDetail> eventDetail = data.getEventDetails();
                List<OtpCheck.CustomerData> customerDataList = data.getCustomerData();
                List<OtpCheck.CustomerEvent> customerEvents = data.getCustomerEvent();
                List<OtpCheck.Intrested_event> eventIntrested = data.getEventIntrested();
                List<OtpCheck.Speaker> speaker = data.getSpeaker();
                List<OtpCheck.speakermapp> speakermappList = data.getspeakermapp();
                List<OtpCheck.Speaker_review> getSpeaker_review = data.getGetSpeaker_review();

                // Only one version row is kept: the old one is deleted and the server's version
                // and sync date are written before committing.
                realm.delete(Version_app.class);

                String cuurent_date = data.getCurrentdate();
                String app_version = data.getAppversion();
                Version_app version_app = new Version_app();
                version_app.setVersion(app_version);
                version_app.setDate_sync(cuurent_date);
                realm.copyToRealm(version_app);
                realm.commitTransaction();
                realm.close();
                if (isSuccess) {
                    new Event_detail.SaveData(eventDetail, customerDataList, customerEvents, eventIntrested, speaker, speakermappList, getSpeaker_review).execute();
                }
            }

            @Override
            public void onFailure(Call<OtpCheck> call, Throwable t) {
                video_button.setVisibility(View.GONE);

            }
        });
    }


    //==========Background Task=========
    public class SaveData extends AsyncTask<Void, Void, Void> {


        /**
         * Lists received from the server, kept until doInBackground writes them all in a single
         * Realm transaction.
         */
        List<OtpCheck.EventDetail> eventDetail;

        List<OtpCheck.CustomerData> customerDataList;
        List<OtpCheck.CustomerEvent> customerEvents;
        List<OtpCheck.Intrested_event> eventIntrested;
        List<OtpCheck.Speaker> speaker;
        List<OtpCheck.speakermapp> speakermappList;
        List<OtpCheck.Speaker_review> getSpeaker_review;
        String appver;


        /**
         * Stores references to the lists; appver is declared but not set here.
         */
        SaveData(List<OtpCheck.EventDetail> eventDetail, List<OtpCheck.CustomerData> customerDataList, List<OtpCheck.CustomerEvent> customerEvents, List<OtpCheck.Intrested_event> eventIntrested, List<OtpCheck.Speaker> speaker, List<OtpCheck.speakermapp> speakermappList, List<OtpCheck.Speaker_review> getSpeaker_review) {
            this.eventDetail = eventDetail;
            this.customerDataList = customerDataList;
            this.customerEvents = customerEvents;
            this.eventIntrested = eventIntrested;
            this.speaker = speaker;
            this.speakermappList = speakermappList;
            this.getSpeaker_review = getSpeaker_review;


        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        /**
         * Runs on a background thread with its own Realm instance. Events, customer events,
         * interest rows and speaker mappings are deleted and rebuilt, while customer profiles and
         * speakers are upserted and keep rows the server no longer sends. Speaker reviews are
         * applied to speakers written earlier in the same transaction, and everything is committed
         * together at the end.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            List<AllEventModel> dataStudent1 = new ArrayList<>();

            Realm realm = Realm.getDefaultInstance();
            // Realm instances are per thread, so this transaction cannot already be open; the
            // check guards only the same-thread case.
            if (!realm.isInTransaction()) {
                realm.beginTransaction();

            }

            // Deleting these four tables first means the reloaded data fully replaces them, so the
            // later copyToRealm calls for customer events do not clash with old rows.
            realm.delete(AllEventModel.class);
            realm.delete(CustomerEventModel.class);
            realm.delete(Intrested.class);
            realm.delete(Speakermapp.class);

            for (int i = 0; i < eventDetail.size(); i++) {
                AllEventModel event = new AllEventModel();
                event.setEvent_id(eventDetail.get(i).getEventId());
                event.setEvent_name(eventDetail.get(i).getEventName());

                String MyDate = eventDetail.get(i).getStartDate();
                Date date = null;
                try {
                    // Start dates arrive as dd/MM/yyyy strings and are stored as Date; an
                    // unparseable value is logged and stored as null, while the end date stays a
                    // string.
                    date = new SimpleDateFormat("dd/MM/yyyy").parse(MyDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                event.setStart_date(date);
                event.setEnd_date(eventDetail.get(i).getEndDate());
                event.setAddress_1(eventDetail.get(i).getAddress1());
                event.setAddress_2(eventDetail.get(i).getAddress2());
                event.setLocation_link(eventDetail.get(i).getLocationLink());
                event.setSchedule(eventDetail.get(i).getSechudel());
                event.setItinerary(eventDetail.get(i).getItinerary());
                event.setEdate(eventDetail.get(i).getEdate());
                event.setEvent_img(eventDetail.get(i).getEventimg());
                event.setPincode(eventDetail.get(i).getPincode());
                event.setState_id(eventDetail.get(i).getStateId());
                event.setCity_id(eventDetail.get(i).getCityId());
                event.setAction(eventDetail.get(i).getAction());
                event.setImage_path(eventDetail.get(i).getImage_path());
                event.setGrndflr(eventDetail.get(i).getGrndflr());
                event.setBalcony(eventDetail.get(i).getBalcony());
                event.setGrndflrdisc(eventDetail.get(i).getGrndflrdisc());
                event.setBalconydisc(eventDetail.get(i).getBalconydisc());
                event.setEvent_type(eventDetail.get(i).getEvent_type());
                event.setPromo_vediolink(eventDetail.get(i).getPromo_vediolink());
                event.setIsParent(eventDetail.get(i).getIsparent());

                // The event table was just cleared, so this lookup finds a row only when the
                // server list repeats an event id; the later entry then replaces the earlier.
                AllEventModel eventData = realm.where(AllEventModel.class).equalTo("event_id", eventDetail.get(i).getEventId()).findFirst();

            /* Check the database is null or not
             * if null then add it into database
             * else update the data
             * */
                if (eventData == null) {
                    realm.copyToRealm(event);
                } else {
                    realm.copyToRealmOrUpdate(event);
                }

            }


            for (int i = 0; i < customerDataList.size(); i++) {
                CustomerDataModel customerDatabase = new CustomerDataModel();
                customerDatabase.setCustomer_id(customerDataList.get(i).getCustomerid());
                customerDatabase.setState_id(customerDataList.get(i).getStateid());
                customerDatabase.setCity_id(customerDataList.get(i).getCityid());
                customerDatabase.setPincode(customerDataList.get(i).getPincode());
                customerDatabase.setLic_branch_id(customerDataList.get(i).getLicbranchid());
                customerDatabase.setLic_division_entry_id(customerDataList.get(i).getLicdivisionentryid());
                customerDatabase.setPersonalcontact(customerDataList.get(i).getPersonalcontact());
                customerDatabase.setHomecontact(customerDataList.get(i).getHomecontact());
                customerDatabase.setEmp_contact(customerDataList.get(i).getEmpcontact());
                customerDatabase.setDealer_contact(customerDataList.get(i).getDeacontact());
                customerDatabase.setMdrttick(customerDataList.get(i).getMdrttick());
                customerDatabase.setDealer_email(customerDataList.get(i).getDeamail());
                customerDatabase.setCustomer_name(customerDataList.get(i).getCustomername());
                customerDatabase.setGender(customerDataList.get(i).getGender());
                customerDatabase.setEmail_id(customerDataList.get(i).getEmailid());
                customerDatabase.setAddress(customerDataList.get(i).getAddress());
                customerDatabase.setDesignation(customerDataList.get(i).getDesignation());
                customerDatabase.setState_name(customerDataList.get(i).getStatename());
                customerDatabase.setCity_name(customerDataList.get(i).getCityname());
                customerDatabase.setBirthdate(customerDataList.get(i).getBirthdate());
                customerDatabase.setMarriagedate(customerDataList.get(i).getMarriagedate());
                customerDatabase.setCategory(customerDataList.get(i).getCategory());
                customerDatabase.setProfile_picture(customerDataList.get(i).getProfilepicture());
                customerDataList.get(i).getProfilepicture();
                customerDatabase.setBranch_name(customerDataList.get(i).getBranchname());
                customerDatabase.setBranch_code(customerDataList.get(i).getBranchcode());
                customerDatabase.setDivision(customerDataList.get(i).getDivision());
                customerDatabase.setPassword(customerDataList.get(i).getPassword());
                customerDatabase.setEmployee_name(customerDataList.get(i).getEmployeename());
                customerDatabase.setDealer_name(customerDataList.get(i).getDealername());
                customerDatabase.setEfrom(customerDataList.get(i).getEfrom());
                customerDatabase.setEdate(customerDataList.get(i).getEdate());
                customerDatabase.setWebsite(customerDataList.get(i).getWebsite());
                customerDatabase.setMaxdate(customerDataList.get(i).getMaxdate());
                customerDatabase.setAuth_key(String.valueOf(customerDataList.get(i).getAuth_key()));
                customerDatabase.setDealerid((int) customerDataList.get(i).getDealerid());
                customerDatabase.setEmployeeid((int) customerDataList.get(i).getEmployeeid());


                // Upsert keeps one row per customer id across refreshes, since this table is not
                // cleared.
                realm.copyToRealmOrUpdate(customerDatabase);
            }
            for (int i = 0; i < customerEvents.size(); i++) {
                CustomerEventModel event = new CustomerEventModel();
                event.setEvent_id(customerEvents.get(i).getEventId());
                event.setTicket_id(String.valueOf(customerEvents.get(i).getTicketNo()));
                event.setSeat_no(customerEvents.get(i).getSeatNo());
                event.setEvent_name(customerEvents.get(i).getEventName());
                event.setStart_date(customerEvents.get(i).getStartDate());
                event.setEnd_date(customerEvents.get(i).getEndDate());
                event.setLocation_link(customerEvents.get(i).getLocationLink());
                event.setEdate(customerEvents.get(i).getEdate());
                event.setProecess_flag(customerEvents.get(i).getProecess_flag());
                event.setDealermobilel(customerEvents.get(i).getDealermobile());
                event.setDealername(customerEvents.get(i).getDealername());
                event.setEmployeemobile(customerEvents.get(i).getEmployeemobile());
                event.setEmployeename(customerEvents.get(i).getEmployeename());

                // Plain copyToRealm is used because the table was emptied above.
                realm.copyToRealm(event);
            }
            // Interest ids, event ids and status ids arrive as strings and are parsed to int; a
            // non-numeric value throws and the commit below is never reached.
            for (int i = 0; i < eventIntrested.size(); i++) {
                Intrested intrested = new Intrested();
                intrested.setInt_id(Integer.parseInt(eventIntrested.get(i).getIntid()));
                intrested.setEventid(Integer.parseInt(eventIntrested.get(i).getEvent_id()));
                intrested.setStatus(Integer.parseInt(eventIntrested.get(i).getStatus_id()));

                realm.copyToRealmOrUpdate(intrested);

            }

            // Speakers are upserted, so rating, review and upload_flag stored on an existing row
            // may be replaced by the defaults of the new object.
            for (int i = 0; i < speaker.size(); i++) {

                Speaker speaker_model = new Speaker();
                speaker_model.setSpeakerid(speaker.get(i).getspeakerid());
                speaker_model.setName(speaker.get(i).getName());
                speaker_model.setImagurl(speaker.get(i).getImagurl());
                speaker_model.setCreatedon(speaker.get(i).getCreatedon());

                realm.copyToRealmOrUpdate(speaker_model);
            }

            for (int i = 0; i < speakermappList.size(); i++) {

                Speakermapp mapp = new Speakermapp();
                mapp.setSpeakerid(speakermappList.get(i).getSpeakerid());
                mapp.setSmapid(speakermappList.get(i).getSmapid());
                mapp.setEventid(speakermappList.get(i).getEventid());
                mapp.setCreatedon(speakermappList.get(i).getCreatedon());
                mapp.setAttend_date(speakermappList.get(i).getAttend_date());
                mapp.setAttend_time(speakermappList.get(i).getAttend_time());
                realm.copyToRealmOrUpdate(mapp);
            }

            // Server reviews are copied onto the speaker rows written above; a review for a
            // speaker id not in the table is skipped.
            for (int i = 0; i < getSpeaker_review.size(); i++) {

                String reiview = getSpeaker_review.get(i).getText();
                int rateing = getSpeaker_review.get(i).getRate();
                int speaker_id = getSpeaker_review.get(i).getSpeakerid();

                Speaker rating1 =  realm.where(Speaker.class).equalTo("speakerid", speaker_id).findFirst();

                if (rating1 != null) {
                    rating1.setReview_writen(reiview);
                    rating1.setRating(rateing);
                }
            }

            // A single commit makes the whole refresh appear at once to other Realm instances.
            realm.commitTransaction();

            realm.close();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Returns the number of whole calendar days from the later of Date1 and now to createdDate,
     * both given as yyyy-MM-dd HH:mm:ss. Times of day are dropped by rebuilding each date at
     * midnight, so a target later the same day gives 0 and one early the next day gives 1. A parse
     * failure leaves a date null and the later calls throw.
     */
    public int getCountOfDays(String Date1, String createdDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date d1 = null, d2 = null, today = null;
        try {
            d1 = dateFormat.parse(Date1);
            d2 = dateFormat.parse(createdDate);
            // Formatting and re-parsing the current time trims its milliseconds, so it has the
            // same precision as the parsed arguments.
            today = dateFormat.parse(dateFormat.format(new Date()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Count from the later of the given start date and today
        int Year1, Month1, Day1;
        // The count starts from whichever is later, Date1 or now, so a start time in the past is
        // treated as today.
        if (d1.after(today)) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(d1);
            Year1 = cal.get(Calendar.YEAR);
            Month1 = cal.get(Calendar.MONTH);
            Day1 = cal.get(Calendar.DAY_OF_MONTH);
        } else {

            Calendar cal = Calendar.getInstance();
            cal.setTime(today);
            Year1 = cal.get(Calendar.YEAR);
            Month1 = cal.get(Calendar.MONTH);
            Day1 = cal.get(Calendar.DAY_OF_MONTH);

        }

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(d2);
        int Year2 = cal1.get(Calendar.YEAR);
        int Month2 = cal1.get(Calendar.MONTH);
        int Day2 = cal1.get(Calendar.DAY_OF_MONTH);

        Calendar cal2 = Calendar.getInstance();
        Calendar cal3 = Calendar.getInstance();
        // clear() resets the hour, minute, second and millisecond fields, so set() yields midnight
        // of each day in the default time zone.
        cal2.clear();
        cal2.set(Year1, Month1, Day1);
        cal3.clear();
        cal3.set(Year2, Month2, Day2);
        // Divides by one day in milliseconds as a float and truncates, e.g. midnights three days
        // apart give 259,200,000 / 86,400,000 = 3, and a past day gives a negative count.
        int count = (int) ((cal3.getTimeInMillis() - cal2.getTimeInMillis()) / (24 * 60 * 60 * 1000f));

        return count;

    }


}
