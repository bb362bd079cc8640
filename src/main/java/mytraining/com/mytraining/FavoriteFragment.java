/*
 * Shows a user's training events in a fragment. On view creation it reads events and customer
 * records stored in Realm, fills a banner and a like button from them, and gives the lists to a
 * RecyclerView adapter. eventDetail fetches events through Retrofit into the fields data,
 * customerData and customerEvent, and storeData then replaces the matching Realm tables with those
 * lists. A background task downloads the image of each stored event whose download_image is null
 * into an image_dow directory, then calls storeimage to write the file paths back onto the events.
 * Many fields are written by one method and read by click handlers, so call order decides which
 * event the handlers act on.
 */
package mytraining.com.mytraining;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import mytraining.com.mytraining.Adapter.FavoriteAdapter;
import mytraining.com.mytraining.Adapter.NoRecordFoundAdapter;
import mytraining.com.mytraining.Adapter.OffineEventAdapter;
import mytraining.com.mytraining.Network.APIClient;
import mytraining.com.mytraining.Network.ApiInterface;
import mytraining.com.mytraining.Pojo.EventPojo;
import mytraining.com.mytraining.Pojo.OtpCheck;
import mytraining.com.mytraining.ReDesign.DashBoard.DashBoardActivity;
import mytraining.com.mytraining.RealmModel.AllEventModel;
import mytraining.com.mytraining.RealmModel.CustomerDataModel;
import mytraining.com.mytraining.RealmModel.CustomerEventModel;
import mytraining.com.mytraining.RealmModel.DeviceModel;
import mytraining.com.mytraining.RealmModel.Intrested;
import mytraining.com.mytraining.RealmModel.Version_app;
import mytraining.com.mytraining.Util.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import xyz.hanks.library.bang.SmallBangView;

public class FavoriteFragment extends Fragment{
    RecyclerView recyclerView;
    ApiInterface apiInterface;
    List<OtpCheck.EventDetail> data;
    List<AllEventModel> all;
    FavoriteAdapter favoriteAdapter;
    NoRecordFoundAdapter noRecordFoundAdapter;
    FrameLayout lay_upcoming;
    ImageView img_location,img_call,img_share;
    ImageView imageView;
    TextView text2;
    String image,location_link;
    RelativeLayout relativeLayout_img;
    AppBarLayout appBarLayout;
    /**
     * Set to 1 by showEventOffline and to 0 by eventDetail's response handler. The banner click
     * reads it to choose between server lists and stored ids.
     */
    int flag=0;
    Bundle bundle;
    EventFragment eventFragment;
    /**
     * img_id is the banner event's id, which likebutton and the location handler use. img_id2
     * keeps the first server event's id. event_id ends as the last id written by storeData.
     */
    int img_id,event_id,img_id2;
    RelativeLayout relativeLayout_next;
    String name;
    Typeface typeface1, typeface2, typeface3;
    Realm realm;
    String realm_mobile;
    String imei_no,mac,brand,device_model,device_version;
    /**
     * Number of stored events, set inside eventShow's transaction and tested right after it.
     */
    int count;
    OffineEventAdapter offineEventAdapter;
    /**
     * Live results of all stored events. showEventOffline assigns this before onCreateView
     * returns, so the click handlers that read it find it set.
     */
    RealmResults<AllEventModel> allEventModels;
    RealmResults<CustomerEventModel> customerEventModels;
    RealmResults<CustomerDataModel> customerDataModels;
    CustomerEventModel customerEventModel;
    CustomerDataModel customerDataModel;
    AllEventModel allEventModel;
    List<OtpCheck.CustomerData> customerData;
    /**
     * Points to the same list object as data after a server response, not to a copy.
     */
    List<OtpCheck.EventDetail> data2;
    List<OtpCheck.CustomerEvent> customerEvent;
    RealmResults<Intrested> intresteds;
    String E_name;
    String url_map;
    SmallBangView spark_button;
    String inter_id = "0";
    List<EventPojo> eventPojos=new ArrayList<>();
    String itinerary,schedule,address_1,address_2,edate,event_img,statua,action;
    int pincode,state_id,city_id;
    String end_date;
    Date start_date;
    String event_name,like;
    /**
     * Values written into an event's inttrest_status: "1" marks interest, "0" marks no interest.
     */
    String intreste ="1";
    String dislike ="0";


    /**
     * Empty public constructor, which the framework needs to recreate the fragment by reflection.
     */
    public FavoriteFragment() {
    }

    /**
     * Creates the fragment without an arguments bundle, so every value comes from Realm or the
     * server.
     */
    public static  FavoriteFragment newInstance() {
        return new FavoriteFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_favorite,container,false);
        lay_upcoming=view.findViewById(R.id.img_main_banner);
        typeface1 = Typeface.createFromAsset(getContext().getAssets(), "Andes-Rounded.otf");
        typeface2 = Typeface.createFromAsset(getContext().getAssets(), "Andes-Rounded.otf");
        // Only the bold face is applied in this method, to text2 below.
        typeface3 = Typeface.createFromAsset(getContext().getAssets(), "Andes-Rounded-Bold.otf");
        imageView=view.findViewById(R.id.img_banner);
        recyclerView=view.findViewById(R.id.recyclerview);
        appBarLayout=view.findViewById(R.id.appbarlayout);
        relativeLayout_img=view.findViewById(R.id.lay_upcoming);
        spark_button=view.findViewById(R.id.spark_button);
        relativeLayout_next=view.findViewById(R.id.lay_next_event);
        img_call=view.findViewById(R.id.img_call);
        img_share=view.findViewById(R.id.img_share);
        img_location=view.findViewById(R.id.img_location);
        text2=view.findViewById(R.id.text2);
        text2.setTypeface(typeface3);

        // One Retrofit service per created view. eventDetail sends its request through it.
        apiInterface= APIClient.getClient().create(ApiInterface.class);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);

        // The field realm is used on the main thread by likebutton, hasmap, showEventOffline and
        // storeData, so those methods must run on this thread.
        realm=Realm.getDefaultInstance();
        // Keeps the fragment instance and its fields across a configuration change while the
        // activity is recreated.
        setRetainInstance(true);
        img_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Walks every stored event and opens the location link of the one whose id equals
                // img_id with ACTION_VIEW. event_id is the Realm primary key, so at most one event
                // matches. With no stored events nothing opens.
                if(allEventModels.size() > 0){
                    for (int gh=0;gh < allEventModels.size();gh++){
                        if(allEventModels.get(gh).getEvent_id() == img_id){
                            url_map = allEventModels.get(gh).getLocation_link();
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url_map));
                            startActivity(intent);

                        }
                    }
                }

            }
        });

        lay_upcoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With flag 0 the bundle carries the server lists and img_id2. Otherwise it
                // carries the stored ids img_id and event_id.
                if (flag == 0) {
                    bundle =new Bundle();
                    eventFragment =new EventFragment();
                    bundle.putSerializable("Data", (Serializable) data2);
                    bundle.putSerializable("CustomerData",(Serializable)customerData);
                    bundle.putInt("img_id",img_id2);

                }
                else{
                    bundle =new Bundle();
                    eventFragment =new EventFragment();
                    bundle.putInt("img_id",img_id);
                    bundle.putInt("event_id",event_id);
                }
            }
        });


        spark_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likebutton();
            }
        });

        img_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies event_id into img_id, so later like and location actions target the event
                // last written by storeData.
                img_id=event_id;
                if(allEventModels.size()>0){
                    Bundle bundle = new Bundle();
                    eventFragment = new EventFragment();
                    bundle.putInt("img_id", img_id);
                    bundle.putInt("phone",1);
                }
            }
        });

        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharconten();

            }
        });
        // Fills the view from stored data before returning, so something shows without a network
        // response.
        showEventOffline();

        return view;
    }


    /**
     * Shares the event details as text through the system chooser.
     */
    public void sharconten(){
      // Uses its own Realm instance, closed at the end. A transaction is begun only if one is not
      // already open.
      Realm realm1  = Realm.getDefaultInstance();
        if(!realm1.isInTransaction()) { realm1.beginTransaction(); }

        RealmQuery<AllEventModel> nameRealm = realm1.where(AllEventModel.class);
        RealmResults<AllEventModel> all =nameRealm.findAll();
        // Each pass overwrites the same fields, so the message uses the last stored event. For
        // events A, B and C in result order it names C and its link.
        for(int ghe=0; ghe < all.size();ghe++){
            E_name = all.get(ghe).getEvent_name();
            location_link = all.get(ghe).getLocation_link();
        }
        RealmQuery<CustomerDataModel> nameRealmCutomer = realm1.where(CustomerDataModel.class);
        RealmResults<CustomerDataModel> all1 =nameRealmCutomer.findAll();
        // Likewise takes the name of the last stored customer record.
        for(int ghe=0; ghe < all1.size();ghe++){
             name = all1.get(ghe).getCustomer_name();
        }

        Intent intent_sharecont = new Intent(Intent.ACTION_SEND);
        // Java string concatenation prints any null field as the text "null".
        String Msg = "Hi,\nI am Planning to Attend " +E_name+"Training Program, if You are Interested We Can Plan Together Or For More Detail visit "
                + location_link+"\nThanks\n" + name;
        intent_sharecont.setType("text/plain");
        intent_sharecont.putExtra(Intent.EXTRA_SUBJECT, "Event_Detail");
        intent_sharecont.putExtra(Intent.EXTRA_TEXT, Msg);
        // The chooser lets the user pick the target app. startActivity returns at once, so the
        // commit below runs while the chooser is open.
        getContext().startActivity(Intent.createChooser(intent_sharecont, "Events"));
        realm1.commitTransaction();
        realm1.close();
    }
    /*
      This method is used to like the information.
     */
    private void likebutton() {
        // Finds the stored event for img_id. Because event_id is the primary key, the loop body
        // runs at most once.
        RealmQuery<AllEventModel> allEventModelRealm = realm.where(AllEventModel.class).equalTo("event_id", img_id);
        final RealmResults<AllEventModel> all = allEventModelRealm.findAll();

        for (int qw = 0; qw < all.size(); qw++) {

            String inttrest_status = all.get(qw).getInttrest_status();
            // Toggle rules: null becomes "1" and selects the button. "1" becomes "0" and deselects
            // it. "0" becomes "1" and selects it. Any other value sets the intrested field to "1"
            // and selects the button. Each branch then calls hasmap.
            if (inttrest_status == null ) {

                // This branch writes through a second default instance with explicit begin and
                // commit, while the other branches use executeTransaction on the field realm.
                Realm dataBase = Realm.getDefaultInstance();
                dataBase.beginTransaction();

                RealmQuery<AllEventModel> allEventModelRealm2 = dataBase.where(AllEventModel.class).equalTo("event_id", img_id);
                final RealmResults<AllEventModel> all2 = allEventModelRealm2.findAll();
                for (int update = 0; update <all2.size(); update++) {
                    all2.get(update).setInttrest_status(intreste);


                }

                dataBase.commitTransaction();
                Toast.makeText(getContext(), "Thank You For Your Interest", Toast.LENGTH_SHORT).show();
                spark_button.setSelected(true);
                hasmap();


            } else if(inttrest_status.equals("1") ) {

                // executeTransaction commits when execute returns and cancels if it throws. The
                // event is queried again inside so that the object changed belongs to the writing
                // instance.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(@NonNull Realm realm) {

                        AllEventModel allEventModel = realm.where(AllEventModel.class).equalTo("event_id", img_id).findFirst();
                        allEventModel.setInttrest_status(dislike);
                    }
                });
                spark_button.setSelected(false);
                Toast.makeText(getContext(), " Your Not Interested ", Toast.LENGTH_SHORT).show();
                hasmap();

            }
            else if(inttrest_status.equals("0")){

                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(@NonNull Realm realm) {

                        AllEventModel allEventModel = realm.where(AllEventModel.class).equalTo("event_id", img_id).findFirst();
                        allEventModel.setInttrest_status(intreste);
                    }
                });
                spark_button.setSelected(true);
                Toast.makeText(getContext(), " Thank You For Your Interest", Toast.LENGTH_SHORT).show();
                hasmap();

            }
            else {

                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(@NonNull Realm realm) {

                        AllEventModel allEventModel = realm.where(AllEventModel.class).equalTo("event_id", img_id).findFirst();
                        allEventModel.setIntrested(intreste);
                    }
                });
                spark_button.setSelected(true);
                Toast.makeText(getContext(), "Thank You For Your Interest", Toast.LENGTH_SHORT).show();
                hasmap();

            }
        }

    }
    /**
     * Builds one pair of maps for each stored customer and passes them on, so two customer rows
     * mean two calls.
     */
    public void hasmap(){
        RealmQuery<CustomerDataModel> realmQuery = realm.where(CustomerDataModel.class);
        final RealmResults<CustomerDataModel> realmResults = realmQuery.findAll();
        for (int ful = 0; ful < realmResults.size(); ful++) {
            int cust_id =realmResults.get(ful).getCustomer_id();
            // Long.parseLong turns an auth key such as "12345" into 12345L. A null or non-numeric
            // key throws NumberFormatException, which stops the loop.
            long auth_key = Long.parseLong(realmResults.get(ful).getAuth_key());

            Map<String, Integer> Parms = new HashMap<>();
            Parms.put("cust_id", cust_id);
            Map<String, Long> Parms1 = new HashMap<>();
            Parms1.put("auth_key", auth_key);
            like_store(Parms, Parms1);
        }
    }

    public void like_store(final Map<String, Integer> cust_id, Map<String, Long> auth_key) {
    }

    private void eventShow() {

        // realm_mobile ends as the mobile of the last stored DeviceModel row. With none it stays
        // at its previous value.
        RealmResults<DeviceModel> devicemobilenos = realm.where(DeviceModel.class).findAll();
        for (int p = 0; p < devicemobilenos.size(); p++) {
            realm_mobile = devicemobilenos.get(p).getMobile();
        }

        // getLifecycleActivity returns null when the fragment is detached, so this must run while
        // attached.
        TelephonyManager telephonyManager = (TelephonyManager) getLifecycleActivity().getSystemService(Context.TELEPHONY_SERVICE);


        ActivityCompat.checkSelfPermission(getLifecycleActivity().getApplicationContext(), Manifest.permission.READ_PHONE_STATE);


        if (telephonyManager != null) {
            String imeiNumber = telephonyManager.getDeviceId();
            Log.e("imeino", imeiNumber);

        }

        String manufacturer = Build.MANUFACTURER;
        Log.e("bg_device_Brand", manufacturer);


        String model = Build.MODEL;
        Log.e("bg_device_model", model);


        String sdk_ver = Build.VERSION.RELEASE;
        Log.e("android_ver", sdk_ver);

        WifiManager wifiManager = (WifiManager) getLifecycleActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // wInfo stays null when no WifiManager is available. The fixed address below is then kept.
        WifiInfo wInfo =null;
        if (wifiManager != null) {
            wInfo = wifiManager.getConnectionInfo();
        }

        String macAddress = "02:00:00:00:00:00";
        try {

            if (wInfo != null) {
                macAddress = wInfo.getMacAddress();
            }

            Log.e("device_mac", macAddress);

        } catch (Exception e) {
            e.printStackTrace();
        }


        imei_no=telephonyManager.getDeviceId();
        brand = android.os.Build.MANUFACTURER;
        device_model = android.os.Build.MODEL;
        mac = macAddress;
        device_version = android.os.Build.VERSION.RELEASE;

        // Collects the stored mobile and the device details gathered above under string keys.
        Map<String, String> Parms = new HashMap<String, String>();
        Parms.put("personalcontact", realm_mobile);
        Parms.put("bg_device_brand", brand);
        Parms.put("bg_device_model", device_model);
        Parms.put("android_ver", device_version);
        Parms.put("device_mac", macAddress);

        Log.i("moble","0000000000");
        Log.i("imeino","000000000000000");
        Log.i("brand","asus");
        Log.i("mac","00:00:00:00:00:00");

        // Counts the stored events inside a transaction and keeps the live results in
        // allEventModels.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                allEventModels = realm.where(AllEventModel.class).findAll();
                count = allEventModels.size();
                Log.i("Data", String.valueOf(count));
            }
        });
        // Refreshes the fragment from stored data only when at least one event exists.
        if (count > 0) {
            showEventOffline();
        }
    }

    private void showEventOffline() {
        // All three queries return every row of their table, unsorted, so iteration follows
        // Realm's stored order.
        allEventModels = realm.where(AllEventModel.class).findAll();
        customerDataModels = realm.where(CustomerDataModel.class).findAll();
        intresteds=realm.where(Intrested.class).findAll();
            // The loop starts at index 0, so every stored event is read here. With no stored
            // event the body never runs, and flag, the banner views and the like
            // button keep their current state.
            for (int i = 0; i < allEventModels.size(); i++) {
                flag = 1;
                appBarLayout.setVisibility(View.VISIBLE);
                relativeLayout_img.setVisibility(View.VISIBLE);
                relativeLayout_next.setVisibility(View.VISIBLE);
                // Each pass overwrites the banner fields, so after the loop they hold the last
                // event. With events 5, 8 and 9 in that order, img_id ends at 9 and the banner
                // shows image 9.
                image = allEventModels.get(i).getEvent_img();
                img_id = allEventModels.get(i).getEvent_id();
                start_date = allEventModels.get(i).getStart_date();
                end_date=allEventModels.get(i).getEnd_date();
                address_1 = allEventModels.get(i).getAddress_1();
                address_2=allEventModels.get(i).getAddress_2();
                location_link = allEventModels.get(i).getLocation_link();
                schedule = allEventModels.get(i).getSchedule();
                itinerary = allEventModels.get(i).getItinerary();
                edate = allEventModels.get(i).getEdate();
                event_img = allEventModels.get(i).getEvent_img();
                action = allEventModels.get(i).getAction();
                pincode=allEventModels.get(i).getPincode();
                state_id=allEventModels.get(i).getState_id();
                city_id=allEventModels.get(i).getCity_id();
                like = allEventModels.get(i).getInttrest_status();

                // The button is selected only when the status is exactly "1". A null, "0" or other
                // value leaves it unselected.
                if(like == null ) {
                    spark_button.setSelected(false);
                }
                else  if(like.equals("1"))
                {
                    spark_button.setSelected(true);
                }

                else {
                    spark_button.setSelected(false);
                }

                // This loads the image of the event at index i,
                // and it runs once per pass.
                Glide.with(getLifecycleActivity()).load(image).into(imageView);

            }
            /*
            Load the offline events into the recyclerView.
             */
            offineEventAdapter=new OffineEventAdapter(getLifecycleActivity(),allEventModels,customerDataModels);
            // The adapter gets the same live results that the click handlers read, together with
            // all customer rows.
            recyclerView.setAdapter(offineEventAdapter);


    }

    /**
     * Fetches the event details from the server and shows them.
     */
    public EventFragment eventDetail(Map<String, String> parms) {

        // enqueue runs the request on a background thread and delivers the callbacks on the main
        // thread, so onResponse may touch views.
        Call<OtpCheck> call = apiInterface.eventShow(parms);
        call.enqueue(new Callback<OtpCheck>() {
            @Override
            public void onResponse(Call<OtpCheck> call, Response<OtpCheck> response) {
                // Retrofit gives a null body for error status codes, so such responses change
                // nothing.
                if (response.body() == null) {
                    return;
                }
                data = response.body().getEventDetails();
                customerData = response.body().getCustomerData();
                customerEvent = response.body().getCustomerEvent();
                // Both fields refer to one list, so the banner click and storeData see the same
                // data.
                data2 = data;

                // An empty event list hides the banner and shows the no-record adapter instead. A
                // null list throws.
                if (data.size()>0) {
                    // Runs only for i = 0, so the banner shows the first server event. For events
                    // 12 and 15, img_id and img_id2 become 12.
                    for (int i = 0; i < 1; i++) {
                        flag = 0;
                        appBarLayout.setVisibility(View.VISIBLE);
                        relativeLayout_img.setVisibility(View.VISIBLE);
                        relativeLayout_next.setVisibility(View.VISIBLE);
                        image = data.get(i).getEventimg();
                        img_id = data.get(i).getEventId();
                        img_id2 = img_id;
                        Log.i("Data","data");
                        Glide.with(getLifecycleActivity()).load(image).into(imageView);
                    }
                    // The adapter gets the full server list and the customer data from the same
                    // response.
                    favoriteAdapter = new FavoriteAdapter(getLifecycleActivity(),data2,customerData);
                    recyclerView.setAdapter(favoriteAdapter);
                }
                else{
                    appBarLayout.setVisibility(View.GONE);
                    relativeLayout_img.setVisibility(View.GONE);
                    relativeLayout_next.setVisibility(View.GONE);
                    // The no-record adapter receives the empty list itself.
                    noRecordFoundAdapter = new NoRecordFoundAdapter(getLifecycleActivity(),data);
                    recyclerView.setAdapter(noRecordFoundAdapter);
                    Toast.makeText(getContext(), "No Event Found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<OtpCheck> call, Throwable t) {
                // Any transport failure shows the exception message. The fields from an earlier
                // response stay as they were.
                Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // Returns at once, before the response arrives. The value is whatever a click handler last
        // assigned, or null.
        return eventFragment;
    }

    /**
     * Stores the fetched events and customer data into Realm.
     */
    public void storeData() {
        // Each of the three tables is replaced only when its list is non-null. Old rows are
        // deleted in one transaction and new ones inserted in a second, so the table is empty
        // between the two. storeData must run after eventDetail's onResponse has filled the
        // fields.
        if (data != null) {

            //Delete Previous Data From Offline
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@androidx.annotation.NonNull Realm realm) {
                    allEventModels = realm.where(AllEventModel.class).findAll();
                    allEventModels.deleteAllFromRealm();
                }
            });

            //Store the new event data offline.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@androidx.annotation.NonNull Realm realm) {
                    for (int i = 0; i < data.size(); i++) {
                        event_id = data.get(i).getEventId();
                        event_name = data.get(i).getEventName();
                        String start_date1 = data.get(i).getStartDate();
                        Date date = null;
                        try {
                            // Reads a day/month/four-digit-year string. On ParseException the date
                            // stays null and null is stored. SimpleDateFormat is lenient by
                            // default, so an out-of-range day rolls into the next month.
                            date = new SimpleDateFormat("dd/MM/yyyy").parse(start_date1);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        start_date = date;
                        end_date=data.get(i).getEndDate();
                        address_1=data.get(i).getAddress1();
                        address_2=data.get(i).getAddress2();
                        location_link=data.get(i).getLocationLink();
                        schedule=data.get(i).getSechudel();
                        itinerary=data.get(i).getItinerary();
                        edate=data.get(i).getEdate();
                        event_img = data.get(i).getEventimg();
                        pincode=data.get(i).getPincode();
                        state_id=data.get(i).getStateId();
                        city_id=data.get(i).getCityId();
                        action=data.get(i).getAction();
                        // createObject takes event_id as the primary key. Old rows were deleted
                        // first, so only two equal ids in the same server list collide, and that
                        // throws and cancels the transaction. These setters do not set
                        // inttrest_status or download_image, so a refresh does not carry over
                        // likes or image paths.
                        allEventModel = realm.createObject(AllEventModel.class, event_id);
                        allEventModel.setEvent_name(event_name);
                        allEventModel.setStart_date(start_date);
                        allEventModel.setEnd_date(end_date);
                        allEventModel.setAddress_1(address_1);
                        allEventModel.setAddress_2(address_2);
                        allEventModel.setLocation_link(location_link);
                        allEventModel.setSchedule(schedule);
                        allEventModel.setItinerary(itinerary);
                        allEventModel.setEdate(edate);
                        allEventModel.setEvent_img(event_img);
                        allEventModel.setPincode(pincode);
                        allEventModel.setState_id(state_id);
                        allEventModel.setCity_id(city_id);
                        allEventModel.setAction(action);
                    }
                }
            });

        }
        if (customerData != null) {

            //First Delete Previous Userdata...
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@androidx.annotation.NonNull Realm realm) {
                    customerDataModels = realm.where(CustomerDataModel.class).findAll();
                    customerDataModels.deleteAllFromRealm();
                }
            });

            //then Store Customer Data..
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@androidx.annotation.NonNull Realm realm) {
                    // Copies each server customer field by field into a new row keyed by customer
                    // id.
                    for (int k = 0; k < customerData.size(); k++) {
                        int customerid=customerData.get(k).getCustomerid();
                        int cityid=customerData.get(k).getCityid();
                        int stateid=customerData.get(k).getStateid();
                        int pincode=customerData.get(k).getPincode();
                        int licbranchid=customerData.get(k).getLicbranchid();
                        int licdivisionentryid=customerData.get(k).getLicdivisionentryid();
                        long personalcontact=customerData.get(k).getPersonalcontact();
                        long homecontact=customerData.get(k).getHomecontact();
                        long empcontact=customerData.get(k).getEmpcontact();
                        long deacontact=customerData.get(k).getDeacontact();
                        Boolean mdrttick=customerData.get(k).getMdrttick();
                        String deamail=customerData.get(k).getDeamail();
                        String customername=customerData.get(k).getCustomername();
                        String gender=customerData.get(k).getGender();
                        String emailid=customerData.get(k).getEmailid();
                        String address=customerData.get(k).getAddress();
                        String designation=customerData.get(k).getDesignation();
                        String statename=customerData.get(k).getStatename();
                        String cityname=customerData.get(k).getCityname();
                        String birthdate=customerData.get(k).getBirthdate();
                        String marriagedate=customerData.get(k).getMarriagedate();
                        String category=customerData.get(k).getCategory();
                        String profilepicture=customerData.get(k).getProfilepicture();
                        String branchname=customerData.get(k).getBranchname();
                        String branchcode=customerData.get(k).getBranchcode();
                        String division=customerData.get(k).getDivision();
                        String password=customerData.get(k).getPassword();
                        String employeename=customerData.get(k).getEmployeename();
                        String empmail=customerData.get(k).getEmpmail();
                        String dealername=customerData.get(k).getDealername();
                        customerData.get(k).getEfrom();
                        customerData.get(k).getEdate();
                        String website=customerData.get(k).getWebsite();
                        String licgrant_id=customerData.get(k).getMaxdate();
                        // customerid is the primary key. Two entries with the same id in one
                        // response throw and cancel the whole insert.
                        customerDataModel = realm.createObject(CustomerDataModel.class, customerid);
                        customerDataModel.setCity_id(cityid);
                        customerDataModel.setState_id(stateid);
                        customerDataModel.setPincode(pincode);
                        customerDataModel.setLic_branch_id(licbranchid);
                        customerDataModel.setLic_division_entry_id(licdivisionentryid);
                        customerDataModel.setPersonalcontact(personalcontact);
                        customerDataModel.setHomecontact(homecontact);
                        customerDataModel.setEmp_contact(empcontact);
                        customerDataModel.setDealer_contact(deacontact);
                        customerDataModel.setMdrttick(mdrttick);
                        customerDataModel.setDealer_email(deamail);
                        customerDataModel.setCustomer_name(customername);
                        customerDataModel.setGender(gender);
                        customerDataModel.setEmail_id(emailid);
                        customerDataModel.setAddress(address);
                        customerDataModel.setDesignation(designation);
                        customerDataModel.setState_name(statename);
                        customerDataModel.setCity_name(cityname);
                        customerDataModel.setBirthdate(birthdate);
                        customerDataModel.setMarriagedate(marriagedate);
                        customerDataModel.setCategory(category);
                        customerDataModel.setProfile_picture(profilepicture);
                        customerDataModel.setBranch_name(branchname);
                        customerDataModel.setBranch_code(branchcode);
                        customerDataModel.setDivision(division);
                        customerDataModel.setPassword(password);
                        customerDataModel.setEmployee_name(employeename);
                        customerDataModel.setEmp_email(empmail);
                        customerDataModel.setDealer_name(dealername);
                        customerDataModel.setWebsite(website);
                        customerDataModel.setMaxdate(licgrant_id);
                    }
                }
            });
        }

        if (customerEvent != null) {

            //First Delete Previous Userdata...
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@androidx.annotation.NonNull Realm realm) {
                    customerEventModels = realm.where(CustomerEventModel.class).findAll();
                   customerEventModels.deleteAllFromRealm();
                }
            });

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@androidx.annotation.NonNull Realm realm) {
                    // Each customer event is keyed by its event id, so two tickets for the same
                    // event in one response collide on the primary key.
                    for (int k = 0; k < customerEvent.size(); k++) {
                        int eventid = customerEvent.get(k).getEventId();
                        String ticketno = customerEvent.get(k).getTicketNo();
                        String seatno = customerEvent.get(k).getSeatNo();
                        String eventname = customerEvent.get(k).getEventName();
                        String sdate = customerEvent.get(k).getStartDate();
                        String edate = customerEvent.get(k).getEndDate();
                        String location_link = customerEvent.get(k).getEdate();
                        String elto = customerEvent.get(k).getEdate();
                        customerEventModel = realm.createObject(CustomerEventModel.class, eventid);
                        customerEventModel.setTicket_id(ticketno);
                        customerEventModel.setSeat_no(seatno);
                        customerEventModel.setEvent_name(eventname);
                        customerEventModel.setStart_date(sdate);
                        customerEventModel.setEnd_date(edate);
                        customerEventModel.setLocation_link(location_link);
                        customerEventModel.setEdate(elto);

                    }
                }
            });
        }
    }
    public void version_check(){

        // Replaces the field realm with a new default instance, which later main-thread methods
        // then use.
        realm = Realm.getDefaultInstance();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {

                // Needs at least one Version_app row. With none, findFirst returns null and
                // getVersion cannot be called.
                Version_app user = realm.where(Version_app.class).findFirst();

                String lastest_version = user.getVersion();
                PackageInfo pInfo = null;

                PackageManager packageManager = getContext().getPackageManager();
                try {
                    pInfo = packageManager.getPackageInfo(getContext().getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                // Any difference, older or newer, shows the dialog. An installed "1.2" against a
                // stored "1.3" prompts, and equal strings do not.
                if (!Objects.equals(pInfo.versionName, lastest_version)){
                    // The dialog is built inside the transaction callback, which runs
                    // synchronously on this thread, so it appears before version_check returns.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage("New Version "+ lastest_version+ " Available For Download Please Click On Update Now.");

                    builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // Without a network only an alert is shown. With one the store app is
                            // tried first, the web page is the fallback, and any other exception
                            // is only logged.
                            if (Util.isNetworkEnabled(getLifecycleActivity())) {

                                try {
                                    try { //Open Play Store if Installed
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" +getLifecycleActivity().getPackageName())));

                                    } catch (ActivityNotFoundException anfe) { //if GooglePlay not installed , open in Browser...
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getLifecycleActivity().getPackageName())));
                                    }
                                } catch (Exception e) {
                                    Log.e("Error Download ", String.valueOf(e.getMessage()));

                                }
                            }
                            else {
                                Util.showAlert(getLifecycleActivity());
                            }
                        }
                    });
                    final AlertDialog dialog = builder.create();

                    dialog.show();
                }
            }
        });
    }

    /**
     * Saves the paths of the downloaded image files into Realm.
     */
    public void storeimage() {

        // Each file in this directory is named after an event id by the download task. An image
        // for event 42 is stored as image_dow/42.
        final String root = getContext().getFilesDir().getAbsoluteFile() + File.separator + "image_dow";
        Log.d("Files", "Path: " + root);
        final File direct = new File(root);
        // listFiles returns null when the directory does not exist, as when no download has ever
        // started, and the length read below needs a non-null array.
        final File files[] = direct.listFiles();
        Log.d("Files", "Size: " + files.length);
        for (int i = 0; i < files.length; i++) {
            Log.d("Files", "FileName:" + files[i].getName());
            final int finalI1 = i;
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<AllEventModel> query = realm.where(AllEventModel.class);
            // Integer.valueOf parses the file name back into an event id. A non-numeric name
            // throws NumberFormatException.
            query.equalTo("event_id", Integer.valueOf(files[i].getName()));
            final AllEventModel imagepath = query.findFirst();
            if (imagepath != null) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(@androidx.annotation.NonNull Realm realm) {
                        // Stores the absolute path, for example one ending in image_dow/12 for
                        // event 12. The write runs on the instance that loaded imagepath.
                        imagepath.setDownload_image(files[finalI1].getAbsolutePath());
                    }
                });
                realm.close();
                // DashBoardActivity is started once for every file that matches a stored event.
                startActivity(new Intent(getContext(), DashBoardActivity.class));
            }
        }
    }

    /**
     * Downloads the event images that are not stored locally yet
     * into the "image_dow" directory.
     */
    class storeimage_download extends AsyncTask<String, String, String> {

        private Context context;
        /**
         * result and message describe the most recent file: true after a full write, otherwise a
         * storage or connection message.
         */
        boolean result = false;
        String message = "";
        String image_url;
        int eventid;

        InputStream inputfile = null;
        FileOutputStream outputfile = null;
        int Status = 0x0;
        String filePath;
        File makeDir,thefile;
        int position;
        List<AllEventModel> allEventModels;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Captures the context on the main thread before doInBackground runs on a worker
            // thread.
            context = getContext();
        }

        @Override
        protected String doInBackground(String... url) {

            // Realm instances are tied to their thread, so the worker opens its own. It is closed
            // on both the normal and the error exit.
            Realm realm = Realm.getDefaultInstance();
            // The transaction is only read under and is cancelled before any download starts.
            // Download paths are saved later, by storeimage.
            realm.beginTransaction();
            // Selects only the events with no saved image path, so each task run downloads only
            // the images that are missing.
            RealmResults<AllEventModel> logo = realm.where(AllEventModel.class).isNull("download_image").findAll();
            realm.cancelTransaction();
            if (logo.size() != 0) {
                for (int j = 0; j < logo.size(); j++) {
                    AllEventModel allEventModel= logo.get(j);
                    String image_url= allEventModel.getEvent_img();
                    int eventid=allEventModel.getEvent_id();
                    try {
                        String image = image_url;
                        // Spaces are encoded so the URL parses. For example, "a b.jpg" becomes
                        // "a%20b.jpg".
                        image = image.replace(" ", "%20");
                        URL url1 = new URL(image);
                        URLConnection urlConnection = url1.openConnection();
                        urlConnection.connect();
                        // Opens one connection just to read Content-Length, and openStream then
                        // opens a second one for the bytes. An unknown length is -1.
                        int lenghtofFile = urlConnection.getContentLength();
                        InputStream imagebit=new BufferedInputStream(url1.openStream(),8192);
                        String dir = context.getApplicationContext().getFilesDir().getAbsoluteFile() + File.separator +"image_dow";
                        File makeDir = new File(dir);
                        if (!makeDir.exists()) {
                            makeDir.mkdir();
                        }
                        // The file takes the event id as its name, which storeimage later parses
                        // back into an id.
                        thefile = new File(makeDir, "/"+eventid);
                        OutputStream fos = new FileOutputStream(thefile.getAbsolutePath());
                        byte data[] = new byte[8192];
                        long total = 0;
                        long free = 0;
                        // On API 16 to 18, free space is available blocks times block size. The
                        // long cast avoids int overflow: 1,000,000 blocks of 4096 bytes give
                        // 4,096,000,000. Below API 16, free stays 0.
                        if (Build.VERSION.SDK_INT >= 16 && Build.VERSION.SDK_INT <= 18) {
                            StatFs fs = new StatFs(context.getApplicationContext().getFilesDir().getPath());
                            int blockSize = fs.getBlockSize();
                            free = (long)fs.getAvailableBlocks() * blockSize;
                        }
                        if (Build.VERSION.SDK_INT > 18) {
                            free = new StatFs(context.getApplicationContext().getFilesDir().getPath()).getAvailableBytes();
                        }
                        // With an unknown length of -1 the check always passes. With free at 0 it
                        // passes only for a length of 0 or less.
                        if (free >=lenghtofFile) {
                            // total holds each chunk's size, not a running sum. A 20000-byte image
                            // is read as 8192, 8192 and 3616.
                            while ((total = imagebit.read(data)) != -1) {
                                fos.write(data, 0, (int) total);
                            }
                            fos.flush();
                            fos.close();
                            imagebit.close();
                            thefile.getAbsolutePath();
                            result = true;
                            if (logo != null) {
                                // Reports a 1-based count, for example "3" after the third image.
                                publishProgress(String.valueOf(j + 1));
                            }
                        } else{
                            result =false ;
                            message="Insufficient Storage Memory !!!";
                        }
                    }
                    catch (Exception e) {
                        result = false;
                        message = "Check Your Internet Connection...";
                        Log.e("Error: ", String.valueOf(e.getMessage()));
                        realm.close();
                        return null;
                    }
                }
            }
            realm.close();
            return null;
        }
        @Override
        protected void onPostExecute(String file_url) {
           // Runs on the main thread after the background work and writes the downloaded paths
           // into Realm.
           storeimage();
            super.onPostExecute(file_url);
        }
    }

    /**
     * Returns getActivity, which is null while the fragment is detached, so each caller needs the
     * fragment attached.
     */
    private FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
}
