/*
 * Binds AllEventModel rows from Realm to banner cards. Each row loads its image with Glide, and
 * taps open a browser, a share chooser or Event_detail. Tapping the SmallBangView flips the
 * event's stored interest status in Realm and then calls hasmap, which passes customer id and auth
 * key maps from customerData to like_store. Fields such as eventid, img_id and name are shared by
 * all rows and overwritten on each bind or tap, so storeimage works on whichever event was bound
 * last. storeimage downloads event images into the app's files folder when enough space is free.
 */
package mytraining.com.mytraining.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StatFs;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import mytraining.com.mytraining.EventFragment;
import mytraining.com.mytraining.Event_Detail.Event_detail;
import mytraining.com.mytraining.Network.APIClient;
import mytraining.com.mytraining.Network.ApiInterface;
import mytraining.com.mytraining.R;
import mytraining.com.mytraining.RealmModel.AllEventModel;
import mytraining.com.mytraining.RealmModel.CustomerDataModel;
import mytraining.com.mytraining.RealmModel.Intrested;

import xyz.hanks.library.bang.SmallBangView;

public class OffineEventAdapter extends RecyclerView.Adapter<OffineEventAdapter.EventReport> {
    /**
     * Live Realm results indexed by adapter position; getItemCount reports their size, so the list
     * length follows the query.
     */
    RealmResults<AllEventModel> data;
    RealmResults<CustomerDataModel> customerData;
    RealmResults<Intrested> inteds;
    ApiInterface apiInterface;
    Realm realm;
    Context context;
    /**
     * Written on every onBindViewHolder call, so it holds the id of the most recently bound row
     * rather than any particular row; storeimage queries with it.
     */
    int eventid;
    int img_id;
    String intid;
    String inter_id;
    String statua;
    EventFragment eventFragment;
    String E_name;
    String name;
    String location_link;
    String isactivy;
    int count;
    File thefile;
    String offline_intrested = "2";
    /**
     * Status strings written to inttrest_status: intreste marks interest and dislike clears it,
     * and the heart toggles between them.
     */
    String intreste = "1";
    String dislike="0";

    public OffineEventAdapter(Context context, RealmResults<AllEventModel> data, RealmResults<CustomerDataModel> customerData) {
        this.data = data;
        this.customerData = customerData;
        this.context = context;
        // Builds the API proxy once per adapter from the shared client.
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        // This default Realm instance stays open for the adapter's lifetime; the heart toggle's
        // executeTransaction calls run on it.
        realm = Realm.getDefaultInstance();
    }

    @Override
    public EventReport onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.event_banner_view, viewGroup, false);
        EventReport eventReport = new EventReport(view);
        return eventReport;
    }

    @Override
    public void onBindViewHolder(final EventReport eventReport, final int position) {
        // Copies the row's id, status and interest id into shared fields; a null interest id is
        // stored as "0".
        eventid = data.get(position).getEvent_id();
        statua = data.get(position).getInttrest_status();
        intid = data.get(position).getInttrest_id();
        if (intid == null) {
            intid = "0";
        }

        String img = (data.get(position).getEvent_img());
       // Both branches load something, so a recycled view always gets an image: the bundled
       // drawable when the row has no URL, otherwise the URL.
       if(img==null){
           Glide.with(context).load(R.drawable.my_traing).into(eventReport.img_banner);
       }else {
           Glide.with(context).load(img).into(eventReport.img_banner);

       }

        eventReport.img_location_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is read at click time and parsed into a VIEW intent, leaving the system
                // to choose the app that opens it.
                String location_link = data.get(position).getLocation_link();
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(location_link));
                context.startActivity(browserIntent);

            }
        });

        eventReport.img_share_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message shares the tapped row's event and the last stored customer.
                sharconten(position);
            }
        });

        eventReport.img_call_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                img_id = data.get(position).getEvent_id();
                if (data.size() > 0) {
                    Bundle args = new Bundle();
                    AppCompatActivity activity = (AppCompatActivity) v.getContext();
                    eventFragment = new EventFragment();
                    args.putInt("img_id", img_id);
                    args.putInt("phone",1);


                }
            }
        });

        eventReport.img_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The event id travels as a String extra under "img_id", so Event_detail has to
                // read it as a string.
                img_id = data.get(position).getEvent_id();
                if (data.size() > 0) {
                    Intent intent = new Intent(context, Event_detail.class);
                    intent.putExtra("img_id", String.valueOf(img_id));
                    Log.e("id", String.valueOf(img_id));
                    context.startActivity(intent);

                }
            }
        });

        // Only the exact status "1" selects the heart; null, "0" or any other value shows it
        // unselected.
        String isactive = data.get(position).getInttrest_status();
        if (isactive == null){
            eventReport.smallBangView.setSelected(false);

        }else if (isactive.equals("1")) {
            eventReport.smallBangView.setSelected(true);

        } else {
            eventReport.smallBangView.setSelected(false);
        }
            eventReport.smallBangView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Finds every stored row with this event id and branches on each row's status.
                    // Null or "0" becomes "1", and "1" becomes "0". Any other value leaves the
                    // status and sets the separate intrested field to "1". The toast and hasmap
                    // run once per matching row.
                    final int eventid = data.get(position).getEvent_id();
                    RealmQuery<AllEventModel> allEventModelRealmResults = realm.where(AllEventModel.class).equalTo("event_id", eventid);
                    RealmResults<AllEventModel> allEventModels = allEventModelRealmResults.findAll();
                    for (int i=0;i<allEventModels.size();i++) {
                        String intrested = allEventModels.get(i).getInttrest_status();
                        if (intrested == null) {
                            // The null branch opens its own Realm and updates every row with this
                            // id in one manual transaction. The other branches change only the
                            // first match, through the adapter's realm.
                            Realm r = Realm.getDefaultInstance();
                            r.beginTransaction();
                            RealmResults<AllEventModel> allEventModels1 = r.where(AllEventModel.class).equalTo("event_id", eventid).findAll();
                            for (int a=0;a<allEventModels1.size();a++){
                                allEventModels1.get(a).setInttrest_status(intreste);
                            }
                            r.commitTransaction();
                            Toast.makeText(context, "Thank You For Your Interest", Toast.LENGTH_SHORT).show();
                            // The heart state is set directly instead of rebinding the row, so the
                            // change shows at once.
                            eventReport.smallBangView.setSelected(true);

                            hasmap();
                        }else if (intrested.equals("1")){
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    AllEventModel allEventModel = realm.where(AllEventModel.class).equalTo("event_id", eventid).findFirst();
                                    allEventModel.setInttrest_status(dislike);
                                }
                            });
                            eventReport.smallBangView.setSelected(false);
                            Toast.makeText(context, " Your Not Interested ", Toast.LENGTH_SHORT).show();

                                hasmap();


                        } else if (intrested.equals("0")){
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    AllEventModel allEventModel = realm.where(AllEventModel.class).equalTo("event_id", eventid).findFirst();
                                    allEventModel.setInttrest_status(intreste);
                                }
                            });
                            eventReport.smallBangView.setSelected(true);
                            Toast.makeText(context, " Thank You For Your Interest", Toast.LENGTH_SHORT).show();

                                hasmap();


                        }else {
                            // This branch writes the intrested field, not inttrest_status, so a
                            // later bind still reads the old status and shows the heart
                            // unselected.
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    AllEventModel allEventModel = realm.where(AllEventModel.class).equalTo("event_id", eventid).findFirst();
                                    allEventModel.setIntrested(intreste);
                                }
                            });
                            eventReport.smallBangView.setSelected(true);
                            Toast.makeText(context, "Thank You For Your Interest", Toast.LENGTH_SHORT).show();

                                hasmap();

                        }
                    }
                }



            });



    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the row's five views once per inflated layout; the banner starts with app_icon
     * until Glide replaces it.
     */
    public class EventReport extends RecyclerView.ViewHolder {

        ImageView img_banner;
        SmallBangView smallBangView;
        ImageView img_call_list;
        ImageView img_share_list;
        ImageView img_location_list;
        public EventReport(View itemView) {
            super(itemView);
            img_banner=(ImageView)itemView.findViewById(R.id.img_banner);
            img_banner.setImageResource(R.drawable.app_icon);
            smallBangView=(SmallBangView)itemView.findViewById(R.id.spark_button_list);
            img_call_list=(ImageView)itemView.findViewById(R.id.img_call_list);
            img_share_list=(ImageView)itemView.findViewById(R.id.img_share_list);
            img_location_list=(ImageView)itemView.findViewById(R.id.img_location_list);
        }
    }

    /**
     * Makes one like_store call per stored customer, each with two single-entry maps, for example
     * cust_id=7 and auth_key=12345L. The auth key is parsed as a long, so a null or non-numeric
     * key throws NumberFormatException, which this loop does not catch.
     */
    public void hasmap(){

        for(int a=0;a<customerData.size();a++) {
            int cusatomer_id= customerData.get(a).getCustomer_id();

            String auth = customerData.get(a).getAuth_key();
            long author = Long.parseLong(auth);
            Map<String, Integer> map_cust = new HashMap<>();
            map_cust.put("cust_id", cusatomer_id);
            Map<String,Long>map_auth = new HashMap<>();
            map_auth.put("auth_key", author);

                like_store(map_cust,map_auth);


        }

    }


    public void like_store(Map<String, Integer> map,Map<String,Long>map2) {}

    /**
     * Builds a plain-text share message from the tapped row's event name and location link, plus
     * the name of the last CustomerDataModel in the query order, then shows a chooser. With no
     * customers, name keeps its earlier value, which is null before any share.
     */
    public void sharconten(int position){
        Realm realm = Realm.getDefaultInstance();
        // Opens a transaction only if none is open and commits it at the end; nothing is modified
        // in between.
        if(realm.isInTransaction()==false) realm.beginTransaction();
        E_name = data.get(position).getEvent_name();
        location_link = data.get(position).getLocation_link();
        RealmResults<CustomerDataModel> customerDataModelRealmResults = realm.where(CustomerDataModel.class).findAll();
        for (int y = 0;y<customerDataModelRealmResults.size();y++){
            name = customerDataModelRealmResults.get(y).getCustomer_name();
        }
        Intent intentSHare = new Intent(android.content.Intent.ACTION_SEND);
        // The event name runs straight into "Training Program" with no space, so an event named
        // "Yoga" gives "YogaTraining Program".
        String sharebody = "Hi,\nI am Planning to Attend "+E_name+ "Training Program, if You are Interested We Can Plan Together Or For More Detail visit "+
                location_link+"\nThanks\n"+name;
        String sharesub = "Event_Detail";
        intentSHare.setType("text/plain");
        intentSHare.putExtra(android.content.Intent.EXTRA_SUBJECT, sharesub);
        intentSHare.putExtra(android.content.Intent.EXTRA_TEXT, sharebody);
        context.startActivity(Intent.createChooser(intentSHare, "Events"));

        realm.commitTransaction();
        // Closes only the local instance opened above; the adapter's realm field stays open.
        realm.close();
    }

    /**
     * Downloads the image of each stored row whose event_id equals eventid and whose
     * download_image is null. Each image is saved under files/PersonalizeRealmModel with the event
     * name as its file name. The transaction is cancelled at the end, so Realm is not changed
     * here.
     */
    public void storeimage() {
        Realm realm = Realm.getDefaultInstance();
        if (realm.isInTransaction() == false) realm.beginTransaction();
        // eventid is the last id set by onBindViewHolder.
        RealmResults<AllEventModel> allEventModelRealmResults = realm.where(AllEventModel.class)
                .equalTo("event_id", eventid)
                .isNull("download_image")
                .findAll();
        if (allEventModelRealmResults.size() != 0) {
            for (int i = 0; i < allEventModelRealmResults.size(); i++) {
                AllEventModel model = allEventModelRealmResults.get(i);
                String download_img = model.getEvent_img();
                String photo_name = model.getEvent_name();
                try {
                    // Spaces are encoded so URL accepts them, for example "a b.jpg" becomes
                    // "a%20b.jpg". A null image URL throws here, and the catch below handles it.
                    String url = download_img.replace(" ", "%20");

                    URL url1 = new URL(url);
                    // This connection only supplies the content length; the bytes come from a
                    // second stream opened by openStream.
                    URLConnection conection = url1.openConnection();
                    conection.connect();
                    // getting file length
                    int lenghtOfFile = conection.getContentLength();

                    // input stream to read file - with 8k buffer
                    InputStream input = new BufferedInputStream(url1.openStream(), 8192);

                    String folder = context.getFilesDir().getAbsoluteFile() + File.separator + "PersonalizeRealmModel";

                    // Create the folder if it does not exist
                    File dir = new File(folder);

                    if (!dir.exists()) {
                        // mkdir creates only this last folder level, which works because the app
                        // files directory already exists.
                        dir.mkdir();
                    }

                    // Output stream to write file
                    thefile = new File(dir, "/" + photo_name);

                    // Opening the stream creates or truncates the file before the space check, so
                    // a skipped download still leaves an empty file.
                    OutputStream output = new FileOutputStream(thefile.getAbsolutePath());
                    byte data[] = new byte[8192];

                    long availableSpace = 0;
                    int sdkVersion = Build.VERSION.SDK_INT;

                    // API 16 to 18 multiply block count by block size, and later versions use
                    // getAvailableBytes. Below 16, availableSpace stays 0, so only a zero or
                    // unknown (-1) length passes the check.
                    if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN && sdkVersion <= 18) {

                        StatFs stat = new StatFs(context.getFilesDir().getPath());
                        long blockSize = stat.getBlockSize();
                        // blockSize is a long, so the product is computed in long arithmetic:
                        // 1,000,000 blocks of 4096 bytes gives 4,096,000,000 without int overflow.
                        availableSpace = stat.getAvailableBlocks() * blockSize;

                    }
                    if (sdkVersion > 18) {
                        StatFs stat = new StatFs(context.getFilesDir().getPath());
                        availableSpace = stat.getAvailableBytes();
                    }

                    // When the server gives no length, getContentLength returns -1 and this check
                    // passes whatever the free space.
                    if (availableSpace >= lenghtOfFile) {

                        int read;
                        while ((read = input.read(data)) != -1) {
                            output.write(data, 0, read);

                        }
                        // flushing output
                        output.flush();

                        // closing streams
                        output.close();
                        input.close();

                        thefile.getAbsolutePath();
                    }
                } catch (Exception e) {
                    // A bad URL, network error or disk error is logged, and the loop moves on to
                    // the next row.
                    Log.e("Error: ", String.valueOf(e.getMessage()));
                }


            }
        }
        // Cancelling discards the transaction, which holds no changes.
        realm.cancelTransaction();
        realm.close();
    }


}
