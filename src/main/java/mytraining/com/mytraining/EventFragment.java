/*
 * Shows the stored details of one event and lets the user reach the event's two contacts. onCreate
 * binds the views, sets fonts, opens the default Realm, reads the event id from the launching
 * intent and calls showEventDetail. showEventDetail queries stored events, bookings and customer
 * contacts, fills the views and stores values in fields: contact numbers, schedule and itinerary
 * HTML, and the map link. Click listeners read those fields when tapped, so they act on whatever
 * showEventDetail last stored. The Realm opened in onCreate is closed in onDestroy.
 */
package mytraining.com.mytraining;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import mytraining.com.mytraining.Pojo.OtpCheck;
import mytraining.com.mytraining.RealmModel.AllEventModel;
import mytraining.com.mytraining.RealmModel.CustomerDataModel;
import mytraining.com.mytraining.RealmModel.CustomerEventModel;

import xyz.hanks.library.bang.SmallBangView;

/**
 * An AppCompatActivity, not a fragment. It must be started with an intent whose string extra
 * img_id holds the event id.
 */
public class EventFragment extends AppCompatActivity {

    Realm realm;
    /**
     * Filled by showEventDetail from the matching AllEventModel row, and left null when no row
     * matches. itinerary and schedule are rendered as HTML by itinerary_webview.
     */
    String event_name, image, address_1, address_2, location_link, event_img, itinerary, schedule;
    Date start_date;
    LinearLayout event_itinerary, event_schedule;
    TextView event_shedual,event_iteration,text_play;
    String realm_mobile,action;
    int pincode, state_id, city_id, cust_id,count;
    /**
     * Taken from the last CustomerDataModel row. The img_company handlers dial, text or chat
     * franchi_number, the employee contact. The img_franchisee handlers use repestavi_number, the
     * dealer contact. With no rows both stay 0, and the handlers then use the number "0".
     */
    long franchi_number, repestavi_number;
    /**
     * img_id starts as the intent extra. The query loop then overwrites it with each matching
     * row's event id, which equals it because the query filters on that id.
     */
    int event_id, img_id;

    ScrollView scrollView;
    LinearLayout linearLayout,linear_booking_detail;

    RelativeLayout relative_detail_booking;
    Typeface typeface1, typeface2;
    @BindView(R.id.img_banner_main)
    ImageView img_banner;
    @BindView(R.id.event_title_name)
    TextView title;
    /**
     * Index 0 shows either the single event date or the start date. Index 1 shows the end date and
     * is hidden when both fall on the same day.
     */
    @BindViews({R.id.event_start_time, R.id.event_end_time})
    List<TextView> time;
    @BindView(R.id.event_id_map_button)
    Button btn_google;
    /**
     * Only indexes 1 and 3 get data: the ticket id and the seat number. Indexes 0 and 2 only
     * receive fonts.
     */
    @BindViews({R.id.booking_detail, R.id.txt_event_ticket, R.id.txt_event_status,R.id.event_seat})
    List<TextView> txt_booking_detail;

    /**
     * Indexes 1 and 3 receive the employee name and the dealer name. Indexes 0 and 2 are headings.
     */
    @BindViews({R.id.franchisee_title, R.id.txt_event_name, R.id.company_representative_title, R.id.txt_event_company_representative_name})
    List<TextView> txt_representative;
    TextView txt_event_name, txt_event_headoffice;

    @BindViews({R.id.head_offie, R.id.txt_event_headoffice,R.id.txt_event_headoffice_no})
    List<TextView> txt_head_office;

    /**
     * Index 1 holds address_1, and index 2 holds address_2 joined to the pincode.
     */
    @BindViews({R.id.booking_venue, R.id.txt_event_address, R.id.txt_event_state})
    List<TextView> txt_venue_detail;

    /**
     * The order is call, message, chat, and the listeners are wired by index in that order.
     */
    @BindViews({R.id.event_img_company_call, R.id.event_img_company_msg, R.id.event_img_company_whatsapp})
    List<ImageView> img_company;

    @BindViews({R.id.event_img_franchisee_call, R.id.event_img_franchisee_msg, R.id.event_img_franchisee_whatsapp})
    List<ImageView> img_franchisee;
    SmallBangView spark_button_list_event;

    String url_map;
    TextView txt_event_status, intrested_text;
    TextView txt_event_ticket,event_seat;
    Animation animBlink;
    String edate;
    String end_date;
    int phone;
    List<OtpCheck.CustomerData> customerData;
    List<OtpCheck.EventDetail> data;

    Bundle bundle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_detail_fragment);
        // Binding has to follow setContentView so the annotated fields resolve against the
        // inflated layout. intiView depends on those fields being set.
        ButterKnife.bind(this);
        event_itinerary = findViewById(R.id.event_itinerary);
        txt_event_headoffice=findViewById(R.id.txt_event_headoffice);
        event_schedule = findViewById(R.id.event_schedule);
        event_shedual = findViewById(R.id.event_shedual);
        event_iteration = findViewById(R.id.event_iteration);
        text_play = findViewById(R.id.text_play);

        scrollView = findViewById(R.id.scrollView_id);
        linearLayout = findViewById(R.id.lay_event_franchisee);

        relative_detail_booking = findViewById(R.id.relative_detail_booking);
        linear_booking_detail = findViewById(R.id.linear_booking_detail);

        animBlink = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blink);
        spark_button_list_event = findViewById(R.id.spark_button_list_event);
        // intrested_text and the other views found here must be assigned before intiView, because
        // intiView sets their fonts and would otherwise hit null references.
        intrested_text = findViewById(R.id.intrested_text);

        intiView();
        // showEventDetail queries through this instance, so it must be opened before that call.
        // onDestroy closes it.
        realm = Realm.getDefaultInstance();
        // Integer.valueOf throws NumberFormatException when the extra is missing or not a decimal
        // string, which ends onCreate before any view is filled.
        img_id = Integer.valueOf(getIntent().getStringExtra("img_id"));
        if (phone > 0) {
            focusOnView();
        }
        // Must run before any tap, because it sets the numbers, HTML and map link that the
        // listeners below read when clicked.
        showEventDetail();
        // Shows the itinerary HTML in a dialog, while the schedule row below shows the schedule
        // HTML.
        event_itinerary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itinerary_webview(itinerary);
            }
        });
        event_schedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itinerary_webview(schedule);
            }
        });


        // Tapping toggles the selected state. The burst animation plays only when turning it on,
        // and its end callback adds nothing beyond the default.
        spark_button_list_event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (spark_button_list_event.isSelected()) {
                    spark_button_list_event.setSelected(false);
                } else {
                    spark_button_list_event.setSelected(true);
                    spark_button_list_event.likeAnimation(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
                }
            }
        });

        img_company.get(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = String.valueOf(franchi_number);
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call, so no call permission is involved.
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                phoneIntent.setData(Uri.parse("tel:" + phone));
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(phoneIntent);
            }
        });
        img_company.get(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long sms_no = franchi_number;

                // Uri.fromParts builds an sms: URI for the number, so a messaging app opens with
                // that recipient filled in.
                Intent sms_intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", String.valueOf(sms_no), null));
                startActivity(sms_intent);
            }
        });
        img_company.get(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //check WhatsApp Installed or Not
                String url = String.valueOf(franchi_number);
                // If the chat app's package is present, its conversation screen is opened
                // directly, with a jid extra made of the number's digits plus a fixed server
                // suffix. Otherwise a toast is shown and the app's store listing is opened through
                // a market: URI.
                if (whatsappInstalledOrNot("com.whatsapp")) {

                    Intent i = new Intent(Intent.ACTION_MAIN);
                    i.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
                    // A positive long's decimal string holds only digits, so stripping separators
                    // leaves it unchanged. For example, 919812345678 stays 919812345678.
                    String phoneWithCode = PhoneNumberUtils.stripSeparators(url);
                    i.putExtra("jid", phoneWithCode + "@s.whatsapp.net");
                    startActivity(i);
                } else {
                    Uri uri = Uri.parse("market://details?id=com.whatsapp");
                    Intent gotoPlayStore = new Intent(Intent.ACTION_VIEW, uri);
                    Toast.makeText(getApplicationContext(), "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
                    startActivity(gotoPlayStore);
                }

            }

            //Checking WhatsApp is Installed or Not
            private boolean whatsappInstalledOrNot(String uri) {
                Application application = getApplication();
                // requireNonNull throws a NullPointerException if the activity has no application
                // object.
                PackageManager pm = Objects.requireNonNull(application).getPackageManager();
                boolean app_installed;
                try {
                    // getPackageInfo throws NameNotFoundException when the package is not
                    // installed, and that exception is the only signal used to detect absence.
                    pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
                    app_installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                    app_installed = false;
                }
                return app_installed;
            }
        });

        // These three handlers mirror the company handlers above, but they use repestavi_number
        // instead of franchi_number.
        img_franchisee.get(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = String.valueOf(repestavi_number);
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                phoneIntent.setData(Uri.parse("tel:" + phone));
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(phoneIntent);
            }
        });
        img_franchisee.get(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long sms_no = repestavi_number;

                Intent sms_intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", String.valueOf(sms_no), null));
                startActivity(sms_intent);
            }
        });
        img_franchisee.get(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = String.valueOf(repestavi_number);
                if (whatsappInstalledOrNot("com.whatsapp")) {

                    Intent i = new Intent(Intent.ACTION_MAIN);
                    i.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
                    String phoneWithCode = PhoneNumberUtils.stripSeparators(url);
                    i.putExtra("jid", phoneWithCode + "@s.whatsapp.net");
                    startActivity(i);

                } else {
                    Uri uri = Uri.parse("market://details?id=com.whatsapp");
                    Intent gotoPlayStore = new Intent(Intent.ACTION_VIEW, uri);
                    Toast.makeText(getApplicationContext(), "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
                    startActivity(gotoPlayStore);
                }

            }

            // Each anonymous listener class has its own copy of this check. The two copies are
            // identical.
            private boolean whatsappInstalledOrNot(String uri) {
                Application application = getApplication();
                PackageManager pm = Objects.requireNonNull(application).getPackageManager();
                boolean app_installed;
                try {
                    pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
                    app_installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                    app_installed = false;
                }
                return app_installed;
            }
        });
    }

    private void showEventDetail() {
        // Every AllEventModel row whose event_id equals img_id is copied into the fields. If
        // several rows match, the last one's values remain. If none match, the fields keep their
        // defaults: null strings and zero ints.
        RealmResults<AllEventModel> results = realm.where(AllEventModel.class).equalTo("event_id", img_id).findAll();
        for (int i = 0; i < results.size(); i++) {
            image = results.get(i).getDownload_image();
            event_id = results.get(i).getEvent_id();
            img_id = results.get(i).getEvent_id();
            start_date = results.get(i).getStart_date();
            end_date = results.get(i).getEnd_date();
            address_1 = results.get(i).getAddress_1();
            address_2 = results.get(i).getAddress_2();
            location_link = results.get(i).getLocation_link();
            schedule = results.get(i).getSchedule();
            itinerary = results.get(i).getItinerary();
            edate = results.get(i).getEdate();
            event_img = results.get(i).getEvent_img();
            action = results.get(i).getAction();
            pincode = results.get(i).getPincode();
            state_id = results.get(i).getState_id();
            city_id = results.get(i).getCity_id();

        }
        RealmResults<CustomerEventModel> customerEventModels = realm.where(CustomerEventModel.class).equalTo("event_id", img_id).findAll();
        // When bookings exist for this event, the last row's ticket id and seat number are shown,
        // the booking panel is made visible and the interest panel is hidden.
        if (customerEventModels.size() > 0) {
            for (int i = 0; i < customerEventModels.size(); i++) {
                txt_booking_detail.get(1).setText(customerEventModels.get(i).getTicket_id());
                txt_booking_detail.get(3).setText(customerEventModels.get(i).getSeat_no());
                relative_detail_booking.setVisibility(View.VISIBLE);
                linear_booking_detail.setVisibility(View.GONE);
            }
        } else {
            // With no booking, the literal text "null" is written into the ticket and seat views,
            // the booking panel is removed and the blinking interest text is shown instead.
            txt_booking_detail.get(1).setText("null");
            txt_booking_detail.get(3).setText("null");
            relative_detail_booking.setVisibility(View.GONE);
            intrested_text.setVisibility(View.VISIBLE);
            intrested_text.startAnimation(animBlink);
            linear_booking_detail.setVisibility(View.VISIBLE);
        }

        // This query is not filtered by event. Every customer row is read, and the last one's
        // names and contact numbers are the ones kept.
        RealmResults<CustomerDataModel> realmResults = realm.where(CustomerDataModel.class).findAll();
        if (realmResults.size() > 0) {
            for (int i = 0; i < realmResults.size(); i++) {
                txt_representative.get(1).setText(realmResults.get(i).getEmployee_name());
                txt_representative.get(3).setText(realmResults.get(i).getDealer_name());
                franchi_number = realmResults.get(i).getEmp_contact();
                repestavi_number = realmResults.get(i).getDealer_contact();
            }
        }
        // String.valueOf shows "null" when no event matched. For example, address_2 "Main Road"
        // with pincode 400001 displays as "Main Road,400001".
        txt_venue_detail.get(1).setText(String.valueOf(address_1));
        txt_venue_detail.get(2).setText(address_2 + "," + pincode  );
        btn_google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uri.parse throws on a null location_link, which is what it holds when no event
                // matched or no link is stored, so the tap does nothing then.
                if (location_link == null) {
                    return;
                }
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(location_link));
                startActivity(intent);
            }
        });
        Date date = null, date3 = null;
        // A second pass over the same results, so the id check always holds here. It builds the
        // date lines, title, banner and map URL.
        if(results.size()>0){
            for (int i = 0; i < results.size(); i++) {
                if (results.get(i).getEvent_id() == img_id) {
                    Date startDate = results.get(i).getStart_date();
                    String endDate = results.get(i).getEnd_date();
                    // Both values are reduced to day precision with the same pattern. A start at
                    // 10:00 and an end string for that same day both parse to that day's midnight,
                    // compare equal, and produce the single "Event Date" line.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    try {
                        // reduce the start date to its day so it compares with the parsed end date
                        date = startDate != null ? sdf.parse(sdf.format(startDate)) : null;
                        // If the end string does not match dd/MM/yyyy, ParseException is caught
                        // and date3 stays null. The check below then fails, and separate start and
                        // end lines are shown.
                        date3 = sdf.parse(endDate);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (date != null && date.equals(date3)) {
                        // getStart_date returns a Date, so it is printed through Date.toString,
                        // while the end date is a stored string that is shown as it is.
                        time.get(0).setText("Event Date:- " + results.get(i).getStart_date());
                        time.get(1).setVisibility(View.GONE);
                    } else {
                        time.get(0).setText("Start Date:- " + results.get(i).getStart_date());
                        time.get(1).setText("End Date:- " + results.get(i).getEnd_date());
                    }
                    title.setText(results.get(i).getEvent_name());
                    // Glide fetches and decodes the image asynchronously and sets it on the banner
                    // when ready. This call returns at once.
                    Glide.with(getApplicationContext()).load(results.get(i).getDownload_image()).into(img_banner);
                    txt_venue_detail.get(i).setText("Mumbai, Maharashtra, "+  results.get(i).getPincode());
                    url_map = results.get(i).getLocation_link();
                }
            }
        }
    }

    public void focusOnView() {
        Point mPoint = new Point();
        int width = mPoint.x;
        // Posting defers the scroll to a later message on the main thread, after layout has run,
        // so linearLayout's height and top are measured by then.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                int y = (width - linearLayout.getHeight()) / 2;
                scrollView.smoothScrollTo(y, linearLayout.getTop());
            }
        });
    }

    /**
     * Builds a WebView from the HTML string, declared as UTF-8 text/html, and shows it as the body
     * of a dialog titled MyTraining.
     */
    public void itinerary_webview(String itinerary) {
        // This listener is empty because a dialog button closes the dialog by default, so OK only
        // dismisses it.
        DialogInterface.OnClickListener onNeutralListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        };
        String mimeType = "text/html";
        String encoding = "utf-8";
        WebView myWebView = new WebView(getApplicationContext());
        myWebView.loadData(itinerary, mimeType, encoding);
        new AlertDialog.Builder(EventFragment.this).setTitle("MyTraining").setView(myWebView).setNeutralButton("OK", onNeutralListener).show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate. Realm results queried through it cannot be used
        // after this point.
        realm.close();
    }

    /**
     * typeface1 goes to headings and typeface2 to values, but here both load the same asset.
     * createFromAsset throws if the font file is missing from assets.
     */
    private void intiView() {

        typeface1 = Typeface.createFromAsset(getApplication().getAssets(), "Andes-Rounded.otf");
        typeface2 = Typeface.createFromAsset(getApplication().getAssets(), "Andes-Rounded.otf");
        title.setTypeface(typeface1);
        time.get(0).setTypeface(typeface2);
        time.get(1).setTypeface(typeface2);
        btn_google.setTypeface(typeface1);

        txt_booking_detail.get(0).setTypeface(typeface1);
        txt_booking_detail.get(1).setTypeface(typeface2);

        txt_booking_detail.get(2).setTypeface(typeface2);
        txt_booking_detail.get(3).setTypeface(typeface2);
        txt_venue_detail.get(0).setTypeface(typeface1);
        txt_venue_detail.get(1).setTypeface(typeface2);
        txt_venue_detail.get(2).setTypeface(typeface2);

        txt_representative.get(0).setTypeface(typeface1);
        txt_representative.get(1).setTypeface(typeface2);
        txt_representative.get(2).setTypeface(typeface1);
        txt_representative.get(3).setTypeface(typeface2);

        txt_head_office.get(0).setTypeface(typeface1);
        txt_head_office.get(1).setTypeface(typeface2);
        txt_head_office.get(2).setTypeface(typeface2);

        event_shedual.setTypeface(typeface2);
        event_iteration.setTypeface(typeface2);
        text_play.setTypeface(typeface2);
        intrested_text.setTypeface(typeface2);
    }
}
