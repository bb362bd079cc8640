/*
 * Binds M-Classroom video rows from a Realm result to coloured cards and routes each tap through a
 * licence check before opening, playing, downloading or deleting the video. Each click handler
 * reads the row's fields and calls checkDate with a mode string: "0" for a row tap, "1" for play
 * and "2" for download. checkDate reads the last MclassLicensetatus row and either proceeds or
 * hands off to customs_mclassRoomDailog, which shows a subscription prompt. Proceeding goes to
 * MclasRoomLayoutActivity for mode "0", or to Set_laout, which plays a stored local path, opens a
 * YouTube player, or extracts a stream URL through YouTubeExtractor and passes it to AutoSms. The
 * fields MCALID, Videoname and mclid are set by the click handlers and read later by savevideoUrl
 * and the extractor callback, so they always hold the most recently clicked row.
 */
package mytraining.com.mytraining.ReDesign.MclassRoom;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import mytraining.com.mytraining.Network.CheckConnection;
import mytraining.com.mytraining.R;
import mytraining.com.mytraining.ReDesign.Activation.ActivationActivity;
import mytraining.com.mytraining.ReDesign.DownloadTaskVideo.AutoSms;
import mytraining.com.mytraining.ReDesign.NoInternetActivity;
import mytraining.com.mytraining.ReDesign.TempYoutubePlayActivity;
import mytraining.com.mytraining.ReDesign.m3u8player.M3u8Player.M3u8PlayerActivity;
import mytraining.com.mytraining.RealmModel.CustomerDataModel;
import mytraining.com.mytraining.RealmModel.MclassLicensetatus;
import mytraining.com.mytraining.RealmModel.MclassroomRealmmodel;

/**
 * Opens one Realm instance in the constructor and reuses it for every licence lookup and row
 * query. It also keeps per-click state in fields that the click handlers share with the
 * asynchronous extractor callback.
 */
public class ViewAllMclassRoomAdapter extends RecyclerView.Adapter<ViewAllMclassRoomAdapter.ViewHolder> {
    Context context;
    RealmResults<MclassroomRealmmodel> data;
    Typeface typeface1,typeface2;
    /**
     * videolink is overwritten by streamUrl. Videoname is set on a download click and is handed to
     * AutoSms together with the extracted URL.
     */
    String videolink,videoDownload_path,Videoname;
    /**
     * mclid is set on a play click. MCALID is set on download and delete clicks; it is the id that
     * savevideoUrl updates and that AutoSms receives.
     */
    Integer mclid,MCALID;
    Realm realm;
    ProgressDialog progressd;
    ProgressDialog progressdd;
    /**
     * Set_laout uses this to choose between network work and the NoInternetActivity screen.
     */
    CheckConnection cc;

    /**
     * Loads the font from assets and opens the default Realm once per adapter. data is read by
     * position on every bind and every click, so it must stay index-aligned with what the list
     * shows.
     */
    public ViewAllMclassRoomAdapter(Context context, RealmResults<MclassroomRealmmodel> data) {
        this.data = data;
        this.context=context;
        typeface1 = Typeface.createFromAsset(context.getAssets(), "Andes-Rounded.otf");
        typeface2 = Typeface.createFromAsset(context.getAssets(), "Andes-Rounded.otf");
        realm = Realm.getDefaultInstance();
        progressd = new ProgressDialog(context);
        progressdd = new ProgressDialog(context);
        cc = new CheckConnection();
    }

    /**
     * Caches the card, the two text views, the row layout and the three action icons from
     * mclassroom_view_all_rv.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView booking,txt_date;
        CardView cardiview;
        TextView dashboard_tv,dashboardtvpre;
        ImageView ic_play,ic_dwonload,ic_delet;
        LinearLayout ll_layout;
        public ViewHolder(View itemView) {
            super(itemView);
            cardiview = (CardView) itemView.findViewById(R.id.card_view);
            ll_layout = (LinearLayout)itemView.findViewById(R.id.ll_layout);
            ic_play = (ImageView)itemView.findViewById(R.id.ic_play);
            ic_dwonload = (ImageView)itemView.findViewById(R.id.ic_dwonload);
            ic_delet = (ImageView)itemView.findViewById(R.id.ic_delet);
            dashboard_tv = (TextView) itemView.findViewById(R.id.dashboard_tv);
            dashboardtvpre = (TextView) itemView.findViewById(R.id.dashboard_tv_pre);
        }
    }
    @Override
    public ViewAllMclassRoomAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mclassroom_view_all_rv, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewAllMclassRoomAdapter.ViewHolder holder, final int position) {
        Random random = new Random();
        Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
        String [] clr = {"#FFC300", "#FF0000", "#44D012", "#B6285F", "#CC43FA", "#29C9FF", "#61FC02", "#DC013F","#40E0D0","#1ED634","#FF489B"};
        // Pick the card colour by position
        int index = position%8;
        holder.dashboard_tv.setText(data.get(position).getHeading_name());
        holder.dashboardtvpre.setText(data.get(position).getHeading_description());
        holder.dashboard_tv.setTypeface(typeface1);
        holder.dashboardtvpre.setTypeface(typeface1);
        holder.cardiview.setCardBackgroundColor(Color.parseColor(clr[index]));

        // A non-empty videourl marks a row whose video has been saved locally, so the delete icon
        // replaces the download icon. A null or empty value shows the download icon.
        if (data.get(position).getVideourl() != null && !data.get(position).getVideourl().equals("")){
            holder.ic_delet.setVisibility(View.VISIBLE);
            holder.ic_dwonload.setVisibility(View.GONE);
        }else {
            holder.ic_dwonload.setVisibility(View.VISIBLE);
            holder.ic_delet.setVisibility(View.GONE);
        }
        // Row tap uses mode "0". When the licence allows it, this opens MclasRoomLayoutActivity
        // instead of playing the video.
        holder.ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mid = String.valueOf(data.get(position).getId());
                String headname = data.get(position).getHeading_name();
                String headingdescruption = data.get(position).getHeading_description();
                String videolink = data.get(position).getSaudiovideopath();
                String need = videolink.split("/")[6];
                RealmResults<MclassLicensetatus> result = realm.where(MclassLicensetatus.class).findAll();
                String product_status = null, end_date = null, start_date = null;
                for (int l = 0; l < result.size(); l++) {
                    product_status = result.get(l).getProduct_status();
                    end_date = result.get(l).getEnd_date();
                    start_date = result.get(l).getStart_date();
                }
                // This is the row's demo flag. Under a Demo licence, "N" sends the tap to the
                // subscription dialog instead of the content.
                String lic = (data.get(position).getDemo_version());
                checkDate(mid,headname,headingdescruption,need,lic,"0",mclid,holder);
            }
        });
        // Play tap uses mode "1". It plays the saved local copy when videourl is set, and streams
        // otherwise.
        holder.ic_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.ic_play.setEnabled(true);
                holder.ic_dwonload.setEnabled(true);
                holder.ic_delet.setEnabled(true);
                String mid = String.valueOf(data.get(position).getId());
                String headname = data.get(position).getHeading_name();
                String headingdescruption = data.get(position).getHeading_description();
                String videolink = data.get(position).getSaudiovideopath();
                RealmResults<MclassLicensetatus> result = realm.where(MclassLicensetatus.class).findAll();
                String product_status = null, end_date = null, start_date = null;
                for (int l = 0; l < result.size(); l++) {
                    product_status = result.get(l).getProduct_status();
                    end_date = result.get(l).getEnd_date();
                    start_date = result.get(l).getStart_date();
                }
                String lic = (data.get(position).getDemo_version());
                // The id is stored in the field as well as passed on, so the adapter keeps the id
                // of the last played row.
                mclid = data.get(position).getId();
                String need = videolink.split("/")[6];
                checkDate(mid,headname,headingdescruption,need,lic,"1",mclid,holder);
            }
        });
        // Download tap first checks free space on external storage. It then runs checkDate in mode
        // "2", which extracts a stream URL and hands it to AutoSms.
        holder.ic_dwonload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long blockSize, availableBlocks;
                StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
                // The long-returning StatFs getters exist only from API 18, so older devices use
                // the int versions.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    blockSize = stat.getBlockSizeLong();
                    availableBlocks = stat.getAvailableBlocksLong();
                } else {
                    blockSize = stat.getBlockSize();
                    availableBlocks = stat.getAvailableBlocks();
                }
                // MegAvailable holds free bytes and GigAvailable holds whole mebibytes. For
                // example, 128000 free blocks of 4096 bytes give 524288000 bytes, which divides to
                // 500. That triggers the low-space dialog, because the test is <= 500.
                long MegAvailable = availableBlocks*blockSize;
                long GigAvailable = MegAvailable/1048576;
                Log.e("", "Available MB : " + GigAvailable);
                if(GigAvailable <= 500){
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Storage Space Is Low? Please Delete Some Item ");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    // The dialog only informs the user; the download does not start until they
                    // free space and tap again.
                    builder.show();
                }else {
                    // Videoname and MCALID are set before checkDate because the extractor callback
                    // reads them later, when it builds AutoSms.
                    Videoname =(data.get(position).getHeading_name().trim());
                    holder.ic_play.setEnabled(true);
                    holder.ic_dwonload.setEnabled(true);
                    holder.ic_delet.setEnabled(true);
                    MCALID = data.get(position).getId();
                    String mid = String.valueOf(data.get(position).getId());
                    String headname = data.get(position).getHeading_name();
                    String headingdescruption = data.get(position).getHeading_description();
                    String videolink = data.get(position).getSaudiovideopath();
                    RealmResults<MclassLicensetatus> result = realm.where(MclassLicensetatus.class).findAll();
                    String product_status = null, end_date = null, start_date = null;
                    for (int l = 0; l < result.size(); l++) {
                        product_status = result.get(l).getProduct_status();
                        end_date = result.get(l).getEnd_date();
                        start_date = result.get(l).getStart_date();
                    }
                    String lic = (data.get(position).getDemo_version());
                    String need = videolink.split("/")[6];
                    checkDate(mid, headname, headingdescruption, need, lic, "2", mclid, holder);
                }
            }
        });

        // Delete tap asks for confirmation, removes the local file if it exists, and clears
        // videourl for this row so the download icon comes back after the rebind.
        holder.ic_delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the dialog opens because savevideoUrl selects rows by MCALID rather
                // than by position.
                MCALID = data.get(position).getId();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Are you sure you want to Delete this Video?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // videourl is parsed as a URI and only its path part is used as the file
                        // location. A plain absolute path parses to itself as the path.
                        Uri uri = Uri.parse(data.get(position).getVideourl());
                        File fdelete = new File(uri.getPath());
                        if (fdelete.exists()) {
                            // videourl is cleared only when the file was deleted or was already
                            // missing. If delete() returns false, the row keeps its path and its
                            // delete icon.
                            if (fdelete.delete()) {
                                System.out.println("file Deleted :" + uri.getPath());
                                savevideoUrl("");
                            } else {
                                System.out.println("file not Deleted :" + uri.getPath());
                            }
                        }else {
                            savevideoUrl("");
                        }
                    }
                }).setNegativeButton("No", null).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Called only from the extractor callback. It hands a resolved stream URL to
     * M3u8PlayerActivity under the extra "videourl".
     */
    private void startStream(String mVideoUrl) {
        // Start the video playback activity
        Intent intent = new Intent(context, M3u8PlayerActivity.class);
        intent.putExtra("videourl", mVideoUrl);
        context.startActivity(intent);
    }
    /**
     * Writes videolink into videourl for every row whose id equals MCALID, inside one transaction
     * on a separate default Realm instance. It then rebinds all rows so the delete and download
     * icons follow the new value. An empty string marks the row as not downloaded.
     */
    private void savevideoUrl(String videolink) {
        String videolinks = videolink;
        Realm mrealm = Realm.getDefaultInstance();
        mrealm.beginTransaction();
        RealmResults<MclassroomRealmmodel> result = mrealm.where(MclassroomRealmmodel.class).equalTo("id", MCALID).findAll();
        for (int i = 0; i < result.size(); i++) {
            result.get(i).setVideourl(videolinks);
        }
        mrealm.commitTransaction();
        notifyDataSetChanged();
    }
    /**
     * Decides whether a row may open. It reads the status and dates of the last MclassLicensetatus
     * row, computes the days left with getCountOfDays, then either proceeds or shows
     * customs_mclassRoomDailog. With status "Demo", lic "N" shows the dialog and any other flag
     * proceeds. With "License", more than 7 days left proceeds, and 7 or fewer, including expired,
     * shows the dialog. Any other status does nothing.
     */
    public void checkDate(String mid, String headname, String headingdescruption, String videolink,String lic,String mode,Integer mclid,ViewHolder holder){
        RealmResults<MclassLicensetatus> result = realm.where(MclassLicensetatus.class).findAll();
        String product_status = null,end_date = null,start_date = null;
        // Each iteration overwrites the three values, so only the last row in the result counts.
        // An empty table leaves all three null.
        for(int l = 0; l < result.size(); l++){
            product_status = result.get(l).getProduct_status();
            end_date = result.get(l).getEnd_date();
            start_date = result.get(l).getStart_date();
        }
        String expire_day =null;
        if(end_date != null) {
            // The regex "./" splits wherever any character is followed by "/". An end date in the
            // yyyy-MM-dd HH:mm:ss form has no slash, so it comes back whole as expire[0].
            String[] expire = end_date.split("./");
            expire_day = expire[0];
        }
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = simpleDateFormat.parse(expire_day);
            long dinMillisec = d.getTime();
            Log.i("===========", String.valueOf(dinMillisec));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            Date _strDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(start_date);
            String strDate = new SimpleDateFormat("dd MMM yyyy", Locale.US).format(_strDate);
            System.out.println(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            Date _endDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(end_date);
            String endDate = new SimpleDateFormat("dd MMM yyyy", Locale.US).format(_endDate);
            System.out.println(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The count runs in whole days from the later of the start date and today to the end date,
        // and the License branches below compare it against 7.
        int daysBetween = getCountOfDays(start_date, end_date);
        if(product_status.equals("Demo")) {
            if (lic.equals("N")) {
                customs_mclassRoomDailog(mid,headname,headingdescruption,videolink);
            }else {
                // Mode "0" opens the lesson layout screen with the heading texts, the path piece
                // and the id. Modes "1" and "2" go to Set_laout to play or download.
                if (mode.equals("0")) {
                    Intent mintent = new Intent(context, MclasRoomLayoutActivity.class);
                    mintent.putExtra("headingname", headname);
                    mintent.putExtra("headingdescruption", headingdescruption);
                    mintent.putExtra("videolink", videolink);
                    mintent.putExtra("MCALid", mid);
                    context.startActivity(mintent);
                    Animatoo.animateSlideLeft(context);
                }else {
                    Set_laout(mode,videolink,mclid,holder);

                }
            }
        }
        if(product_status.equals("License")) {
            // More than 7 days left counts as active. With 5 days left, for example, the
            // expiring-soon dialog appears instead, and the user can still continue through
            // remind_later.
            if (daysBetween > 7) {
                if (mode.equals("0")) {
                    Intent mintent = new Intent(context, MclasRoomLayoutActivity.class);
                    mintent.putExtra("headingname", headname);
                    mintent.putExtra("headingdescruption", headingdescruption);
                    mintent.putExtra("videolink", videolink);
                    mintent.putExtra("MCALid", mid);
                    context.startActivity(mintent);
                    Animatoo.animateSlideLeft(context);
                }else {
                    Set_laout(mode,videolink,mclid,holder);
                }
            } else if(daysBetween <= 0 ) {
                Log.i("00", String.valueOf(daysBetween));
                customs_mclassRoomDailog(mid,headname,headingdescruption,videolink);
            } else {
                customs_mclassRoomDailog(mid,headname,headingdescruption,videolink);
            }
        }
    }
    /**
     * Builds the subscription prompt from mclassroom_payment_dialog, greets the last stored
     * customer name, and picks its text by the licence state, which it reads again from Realm.
     * Demo shows the subscribe text with expiry_layout. License with 0 or fewer days shows the
     * ended date with expiry_layout. License with 1 to 7 days shows the renewal text with
     * demo_layout. License above 7 skips the dialog and opens MclasRoomLayoutActivity directly.
     */
    public void customs_mclassRoomDailog(final String mid, final String headname, final String headingdescruption, final String videolink){
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.mclassroom_payment_dialog);
        // Clears the default window background so only the layout's own drawing is visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);
        TextView text_name = (TextView) dialog.findViewById(R.id.text_name);
        TextView text_content = (TextView) dialog.findViewById(R.id.text_content);
        AppCompatButton upgrade_now = (AppCompatButton) dialog.findViewById(R.id.upgrade_now);
        AppCompatButton remind_later = (AppCompatButton) dialog.findViewById(R.id.remind_later);
        AppCompatButton buy_now = (AppCompatButton) dialog.findViewById(R.id.buy_now);
        AppCompatButton close = (AppCompatButton) dialog.findViewById(R.id.close);
        LinearLayout demo_layout = (LinearLayout) dialog.findViewById(R.id.demo_layout);
        LinearLayout expiry_layout = (LinearLayout) dialog.findViewById(R.id.expiry_layout);
        dialog_title.setTypeface(typeface1);
        RealmResults<MclassLicensetatus> result = realm.where(MclassLicensetatus.class).findAll();
        String product_status = null,end_date = null,start_date = null;
        for(int l = 0; l < result.size(); l++){
            product_status = result.get(l).getProduct_status();
            end_date = result.get(l).getEnd_date();
            start_date = result.get(l).getStart_date();
        }
        RealmResults<CustomerDataModel> result1 = realm.where(CustomerDataModel.class).findAll();
        String cust_name = null;
        // Like the licence loop, this keeps the last CustomerDataModel name. With no rows, string
        // concatenation makes the greeting read "Dear null, ".
        for(int l = 0; l < result1.size(); l++){
            cust_name= result1.get(l).getCustomer_name();
        }
        String expire_day =null;
        if(end_date != null) {
            String[] expire = end_date.split("./");
            expire_day = expire[0];
        }
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = simpleDateFormat.parse(expire_day);
            long dinMillisec = d.getTime();
            Log.i("===========", String.valueOf(dinMillisec));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String strDate = null;
        try {
            Date _strDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(start_date);
            strDate = new SimpleDateFormat("dd MMM yyyy").format(_strDate);
            System.out.println(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Start and end dates are reformatted to day, short month name and year for the message
        // text. With no Locale given, the month name follows the device language. If parsing
        // fails, endDate stays null and prints as "null".
        String endDate = null;
        try {
            Date _endDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(end_date);
            endDate = new SimpleDateFormat("dd MMM yyyy").format(_endDate);
            System.out.println(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Computed again from the same Realm values, so this method picks its text without taking
        // any state from checkDate.
        int daysBetween = getCountOfDays(start_date, end_date);
        text_name.setText("Dear "+ cust_name+", ");
        text_name.setTypeface(typeface1);
        // Demo users see "Subscribe Now" on both upgrade_now and buy_now, and expiry_layout holds
        // the buttons shown for this case.
        if(product_status.equals("Demo")) {
            Log.i("===========", String.valueOf(daysBetween));
            text_content.setTypeface(typeface1);
            text_content.setText("To Enjoy M-ClassRoom Section Please Subscribe Now !!!");
            upgrade_now.setText("Subscribe Now");
            buy_now.setText("Subscribe Now");
            expiry_layout.setVisibility(View.VISIBLE);
            dialog.show();
        }
        if(product_status.equals("License")) {
            if (daysBetween > 7) {
                // Takes the seventh "/" piece of videolink, in the same way the click handlers do,
                // before putting it in the intent.
                String need = videolink.split("/")[6];
                Intent mintent = new Intent(context, MclasRoomLayoutActivity.class);
                mintent.putExtra("headingname", headname);
                mintent.putExtra("headingdescruption", headingdescruption);
                mintent.putExtra("videolink", need);
                mintent.putExtra("MCALid", mid);
                context.startActivity(mintent);
                Animatoo.animateSlideLeft(context);
            } else{
                text_content.setTypeface(typeface1);
                // Zero or negative days means the end date is today or has passed, so the ended
                // message is shown with the formatted endDate.
                if(daysBetween <= 0 ){
                    text_content.setText("M-Classroom Subscription Has Been Ended On, "+endDate+"\n Please Upgrade Now");
                    buy_now.setText("Upgrade Now");
                    expiry_layout.setVisibility(View.VISIBLE);
                    dialog.show();
                }else {
                    // With daysBetween 3, for example, the text ends "You Have Only 3 Days Left".
                    text_content.setText("M-Classroom Subscription Will Been Expire On "+ endDate +".\n Please Renew Now To Enjoy Powerful Video, \n You Have Only "+daysBetween+" Days Left");
                    demo_layout.setVisibility(View.VISIBLE);
                    dialog.show();
                }
            }
        }
        // Listeners are attached in every case, but they only take effect when the dialog was
        // shown. upgrade_now and buy_now behave identically.
        upgrade_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //If you Click Upgrade Now Alert This Scren to Another Screen (Activation Screen)
                dialog.dismiss();
                Intent iint = new Intent(context, ActivationActivity.class);
                context.startActivity(iint);
                Animatoo.animateSlideLeft(context);
            }
        });
        buy_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //If you Click Upgrade Now Alert This Scren to Another Screen (Activation Screen)
                dialog.dismiss();
                Intent iint = new Intent(context, ActivationActivity.class);
                context.startActivity(iint);
                Animatoo.animateSlideLeft(context);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Remind later closes the prompt and continues to MclasRoomLayoutActivity with the same
        // extras the unlocked path uses.
        remind_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent mintent = new Intent(context, MclasRoomLayoutActivity.class);
                mintent.putExtra("headingname", headname);
                mintent.putExtra("headingdescruption", headingdescruption);
                mintent.putExtra("videolink", videolink);
                mintent.putExtra("MCALid", mid);
                context.startActivity(mintent);
                Animatoo.animateSlideLeft(context);
            }
        });
    }
    // Days from the later of the start date and today until the expiry date
    public int getCountOfDays(String createdDateString, String expireDateString) {
        // Both inputs are parsed with one pattern. todayWithZeroTime is the current instant
        // formatted and parsed back through this pattern, which drops only the milliseconds.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date createdConvertedDate = null, expireCovertedDate = null, todayWithZeroTime = null;
        try {
            createdConvertedDate = dateFormat.parse(createdDateString);
            expireCovertedDate = dateFormat.parse(expireDateString);
            Date today = new Date();
            todayWithZeroTime = dateFormat.parse(dateFormat.format(today));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int cYear = 0, cMonth = 0, cDay = 0;
        // Only the calendar day of the chosen starting point is kept. A start time later today
        // still lands on today's date, so the choice between the two only matters on different
        // days.
        if (createdConvertedDate.after(todayWithZeroTime)) {
            Calendar cCal = Calendar.getInstance();
            cCal.setTime(createdConvertedDate);
            cYear = cCal.get(Calendar.YEAR);
            cMonth = cCal.get(Calendar.MONTH);
            cDay = cCal.get(Calendar.DAY_OF_MONTH);
        } else {
            Calendar cCal = Calendar.getInstance();
            cCal.setTime(todayWithZeroTime);
            cYear = cCal.get(Calendar.YEAR);
            cMonth = cCal.get(Calendar.MONTH);
            cDay = cCal.get(Calendar.DAY_OF_MONTH);
        }
        Calendar eCal = Calendar.getInstance();
        eCal.setTime(expireCovertedDate);
        int eYear = eCal.get(Calendar.YEAR);
        int eMonth = eCal.get(Calendar.MONTH);
        int eDay = eCal.get(Calendar.DAY_OF_MONTH);
        Calendar date1 = Calendar.getInstance();
        Calendar date2 = Calendar.getInstance();
        // clear() drops the time of day and milliseconds, so each calendar holds only its date at
        // midnight before the subtraction.
        date1.clear();
        date1.set(cYear, cMonth, cDay);
        date2.clear();
        date2.set(eYear, eMonth, eDay);
        long diff = date2.getTimeInMillis() - date1.getTimeInMillis();
        // For example, counting from day 10 to day 17 of the same month gives 7 × 86400000 ms, so
        // the result is 7. An end day before the start day gives a negative count, and the int
        // cast drops any fraction.
        float dayCount = (float) diff / (24 * 60 * 60 * 1000);
        return (int) dayCount;
    }
    /**
     * Mode "0" hands the raw link to TempYoutubePlayActivity with the event id and an "mclass"
     * tag. Any other mode resolves a direct stream URL through YouTubeExtractor. That URL is
     * delivered in onExtractionComplete after this method has returned, so MCALID and Videoname
     * must already be set.
     */
    public void streamUrl(final String Mode, final String s, final Integer mclid) {
        videolink = s;
        final String mode = Mode;
        if (Mode.equals("0")) {
            Intent layoutactivity  = new Intent(context, TempYoutubePlayActivity.class);
            layoutactivity.putExtra("videourl", s);
            layoutactivity.putExtra("event_id", String.valueOf(mclid));
            layoutactivity.putExtra("mclass", "mclass");
            context.startActivity(layoutactivity);
        }else {
            YouTubeExtractor mExtractor = new YouTubeExtractor(context) {
                @Override
                public void onExtractionComplete(SparseArray<YtFile> sparseArray, VideoMeta videoMeta) {
                    // A null array means nothing was extracted, and nothing further happens.
                    if (sparseArray != null) {
                        // Fall back through itags 18, 18, 135 and 134
                        try {
                            // sparseArray.get returns null for a missing itag, so getUrl throws
                            // and the next catch tries the following itag. When every attempt
                            // fails, only stack traces are printed.
                            String Ystreampath = sparseArray.get(18).getUrl();
                            // Set_laout reaches this branch only with mode "1". Each resolved URL
                            // therefore goes to AutoSms with MCALID, Videoname and the
                            // "MclassRoom" label.
                            if (mode.equals("0")) {
                                startStream(Ystreampath);
                            } else {
                                new AutoSms(context,Ystreampath,String.valueOf(MCALID),Videoname,"MclassRoom");
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                            try {
                                String Ystreampath = sparseArray.get(18).getUrl();
                                if (mode.equals("0")) {
                                    startStream(Ystreampath);
                                } else {
                                    new AutoSms(context,Ystreampath,String.valueOf(MCALID),Videoname,"MclassRoom");
                                }
                            }catch (Exception m){
                                m.printStackTrace();
                                try {
                                    String Ystreampath = sparseArray.get(135).getUrl();
                                    if (mode.equals("0")) {
                                        startStream(Ystreampath);
                                    } else {
                                        new AutoSms(context,Ystreampath,String.valueOf(MCALID),Videoname,"MclassRoom");
                                    }
                                }catch (Exception n){
                                    n.printStackTrace();
                                    try {
                                        String Ystreampath = sparseArray.get(134).getUrl();
                                        if (mode.equals("0")) {
                                            startStream(Ystreampath);
                                        } else {
                                            new AutoSms(context,Ystreampath,String.valueOf(MCALID),Videoname,"MclassRoom");

                                        }
                                    }catch (Exception f){
                                        f.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            };
            mExtractor.extract(s, true, true);
        }
    }

    /**
     * Carries out a play or download that checkDate has allowed. Mode "2" needs a connection and
     * calls streamUrl in mode "1" for extraction and AutoSms. Mode "1" plays the stored videourl
     * in M3u8PlayerActivity when it is set, and otherwise streams through streamUrl in mode "0".
     * Without a connection, either network path opens NoInternetActivity instead.
     */
    public void Set_laout(String mode, String videolink, Integer mclid,ViewHolder holder){
        if(mode.equals("2")) {
            if (cc.checkConnection(context)){
                streamUrl("1", String.valueOf(videolink),mclid);
            }else {
                Intent nointernet = new Intent(context, NoInternetActivity.class);
                context.startActivity(nointernet);
                Animatoo.animateSlideLeft(context);
            }
        }
        if(mode.equals("1")) {
            RealmResults<MclassroomRealmmodel> result = realm.where(MclassroomRealmmodel.class).equalTo("id", mclid).findAll();
            String videolinks = null;
            // Keeps the videourl of the last row with this id. If no row matches, the value stays
            // null and the code falls through to streaming.
            for (int i = 0; i < result.size(); i++) {
                videolinks = result.get(i).getVideourl();
            }
            if (videolinks != null && !videolinks.equals("")) {
                Intent mint = new Intent(context, M3u8PlayerActivity.class);
                mint.putExtra("videourl", videolinks);
                context.startActivity(mint);
            } else {
                if (cc.checkConnection(context)){
                    streamUrl("0", String.valueOf(videolink),mclid);
                }else {
                    Intent nointernet = new Intent(context, NoInternetActivity.class);
                    context.startActivity(nointernet);
                    Animatoo.animateSlideLeft(context);
                }
            }
        }
    }
}
