/*
 * Shows one event's details and lets the user play it, either from a stored offline file or online
 * through YouTube. onCreate reads the event id and video link from the intent extras. It then
 * loads the event and its speaker mapping from Realm into fields and sets which of the play,
 * download and delete buttons are visible. Playback prefers the stored local path and otherwise
 * hands the link to urlExtrotor: mode "0" opens TempYoutubePlayActivity directly, while mode "1"
 * extracts stream URLs and passes the first one found to AutoSms. savevideoUrl writes a path back
 * to the matching event rows and to OfflineVideoUrl, which the click handlers read on each tap.
 */
package mytraining.com.mytraining.ReDesign.VideoPlayer;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

import com.airbnb.lottie.LottieAnimationView;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.bumptech.glide.Glide;

import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import mytraining.com.mytraining.Network.CheckConnection;
import mytraining.com.mytraining.R;
import mytraining.com.mytraining.ReDesign.DownloadTaskVideo.AutoSms;
import mytraining.com.mytraining.ReDesign.NoInternetActivity;
import mytraining.com.mytraining.ReDesign.TempYoutubePlayActivity;
import mytraining.com.mytraining.ReDesign.m3u8player.M3u8Player.M3u8PlayerActivity;
import mytraining.com.mytraining.RealmModel.AllEventModel;
import mytraining.com.mytraining.RealmModel.Speaker;
import mytraining.com.mytraining.RealmModel.Speakermapp;

public class VideoPlayerActivity extends AppCompatActivity {
    RelativeLayout rr_vv;
    CheckConnection cc;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    LinearLayout download_layout;
    ImageView videoImage;
    Typeface typeface;
    String videoDownload_path;
    /**
     * Static, so these event values belong to the class rather than the instance: they carry over
     * into the next VideoPlayerActivity and are replaced only when onCreate assigns them again.
     * VIDEO_ID holds the video_link extra and img_id the event_id extra.
     */
    static String VIDEO_ID;
    static String VideoName;
    static String StartDate;
    static String EndDate;
    static String LiveEvent;
    static String img_id;
    /**
     * Local playback path for the event; null or empty means nothing is stored and a play tap goes
     * online. The click handlers and the delete dialog read it at tap time, and savevideoUrl
     * rewrites it.
     */
    static String OfflineVideoUrl;
    AlertDialog alertDialog;
    ProgressBar pb_status;
    TextView speaker_name_text,start_time_text,version_name, mobile_display, imei_display;
    ImageView play_bttton,download_button,delete_button;
    CardView card_login;
    private static final Pattern youtubeLiveurl = Pattern.compile("\"hlsManifestUrl\"\\s*:\\s*\"(.*?)\"");
    private static final Pattern patHlsManifestUrl = Pattern.compile("(.*?)^https(.*?)(?=\")");
    private static final Pattern patHlsvp = Pattern.compile("hlsManifestUrl%22%3A%22(.+?)(&|\\z)");
    ProgressDialog progressd;
    String LiveIndicator="Nolive";
    /**
     * These four are filled by the speaker lookups in onCreate; each loop overwrites them, so
     * after loading they hold the values of the last matching row.
     */
    int speaker_id = 0;
    String Speker_eventDate = "";
    String Speaker_evnetTime = "";
    String speaker_name = "";
    /**
     * Opened and closed within onCreate; savevideoUrl opens its own instance instead of using this
     * field.
     */
    Realm realm = null;
    LottieAnimationView live_bgg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        //Here we disable the screenshot and recording feature
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Read with a default of 0 when the setting is absent; the value is only logged further
        // down.
        int devOptions = Settings.Secure.getInt(getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED , 0);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_videoplayer);
        cc=new CheckConnection();
        version_name = (TextView) findViewById(R.id.version_name);
        speaker_name_text = (TextView) findViewById(R.id.speaker_name_text);
        mobile_display = (TextView) findViewById(R.id.mobile_display);
        imei_display = (TextView) findViewById(R.id.imei_display);
        start_time_text = (TextView) findViewById(R.id.start_time_text);
        rr_vv  = (RelativeLayout) findViewById(R.id.rr_vv);
        videoImage  = (ImageView) findViewById(R.id.videoImage);
        card_login  = (CardView) findViewById(R.id.card_login);
        download_layout  = findViewById(R.id.download_layout);
        play_bttton=(ImageView)findViewById(R.id.play_bttton);
        download_button=(ImageView)findViewById(R.id.download_button);
        delete_button=(ImageView)findViewById(R.id.delete_button);
        pb_status = findViewById(R.id.pb_status);
        live_bgg=findViewById(R.id.live_bgg);
        progressd = new ProgressDialog(this);
        // Loaded once from the assets folder and shared by the five text views below.
        typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "Andes-Rounded.otf");
        version_name.setTypeface(typeface);
        speaker_name_text.setTypeface(typeface);
        mobile_display.setTypeface(typeface);
        imei_display.setTypeface(typeface);
        start_time_text.setTypeface(typeface);
        // getExtras() is dereferenced directly, so the launching intent must carry extras;
        // event_id must be a numeric string because it is parsed with Integer.parseInt in the
        // queries below.
        VIDEO_ID = getIntent().getExtras().getString("video_link");
        img_id = getIntent().getExtras().getString("event_id");

        List<Integer> speaker_id_list = new ArrayList<>();

        Log.i("CanMirror",String.valueOf(devOptions));

        // The queries run inside a write transaction, begun only if one is not already active and
        // committed just before the instance is closed.
        realm = Realm.getDefaultInstance();
        if (!realm.isInTransaction())
            realm.beginTransaction();
        RealmResults<AllEventModel> speakers = realm.where(AllEventModel.class).equalTo("event_id", Integer.parseInt(img_id)).findAll();
        // If several events share the id, each pass overwrites the labels and static fields, so
        // the last row wins; with no match the static fields keep whatever an earlier instance
        // stored.
        for (int i = 0; i < speakers.size(); i++) {

            Date date = speakers.get(i).getStart_date();
            // The start date is formatted as day/month/four-digit year with a ": " prefix, while
            // the end date is shown as stored.
            DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
            String reportDate = df.format(date);
            mobile_display.setText(": "+reportDate);
            imei_display.setText(": "+speakers.get(i).getEnd_date());
            version_name.setText(speakers.get(i).getEvent_name());
            OfflineVideoUrl = speakers.get(i).getVideoUrl();
            VideoName = speakers.get(i).getEvent_name();
            // StartDate keeps Date.toString() output rather than the dd/MM/yyyy form on screen; it
            // is what the player activities receive as the StartDate extra.
            StartDate = String.valueOf(speakers.get(i).getStart_date());
            EndDate = speakers.get(i).getEnd_date();
            LiveEvent = speakers.get(i).getEvent_type();
            Glide.with(this).load(speakers.get(i).getEvent_img()).into(videoImage);

        }

        // Collects one speaker id per mapping row for this event; attend date and time are
        // overwritten each pass and end as those of the last mapping.
        RealmResults<Speakermapp> speakers1 = realm.where(Speakermapp.class).equalTo("eventid", Integer.parseInt(img_id)).findAll();
        if (speakers1 != null && speakers1.size() > 0) {
            for (int i = 0; i < speakers1.size(); i++) {
                speaker_id = speakers1.get(i).getSpeakerid();
                Speker_eventDate = speakers1.get(i).getAttend_date();
                Speaker_evnetTime = speakers1.get(i).getAttend_time();
                speaker_id_list.add(speaker_id);
            }
        }

        // Reads speakers1 at the same index as speaker_id_list, which has one entry per mapping
        // row, so the two stay aligned; speaker_name ends as the name of the last Speaker matched.
        for (int i = 0; i < speaker_id_list.size(); i++) {
            speaker_id = speakers1.get(i).getSpeakerid();
            RealmResults<Speaker> speaker = realm.where(Speaker.class).equalTo("speakerid", speaker_id).findAll();
            for (int j = 0; j < speaker.size(); j++) {
                speaker_name = speaker.get(j).getName();
            }
        }
        // Ends the transaction begun above before releasing the instance; everything needed later
        // was already copied into plain fields.
        realm.commitTransaction();
        realm.close();

        // Download stays hidden in every branch here. The offline case differs by showing delete,
        // and a Live event also hides the live_bgg animation; play is visible either way.
        if(OfflineVideoUrl==null||OfflineVideoUrl.isEmpty()){
            delete_button.setVisibility(View.GONE);

            if(LiveEvent.equals("Live")){
                download_button.setVisibility(View.GONE);
                delete_button.setVisibility(View.GONE);
                live_bgg.setVisibility(View.GONE);
            }
            else{
                download_button.setVisibility(View.GONE);
            }
            play_bttton.setVisibility(View.VISIBLE);
        }else{
            download_button.setVisibility(View.GONE);
            delete_button.setVisibility(View.VISIBLE);
            play_bttton  .setVisibility(View.VISIBLE);
        }
        // Decides at tap time, so a path saved or cleared by savevideoUrl after onCreate is
        // honoured. A stored path plays locally through M3u8PlayerActivity without any connection
        // check.
        play_bttton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(OfflineVideoUrl!=null&&!OfflineVideoUrl.equals("")) {
                    Intent intent = new Intent(VideoPlayerActivity.this, M3u8PlayerActivity.class);
                    intent.putExtra("videourl",OfflineVideoUrl);
                    startActivity(intent);

                }
                else {

                    // Online path: the visibility reset mirrors onCreate, then mode "0" makes
                    // urlExtrotor open TempYoutubePlayActivity with the raw link.
                    if (cc.checkConnection(VideoPlayerActivity.this)) {
                        if (LiveEvent.equals("Live")) {
                            download_button.setVisibility(View.GONE);
                            delete_button.setVisibility(View.GONE);
                            live_bgg.setVisibility(View.GONE);
                        } else {
                            delete_button.setVisibility(View.GONE);
                            play_bttton.setVisibility(View.VISIBLE);
                            download_button.setVisibility(View.GONE);
                        }
                        urlExtrotor(VIDEO_ID, "0");
                        ViewGroup viewGroup = findViewById(android.R.id.content);
                        // The progress layout is inflated against the content view only for its
                        // layout parameters, since attachToRoot is false.
                        View dialogView = LayoutInflater.from(VideoPlayerActivity.this).inflate(R.layout.progress_dailog, viewGroup, false);
                        AlertDialog.Builder builder = new AlertDialog.Builder(VideoPlayerActivity.this);
                        builder.setView(dialogView);
                        alertDialog = builder.create();
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    } else {
                        // Without a connection the user is sent to NoInternetActivity with a
                        // slide-left transition.
                        Intent intent = new Intent(VideoPlayerActivity.this, NoInternetActivity.class);
                        startActivity(intent);
                        Animatoo.animateSlideLeft(VideoPlayerActivity.this);
                    }
                }
            }
        });

        rr_vv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same logic as the play button.
                if(OfflineVideoUrl!=null&&!OfflineVideoUrl.equals("")) {
                    Intent intent = new Intent(VideoPlayerActivity.this, M3u8PlayerActivity.class);
                    intent.putExtra("videourl",OfflineVideoUrl);
                    startActivity(intent);
                }
                else {
                    if (cc.checkConnection(VideoPlayerActivity.this)) {
                        if (LiveEvent.equals("Live")) {
                            download_button.setVisibility(View.GONE);
                            delete_button.setVisibility(View.GONE);
                            live_bgg.setVisibility(View.GONE);
                        } else {
                            delete_button.setVisibility(View.GONE);
                            play_bttton.setVisibility(View.VISIBLE);
                            download_button.setVisibility(View.GONE);
                        }
                        urlExtrotor(VIDEO_ID, "0");
                        ViewGroup viewGroup = findViewById(android.R.id.content);
                        View dialogView = LayoutInflater.from(VideoPlayerActivity.this).inflate(R.layout.progress_dailog, viewGroup, false);
                        AlertDialog.Builder builder = new AlertDialog.Builder(VideoPlayerActivity.this);
                        builder.setView(dialogView);
                        alertDialog = builder.create();
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    } else {
                        Intent intent = new Intent(VideoPlayerActivity.this, NoInternetActivity.class);
                        startActivity(intent);
                        Animatoo.animateSlideLeft(VideoPlayerActivity.this);
                    }
                }
            }
        });
        delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(VideoPlayerActivity.this)
                        .setMessage("Are you sure you want to Delete this Video?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // The stored value is parsed as a URI and its path part names the
                                // file. A missing file still clears the stored value, but a failed
                                // delete leaves it, so the delete button stays.
                                Uri uris = Uri.parse(OfflineVideoUrl);
                                File file = new File(uris.getPath());
                                if (file.exists()) {
                                    if (file.delete()) {
                                        System.out.println("file Deleted :" + uris.getPath());
                                        // Clearing with an empty string makes the next play tap
                                        // take the online branch.
                                        savevideoUrl("");
                                        play_bttton.setVisibility(View.VISIBLE);
                                        delete_button.setVisibility(View.GONE);
                                        download_button.setVisibility(View.GONE);
                                    } else {
                                        System.out.println("file not Deleted :" + uris.getPath());
                                    }

                                } else {
                                    savevideoUrl("");
                                    play_bttton.setVisibility(View.VISIBLE);
                                    delete_button.setVisibility(View.GONE);
                                    download_button.setVisibility(View.GONE);
                                }

                            }
                        })
                        .setNegativeButton("No", null)
                        .show();
            }
        });

        download_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Free space is measured on external storage. From API 18 the long getters are
                // used; older releases cast each int to long before multiplying so the product
                // cannot overflow int.
                StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
                long bytesAvailable;
                if (Build.VERSION.SDK_INT >=
                        Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                } else {
                    bytesAvailable = (long) stat.getBlockSize() * (long) stat.getAvailableBlocks();
                }
                // Integer division to whole megabytes: 524,288,000 bytes gives 500, which is still
                // at the limit and shows the low-storage dialog; only 501 MB or more goes on to
                // the download.
                long megAvailable = bytesAvailable / (1024 * 1024);
                Log.e("", "Available MB : " + megAvailable);
                if (megAvailable <= 500) {
                    new AlertDialog.Builder(VideoPlayerActivity.this)
                            .setMessage("Storage Space Is Low? Please Delete Some Item ")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();

                                }
                            })
                            .show();
                } else {
                    // Disabled before extraction starts so repeat taps cannot begin a second one.
                    download_button.setEnabled(false);
                    play_bttton.setEnabled(true);
                    if (cc.checkConnection(VideoPlayerActivity.this)) {
                        // Mode "1" runs the YouTubeExtractor; the dialog shown here is dismissed
                        // in onExtractionComplete on every outcome, including a null result.
                        urlExtrotor(VIDEO_ID, "1");
                        ViewGroup viewGroup = findViewById(android.R.id.content);
                        View dialogView = LayoutInflater.from(VideoPlayerActivity.this).inflate(R.layout.progress_dailog, viewGroup, false);
                        AlertDialog.Builder builder = new AlertDialog.Builder(VideoPlayerActivity.this);
                        builder.setView(dialogView);
                        alertDialog = builder.create();
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.show();
                        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    } else {
                        Intent intent = new Intent(VideoPlayerActivity.this, NoInternetActivity.class);
                        startActivity(intent);
                        Animatoo.animateSlideLeft(VideoPlayerActivity.this);
                    }
                }
            }
        });
    }
        /**
         * Picks the largest unit whose value exceeds 1, each step dividing by 1024, and formats it
         * with two decimals. Example: 1,572,864 gives m = 1.5, so "1.50 MB". The test is strictly
         * greater, so exactly 1024 bytes gives k = 1.0 and falls through to "1024.00 Bytes"; zero
         * or negative sizes also end in Bytes.
         */
        public static String formatFileSize(long size) {
            String hrSize;
            double b = size;
            double k = size/1024.0;
            double m = ((size/1024.0)/1024.0);
            double g = (((size/1024.0)/1024.0)/1024.0);
            double t = ((((size/1024.0)/1024.0)/1024.0)/1024.0);
            // DecimalFormat follows the default locale, so the decimal separator may be a comma.
            DecimalFormat dec = new DecimalFormat("0.00");
            if ( t>1 ) {
                hrSize = dec.format(t).concat(" TB");
            } else if ( g>1 ) {
                hrSize = dec.format(g).concat(" GB");
            } else if ( m>1 ) {
                hrSize = dec.format(m).concat(" MB");
            } else if ( k>1 ) {
                hrSize = dec.format(k).concat(" KB");
            } else {
                hrSize = dec.format(b).concat(" Bytes");
            }
            return hrSize;
        }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-right transition after the back action, the reverse of the slide-left
        // used when leaving for NoInternetActivity.
        Animatoo.animateSlideRight(VideoPlayerActivity.this);
    }

    /**
     * Reuses the ProgressDialog created in onCreate, setting a horizontal bar that a touch outside
     * the dialog cannot dismiss.
     */
    private void updateYoutubeDL(String title, String s) {
        progressd.setMessage("Streaming.....");
        progressd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressd.setCanceledOnTouchOutside(false);
        progressd.show();
    }
    /**
     * Unlike startStream, this also passes the event name and dates to M3u8PlayerActivity.
     */
    public void startlivevideo(String url){
        Intent intent = new Intent(this, M3u8PlayerActivity.class);
        intent.putExtra("VideoName",VideoName);
        intent.putExtra("StartDate",StartDate);
        intent.putExtra("EndDate",EndDate);
        intent.putExtra("videourl",url);
        startActivity(intent);
    }
    /**
     * Passes only the URL, so M3u8PlayerActivity gets no event name or dates on this path.
     */
    private void startStream(String url) {
        Intent intent = new Intent(this, M3u8PlayerActivity.class);
        intent.putExtra("videourl",url);
        startActivity(intent);
    }
    /**
     * Builds the target path for an event's file in an OfflineVideo folder under the app's
     * internal files directory, creating the folder if absent. The name is the trimmed event name
     * plus .mp4, so " Yoga Day " becomes OfflineVideo/Yoga Day.mp4, and two events with the same
     * name map to the same file. The result is kept in videoDownload_path.
     */
    public void Download(final String downloadLink){
        String path =getFilesDir().getAbsoluteFile()+ File.separator+"OfflineVideo";
        File homeDir = new File(path);

        if(!homeDir.exists()){
            homeDir.mkdirs();
        }
        String get_eventName=VideoName.trim();
        videoDownload_path = new File(homeDir, get_eventName+".mp4").toString();

    }
    /**
     * Writes the path to every AllEventModel row whose event_id matches img_id and mirrors it in
     * the static OfflineVideoUrl, so the handlers see it on the next tap. An empty string clears
     * the stored path. The parameter shadows the field of the same name.
     */
    private void savevideoUrl(String videoDownload_path) {
        Realm realm = Realm.getDefaultInstance();
        if (!realm.isInTransaction())
            realm.beginTransaction();
        RealmResults<AllEventModel> speakers = realm.where(AllEventModel.class).equalTo("event_id", Integer.parseInt(img_id)).findAll();
        for (int i = 0; i < speakers.size(); i++) {
            speakers.get(i).setVideoUrl(videoDownload_path);
        }
        OfflineVideoUrl = videoDownload_path;
        realm.commitTransaction();

    }

    /**
     * Mode "0" skips extraction and opens TempYoutubePlayActivity with the raw link and the event
     * extras. Any other mode, which the download handler passes as "1", runs YouTubeExtractor
     * asynchronously and handles the result in onExtractionComplete.
     */
    public void urlExtrotor(String videoIdss, final String mode){
        if (mode.equals("0")){
            Intent intent = new Intent(this, TempYoutubePlayActivity.class);
            intent.putExtra("VideoName",VideoName);
            intent.putExtra("StartDate",StartDate);
            intent.putExtra("EndDate",EndDate);
            intent.putExtra("event_id",img_id);
            intent.putExtra("videourl",videoIdss);
            startActivity(intent);
        }
        else{
            YouTubeExtractor mExtractor = new YouTubeExtractor(this) {
                @Override
                public void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta vMeta) {
                        // Tries several stream formats in turn, then falls back to the YouTube player
                        if (ytFiles != null) {
                            try {
                                // SparseArray.get returns null for an absent key, so getUrl then
                                // throws NullPointerException and the catch moves on to the next
                                // key. Keys are tried as written: 18, 135, 18, 134, then 100.
                                String url = ytFiles.get(18).getUrl();
                                if (mode.equals("0")) {
                                    alertDialog.dismiss();
                                    startStream(url);
                                } else {
                                    alertDialog.dismiss();
                                    // In download mode the URL goes to AutoSms together with the
                                    // event id, the event name and the literal "VideoPlayer".
                                    new AutoSms(VideoPlayerActivity.this, url, img_id, VideoName,"VideoPlayer");

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                try {
                                    String url = ytFiles.get(135).getUrl();
                                    if (mode.equals("0")) {
                                        alertDialog.dismiss();
                                        startStream(url);
                                    } else {
                                        alertDialog.dismiss();
                                        new AutoSms(VideoPlayerActivity.this, url, img_id, VideoName,"VideoPlayer");
                                    }

                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    try {
                                        String url = ytFiles.get(18).getUrl();
                                        if (mode.equals("0")) {
                                            alertDialog.dismiss();
                                            startStream(url);
                                        } else {
                                            alertDialog.dismiss();
                                            new AutoSms(VideoPlayerActivity.this, url, img_id, VideoName,"VideoPlayer");
                                        }

                                    } catch (Exception e2) {
                                        e2.printStackTrace();
                                        try {
                                            String url = ytFiles.get(134).getUrl();
                                            if (mode.equals("0")) {
                                                alertDialog.dismiss();
                                                startStream(url);
                                            } else {
                                                alertDialog.dismiss();
                                                new AutoSms(VideoPlayerActivity.this, url, img_id, VideoName,"VideoPlayer");
                                            }

                                        } catch (Exception e3) {
                                            e3.printStackTrace();

                                            try {
                                                // Key 100 is the only one that opens the player
                                                // through startlivevideo, which also passes the
                                                // event name and dates.
                                                String url = ytFiles.get(100).getUrl();
                                                if (mode.equals("0")) {
                                                    alertDialog.dismiss();
                                                    startlivevideo(url);
                                                } else {
                                                    alertDialog.dismiss();
                                                    new AutoSms(VideoPlayerActivity.this, url, img_id, VideoName,"VideoPlayer");
                                                }

                                            } catch (Exception e4) {
                                                e4.printStackTrace();
                                                // When every key fails, the dialog is dismissed and
                                                // TempYoutubePlayActivity opens with the original
                                                // link and the same extras as mode "0".
                                                alertDialog.dismiss();
                                                Intent intent = new Intent(VideoPlayerActivity.this, TempYoutubePlayActivity.class);
                                                intent.putExtra("VideoName",VideoName);
                                                intent.putExtra("StartDate",StartDate);
                                                intent.putExtra("EndDate",EndDate);
                                                intent.putExtra("event_id",img_id);
                                                intent.putExtra("videourl",videoIdss);
                                                startActivity(intent);
                                            }
                                        }
                                    }
                                }

                            }

                        } else {
                            // A null result from the extractor takes the same fallback as a
                            // failure on every key.
                            alertDialog.dismiss();
                            Intent intent = new Intent(VideoPlayerActivity.this, TempYoutubePlayActivity.class);
                            intent.putExtra("VideoName",VideoName);
                            intent.putExtra("StartDate",StartDate);
                            intent.putExtra("EndDate",EndDate);
                            intent.putExtra("event_id",img_id);
                            intent.putExtra("videourl",videoIdss);
                            startActivity(intent);
                        }

                }
            };
            // Starts extraction for the given link; results arrive later in onExtractionComplete,
            // after this method has returned.
            mExtractor.extract(videoIdss, true, true);
        }
    }
}
