/*
 * Binds a list of AllEventModel items into event banner rows and wires each row's buttons to video
 * playback, sharing, dialing, event details and an "interested" heart. onBindViewHolder reads
 * Realm (AllEventModel, CustomerEventModel, Intrested) to decide which play control to show and
 * whether the heart is selected, then attaches click listeners that capture the row position. The
 * heart listener writes event_id, Status and int_id into adapter fields and then calls
 * update_like, which sends them through Retrofit and stores the returned Intrested rows in Realm.
 * Many values live in adapter-wide fields rather than locals, so each holds whatever the most
 * recent bind or click wrote. One Realm instance is opened in the constructor and serves binding
 * and every click handler.
 */
package mytraining.com.mytraining.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.StatFs;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gauravbhola.ripplepulsebackground.RipplePulseLayout;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import mytraining.com.mytraining.EventFragment;
import mytraining.com.mytraining.Event_Detail.Event_detail;
import mytraining.com.mytraining.Network.APIClient;
import mytraining.com.mytraining.Network.ApiInterface;
import mytraining.com.mytraining.Pojo.INTRESTED_api;
import mytraining.com.mytraining.R;
import mytraining.com.mytraining.ReDesign.VideoPlayer.VideoPlayerActivity;
import mytraining.com.mytraining.RealmModel.AllEventModel;
import mytraining.com.mytraining.RealmModel.CustomerDataModel;
import mytraining.com.mytraining.RealmModel.CustomerEventModel;
import mytraining.com.mytraining.RealmModel.Intrested;
import mytraining.com.mytraining.Util.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import xyz.hanks.library.bang.SmallBangView;

public class Event_adapter extends RecyclerView.Adapter<Event_adapter.ViewHolder> {

    /**
     * Backing list; getItemCount and every listener index into it by the position captured at bind
     * time, so it must be non-null and is replaced through updateList.
     */
    ArrayList<AllEventModel> data;
    RealmResults<CustomerDataModel> customerData;
    Context context;
    ApiInterface apiInterface;
    /**
     * img_id is set by the banner click and Cust_id by update_like; eventid is overwritten by each
     * bind and by some clicks and is read by storeimage, while event_id carries the id used by
     * update_like and the play button.
     */
    int img_id, Cust_id, eventid, event_id;
    Realm realm;
    /**
     * status (lower case) holds the last Intrested row's status for the row being bound and drives
     * the heart; Status (upper case) is the value update_like sends, 1 to like and 0 to unlike;
     * int_id is the Intrested id sent with it.
     */
    int count, status, int_id = 0, Status, customerid;
    RealmResults<Intrested> inteds;
    String creatdon, updatedon, edate;
    File thefile;
    long auth_key;
    String E_name, image_url, name, location_link;
    EventFragment eventFragment;
    String statua, intid;

    /**
     * Realm instances are confined to the thread that opened them, so binding and the click
     * handlers must run on the thread that built this adapter, which for a RecyclerView is the
     * main thread.
     */
    public Event_adapter(Context ctx, ArrayList<AllEventModel> data) {
        this.data = data;
        this.customerData = customerData;
        this.context = ctx;
        this.apiInterface = APIClient.getClient().create(ApiInterface.class);
        realm = Realm.getDefaultInstance();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's params are resolved against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_banner_view, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Written to the shared field, so after scrolling it holds the id of whichever row was
        // bound last, not of any particular row.
        eventid = data.get(position).getEvent_id();

        holder.mRipplePulseLayout.startRippleAnimation();

        // Only the last matching row's event type survives the loop; with no rows the type stays
        // the empty string and falls through to the plain play-icon branch.
        RealmResults<AllEventModel> realmResults1 = realm.where(AllEventModel.class).equalTo("event_id", eventid).findAll();
        String VidoeURL = "";
        for (int i = 0; i < realmResults1.size(); i++) {
            VidoeURL = realmResults1.get(i).getEvent_type();

        }
        if (VidoeURL != null) {
            if (VidoeURL.equals("Online")) {
                RealmResults<CustomerEventModel> Online = realm.where(CustomerEventModel.class).equalTo("event_id", eventid).findAll();
                // When the event is Online but there is no CustomerEventModel row for it, neither
                // icon's visibility is changed here and the recycled holder keeps what it last
                // showed.
                if (Online != null && Online.size() > 0) {
                    String vidoe_url = null;
                    String time = null;
                    // Only the first booking row's end time is used; it is expected as a date and
                    // a time joined by "T".
                    String end_date1 = Online.get(0).getEnd_date1();
                    if (end_date1 != null) {
                        String[] split = end_date1.split("T");
                        vidoe_url = split[0];
                        time = split[1];

                    }
                    String dateformate = new SimpleDateFormat("yyyy/MM/dd").format(new Date());

                    Date date = null;
                    long millis = 0;
                    try {
                        // DateFormat.parse stops after the seconds and ignores any trailing
                        // fraction or zone, reading the value in the default time zone. If
                        // end_date1 was null the text is "null null", the ParseException is
                        // caught, millis stays 0 and the row takes the after-end branch below.
                        date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(vidoe_url + " " + time);
                        millis = date.getTime();
                        Log.i("===========", String.valueOf(millis));

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Before the event ends the play button is offered, afterwards the recording
                    if (System.currentTimeMillis() < millis) {
                        holder.img_location_list.setVisibility(View.GONE);
                        holder.img_play.setVisibility(View.VISIBLE);
                    } else {
                        holder.img_location_list.setVisibility(View.VISIBLE);
                        holder.img_location_list.setImageResource(R.drawable.ic_play);
                        holder.img_play.setVisibility(View.GONE);
                    }


                }
            } else {
                // Events that are not Online show the location button with the play icon and hide
                // img_play.
                holder.img_location_list.setVisibility(View.VISIBLE);
                holder.img_location_list.setImageResource(R.drawable.ic_play);
                holder.img_play.setVisibility(View.GONE);

            }
        } else {

            holder.img_location_list.setVisibility(View.VISIBLE);
            holder.img_location_list.setImageResource(R.drawable.ic_play);
            holder.img_play.setVisibility(View.GONE);

        }
        holder.text_event_img.setText(data.get(position).getEvent_name());

        // status, customerid and the other fields are adapter-wide; status is cleared first so an
        // event with no Intrested row shows the heart unselected.
        RealmResults<Intrested> realmResults = realm.where(Intrested.class).equalTo("eventid", eventid).findAll();

        if (realmResults != null) {
            status = 0;
            // With several rows for the event, the fields end up with the last row's values, so
            // only that row's status selects the heart.
            for (int i = 0; i < realmResults.size(); i++) {
                eventid = realmResults.get(i).getEventid();
                status = realmResults.get(i).getStatus();
                customerid = realmResults.get(i).getCustomerid();
                creatdon = realmResults.get(i).getCreatedon();
                updatedon = realmResults.get(i).getUpdatedon();
                edate = realmResults.get(i).getEdate();

            }
            if (status == 1) {
                holder.smallBangView.setSelected(true);

            } else holder.smallBangView.setSelected(false);

        }

        String image_ = data.get(position).getEvent_img();
        if (image_ == null) {
            // With no image URL a bundled banner is loaded, with the app icon shown until it is
            // ready.
            RequestBuilder<Drawable> db = Glide.with(context).load(R.drawable.banner_).placeholder(R.drawable.app_icon_new);
            db.into(holder.img_banner);
        } else {
            // The listener only toggles the progress overlay; returning false from both callbacks
            // lets Glide keep its normal failure handling and also set the loaded drawable on the
            // target itself.
            Glide.with(context).load(image_).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(final GlideException e, final Object model, final Target<Drawable> target, final boolean isFirstResource) {

                    // The overlay is shown on failure and only a later successful load for this
                    // holder hides it again.
                    holder.progress_circula.setVisibility(View.VISIBLE);
                    return false;
                }

                @Override
                public boolean onResourceReady(final Drawable resource, final Object model, final Target<Drawable> target, final DataSource dataSource, final boolean isFirstResource) {
                    holder.progress_circula.setVisibility(View.GONE);
                    holder.img_banner.setImageDrawable(resource);
                    return false;
                }
            }).into(holder.img_banner);

        }

        // Play_Video decides between opening the player, a wait alert and a booking alert for the
        // event of this row.
        holder.img_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    event_id = data.get(position).getEvent_id();
                    Play_Video(event_id);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });

        holder.img_location_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String end_date2;
                String vidoe_url = null;
                String time = null;
                // Re-queried at click time, so the decision uses the booking data present in Realm
                // when the user taps, not when the row was bound.
                RealmResults<CustomerEventModel> Online = realm.where(CustomerEventModel.class)
                        .equalTo("event_id",  data.get(position).getEvent_id()).findAll();
                if(Online.size()>0) {


                    String end_date1 = Online.get(0).getEnd_date1();

                    if (end_date1 != null) {
                        String[] split = end_date1.split("T");
                        vidoe_url = split[0];
                        time = split[1];
                    }

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String currentDateandTime = sdf.format(new Date());
                    Log.i("===========", String.valueOf(currentDateandTime));

                    end_date2 = vidoe_url + " " + time;
                    // The count is whole calendar days from today to the event's end day: an end
                    // three days ahead gives 3, an end today gives 0 and an end yesterday gives
                    // -1.
                    int countDay = getCountOfDays(currentDateandTime, end_date2);
                    int event_Id = data.get(position).getEvent_id();


                    Intent intent = new Intent(context, VideoPlayerActivity.class);

                    // Only an event whose end day has already passed opens the promo link; an end
                    // day of today or later uses the recorded video path.
                    if (countDay<0) {
                        intent.putExtra("video_link", data.get(position).getPromo_vediolink());
                        intent.putExtra("event_id", String.valueOf(event_Id));
                        context.startActivity(intent);
                        Animatoo.animateSlideLeft(context);
                    }
                    else {
                        if (data.get(position).getImage_path() == null) {
                            Toast.makeText(context, "No Video", Toast.LENGTH_SHORT).show();
                        } else {

                            String video_link = data.get(position).getImage_path();

                            // the video id is the seventh path segment
                            String[] values = video_link.split("/");
                            // Index 6 is the seventh piece of split("/"); for a link that begins
                            // with a scheme and "//" the first three pieces are the scheme with
                            // its colon, an empty string and the host. A link with fewer than
                            // seven pieces throws ArrayIndexOutOfBoundsException here.
                            String video_url = values[6];

                            intent.putExtra("video_link", video_url);
                            intent.putExtra("event_id", String.valueOf(event_Id));
                            context.startActivity(intent);
                            Animatoo.animateSlideLeft(context);

                        }
                    }
                }
                else {
                    // With no booking row the promo link is played whatever the dates.
                    int event_Id = data.get(position).getEvent_id();

                    Intent intent = new Intent(context, VideoPlayerActivity.class);

                    intent.putExtra("video_link", data.get(position).getPromo_vediolink());
                    intent.putExtra("event_id", String.valueOf(event_Id));
                    context.startActivity(intent);
                    Animatoo.animateSlideLeft(context);

                }
            }
        });
        holder.img_share_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The share text takes the last matching AllEventModel row's name and location
                // link, kept in the shared E_name and location_link fields.
                eventid = data.get(position).getEvent_id();
                RealmResults<AllEventModel> realmResults1 = realm.where(AllEventModel.class)
                        .equalTo("event_id", eventid).findAll();

                for (int i = 0; i < realmResults1.size(); i++) {
                    E_name = realmResults1.get(i).getEvent_name();
                    location_link = realmResults1.get(i).getLocation_link();

                }
                RealmResults<CustomerDataModel> customerData1 = realm.where(CustomerDataModel.class).findAll();

                // Requires at least one CustomerDataModel row; get(0) on an empty result throws.
                name = customerData1.get(0).getCustomer_name();

                String distacc = "Hi," +
                        "\nI am Planning to Attend  " + E_name + " Training Program, if You are Interested We Can Plan" +
                        " Together Or For More Detail visit  " + location_link + " \nThanks\n" + name;

                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/html");
                i.putExtra(Intent.EXTRA_TEXT, distacc);
                Intent chooser = Intent.createChooser(i, "Events");
                // FLAG_ACTIVITY_NEW_TASK is needed because the adapter's context may not be an
                // Activity, and starting an activity from a non-Activity context requires it; the
                // dial and detail intents set it for the same reason.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooser);
            }
        });

        holder.img_call_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; it places no call
                // and needs no call permission.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                String phNum = "tel:" + "5550100199";
                callIntent.setData(Uri.parse(phNum));
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(callIntent);
            }
        });
        holder.know_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                eventid = data.get(position).getEvent_id();

                Intent intent1 = new Intent(context, Event_detail.class);
                // The id is sent as a String under the key "img_id", so Event_detail must read it
                // as a string extra.
                intent1.putExtra("img_id", String.valueOf(eventid));
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Log.e("id", String.valueOf(img_id));
                context.startActivity(intent1);

            }
        });

        holder.img_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same destination and extra as the know-more button, plus a slide transition.
                img_id = data.get(position).getEvent_id();
                if (data.size() > 0) {
                    Intent intent = new Intent(context, Event_detail.class);
                    intent.putExtra("img_id", String.valueOf(img_id));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Log.e("id", String.valueOf(img_id));
                    context.startActivity(intent);
                    Animatoo.animateSlideLeft(context);
                }
            }
        });

        holder.smallBangView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's own heart decides: an unselected heart likes the event, a selected one
                // unlikes it.
                if (!holder.smallBangView.isSelected()) {
                    event_id = data.get(position).getEvent_id();

                    // The heart is flipped before the request is sent, and update_like's onFailure
                    // leaves it as set here.
                    holder.smallBangView.setSelected(true);
                    // event_id, Status and int_id must all be set before update_like runs, since
                    // it reads them from the fields rather than taking arguments.
                    Status = 1;
                    // The last Intrested row for this event sets int_id; with no row it is 0.
                    RealmResults<Intrested> inteds = realm.where(Intrested.class).equalTo("eventid", event_id).findAll();
                    // Reset so an event with no row sends 0 rather than an id left in the field by
                    // an earlier click on another row.
                    int_id = 0;
                    if (inteds != null) {
                        for (int i = 0; i < inteds.size(); i++) {
                            int_id = inteds.get(i).getInt_id();
                        }

                    }
                    update_like();

                } else {

                    event_id = data.get(position).getEvent_id();


                    holder.smallBangView.setSelected(false);
                    // Mirrors the like branch except that the heart is cleared and Status 0 is
                    // sent.
                    Status = 0;
                    RealmResults<Intrested> inteds = realm.where(Intrested.class).equalTo("eventid", event_id).findAll();
                    int_id = 0;
                    if (inteds != null) {
                        for (int i = 0; i < inteds.size(); i++) {
                            int_id = inteds.get(i).getInt_id();
                        }

                    }
                    update_like();

                }


            }
        });

    }

    public void updateList(ArrayList<AllEventModel> list) {
        // Keeps the given list itself, and notifyDataSetChanged rebinds every visible row against
        // it.
        data = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void sharconten() {


    }


    /**
     * Holds the row's views, looked up once per inflated row and reused as rows recycle.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_banner, know_more;
        SmallBangView smallBangView;
        ImageView img_call_list, img_share_list, img_location_list, img_play;
        TextView text_event_img;
        RelativeLayout progress_circula;
        RipplePulseLayout mRipplePulseLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            img_banner = itemView.findViewById(R.id.img_banner);
            // Initial image shown until Glide replaces it in onBindViewHolder.
            img_banner.setImageResource(R.drawable.app_icon);
            smallBangView = (SmallBangView) itemView.findViewById(R.id.spark_button_list);
            img_call_list = itemView.findViewById(R.id.img_call_list);
            img_share_list = itemView.findViewById(R.id.img_share_list);
            img_location_list = itemView.findViewById(R.id.img_location_list);
            text_event_img = itemView.findViewById(R.id.text_event_img);
            progress_circula = itemView.findViewById(R.id.progress_circula);
            img_play = itemView.findViewById(R.id.img_play);
            know_more = itemView.findViewById(R.id.know_more);
            know_more = itemView.findViewById(R.id.know_more);
            mRipplePulseLayout = itemView.findViewById(R.id.layout_ripplepulse);
        }
    }

    /**
     * The first CustomerDataModel row supplies the customer id and auth key; the key is stored as
     * text and must parse as a long, otherwise NumberFormatException is thrown before any request
     * is sent.
     */
    public void update_like() {
        CustomerDataModel customerDataModel1 = realm.where(CustomerDataModel.class).findFirst();
        Cust_id = customerDataModel1.getCustomer_id();
        auth_key = Long.parseLong(customerDataModel1.getAuth_key());

        Call<INTRESTED_api> call = apiInterface.intrested_api(event_id, Cust_id, Status, auth_key, int_id);
        // enqueue runs the request off the main thread and, on Android, Retrofit delivers
        // onResponse and onFailure on the main thread, so the Realm write below runs there.
        call.enqueue(new Callback<INTRESTED_api>() {
            @Override
            public void onResponse(Call<INTRESTED_api> call, Response<INTRESTED_api> response) {
                if (response.isSuccessful()) {
                    Object body = response.body();

                    if (body instanceof INTRESTED_api) {

                        final INTRESTED_api inteds = (INTRESTED_api) response.body();

                        // Rows are stored only when the message is exactly "Success"; any other
                        // message, an unsuccessful HTTP code or a network failure leaves Realm
                        // unchanged.
                        if (inteds.getMessage().equals("Success")) {

                            // A separate default instance is opened and closed around the write so
                            // the transaction is scoped to this callback.
                            Realm realm = Realm.getDefaultInstance();
                            realm.beginTransaction();
                            for (int i = 0; i < inteds.getData().size(); i++) {
                                Intrested intrested = new Intrested();
                                intrested.setEventid(inteds.getData().get(i).getEventid());
                                intrested.setCreatedon(inteds.getData().get(i).getCreatedon());
                                intrested.setEdate(inteds.getData().get(i).getEdate());
                                intrested.setInt_id(inteds.getData().get(i).getInt_id());
                                intrested.setStatus(inteds.getData().get(i).getStatus());
                                intrested.setCustomerid(inteds.getData().get(i).getCustomerid());

                                Intrested interesteds = realm.where(Intrested.class)
                                        .equalTo("int_id", inteds.getData().get(i).getEventid()).findFirst();

                                // Each returned entry is copied only when the findFirst lookup
                                // above returns null.
                                if (interesteds == null) {
                                    realm.copyToRealmOrUpdate(intrested);

                                }

                            }
                            // The commit publishes all copies at once; later queries on the
                            // adapter's realm, such as the next bind, read the new status.
                            realm.commitTransaction();
                            realm.close();

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<INTRESTED_api> call, Throwable t) {
            }
        });
    }


    /**
     * Downloads the banner image of the event whose id is currently in the shared eventid field,
     * for each matching AllEventModel row whose download_image is null, into the app's files
     * directory under PersonalizeRealmModel. It does blocking network and file I/O, so on the main
     * thread Android throws NetworkOnMainThreadException, which the catch below logs.
     */
    public void storeimage() {
        Realm realm = Realm.getDefaultInstance();
        // The transaction is begun only if none is open, and the method ends with
        // cancelTransaction, so no Realm change is kept; only files on disk are written.
        if (!realm.isInTransaction())
            realm.beginTransaction();
        RealmResults<AllEventModel> allEventModelRealmResults = realm.where(AllEventModel.class)
                .equalTo("event_id", eventid).isNull("download_image").findAll();

        if (allEventModelRealmResults.size() != 0)
            for (int i = 0; i < allEventModelRealmResults.size(); i++) {
                AllEventModel eventModel = allEventModelRealmResults.get(i);

                String imgurl = eventModel.getEvent_img();
                String filename = eventModel.getEvent_name();


                try {
                    // Only spaces are percent-encoded; any exception for a row, from a malformed
                    // URL to a failed write, is caught and logged so the loop moves on to the next
                    // row.
                    URL url = new URL(imgurl.replace(" ", "%20"));
                    URLConnection conection = url.openConnection();
                    conection.connect();
                    // getContentLength returns -1 when the length is unknown; it is only compared
                    // with the free space below.
                    int lenghtOfFile = conection.getContentLength();

                    // download the file
                    InputStream input = new BufferedInputStream(url.openStream(),
                            8192);

                    String path = context.getFilesDir().getAbsoluteFile() + File.separator + "PersonalizeRealmModel";
                    File dir = new File(path);
                    if (!dir.exists()) {
                        dir.mkdir();
                    }

                    // The file is named after the event name, so two events with the same name
                    // write the same file and the last download wins.
                    thefile = new File(dir, "/" + filename);
                    OutputStream output = new FileOutputStream(thefile.getAbsolutePath());

                    byte data[] = new byte[8192];
                    long freeBytesInternal = 0;

                    int version = Build.VERSION.SDK_INT;

                    // On API 16 to 18 free space is available blocks times block size, with both
                    // widened to long before multiplying so large storage does not overflow int;
                    // above 18 StatFs.getAvailableBytes is used, and below 16 the value stays 0.
                    if (version >= 16 && version <= 18) {
                        StatFs stat = new StatFs(context.getFilesDir().getPath());
                        long sdAvailSize = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();

                        freeBytesInternal = sdAvailSize;
                    }

                    if (version > 18) {
                        File path2 = new File(context.getFilesDir().getPath());
                        StatFs stat = new StatFs(path2.getPath());
                        freeBytesInternal = stat.getAvailableBytes();
                    }

                    // only write the file when there is enough free internal storage
                    if (freeBytesInternal >= lenghtOfFile) {
                        int count;
                        while ((count = input.read(data)) != -1) {
                            output.write(data, 0, count);
                        }

                        output.flush();
                        output.close();
                        input.close();
                        thefile.getAbsolutePath();
                    }
                } catch (Exception e) {
                    Log.e("Error: ", String.valueOf(e.getMessage()));
                }


            }
        realm.cancelTransaction();
        realm.close();

    }

    /**
     * A CustomerEventModel row for the event counts as booked; without one a booking alert
     * carrying the event id is shown instead.
     */
    public void Play_Video(int up_event_id) throws ParseException {
        int event_id = up_event_id;
        RealmResults<CustomerEventModel> result = realm.where(CustomerEventModel.class).equalTo("event_id", event_id).findAll();
        if (result.size() > 0) {
            RealmResults<AllEventModel> realmResults = realm.where(AllEventModel.class).equalTo("event_id", event_id).findAll();
            String image_path = "";
            String alleventtype = "";
            // The last matching row's path and type are used; with no AllEventModel rows the type
            // stays empty and the wait alert is shown.
            for (int i = 0; i < realmResults.size(); i++) {
                image_path = realmResults.get(i).getImage_path();
                alleventtype = realmResults.get(i).getEvent_type();
            }
            if (alleventtype.equals("Online")) {

                Intent intent = new Intent(context, VideoPlayerActivity.class);
                if (image_path == null) {
                    Toast.makeText(context, "No Video", Toast.LENGTH_SHORT).show();
                } else {
                    String video_link = image_path;
                    String[] values = video_link.split("/");
                    // Same split rule as the location button: index 6 of the pieces is sent to the
                    // player.
                    String video_url = values[6];
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("video_link", video_url);
                    intent.putExtra("event_id", String.valueOf(event_id));
                    context.startActivity(intent);
                }
            } else ShowAlertDailog("Please Wait For Start Meeting....");
        } else ShowAlertDail("Please Book Your Ticket Now....",event_id);

    }

    /**
     * Thin wrappers that pass the adapter's context to the Util alert helpers, one with and one
     * without the event id.
     */
    public void ShowAlertDail(String msg, int event_id) {

        Util.sub_alert(context, msg,event_id);
    }

    public void ShowAlertDailog(String msg) {

        Util.ShowAlert_Dailog(context, msg);
    }


    /**
     * Returns the number of calendar days from the later of startTime and the current time to the
     * day of EndTime; both strings use "yyyy-MM-dd HH:mm:ss" in the default time zone. If either
     * string fails to parse, its date stays null and the after() or setTime call below throws
     * NullPointerException.
     */
    public int getCountOfDays(String startTime, String EndTime) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date startDate = null, endHours = null, createdTime = null;
        try {
            createdTime = dateFormat.parse(startTime);
            endHours = dateFormat.parse(EndTime);
            // Formatting and re-parsing the current time drops its milliseconds, so it is compared
            // with startTime at whole-second precision.
            startDate = dateFormat.parse(dateFormat.format(new Date()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int createdYear, createdMonth, createdDay;
        // The later of the two instants is the start; only its year, month and day are kept, so
        // the times of day drop out.
        if (createdTime.after(startDate)) {
            Calendar createdCal = Calendar.getInstance();
            createdCal.setTime(createdTime);

            createdYear = createdCal.get(Calendar.YEAR);
            createdMonth = createdCal.get(Calendar.MONTH);
            createdDay = createdCal.get(Calendar.DAY_OF_MONTH);
        } else {
            Calendar createdCal = Calendar.getInstance();
            createdCal.setTime(startDate);

            createdYear = createdCal.get(Calendar.YEAR);
            createdMonth = createdCal.get(Calendar.MONTH);
            createdDay = createdCal.get(Calendar.DAY_OF_MONTH);
        }

        Calendar nowCal = Calendar.getInstance();
        nowCal.setTime(endHours);
        int nowYear = nowCal.get(Calendar.YEAR);
        int nowMonth = nowCal.get(Calendar.MONTH);
        int nowDay = nowCal.get(Calendar.DAY_OF_MONTH);

        Calendar date1 = Calendar.getInstance();
        Calendar date2 = Calendar.getInstance();

        // clear() zeroes every field, so both calendars sit at midnight of their day before the
        // subtraction.
        date1.clear();
        date1.set(createdYear, createdMonth, createdDay);
        date2.clear();
        date2.set(nowYear, nowMonth, nowDay);

        long diff = date2.getTimeInMillis() - date1.getTimeInMillis();

        // Example: a start day and an end day four days later give 4 × 86400000 ms, so 4.0 and
        // then 4; an end day one day earlier gives -1. The int cast truncates toward zero.
        float dayCount = (float) diff / (24 * 60 * 60 * 1000);

        return (int) dayCount;
    }
}
