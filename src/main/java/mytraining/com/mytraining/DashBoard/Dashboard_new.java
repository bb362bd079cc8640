/*
 * Runs the app's home dashboard: a slider and three horizontal event lists read from the local
 * Realm cache, a greeting based on the hour, and a refresh control. When the view is created it
 * fills the slider and the three adapters from Realm, sends the newest pending payment record to
 * the server, and sets the greeting. A refresh tap runs Statuscheck, which collects device details
 * and posts them through checkmobile; depending on the returned Status the user is sent to Login,
 * or Storedata saves version data and starts SaveData, which rebuilds the cache on a background
 * thread and then restarts the dashboard activity. UI-thread queries go through the fragment's own
 * Realm field, while the network callbacks and SaveData open and use their own Realm instances.
 */
package mytraining.com.mytraining.DashBoard;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;
import com.gauravbhola.ripplepulsebackground.RipplePulseLayout;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.github.aakira.expandablelayout.Utils;
import com.google.gson.JsonElement;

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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mytraining.com.mytraining.Adapter.Live_Event_adpater;
import mytraining.com.mytraining.Adapter.Offline_Event_adapter;
import mytraining.com.mytraining.Adapter.Onlin_Event_adpater;
import mytraining.com.mytraining.Event_Detail.Event_detail;
import mytraining.com.mytraining.Login;
import mytraining.com.mytraining.Network.APIClient;
import mytraining.com.mytraining.Network.ApiInterface;
import mytraining.com.mytraining.Pojo.OtpCheck;
import mytraining.com.mytraining.Pojo.PaymentModel;
import mytraining.com.mytraining.Product_detail;
import mytraining.com.mytraining.R;
import mytraining.com.mytraining.ReDesign.DashBoard.DashBoardActivity;
import mytraining.com.mytraining.RealmModel.AllEventModel;
import mytraining.com.mytraining.RealmModel.CustomerDataModel;
import mytraining.com.mytraining.RealmModel.CustomerEventModel;
import mytraining.com.mytraining.RealmModel.DeviceModel;
import mytraining.com.mytraining.RealmModel.Intrested;
import mytraining.com.mytraining.RealmModel.PayuMoneyModel;
import mytraining.com.mytraining.RealmModel.Speaker;
import mytraining.com.mytraining.RealmModel.Speakermapp;
import mytraining.com.mytraining.RealmModel.Version_app;
import mytraining.com.mytraining.SubCategoryDetail.SubEventDetail;
import mytraining.com.mytraining.Util.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A fragment that is both the dashboard screen and the owner of the background refresh steps, so
 * its fields hold view references, the adapters' backing lists and the device values collected
 * during a status check.
 */
public class Dashboard_new extends Fragment {

    /**
     * Factory used by the hosting activity; it passes no arguments, so the fragment reads all of
     * its data from Realm rather than from a Bundle.
     */
    public static Dashboard_new newInstance() {
        return new Dashboard_new();
    }

    /**
     * Three horizontal lists, one per event type: offline events, online events (kept in
     * event_course) and live events.
     */
    RecyclerView recycle_coures, recycle_event, recyclerView_live;
    /**
     * Realm instance taken on the UI thread in onCreateView; every synchronous query in this
     * fragment goes through it, so it must only be touched from the main thread.
     */
    Realm realm;
    Typeface typeface1;
    Live_Event_adpater live_event_adpater;

    Onlin_Event_adpater onlin_event_adpater;
    ExpandableRelativeLayout expandableLayout1, expandableLayout2, expandableLayout3;
    Button expandableButton1, expandableButton2, expandableButton3;

    Offline_Event_adapter dashboard_adapter;
    /**
     * Open/closed flag for the first expandable section only.
     */
    boolean clik = false;
    /**
     * Open/closed flag shared by the second and third expandable sections, so opening one and then
     * tapping the other reads the same value.
     */
    boolean click = false;
    /**
     * Backing list for the online adapter; getDataEvent appends to it and the adapter holds this
     * same list object.
     */
    ArrayList<AllEventModel> event_course = new ArrayList<>();
    /**
     * Backing list for the offline adapter, filled by getDataEvent with top-level offline events.
     */
    ArrayList<AllEventModel> events = new ArrayList<>();
    /**
     * Backing list for the live adapter, filled by getDataEvent with top-level live events.
     */
    ArrayList<AllEventModel> events_live = new ArrayList<>();
    ImageView refresh_button;
    TextView refresh;
    /**
     * Values gathered by Statuscheck and put into the request map; realm_mobile comes from the
     * last DeviceModel row and imei_no depends on the API level.
     */
    String realm_mobile, imei_no, brand, device_model, device_mac, device_, date;
    /**
     * Retrofit service built from the shared client in onCreateView; checkmobile and Storedata use
     * it, while PaymenUpdateCheck builds a separate Retrofit instance.
     */
    ApiInterface apiInterface;
    RipplePulseLayout mRipplePulseLayout;
    ImageSlider imageSlider;
    /**
     * Slide models for the image slider; the index of each slide matches the index of the Realm
     * result it was built from, which the click listener relies on.
     */
    ArrayList<SlideModel> slider = new ArrayList<SlideModel>();
    ImageView info_button, good_morn;
    TextView good_morn_text;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dashboard_new, container, false);
        // Loads the rounded font from assets once per view; it is applied to the refresh label and
        // the greeting text further down.
        typeface1 = Typeface.createFromAsset(getLifecycleActivity().getAssets(), "Andes-Rounded.otf");
        // Creates the API service before any network call below can run, since refresh and
        // checkmobile use this field.
        apiInterface = APIClient.getClient().create(ApiInterface.class);

        recycle_event = view.findViewById(R.id.recyclerView_event);
        recycle_coures = view.findViewById(R.id.recyclerView_course);
        recyclerView_live = view.findViewById(R.id.recyclerView_live);
        mRipplePulseLayout = view.findViewById(R.id.layout_ripplepulse);
        imageSlider = view.findViewById(R.id.image_slider);
        good_morn = view.findViewById(R.id.good_morn);
        refresh = view.findViewById(R.id.refresh);
        refresh_button = view.findViewById(R.id.refresh_button);
        info_button = view.findViewById(R.id.info_button);
        good_morn_text = view.findViewById(R.id.good_morn_text);

        // Starts the pulsing background around the refresh area as soon as the view is built.
        mRipplePulseLayout.startRippleAnimation();

        // Each list scrolls horizontally with its own layout manager; a RecyclerView needs a
        // layout manager set before it can show its adapter's items.
        recycle_event.setHasFixedSize(true);
        LinearLayoutManager mLayoutManag = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recycle_event.setLayoutManager(mLayoutManag);

        recycle_coures.setHasFixedSize(true);
        LinearLayoutManager mLayoutManag1 = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recycle_coures.setLayoutManager(mLayoutManag1);

        recyclerView_live.setHasFixedSize(true);
        LinearLayoutManager mLayoutManag3 = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView_live.setLayoutManager(mLayoutManag3);

        // Takes the default Realm before any of the queries below (slider, getDataEvent, greeting)
        // run; those methods all read this field.
        realm = Realm.getDefaultInstance();


        // Nested scrolling is turned off on all three lists so vertical scrolling of the outer
        // layout is not captured by the horizontal lists.
        recycle_coures.setNestedScrollingEnabled(false);
        recycle_event.setNestedScrollingEnabled(false);
        recyclerView_live.setNestedScrollingEnabled(false);
        // Starts the rotate animation on the refresh icon when the screen opens, as a hint that
        // the data can be refreshed.
        Animation Mov = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        refresh_button.startAnimation(Mov);
        Mov.setRepeatCount(Animation.INFINITE);
        Mov.start();

        // A refresh tap plays the rotate animation once more and starts the status check, which
        // may end in Login, in a full cache rebuild, or in a toast on failure.
        refresh_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Animation Mov = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
                refresh_button.startAnimation(Mov);

                // Statuscheck returns early with a toast when the phone permission is missing
                // below API 29, so a tap can end without any network call.
                Statuscheck();

            }
        });

        // The info icon opens the product detail activity, not the contact dialog built in
        // Info_Dialog.
        info_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), Product_detail.class);
                startActivity(intent);
            }
        });


        refresh.setTypeface(typeface1);
        good_morn_text.setTypeface(typeface1);

        // Slider source: events whose isParent is exactly the string "0"; unlike getDataEvent,
        // rows with a null isParent are left out here.
        RealmResults<AllEventModel> eventModels_online = realm.where(AllEventModel.class).equalTo("isParent", String.valueOf(0)).findAll();
        for (int i = 0; i < eventModels_online.size(); i++) {
            String img_url = eventModels_online.get(i).getEvent_img();
            int img_id = eventModels_online.get(i).getEvent_id();
            // Only the image URL is used for each slide; the event id read above is not attached
            // to the slide.
            slider.add(new SlideModel(img_url, null));
        }
        // The slider shows the slides in the order they were added, which is the order of
        // eventModels_online.
        imageSlider.setImageList(slider, null);
        imageSlider.startSliding(17000000);

        // Position i of the tapped slide is used as an index into eventModels_online, which works
        // because each slide was appended in the same order as the query results.
        imageSlider.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemSelected(int i) {
                // isParent of a slide row is always "0" because of the query filter, so
                // event_id_array carries that value into ChekcSubCar.
                String event_id_array = eventModels_online.get(i).getIsParent();
                String event_name = eventModels_online.get(i).getEvent_name();
                int event_id = eventModels_online.get(i).getEvent_id();
                // ChekcSubCar decides between the sub-event list and the single event detail
                // screen based on whether any event names this one as its parent.
                ChekcSubCar(event_id_array, event_id, event_name);

            }
        });

        // Runs first so a payment left pending from a previous session is sent while the lists are
        // built; it only acts when the network is available and the reply arrives asynchronously.
        PaymenUpdateCheck();
        // Fills and attaches the three adapters from the cache; it must run after the
        // RecyclerViews are found and given layout managers above.
        getDataEvent();


        // Sets the greeting text and icon; it needs good_morn and good_morn_text, which were bound
        // earlier in this method.
        get_greeting();

        return view;
    }


    /**
     * Builds a contact dialog for the customer's representative and office, using event-booking
     * data when present and customer profile data otherwise.
     */
    private void Info_Dialog() {
        String str_EVENTemployee = "", str_DEALERmobile = "",
                str_EMPLOYEEmobile = "";
        RealmResults<CustomerEventModel> customerEventModels = realm.where(CustomerEventModel.class).findAll();
        // When several CustomerEventModel rows exist, each pass overwrites the three strings, so
        // the dialog shows the values from the last row; with no rows the code falls back to
        // CustomerDataModel.
        if (customerEventModels.size() > 0) {
            for (int i = 0; i < customerEventModels.size(); i++) {
                str_EVENTemployee = customerEventModels.get(i).getEmployeename();
                str_DEALERmobile = customerEventModels.get(i).getDealermobilel();
                str_EMPLOYEEmobile = customerEventModels.get(i).getEmployeemobile();

            }
        } else {

            // Fallback source; again the last row wins, and with no rows at all the three strings
            // stay empty.
            RealmResults<CustomerDataModel> customerDataModels = realm.where(CustomerDataModel.class).findAll();
            for (int i = 0; i < customerDataModels.size(); i++) {
                str_EVENTemployee = customerDataModels.get(i).getEmployee_name();
                str_DEALERmobile = String.valueOf(customerDataModels.get(i).getDealer_contact());
                str_EMPLOYEEmobile = String.valueOf(customerDataModels.get(i).getEmp_contact());

            }

        }

        // The dialog is shown before its views are looked up, because AlertDialog.findViewById
        // only finds views after the content has been installed by show().
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        ViewGroup viewGroup = getLifecycleActivity().findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.info_dailog, viewGroup, false);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Views of the info_dailog layout: the first group targets the representative's number,
        // the second group the fixed office number.
        TextView txt_event_company_representative_name = alertDialog.findViewById(R.id.txt_event_company_representative_name);
        ImageView event_img_company_call = alertDialog.findViewById(R.id.event_img_company_call);
        ImageView event_img_company_msg = alertDialog.findViewById(R.id.event_img_company_msg);
        ImageView event_img_company_whatsapp = alertDialog.findViewById(R.id.event_img_company_whatsapp);
        ImageView event_img_company_whatsapp_busssens = alertDialog.findViewById(R.id.event_img_company_whatsapp_busssens);

        ImageView event_img_office_call = alertDialog.findViewById(R.id.event_img_office_call);
        ImageView event_img_office_msg = alertDialog.findViewById(R.id.event_img_office_msg);
        ImageView event_img_whatsapp = alertDialog.findViewById(R.id.event_img_whatsapp);
        ImageView event_img_whatsapp_busssens = alertDialog.findViewById(R.id.event_img_whatsapp_busssens);

        // Shows the representative name chosen above; it is the empty string when neither table
        // had rows.
        txt_event_company_representative_name.setText(str_EVENTemployee);
        // Copied to an effectively final local so the click listeners can capture it; it holds the
        // employee mobile, not the dealer mobile, despite the name.
        String finalDelarnumber1 = str_EMPLOYEEmobile;
        event_img_company_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Prefixes the country code 91 to the stored number; for example a stored 10-digit
                // number becomes a 12-digit jid before the messaging suffix is added.
                String contact = "91" + finalDelarnumber1;
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
                // stripSeparators removes spaces, dashes and similar characters, so the jid is
                // digits followed by the messaging domain.
                i.putExtra("jid", PhoneNumberUtils.stripSeparators(contact) + "@s.whatsapp.net");
                startActivity(i);

            }
        });
        event_img_company_whatsapp_busssens.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String contact = "91" + finalDelarnumber1;
                Intent i = new Intent(Intent.ACTION_MAIN);
                // Same conversation request as above, aimed at the w4b package instead of the
                // standard one.
                i.setComponent(new ComponentName("com.whatsapp.w4b", "com.whatsapp.Conversation"));
                i.putExtra("jid", PhoneNumberUtils.stripSeparators(contact) + "@s.whatsapp.net");
                startActivity(i);
            }
        });
        event_img_company_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call, so no call permission is needed.
                intent.setData(Uri.parse("tel:" + finalDelarnumber1));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        // Long.valueOf throws NumberFormatException when the dealer string is empty or not
        // numeric, which stops the dialog setup at this point in that case.
        long finalEmployeenumber = Long.valueOf(str_DEALERmobile);
        event_img_company_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the SMS app addressed to the dealer number; fromParts builds an sms: URI
                // with the number as its scheme-specific part.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", String.valueOf(finalEmployeenumber), null)));

            }
        });

        event_img_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String contact = "91" + finalDelarnumber1;
                // The office number is parsed from a fixed string on each tap and used without a
                // country code prefix in this handler.
                long Office_contact = Long.parseLong("5550100100");
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
                i.putExtra("jid", PhoneNumberUtils.stripSeparators(String.valueOf(Office_contact)) + "@s.whatsapp.net");

                startActivity(i);
            }
        });

        event_img_whatsapp_busssens.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long Office_contact = Long.parseLong("5550100100");
                // Here the 91 prefix is added to the office number before it is stripped and
                // turned into a jid.
                String contact = "91" + Office_contact;  // use country code with your phone number

                Intent i = new Intent(Intent.ACTION_MAIN);
                i.setComponent(new ComponentName("com.whatsapp.w4b", "com.whatsapp.Conversation"));
                i.putExtra("jid", PhoneNumberUtils.stripSeparators(contact) + "@s.whatsapp.net");

                startActivity(i);
            }
        });

        event_img_office_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials the fixed office number; like the other dial handler it only opens the
                // dialer.
                long Office_contact = Long.parseLong("5550100100");
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + Office_contact));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        event_img_office_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long Office_contact = Long.parseLong("5550100100");
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", String.valueOf(Office_contact), null)));

            }
        });

        // Asks the package manager which activities can handle a plain-text SEND intent, to learn
        // which messaging packages are installed.
        Intent sendIntent = new Intent("android.intent.action.SEND");
        sendIntent.setType("text/plain");
        // The result lists one entry per matching activity, so a package may appear more than once
        // and the loop below can set the same icons again.
        List<ResolveInfo> activityList = getLifecycleActivity().getPackageManager().queryIntentActivities(sendIntent, 0);
        if (activityList != null && !activityList.isEmpty()) {
            for (final ResolveInfo app : activityList) {
                // contains("com.whatsapp") is also true for the w4b package name, so the second
                // test adds nothing and a w4b entry passes both inner checks below.
                if ((app.activityInfo.packageName).contains("com.whatsapp") || (app.activityInfo.packageName).contains("com.whatsapp.w4b")) {
                    try {
                        if ((app.activityInfo.packageName).contains("com.whatsapp")) {
                            Drawable whatsAppIcon = getLifecycleActivity().getPackageManager().getApplicationIcon("com.whatsapp");
                            // getApplicationIcon throws NameNotFoundException for a missing
                            // package rather than returning null, so in practice the catch below
                            // handles an absent app.
                            if (whatsAppIcon == null) {
                                event_img_company_whatsapp.setVisibility(View.GONE);
                                event_img_whatsapp.setVisibility(View.GONE);

                            } else {
                                event_img_company_whatsapp.setVisibility(View.VISIBLE);
                                event_img_whatsapp.setVisibility(View.VISIBLE);

                                event_img_company_whatsapp.setImageDrawable(whatsAppIcon);
                                event_img_whatsapp.setImageDrawable(whatsAppIcon);
                            }
                        }
                        // Only the w4b package name reaches this branch, so the business icons are
                        // set only when that package handles SEND.
                        if ((app.activityInfo.packageName).contains("com.whatsapp.w4b")) {
                            Drawable whatsAppBusinessIcon = getLifecycleActivity().getPackageManager().getApplicationIcon("com.whatsapp.w4b");

                            if (whatsAppBusinessIcon == null) {
                                event_img_company_whatsapp_busssens.setVisibility(View.GONE);
                                event_img_whatsapp_busssens.setVisibility(View.GONE);

                            } else {
                                event_img_company_whatsapp_busssens.setVisibility(View.VISIBLE);
                                event_img_whatsapp_busssens.setVisibility(View.VISIBLE);
                                event_img_company_whatsapp_busssens.setImageDrawable(whatsAppBusinessIcon);
                                event_img_whatsapp_busssens.setImageDrawable(whatsAppBusinessIcon);
                            }
                        }
                    } catch (final PackageManager.NameNotFoundException e) {
                        // A missing package is only logged; the related icons keep whatever
                        // visibility the layout gave them.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Chooses greeting text and icon from the current hour of day and appends the customer name
     * from the cache.
     */
    private void get_greeting() {
        String str_EVENTemployee = "";
        RealmResults<CustomerDataModel> customerDataModels = realm.where(CustomerDataModel.class).findAll();
        // The last CustomerDataModel row supplies the name; with no rows the greeting is followed
        // by an empty string.
        for (int i = 0; i < customerDataModels.size(); i++) {
            str_EVENTemployee = customerDataModels.get(i).getCustomer_name();
        }

        // Pattern HH gives the hour from 00 to 23 in the device's default time zone.
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("HH"); // hour of the day
        Calendar calendar = Calendar.getInstance();
        String day = simpleDateformat.format(new Date());
        // parseInt accepts leading zeros, so "09" becomes 9.
        int time = Integer.parseInt(day);
        // Hours 0 to 11 count as morning; for example 09 gives Good Morning with the sunrise icon.
        if (time >= 0 && time < 12) {
            good_morn_text.setText("Good Morning \n " + str_EVENTemployee);
            good_morn.setImageResource(R.drawable.ic_sunrise);
        } else if (time >= 12 && time < 16) {
            good_morn_text.setText("Good Afternoon \n " + str_EVENTemployee);
            good_morn.setImageResource(R.drawable.ic_sun);
        } else if (time >= 16 && time < 18) {
            good_morn_text.setText("Good Evening \n" + str_EVENTemployee);
            good_morn.setImageResource(R.drawable.ic_sunset);
        } else if (time >= 18 && time < 24) {
            good_morn_text.setText("Good Evening \n" + str_EVENTemployee);
            good_morn.setImageResource(R.drawable.ic_night);

        }

    }

    //Arrow Click
    public void expandableButton3() {

        // When click is true the third section is collapsed and its arrow points right; otherwise
        // it is opened and the other two are closed.
        if (click) {

            expandableButton3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_calendar_event, 0, R.drawable.ic_right, 0);
            expandableLayout3.collapse();
            expandableLayout3.setInterpolator(Utils.createInterpolator(7));
            click = false;

        } else {
            // Opening a section resets the arrows of the other two to the right-pointing icon so
            // only one section shows the down arrow.
            expandableButton3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_calendar_event, 0, R.drawable.ic_down, 0);
            expandableButton2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_event, 0, R.drawable.ic_right, 0);
            expandableButton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_course, 0, R.drawable.ic_right, 0);
            expandableLayout1.collapse();
            expandableLayout1.setInterpolator(Utils.createInterpolator(7));
            expandableLayout2.collapse();
            expandableLayout2.setInterpolator(Utils.createInterpolator(7));
            expandableLayout3.expand();
            expandableLayout3.setInterpolator(Utils.createInterpolator(7));
            click = true;
        }
    }

    /**
     * Toggles the second section with the same click flag as expandableButton3; for example after
     * opening section 3 (click becomes true), a tap here takes the collapse branch and only
     * collapses section 2.
     */
    public void expandableButton2() {

        // True means this tap collapses; false means it opens section 2 and collapses sections 1
        // and 3.
        if (click) {
            expandableButton2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_event, 0, R.drawable.ic_right, 0);
            expandableLayout2.collapse();
            expandableLayout2.setInterpolator(Utils.createInterpolator(7));
            click = false;

        } else {
            expandableButton2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_event, 0, R.drawable.ic_down, 0);
            expandableButton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_course, 0, R.drawable.ic_right, 0);
            expandableButton3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_calendar_event, 0, R.drawable.ic_right, 0);
            expandableLayout1.collapse();
            expandableLayout1.setInterpolator(Utils.createInterpolator(7));
            expandableLayout3.collapse();
            expandableLayout3.setInterpolator(Utils.createInterpolator(7));
            expandableLayout2.expand();
            expandableLayout2.setInterpolator(Utils.createInterpolator(7));
            click = true;
        }
    }

    /**
     * Toggles the first section using its own clik flag, so it does not share state with the other
     * two sections.
     */
    public void expandableButton1() {

        // When clik is true the first section closes; otherwise it opens and sections 2 and 3 are
        // collapsed with their arrows reset.
        if (clik) {
            expandableButton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_course, 0, R.drawable.ic_right, 0);
            expandableLayout1.collapse();
            expandableLayout1.setInterpolator(Utils.createInterpolator(7));
            clik = false;
        } else {
            expandableButton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_course, 0, R.drawable.ic_down, 0);
            expandableButton2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_event, 0, R.drawable.ic_right, 0);
            expandableButton3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_calendar_event, 0, R.drawable.ic_right, 0);
            expandableLayout2.collapse();
            expandableLayout2.setInterpolator(Utils.createInterpolator(7));
            expandableLayout3.collapse();
            expandableLayout3.setInterpolator(Utils.createInterpolator(7));

            expandableLayout1.expand();
            expandableLayout1.setInterpolator(Utils.createInterpolator(7));
            clik = true;
        }
    }

    /**
     * Appends one slide per top-level event with isParent "0"; it does the same work as the slider
     * loop in onCreateView and adds to the same list.
     */
    public void slider() {
        RealmResults<AllEventModel> eventModels_online = realm.where(AllEventModel.class).equalTo("isParent", String.valueOf(0)).findAll();
        for (int i = 0; i < eventModels_online.size(); i++) {
            String img_url = eventModels_online.get(i).getEvent_img();
            int img_id = eventModels_online.get(i).getEvent_id();
            // Slides are appended, not replaced, so calling this when the list already holds
            // slides adds the same events again.
            slider.add(new SlideModel(img_url, null));

        }
    }

    /**
     * Splits cached events into offline, online and live lists, keeping only top-level events, and
     * attaches one adapter per list.
     */
    private void getDataEvent() {

        // Offline events sorted by event_id in ascending order, so the list shows them from
        // smallest id to largest.
        RealmResults<AllEventModel> results_offline = realm.where(AllEventModel.class).equalTo("event_type", "Offline").sort("event_id", Sort.ASCENDING).findAll();
        for (int i = 0; i < results_offline.size(); i++) {
            // A row counts as top level when isParent is null or "0"; child rows carry their
            // parent's id and appear only on the sub-event screen.
            if (results_offline.get(i).getIsParent() == null || results_offline.get(i).getIsParent().equals("0")) {
                AllEventModel model = results_offline.get(i);
                events.add(model);
            }
        }


        // Online events go into event_course and are also sorted by event_id ascending.
        RealmResults<AllEventModel> results_online = realm.where(AllEventModel.class).equalTo("event_type", "Online").sort("event_id", Sort.ASCENDING).findAll();
        for (int i = 0; i < results_online.size(); i++) {
            if (results_online.get(i).getIsParent() == null || results_online.get(i).getIsParent().equals("0")) {
                AllEventModel model = results_online.get(i);
                event_course.add(model);
            }
        }

        // Live events have no sort applied, so they keep the order in which Realm returns them.
        RealmResults<AllEventModel> results_live = realm.where(AllEventModel.class).equalTo("event_type", "Live").findAll();
        for (int i = 0; i < results_live.size(); i++) {
            if (results_live.get(i).getIsParent() == null || results_live.get(i).getIsParent().equals("0")) {
                AllEventModel model = results_live.get(i);
                events_live.add(model);
            }
        }

        // Each adapter receives the field list itself, so later changes to these lists are visible
        // to the adapter after a notify call.
        dashboard_adapter = new Offline_Event_adapter(getLifecycleActivity(), events);
        recycle_event.setAdapter(dashboard_adapter);

        live_event_adpater = new Live_Event_adpater(getLifecycleActivity(), events_live);
        recyclerView_live.setAdapter(live_event_adpater);


        onlin_event_adpater = new Onlin_Event_adpater(getLifecycleActivity(), event_course);
        recycle_coures.setAdapter(onlin_event_adpater);

    }

    /**
     * Sends a locally stored payment that has not been confirmed by the server yet, and marks it
     * as uploaded when the server answers Success.
     */
    public void PaymenUpdateCheck() {
        // With no network the method does nothing, and the record stays pending for a later call.
        if (Util.isNetworkEnabled(getLifecycleActivity())) {
            // upload_flag 1 marks a payment that still has to be sent; the success branch below
            // sets it to 0.
            RealmResults<PayuMoneyModel> results_pay = realm.where(PayuMoneyModel.class).equalTo("upload_flag", 1).findAll();
            if (results_pay != null) {

                int cust_id = 0, emp_id = 0, dea_id = 0, seat = 0, enventid = 0, id_ = 0;
                String paymentdate = "", status = "", orderid = "", total_amt = "", event_name = "", event_type = "", pay_response = "";
                int Detail_id = 0;

                // Each pass overwrites the same locals, so only the last pending record is sent;
                // for example with three pending rows, the third row's values reach the request.
                for (int i = 0; i < results_pay.size(); i++) {
                    cust_id = results_pay.get(i).getCustomer_id();
                    dea_id = results_pay.get(i).getDealerid();
                    emp_id = results_pay.get(i).getEmployeeid();
                    id_ = results_pay.get(i).getType();
                    seat = results_pay.get(i).getNoofseat();
                    enventid = results_pay.get(i).getEvent_id();
                    status = results_pay.get(i).getStatus();
                    paymentdate = results_pay.get(i).getPaymentdate();
                    orderid = results_pay.get(i).getOrderid();
                    total_amt = results_pay.get(i).getTotalamount();
                    event_name = results_pay.get(i).getEventname();
                    pay_response = results_pay.get(i).getPay_response();
                    Detail_id = results_pay.get(i).getUpload_flag();
                    event_type = results_pay.get(i).getEtype();

                }

                // Detail_id is 1 only when at least one pending row was read, because every
                // matched row has upload_flag 1; with no rows it stays 0 and no request is made.
                if (Detail_id == 1) {
                    final int finalImg_id = enventid;
                    // A separate Retrofit instance with a Gson converter is built for this call
                    // instead of the shared apiInterface.
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl("https://api.example/api/Values/")
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();

                    ApiInterface request = retrofit.create(ApiInterface.class);
                    // The total amount is passed in three argument positions, and one argument is
                    // the literal text "null" rather than a Java null.
                    Call<PaymentModel> call1 = request.paymetmodel(cust_id, enventid, paymentdate, status, orderid, total_amt,
                            total_amt, total_amt, seat, id_, event_name, "null", dea_id, emp_id, event_type, pay_response);

                    call1.enqueue(new Callback<PaymentModel>() {
                        @Override
                        public void onResponse(Call<PaymentModel> call, Response<PaymentModel> response) {
                            final PaymentModel paymentModel;
                            // A missing body (for example on an HTTP error) leaves the payment
                            // pending, since nothing below runs.
                            if (response.body() != null) {
                                paymentModel = response.body();
                                String str_sucess = paymentModel.Message;
                                final List<PaymentModel.DataEntity> dataEntities = paymentModel.getData();
                                // Only the exact Message "Success" marks the record; any other
                                // text leaves upload_flag at 1.
                                if (str_sucess.equals("Success")) {
                                    // Retrofit delivers onResponse on the main thread on Android,
                                    // so executeTransaction runs synchronously there with a new
                                    // Realm instance.
                                    Realm mrealm = Realm.getDefaultInstance();
                                    mrealm.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm realm) {
                                            // The record is found again by Event_id captured
                                            // before the call, since the earlier RealmResults row
                                            // may have changed while the request was in flight.
                                            PayuMoneyModel payuMoneyModel = realm.where(PayuMoneyModel.class).equalTo("Event_id", finalImg_id).findFirst();
                                            payuMoneyModel.setUpload_flag(0);
                                            // If the response carries several data entries, the
                                            // booking number of the last one is the one stored.
                                            for (int i = 0; i < dataEntities.size(); i++) {
                                                payuMoneyModel.setBooking_id(dataEntities.get(i).getBooking_No());
                                            }
                                        }
                                    });
                                }
                            }
                        }

                        // A failed payment upload is ignored, and the record keeps upload_flag 1
                        // for the next attempt.
                        @Override
                        public void onFailure(Call<PaymentModel> call, Throwable t) {
                        }
                    });
                }
            }
        }
    }

    //    .........................chekc status of in active
    public void Statuscheck() {
        // The last DeviceModel row supplies the mobile number sent to the server; with no rows
        // realm_mobile keeps its earlier value.
        RealmResults<DeviceModel> results_mobile = realm.where(DeviceModel.class).findAll();
        for (int i = 0; i < results_mobile.size(); i++) {
            realm_mobile = results_mobile.get(i).getMobile();
        }
        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Below API 29 getImei needs READ_PHONE_STATE; without it the refresh stops here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ActivityCompat.checkSelfPermission(getLifecycleActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getContext(), "Phone permission is required", Toast.LENGTH_SHORT).show();
            return;
        }
        // Device brand, model and Android release are logged before they are put in the request.
        Log.e("bg_device_Brand", Build.MANUFACTURER);
        Log.e("bg_device_model", Build.MODEL);
        Log.e("android_ver", Build.VERSION.RELEASE);

        // From API 29 on, the Settings ANDROID_ID is sent in the imeino field; on API 26 to 28
        // getImei is used; below 26 imei_no is not set here and keeps any earlier value.
        if (Build.VERSION.SDK_INT >= 29) {
            imei_no = Settings.Secure.getString(getLifecycleActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            if (Build.VERSION.SDK_INT >= 26) {
                imei_no = telephonyManager.getImei();
            }
        }
        // Device details copied into fields so the request map and any later call see the same
        // values.
        brand = Build.MANUFACTURER;
        device_model = Build.MODEL;
        // The MAC field is a fixed string rather than one read from the device.
        device_mac = "03:00:00:00:00:00";
        device_ = Build.VERSION.RELEASE;

        // Reads this app's own package info to get the installed versionName for the appvr field.
        PackageManager manager = getLifecycleActivity().getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getLifecycleActivity().getApplication().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        date = new SimpleDateFormat("dd-MM-yyyy  HH:mm:ss").format(new Date());
        String deviceVersion = info.versionName;
        // The map keys are the request fields checkMobile and eventShow expect; the same map is
        // handed on to Storedata when the status allows it.
        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("personalcontact", realm_mobile);
        jsonParams.put("imeino", imei_no);
        jsonParams.put("bg_device_brand", brand);
        jsonParams.put("bg_device_model", device_model);
        jsonParams.put("android_ver", device_);
        jsonParams.put("device_mac", device_mac);
        jsonParams.put("date", "20-04-2020 01:50:55");
        jsonParams.put("appvr", deviceVersion);
        // The check continues asynchronously; the outcome is handled in checkmobile's callback.
        checkmobile(jsonParams);
    }

    /**
     * Posts the device map to checkMobile behind a progress dialog and routes the user by the
     * returned Status value.
     */
    public void checkmobile(final Map<String, String> map) {
        // android.R.id.content is looked up inside the fragment's own view; the group only serves
        // as the parent for layout parameters, since the view is inflated with attachToRoot false.
        ViewGroup viewGroup = getView().findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.progress_dailog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity());
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        // Touching outside does not dismiss the progress dialog; both callbacks dismiss it, so it
        // stays until the request ends.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        // The window background is made transparent so only the progress layout itself is visible.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Both callbacks dismiss the dialog first, so it never outlives the request whatever the
        // outcome.
        apiInterface.checkMobile(map).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                alertDialog.dismiss();
                // A response without a body, such as an HTTP error, only shows a toast and leaves
                // the user on the dashboard.
                if (response.body() == null) {
                    Toast.makeText(getContext(), "Something went wrong.........", Toast.LENGTH_SHORT).show();
                    return;
                }

                // JsonPrimitive.toString returns the JSON text, so a numeric Status of 4 becomes
                // "4", while a Status sent as a JSON string keeps its quote marks and matches none
                // of the checks below.
                String str_response_mob = response.body().getAsJsonObject().getAsJsonPrimitive("Status").toString();
                // The network state is checked again after the reply; if it is off by now, no
                // branch runs.
                if (Util.isNetworkEnabled(getContext())) {
                    // Statuses 0 to 3 each send the user to Login and finish the host activity, so
                    // the dashboard is left in each of these cases.
                    if (str_response_mob.equals("0")) {
                        Intent intent = new Intent(getContext(), Login.class);
                        startActivity(intent);
                        getLifecycleActivity().finish();
                    } else if (str_response_mob.equals("1")) {
                        Intent intent = new Intent(getContext(), Login.class);
                        startActivity(intent);
                        getLifecycleActivity().finish();

                    } else if (str_response_mob.equals("2")) {
                        Intent intent = new Intent(getContext(), Login.class);
                        startActivity(intent);
                        getLifecycleActivity().finish();
                    } else if (str_response_mob.equals("3")) {
                        Intent intent = new Intent(getContext(), Login.class);
                        startActivity(intent);
                        getLifecycleActivity().finish();
                    } else if (str_response_mob.equals("4") || str_response_mob.equals("5")) {
                        Storedata(map);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // On a transport failure the dialog is closed and a toast is shown; the cache is
                // left as it was.
                alertDialog.dismiss();
                Toast.makeText(getContext(), "Something went wrong.........", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Downloads the full data set for the device map, stores the app version row synchronously,
     * and hands the remaining lists to SaveData.
     */
    public void Storedata(Map<String, String> map) {
        apiInterface.eventShow(map).enqueue(new Callback<OtpCheck>() {
            @Override
            public void onResponse(Call<OtpCheck> call, Response<OtpCheck> response) {
                // A new Realm instance is opened for this callback and closed on every path below,
                // including the null-body path.
                final Realm mrealm = Realm.getDefaultInstance();
                // The transaction is opened before the body is checked, so the null branch must
                // cancel it before closing the instance.
                mrealm.beginTransaction();
                OtpCheck otpCheck = response.body();
                // A null body cancels the transaction, so Version_app keeps its old row and no
                // SaveData task is started.
                if (otpCheck == null) {
                    mrealm.cancelTransaction();
                    mrealm.close();
                    Toast.makeText(getContext(), "Something went wrong.........", Toast.LENGTH_SHORT).show();
                    return;
                }
                Boolean OtpCheck_ = otpCheck.isSuccess();
                List<OtpCheck.EventDetail> eventDetails = otpCheck.getEventDetails();
                List<OtpCheck.CustomerData> customerData = otpCheck.getCustomerData();
                List<OtpCheck.CustomerEvent> customerEvent = otpCheck.getCustomerEvent();
                List<OtpCheck.Intrested_event> eventIntrested = otpCheck.getEventIntrested();
                List<OtpCheck.Speaker> speakers = otpCheck.getSpeaker();
                List<OtpCheck.speakermapp> speakermapps = otpCheck.getspeakermapp();
                List<OtpCheck.Speaker_review> getSpeaker_reviews = otpCheck.getGetSpeaker_review();
                // Version_app always keeps a single row: it is cleared and one new row with the
                // server's app version and sync date is added.
                mrealm.delete(Version_app.class);
                String date_sync = otpCheck.getCurrentdate();
                String app_ver = otpCheck.getAppversion();

                Version_app version_ = new Version_app();
                version_.setVersion(app_ver);
                version_.setDate_sync(date_sync);
                mrealm.copyToRealm(version_);
                // The version row is committed even when isSuccess is false; only the cache
                // rebuild depends on that flag.
                mrealm.commitTransaction();
                mrealm.close();
                // On success the bulk write runs in SaveData on a background thread, so the UI
                // thread is not held while every table is rewritten.
                if (OtpCheck_) {
                    new SaveData(eventDetails, customerData, customerEvent, eventIntrested, speakers, speakermapps, getSpeaker_reviews).execute();
                }
            }

            @Override
            public void onFailure(Call<OtpCheck> call, Throwable t) {
            }
        });
    }

    /**
     * Turns a string into a URL, using a fixed image URL whenever URLUtil rejects the input.
     */
    protected URL stringToURL(String string) {
        URLUtil.isValidUrl(string);
        URL url = null;
        // Only a string URLUtil accepts is parsed; for example an empty string takes the else
        // branch and gets the fixed image URL.
        if (URLUtil.isValidUrl(string))
            try {
                url = new URL(string);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        else
            try {
                url = new URL("https://i.picsum.photos/id/70/200/300.jpg");
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        // Null is returned only if the URL constructor throws; otherwise a URL object is always
        // returned.
        return url;
    }

    /**
     * Writes the bitmap as a JPEG into the app's internal files directory and returns a Uri made
     * from the file path.
     */
    protected Uri saveImageToInternalStorage(Bitmap bitmap) {

        // Initialize ContextWrapper
        ContextWrapper wrapper = new ContextWrapper(getLifecycleActivity());

        // Initializing a new file
        // The bellow line return a directory in internal storage
        String file_path = getLifecycleActivity().getFilesDir().getAbsoluteFile() + File.separator + "profile";
        // The profile folder sits under getFilesDir, which is private to the app and needs no
        // storage permission.
        File file = new File(file_path);

        // mkdir creates only this one folder level, which is enough because getFilesDir already
        // exists.
        if (!file.exists()) {
            file.mkdir();
        }

        // Create a file to save the image
        file = new File(file, "My_profile.jpg");

        try {
            // Initialize a new OutputStream
            OutputStream stream = null;

            // FileOutputStream truncates an existing file, so each save replaces the previous
            // My_profile.jpg.
            stream = new FileOutputStream(file);

            // Compress the bitmap
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

            // Flush the output stream
            stream.flush();

            // Close the output stream
            stream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Return the saved image uri
        return Uri.parse(file.getAbsolutePath());
    }


    /**
     * Downloads one image off the main thread and saves it as the profile picture when decoding
     * succeeds.
     */
    private class DownloadTask extends AsyncTask<URL, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
        }

        /**
         * Only the first URL passed to execute is fetched; any others are ignored.
         */
        protected Bitmap doInBackground(URL... urls) {

            HttpURLConnection connection = null;

            try {

                // openConnection only builds the connection object; connect and getInputStream
                // below send the request and throw IOException on network or HTTP errors.
                connection = (HttpURLConnection) urls[0].openConnection();

                connection.connect();

                InputStream input = connection.getInputStream();
                BufferedInputStream bis = new BufferedInputStream(input);

                // Decode the downloaded bytes into bitmap
                Bitmap bmp = BitmapFactory.decodeStream(bis);

                // The finally block still disconnects after this return, so the connection is
                // released on success as well.
                return bmp;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Disconnect the http url connection
                if (connection != null) {
                    connection.disconnect();
                }
            }

            // Reached only after an IOException; a null result means nothing is saved.
            return null;
        }


        /**
         * Runs on the main thread after the download; the returned Uri is not used further here.
         */
        protected void onPostExecute(Bitmap result) {

            if (result != null) {
                Uri saved_image_uri = saveImageToInternalStorage(result);

            }
        }
    }

    /**
     * Opens SubEventDetail when the tapped event has child events in the cache, otherwise the
     * single event detail screen.
     */
    private void ChekcSubCar(String event_id_array, int event_id, String event_name) {

        // Child events store their parent's id in isParent as text, so the id is converted with
        // String.valueOf before comparing; for example event 12 looks for rows with isParent "12".
        RealmResults<AllEventModel> eventModels = realm.where(AllEventModel.class).equalTo("isParent", String.valueOf(event_id)).findAll();
        // At least one child row means the event is a group, so the sub-event list is shown with
        // its id and name.
        if (eventModels.size() > 0) {

            Intent intnet = new Intent(getContext(), SubEventDetail.class);
            intnet.putExtra("img_id", String.valueOf(event_id));
            intnet.putExtra("event_name", String.valueOf(event_name));
            Log.e("id", String.valueOf(event_id));
            startActivity(intnet);

        } else {
            // Without child rows only the id is passed; Event_detail receives no event name extra.
            Intent intnet = new Intent(getContext(), Event_detail.class);
            intnet.putExtra("img_id", String.valueOf(event_id));
            Log.e("id", String.valueOf(event_id));
            startActivity(intnet);


        }
    }

    /**
     * Replaces the cached events, bookings, interests and speaker mappings with the server's lists
     * in one background Realm transaction, then restarts the dashboard.
     */
    public class SaveData extends AsyncTask<Void, Void, Void> {

        /**
         * Lists from one successful eventShow reply, captured by the constructor so doInBackground
         * can read them on its worker thread.
         */
        List<OtpCheck.EventDetail> eventDetails;
        List<OtpCheck.CustomerData> customerData;
        List<OtpCheck.CustomerEvent> customerEvents;
        List<OtpCheck.Intrested_event> intrested_events;
        List<OtpCheck.Speaker> speakers;
        List<OtpCheck.speakermapp> speakermapps;
        List<OtpCheck.Speaker_review> speakerReviews;
        String appver;

        /**
         * Stores references to the server lists; none of them is checked for null, so each must be
         * non-null when doInBackground iterates over it.
         */
        SaveData(List<OtpCheck.EventDetail> eventDetails, List<OtpCheck.CustomerData> customerData, List<OtpCheck.CustomerEvent> customerEvents,
                 List<OtpCheck.Intrested_event> intrested_events, List<OtpCheck.Speaker> tspeakers, List<OtpCheck.speakermapp> speakermapps,
                 List<OtpCheck.Speaker_review> speakerReviews) {
            this.eventDetails = eventDetails;
            this.customerData = customerData;
            this.customerEvents = customerEvents;
            this.intrested_events = intrested_events;
            this.speakers = tspeakers;
            this.speakermapps = speakermapps;
            this.speakerReviews = speakerReviews;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on a worker thread, so it opens its own Realm instance, since a Realm instance can
         * only be used on the thread that created it.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            List<AllEventModel> data = new ArrayList<>();

            // This instance is closed after the commit at the end of the method.
            Realm mrealm = Realm.getDefaultInstance();

            // Deletes and inserts all happen in one transaction, so other threads see either the
            // old cache or the complete new one after commit.
            mrealm.beginTransaction();
            // These four tables are cleared and refilled completely; CustomerDataModel and Speaker
            // are not cleared, so their rows are upserted and rows the server no longer sends
            // stay.
            mrealm.delete(AllEventModel.class);
            mrealm.delete(CustomerEventModel.class);
            mrealm.delete(Intrested.class);
            mrealm.delete(Speakermapp.class);

            // Builds one AllEventModel per server event, turning the start date text into a Date
            // and copying the other fields as they come.
            for (int i = 0; i < eventDetails.size(); i++) {

                String dateInString;
                Date date = null;
                AllEventModel allEventModel = new AllEventModel();
                allEventModel.setEvent_id(eventDetails.get(i).getEventId());
                allEventModel.setEvent_name(eventDetails.get(i).getEventName());
                dateInString = eventDetails.get(i).getStartDate();
                try {
                    // The start date must use day/month/year with slashes; text in another form
                    // throws ParseException, which is logged, and the start date is stored as
                    // null.
                    date = new SimpleDateFormat("dd/MM/yyyy").parse(dateInString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // The end date is stored as received, while only the start date is converted to a
                // Date.
                allEventModel.setStart_date(date);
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

                // The table was cleared above, so a match here means the same event_id already
                // appeared earlier in this batch.
                AllEventModel eventModel = mrealm.where(AllEventModel.class).equalTo("event_id", eventDetails.get(i).getEventId()).findFirst();
                // copyToRealm throws on a duplicate primary key, so a repeated id goes through
                // copyToRealmOrUpdate, and the later entry in the batch overwrites the earlier
                // one.
                if (eventModel == null) {
                    mrealm.copyToRealm(allEventModel);
                } else {
                    mrealm.copyToRealmOrUpdate(allEventModel);
                }
            }


            // Customer profiles are upserted by primary key, as copyToRealmOrUpdate requires one,
            // replacing the stored profile for each id.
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
                customerDataModel.setProfile_picture(customerData.get(i).getProfilepicture());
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
                // String.valueOf turns the auth key into text, so a null value is stored as the
                // text "null".
                customerDataModel.setAuth_key(String.valueOf(customerData.get(i).getAuth_key()));
                // Dealer and employee ids are cast to int, which drops the upper bits of any value
                // outside int range.
                customerDataModel.setDealerid((int) customerData.get(i).getDealerid());
                customerDataModel.setEmployeeid((int) customerData.get(i).getEmployeeid());

                // After this loop the last customer row in Realm order is the one the greeting and
                // the info dialog show.
                mrealm.copyToRealmOrUpdate(customerDataModel);

            }


            // Customer events are inserted with copyToRealm after the table was cleared; two
            // entries with the same primary key in one batch would make copyToRealm throw.
            for (int i = 0; i < customerEvents.size(); i++) {
                CustomerEventModel eventModel = new CustomerEventModel();
                eventModel.setEvent_id(customerEvents.get(i).getEventId());
                eventModel.setTicket_id(String.valueOf(customerEvents.get(i).getTicketNo()));
                eventModel.setSeat_no(customerEvents.get(i).getSeatNo());
                eventModel.setEvent_name(customerEvents.get(i).getEventName());
                eventModel.setStart_date(customerEvents.get(i).getStartDate());
                eventModel.setEnd_date(customerEvents.get(i).getEndDate());
                eventModel.setLocation_link(customerEvents.get(i).getLocationLink());
                eventModel.setEdate(customerEvents.get(i).getEdate());
                eventModel.setProecess_flag(customerEvents.get(i).getProecess_flag());
                eventModel.setDealermobilel(customerEvents.get(i).getDealermobile());
                eventModel.setDealername(customerEvents.get(i).getDealername());
                eventModel.setEmployeemobile(customerEvents.get(i).getEmployeemobile());
                eventModel.setEmployeename(customerEvents.get(i).getEmployeename());
                eventModel.setEnd_date1(customerEvents.get(i).getEnd_date1());
                eventModel.setStart_date1(customerEvents.get(i).getStart_date1());

                // Each booking row carries dealer and employee contacts, which Info_Dialog prefers
                // over the profile contacts.
                mrealm.copyToRealm(eventModel);
            }
            // Interest flags arrive as text and are converted to ints; parseInt throws
            // NumberFormatException on empty or non-numeric text.
            for (int i = 0; i < intrested_events.size(); i++) {
                Intrested intrested = new Intrested();
                // int_id is the value copyToRealmOrUpdate matches on when the same interest
                // appears more than once.
                intrested.setInt_id((Integer.parseInt(intrested_events.get(i).getIntid())));
                intrested.setEventid(Integer.parseInt(intrested_events.get(i).getEvent_id()));
                intrested.setStatus((Integer.parseInt(intrested_events.get(i).getStatus_id())));

                mrealm.copyToRealmOrUpdate(intrested);
            }

            // Speakers are upserted rather than cleared, so review and rating values from an
            // earlier sync stay on a speaker until overwritten below.
            for (int i = 0; i < speakers.size(); i++) {
                Speaker speaker = new Speaker();
                speaker.setSpeakerid(speakers.get(i).getspeakerid());
                speaker.setName(speakers.get(i).getName());
                speaker.setImagurl(speakers.get(i).getImagurl());
                speaker.setCreatedon(speakers.get(i).getCreatedon());

                // Upserting replaces the whole object, so the stored review and rating of an
                // existing speaker are reset to this new object's values before the review loop
                // runs.
                mrealm.copyToRealmOrUpdate(speaker);
            }

            // Speaker-to-event mappings are upserted into the table that was cleared above, so
            // only this batch's mappings remain.
            for (int i = 0; i < speakermapps.size(); i++) {
                Speakermapp speakermapp = new Speakermapp();
                speakermapp.setSpeakerid(speakermapps.get(i).getSpeakerid());
                speakermapp.setSmapid(speakermapps.get(i).getSmapid());
                speakermapp.setEventid(speakermapps.get(i).getEventid());
                speakermapp.setCreatedon(speakermapps.get(i).getCreatedon());
                speakermapp.setAttend_date(speakermapps.get(i).getAttend_date());
                speakermapp.setAttend_time(speakermapps.get(i).getAttend_time());

                mrealm.copyToRealmOrUpdate(speakermapp);
            }
            // Reviews are attached to speakers already written in this transaction; a review for
            // an unknown speaker id is skipped.
            for (int i = 0; i < speakerReviews.size(); i++) {
                String review_writen = speakerReviews.get(i).getText();
                int rate = speakerReviews.get(i).getRate();
                int speakerid = speakerReviews.get(i).getSpeakerid();

                // The query sees uncommitted writes of the same transaction, so speakers added in
                // the loop above are found here.
                Speaker speaker = mrealm.where(Speaker.class).equalTo("speakerid", speakerid).findFirst();
                if (speaker != null) {
                    speaker.setReview_writen(review_writen);
                    speaker.setRating(rate);
                }
            }
            // A single commit publishes every table change at once; onPostExecute then relaunches
            // the dashboard so the new data is read.
            mrealm.commitTransaction();
            mrealm.close();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Restarts the dashboard activity so every list is rebuilt from the refreshed cache,
            // then finishes the current activity; not once the user has left the screen.
            if (getLifecycleActivity() == null) return;
            startActivity(new Intent(getContext(), DashBoardActivity.class));
            Animatoo.animateZoom(getContext());
            getLifecycleActivity().finish();
        }
    }

    /**
     * Wraps getActivity, which returns null once the fragment is detached; onPostExecute checks
     * for that null before starting the next activity.
     */
    private FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
}
