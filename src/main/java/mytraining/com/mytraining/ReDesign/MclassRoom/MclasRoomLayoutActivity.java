/*
 * Shows one classroom video's title and description from the intent extras, and lets the user play
 * it, delete a stored offline copy, or fetch a stream URL for download. onCreate and onResume both
 * read the record's stored video URL from the default Realm by the numeric id passed as "MCALid",
 * then set the buttons from whether that URL is non-empty. Play opens M3u8PlayerActivity when a
 * stored URL exists; otherwise streamUrl routes by mode. Mode "0" hands the raw link to
 * TempYoutubePlayActivity, and mode "1" runs YouTubeExtractor and passes the extracted URL to
 * AutoSms. The fields heading, mid and offlinevideourl are shared by all these callbacks, so each
 * listener sees the latest values written by the others.
 */
package mytraining.com.mytraining.ReDesign.MclassRoom;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.bumptech.glide.Glide;

import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;

import mytraining.com.mytraining.Network.CheckConnection;
import mytraining.com.mytraining.R;
import mytraining.com.mytraining.ReDesign.DownloadTaskVideo.AutoSms;
import mytraining.com.mytraining.ReDesign.NoInternetActivity;
import mytraining.com.mytraining.ReDesign.TempYoutubePlayActivity;
import mytraining.com.mytraining.ReDesign.m3u8player.M3u8Player.M3u8PlayerActivity;
import mytraining.com.mytraining.RealmModel.MclassroomRealmmodel;

public class MclasRoomLayoutActivity extends AppCompatActivity {
   /**
    * Static, so these values belong to the class, not to one screen: each onCreate overwrites
    * them, and listeners of any live instance read whatever was written last.
    */
   static String heading,mid,videolinkl,headingstrem;
   ImageView deletebtn,downloadbtn,playbtn,play_btn_lrg;
    AlertDialog alertDialog;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    CheckConnection cc;
    ProgressDialog progressd;
   TextView dashboardtv, dashboardtvpre;
    Typeface typeface1;
    /**
     * offlinevideourl holds the Realm-stored location of the offline copy, where null or empty
     * means there is none; videoDownload_path is written only by Download.
     */
    String offlinevideourl,videoDownload_path,MCALID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the secure flag is on the window from the start; it keeps
        // this window's content out of screenshots and non-secure displays.
        getWindow().setFlags(  WindowManager.LayoutParams.FLAG_SECURE,  WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mclas_room_layout);
        cc=new CheckConnection();
        typeface1 = Typeface.createFromAsset(getApplication().getAssets(), "Andes-Rounded.otf");
        progressd=new ProgressDialog(this);
        dashboardtv = (TextView) findViewById(R.id.dashboard_tv);
        dashboardtvpre = (TextView) findViewById(R.id.dashboard_tv_pre);
        play_btn_lrg=findViewById(R.id.play_btn_lrg);
        playbtn=findViewById(R.id.play_btn);
        downloadbtn=findViewById(R.id.download_btn);
        deletebtn=findViewById(R.id.delete_btn);
        // getExtras() must not be null here, and "MCALid" must hold a decimal integer, because
        // Integer.parseInt below throws NumberFormatException otherwise.
        heading=getIntent().getExtras().getString("headingname");
        headingstrem=getIntent().getExtras().getString("headingdescruption");
        videolinkl=getIntent().getExtras().getString("videolink");
        mid=getIntent().getExtras().getString("MCALid");
        dashboardtv.setText(heading);
        dashboardtvpre.setText(headingstrem);
        dashboardtvpre.setTypeface(typeface1);
        dashboardtv.setTypeface(typeface1);
        Realm realm = Realm.getDefaultInstance();
        // A transaction is opened only when none is active, but the commit after the loop runs in
        // either case.
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        RealmResults<MclassroomRealmmodel> result = realm.where(MclassroomRealmmodel.class).equalTo("id", Integer.parseInt(mid)).findAll();
        // If several records share the id, the last one's URL wins; with no match, offlinevideourl
        // keeps its previous value, which is null on a fresh instance.
        for (int i = 0; i < result.size(); i++) {
            offlinevideourl = result.get(i).getVideourl();
        }

        realm.commitTransaction();
        // The two branches differ only in the delete button, which is shown when a non-empty URL
        // is stored; play stays visible and download hidden in both.
        if (offlinevideourl!=null&&!offlinevideourl.equals("")){
            playbtn.setVisibility(View.VISIBLE);
            deletebtn.setVisibility(View.VISIBLE);
            downloadbtn.setVisibility(View.GONE);}
        else {
            playbtn.setVisibility(View.VISIBLE);
            deletebtn.setVisibility(View.GONE);
            downloadbtn.setVisibility(View.GONE);
        }
        playbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored offline location is played directly, with no connectivity check, since
                // nothing needs to be fetched.
                if (offlinevideourl!=null&&!offlinevideourl.equals("")){
                    Intent i=new Intent(MclasRoomLayoutActivity.this,M3u8PlayerActivity.class);
                    i.putExtra("videourl",offlinevideourl);
                    startActivity(i);
                }else
                if (cc.checkConnection(MclasRoomLayoutActivity.this)){
                    deletebtn.setVisibility(View.GONE);
                    downloadbtn.setVisibility(View.GONE);
                    // The content view is passed only so the inflated layout gets proper layout
                    // params (attachToRoot is false). The dialog is created but not shown here,
                    // and mode "0" in streamUrl never touches it.
                    ViewGroup group = (ViewGroup) findViewById(android.R.id.content);
                    View dialogView = LayoutInflater.from(MclasRoomLayoutActivity.this).inflate(R.layout.progress_dailog, group, false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(MclasRoomLayoutActivity.this);
                    builder.setView(dialogView);
                    alertDialog = builder.create();
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    streamUrl(videolinkl,"0");}
                else {
                    Intent i=new Intent(MclasRoomLayoutActivity.this,NoInternetActivity.class);
                    startActivity(i);
                    Animatoo.animateSlideLeft(MclasRoomLayoutActivity.this);
                }

            }
        });
        // videolinkl is used as a YouTube video id to build the thumbnail URL; the same drawable
        // covers both loading and failure.
        Glide.with(this)
                .load("http://img.youtube.com/vi/" + videolinkl + "/mqdefault.jpg")
                .placeholder(R.drawable.my_traing)
                .error(R.drawable.my_traing)
                .into(play_btn_lrg);
        deletebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the stored URL at click time, so the confirmation acts on the current
                // record rather than the value cached in onCreate.
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                RealmResults<MclassroomRealmmodel> result = realm.where(MclassroomRealmmodel.class).equalTo("id", Integer.parseInt(mid)).findAll();
                for (int i = 0; i < result.size(); i++) {
                    offlinevideourl = result.get(i).getVideourl();
                }

                realm.commitTransaction();
                // Copied into a final local because the anonymous dialog listener can only capture
                // effectively final variables.
                final String OfflineVideoUrl = offlinevideourl;
                new AlertDialog.Builder(
                        MclasRoomLayoutActivity.this)
                        .setMessage(
                                "Are you sure you want to Delete this Video?")
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // For a plain path string with no scheme, Uri.getPath
                                        // returns the whole string, so both plain paths and file
                                        // URIs resolve to a File.
                                        Uri myUrlvideo = Uri.parse(OfflineVideoUrl);

                                        File fdelete = new File(myUrlvideo.getPath());
                                        // A missing file still clears the record and the field, so
                                        // Realm and the buttons agree. A failed delete leaves the
                                        // record and buttons unchanged and only prints a message.
                                        if (fdelete.exists()) {
                                            if (fdelete.delete()) {
                                                System.out.println("file Deleted :"
                                                        + myUrlvideo.getPath());
                                                savevideoUrl("");
                                                offlinevideourl = "";
                                                playbtn.setVisibility(View.VISIBLE);
                                                deletebtn.setVisibility(View.GONE);
                                                downloadbtn.setVisibility(View.GONE);



                                            } else {
                                                System.out.println("file not Deleted :"
                                                        + myUrlvideo.getPath());
                                            }
                                        } else {
                                            playbtn.setVisibility(View.VISIBLE);
                                            deletebtn.setVisibility(View.GONE);
                                            downloadbtn.setVisibility(View.GONE);
                                            savevideoUrl("");
                                            offlinevideourl = "";
                                        }


                                    }
                                }).setNegativeButton("No", null).show();

            }
        });
        downloadbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Free space in bytes is available blocks times block size. For example, 200,000
                // blocks of 4096 bytes is 819,200,000 bytes, and dividing by 1,048,576 gives 781
                // MB.
                long availableSpace = -1L;
                StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
                // From API 18 the long getters are used; before that the int results are cast to
                // long before multiplying, so the product cannot overflow an int.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    availableSpace = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
                } else {
                    availableSpace = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
                }
                long availablemb = availableSpace / (1024 * 1024);

                Log.e("", "Available MB : " + availablemb);
                // 500 MB or less counts as low, so exactly 500 is rejected; the dialog's only
                // button just dismisses it and no download starts.
                if (availablemb <= 500) {
                    new AlertDialog.Builder(MclasRoomLayoutActivity.this).setMessage("Storage Space Is Low? Please Delete Some Item ").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    // Same preparation as the play path, but mode "1" sends the request through
                    // extraction and AutoSms instead of the player.
                    if (cc.checkConnection(MclasRoomLayoutActivity.this)){
                        ViewGroup group = (ViewGroup) findViewById(android.R.id.content);
                        View dialogView = LayoutInflater.from(MclasRoomLayoutActivity.this).inflate(R.layout.progress_dailog, group, false);
                        AlertDialog.Builder builder = new AlertDialog.Builder(MclasRoomLayoutActivity.this);
                        builder.setView(dialogView);
                        alertDialog = builder.create();
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        streamUrl(videolinkl,"1");
                    }
                    else {
                        Intent i=new Intent(MclasRoomLayoutActivity.this,NoInternetActivity.class);
                        startActivity(i);
                        Animatoo.animateSlideLeft(MclasRoomLayoutActivity.this);
                    }
                }
            }
        });


    }

   
    

    /**
     * The extracted URL goes under the same "videourl" key that offline playback uses, so one
     * player handles both cases.
     */
    private void startStream(String extractYoutubeUrl) {
        Intent i=new Intent(MclasRoomLayoutActivity.this,M3u8PlayerActivity.class);
        i.putExtra("videourl",extractYoutubeUrl);
        startActivity(i);


    }

    /**
     * Only computes the target path <filesDir>/OfflineVideo/<trimmed heading>.mp4 and creates the
     * folder; no file is written. A heading of " Lesson 1 " gives ".../OfflineVideo/Lesson 1.mp4".
     * The result of mkdirs is not checked.
     */
    public void Download(String videoUrl) {
        String path = getFilesDir().getAbsoluteFile() + File.separator + "OfflineVideo";

        File futureStudioIconFile = new File(path);
        if(!futureStudioIconFile.exists()){
            futureStudioIconFile.mkdirs();
        }
        String filename=heading.trim();
        File Imgfile = new File(futureStudioIconFile, filename+ ".mp4");
        videoDownload_path = Imgfile.toString();


    }
    /**
     * Writes the given value to every record whose id equals mid, in one transaction. Passing ""
     * is how the delete flow marks the video as having no offline copy.
     */
    private void savevideoUrl(String videoDownload) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        RealmResults<MclassroomRealmmodel> updateTeachingvideoID = realm.where(MclassroomRealmmodel.class).equalTo("id",Integer.valueOf(mid)).findAll();
        for (int k = 0; k < updateTeachingvideoID.size(); k++) {
            MclassroomRealmmodel user = updateTeachingvideoID.get(k);
            user.setVideourl(videoDownload);
        }
        realm.commitTransaction();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has started finishing the activity, so the slide-right
        // transition applies to this exit.
        Animatoo.animateSlideRight(this);
    }
    /**
     * Mode "0" opens the player with the raw link, the event id and the "mclass" marker. Any other
     * value goes to extraction, so the callback below only ever runs with a mode other than "0".
     */
    public void streamUrl(String link, final String mode) {

        if (mode.equals("0")){
            Intent intent=new Intent(MclasRoomLayoutActivity.this, TempYoutubePlayActivity.class);
            intent.putExtra("videourl",link);
            intent.putExtra("event_id",mid);
            intent.putExtra("mclass","mclass");
            startActivity(intent);
        }else {
            // The extractor is an anonymous subclass whose onExtractionComplete receives the
            // results; when ytFiles is null the callback does nothing.
            YouTubeExtractor videx = new YouTubeExtractor(MclasRoomLayoutActivity.this) {
                @Override
                public void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta vMeta) {

                    String extractYoutubeUrl = "";
                    if (ytFiles != null) {
                        try {
                            int itag = 18;
                            // SparseArray.get returns null for a missing key, so getUrl then
                            // throws a NullPointerException, which the catch turns into the next
                            // attempt. Because mode is not "0" here, the else branch with AutoSms
                            // is the one that runs.
                            extractYoutubeUrl = ytFiles.get(itag).getUrl();
                            if (mode.equals("0")) {

                                alertDialog.dismiss();
                                startStream(extractYoutubeUrl);
                            } else {
                                alertDialog.dismiss();
                                new AutoSms(MclasRoomLayoutActivity.this, extractYoutubeUrl, mid, heading, "MclassRoom");
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                int itag = 18;
                                extractYoutubeUrl = ytFiles.get(itag).getUrl();
                                if (mode.equals("0")) {
                                    alertDialog.dismiss();
                                    startStream(extractYoutubeUrl);
                                } else {
                                    alertDialog.dismiss();
                                    new AutoSms(MclasRoomLayoutActivity.this, extractYoutubeUrl, mid, heading, "MclassRoom");
                                }

                            } catch (Exception e1) {
                                e1.printStackTrace();
                                try {
                                    int itag = 18;
                                    extractYoutubeUrl = ytFiles.get(itag).getUrl();
                                    if (mode.equals("0")) {
                                        alertDialog.dismiss();
                                        startStream(extractYoutubeUrl);
                                    } else {
                                        alertDialog.dismiss();
                                        new AutoSms(MclasRoomLayoutActivity.this, extractYoutubeUrl, mid, heading, "MclassRoom");
                                    }


                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                    // last resort: try another stream format
                                    try {
                                        // The final attempt reads key 134 instead of 18, using the
                                        // same dismiss-then-dispatch steps.
                                        int itag = 134;
                                        extractYoutubeUrl = ytFiles.get(itag).getUrl();
                                        if (mode.equals("0")) {

                                            alertDialog.dismiss();
                                            startStream(extractYoutubeUrl);
                                        } else {
                                            alertDialog.dismiss();
                                            new AutoSms(MclasRoomLayoutActivity.this, extractYoutubeUrl, mid, heading, "MclassRoom");
                                        }


                                    } catch (Exception e3) {
                                        // When every lookup has failed, only the dialog is
                                        // dismissed: no URL is dispatched and no message is shown
                                        // to the user.
                                        e3.printStackTrace();
                                        alertDialog.dismiss();
                                    }
                                }
                            }
                        }

                    }

                }
            };
            // Starts the asynchronous extraction; the results arrive later in onExtractionComplete
            // above, not on return from this call.
            videx.extract(link, true, true);
        }

    }



    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate on first start, so the same query happens twice
        // then. It refreshes the buttons after a return from another screen, for example after
        // AutoSms has stored a download.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        RealmResults<MclassroomRealmmodel> result = realm.where(MclassroomRealmmodel.class).equalTo("id", Integer.parseInt(mid)).findAll();
        for (int i = 0; i < result.size(); i++) {
            offlinevideourl = result.get(i).getVideourl();
        }

        realm.commitTransaction();
        // Same visibility rule as in onCreate: delete appears only when a non-empty URL is stored.
        if (offlinevideourl!=null&&!offlinevideourl.equals("")){
            playbtn.setVisibility(View.VISIBLE);
            deletebtn.setVisibility(View.VISIBLE);
            downloadbtn.setVisibility(View.GONE);}
        else {
            playbtn.setVisibility(View.VISIBLE);
            deletebtn.setVisibility(View.GONE);
            downloadbtn.setVisibility(View.GONE);
        }
    }

    private void updateYoutubeDL(String link, String videoId) {}
}
