/*
 * Plays one YouTube video in a landscape activity with its own play/pause toggle, seek bar and
 * remaining-time label, and shows event and speaker details read from Realm. onCreate reads the
 * video id, event id and mclass extras, starts asynchronous player initialisation and fills the
 * labels through name_user, which calls check_online_event_date when customer event rows exist.
 * After onInitializationSuccess stores mPlayer, the playback listener starts a Handler runnable
 * that refreshes the remaining time every 100 ms; pause, stop and destroy remove it. The seek bar
 * treats its progress as a percentage of the video duration, and a fallback button opens the video
 * in the YouTube app when the player reports an error.
 */
package mytraining.com.mytraining.YoutubePlayer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mytraining.com.mytraining.R;
import mytraining.com.mytraining.RealmModel.AllEventModel;
import mytraining.com.mytraining.RealmModel.CustomerEventModel;
import mytraining.com.mytraining.RealmModel.Speaker;
import mytraining.com.mytraining.RealmModel.Speakermapp;

public class Youtube extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, View.OnClickListener
{
    private static final String TAG = "CustomPlayerControlActivity";
    /**
     * Static, so the id survives across instances; set from the "videourl" extra and restored from
     * saved state, then used by cueVideo and the external youtu.be link.
     */
    public static String VIDEO_ID ;
    private YouTubePlayer mPlayer;
    private View mPlayButtonLayout;
    private TextView mPlayTimeTextView;
    private Handler mHandler = null;
    private SeekBar mSeekBar;
    Typeface typeface;
    TextView version_name;
    TextView imei_display ,mobile_display;
    TextView version_name1;
    TextView imei_display1 , mobile_display1;
    String event_type;
    ImageButton live;
    String img_id;
    String video_link;
    /**
     * Static; the value "mclass" makes name_user skip every Realm lookup, and any other value,
     * including the "claas" default, runs them.
     */
    public static String mclass;
    /**
     * Holds the end date of the last matching CustomerEventModel row; check_online_event_date
     * splits it on "T".
     */
    static String end_date1 = "";
    Button youtube_click;

    TextView speaker_name,speaker_name_text,Start_time,start_time_text;

    /**
     * True only during the 2000 ms after a first back press; a second press in that window leaves
     * the activity.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // requestWindowFeature only works before setContentView, so it must stay above that call.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.layout_youtube);
        if (Build.VERSION.SDK_INT >= 11) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "Andes-Rounded.otf");
        version_name = (TextView) findViewById(R.id.version_name);
        imei_display = (TextView) findViewById(R.id.imei_display);
        mobile_display = (TextView) findViewById(R.id.mobile_display);
        version_name1 = (TextView) findViewById(R.id.version_name1);
        imei_display1 = (TextView) findViewById(R.id.imei_display1);
        mobile_display1 = (TextView) findViewById(R.id.mobile_display1);
        speaker_name = (TextView)findViewById(R.id.speaker_name);
        speaker_name_text = (TextView)findViewById(R.id.speaker_name_text);
        Start_time = (TextView)findViewById(R.id.Start_time);
        start_time_text = (TextView)findViewById(R.id.start_time_text);
        fullscreen = (ImageButton)findViewById(R.id.fullscreen);
        youtube_click = (Button)findViewById(R.id.youtube_click);
        live = (ImageButton) findViewById(R.id.live);
        version_name.setTypeface(typeface);
        imei_display.setTypeface(typeface);
        mobile_display.setTypeface(typeface);
        version_name1.setTypeface(typeface);
        imei_display1.setTypeface(typeface);
        mobile_display1.setTypeface(typeface);
        speaker_name.setTypeface(typeface);
        speaker_name_text.setTypeface(typeface);
        start_time_text.setTypeface(typeface);
        Start_time.setTypeface(typeface);
        play = (ImageButton) findViewById(R.id.play_video);
        pause = (ImageButton) findViewById(R.id.pause_video);
        // getExtras() must be non-null here, so the launching intent has to carry extras.
        VIDEO_ID = getIntent().getExtras().getString("videourl");
        // Kept as a string and parsed with Integer.parseInt in name_user, so a non-numeric
        // "event_id" throws NumberFormatException there.
        img_id = getIntent().getExtras().getString("event_id");
        Bundle bundle1=getIntent().getExtras();
        if(bundle1.getString("mclass")!=null)
        {
            mclass=getIntent().getExtras().getString("mclass");

        }else
        {
            mclass = "claas";
        }
        Button button = (Button) findViewById(R.id.button);
        YouTubePlayerView youTubePlayerView =(YouTubePlayerView)findViewById(R.id.youtube_view);
        // Initialisation is asynchronous; the result arrives in onInitializationSuccess or
        // onInitializationFailure, and mPlayer stays null until success.
        youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY",this);

        mPlayButtonLayout = findViewById(R.id.video_control);

        play.setOnClickListener(this);

        mPlayTimeTextView = (TextView) findViewById(R.id.play_time);

        mSeekBar = (SeekBar) findViewById(R.id.video_seekbar);

        mSeekBar.setOnSeekBarChangeListener(mVideoSeekBarChangeListener);

        mHandler = new Handler();

        // Must follow the reads of img_id and mclass, since name_user queries by img_id and
        // branches on mclass.
        name_user();

        fullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reapplies landscape after onBackPressed has released the orientation lock.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        youtube_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Builds a short youtu.be link from the same id the embedded player uses, limited
                // by setPackage to the YouTube app.
                intent.setData(Uri.parse("https://youtu.be/" + VIDEO_ID));
                intent.setPackage("com.google.android.youtube");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Without the YouTube app installed, the failure is only logged and the screen
                    // stays as it is.
                    Log.e(TAG, "No app to open video", e);
                }
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Relies on mPlayer having been assigned in onInitializationSuccess before the
                // tap.
                mPlayer.play();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.i("focus" , String.valueOf(hasFocus));
        // Gaining focus switches the icon to the play image. Losing focus sets flag to false and
        // calls focus(), which calls play on mPlayer once it is initialised.
        if(hasFocus){
            play.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
        }
        else {
            play.setImageResource(R.drawable.ic_pause_black_24dp);
            // With flag false, the next tap on the play button takes the play branch of onClick.
            flag =false;
            play.setOnClickListener(this);
            if (mPlayer != null) {
                focus();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        // The first press only unlocks orientation and arms the flag; for example, presses at 0 ms
        // and 1500 ms exit, while presses at 0 ms and 2500 ms just re-arm it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d("tag", "config changed");

        super.onConfigurationChanged(newConfig);
        // Only logs the new orientation; the activity state is left untouched.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                Log.d("tag", "Landscape");
                break;

            case Configuration.ORIENTATION_PORTRAIT:
                Log.d("tag", "Portrait");
                break;

            default:
                Log.w("tag", "other: " + newConfig.orientation);
                break;
        }
    }

    public void name_user()
    {
        List<Integer> stringList = new ArrayList<>();
        Realm realm1 =Realm.getDefaultInstance();
        // A transaction is begun only if none is open, and it is committed and the Realm closed at
        // the end of the method.
        if(!realm1.isInTransaction())
        {
            realm1.beginTransaction();
        }
        String user_name = "";
        String start_time="";
        if(!mclass.equals("mclass")) {
            RealmResults<AllEventModel> modelRealmResults = realm1.where(AllEventModel.class)
                    .equalTo("event_id", Integer.parseInt(img_id)).findAll();
            // Each row overwrites the same labels, so with several matches the last row's dates,
            // name and event_type are shown.
            for (int i=0;i<modelRealmResults.size();i++) {
                Date datess = modelRealmResults.get(i).getStart_date();
                // Formats the start date as two-digit day, two-digit month and four-digit year.
                SimpleDateFormat date_format = new SimpleDateFormat("dd/MM/yyyy");
                String date_ex = date_format.format(datess);
                mobile_display.setText(": "+date_ex);
                imei_display.setText(": " + modelRealmResults.get(i).getEnd_date());
                version_name.setText(": " + modelRealmResults.get(i).getEvent_name());
                event_type = modelRealmResults.get(i).getEvent_type();
            }

                RealmResults<CustomerEventModel> customer_event = realm1.where(CustomerEventModel.class)
                        .equalTo("event_id", Integer.parseInt(img_id)).findAll();

                // check_online_event_date runs only when at least one customer row exists, after
                // end_date1 holds the last row's end date.
                if (customer_event.size()>0){
                    for (int i=0;i<customer_event.size();i++) {
                        end_date1 = customer_event.get(i).getEnd_date1();
                    }
                check_online_event_date();
                }


                RealmResults<Speakermapp> realmResults = realm1.where(Speakermapp.class)
                        .equalTo("eventid", Integer.parseInt(img_id)).findAll();
            if (realmResults != null) {
                if (realmResults.size() > 0) {
                    // Collects every mapped speaker id in order; start_time ends up as the attend
                    // time of the last mapping.
                    for (int i = 0; i < realmResults.size(); i++) {

                        int speaker_id = realmResults.get(i).getSpeakerid();
                        String dateString = realmResults.get(i).getAttend_date();

                        start_time = realmResults.get(i).getAttend_time();

                        stringList.add(speaker_id);
                    }
                }
            }

                // Uses the same index into realmResults, so stringList.get(i) and
                // realmResults.get(i).getSpeakerid() are the same id.
                for (int i = 0; i<stringList.size();i++) {
                     int speaker_id = realmResults.get(i).getSpeakerid();
                    RealmResults<Speaker> speakers = realm1.where(Speaker.class)
                            .equalTo("speakerid",speaker_id).findAll();
                    // user_name is overwritten on every match, so the label shows the name of the
                    // last speaker found for the last mapping.
                    for(int j=0;j<speakers.size();j++)

                        user_name = speakers.get(j).getName();
                }
        }
            realm1.commitTransaction();
            realm1.close();
        
        // When mclass is "mclass", both strings stay empty and the labels read just ": ".
        speaker_name_text.setText(": "+user_name);
        start_time_text.setText(": "+start_time);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the id and the last remaining-time text so onRestoreInstanceState can put them
        // back.
        outState.putString("v_id", VIDEO_ID);
        outState.putString("display_time",formattedTime);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        VIDEO_ID = savedInstanceState.getString("v_id");
        formattedTime = savedInstanceState.getString("display_time");
        
    }
 /**
  * Starts playback; called from onWindowFocusChanged only after checking that mPlayer is not null.
  */
 public void focus()
 {
     mPlayer.play();
 }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play_video:

                if(mPlayer !=null) {

                    // flag true means playing: the tap pauses and shows the pause icon; otherwise
                    // it plays and shows the play icon, then flips flag.
                    if(flag){
                       play.setImageResource(R.drawable.ic_pause_black_24dp);
                        flag =false;
                        mPlayer.pause();
                    }
                    else {
                        play.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
                        flag =true;
                        mPlayer.play();
                    }

                }
                break;
            case R.id.pause_video:

                // Pauses only when the player exists and is currently playing.
                if(mPlayer != null && mPlayer.isPlaying()) {
                    mPlayer.pause();
                }break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the self-reposting runnable so it no longer runs on the Handler after the activity
        // is destroyed.
        mHandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    SeekBar.OnSeekBarChangeListener mVideoSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Treats progress as a percentage of the duration; for example, a 200000 ms video at
            // progress 25 seeks to 200000 * 25 / 100 = 50000 ms.
            long newPositionMillis = mPlayer.getDurationMillis() * progress/100;
            mPlayer.seekToMillis((int)newPositionMillis);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    private void displayCurrentTime() {
        try {
            // Before initialisation there is no player to read, so nothing is updated.
            if (null == mPlayer) return;
            // Duration minus current position, so while playing this is zero or positive and
            // counts toward the end.
            int time = mPlayer.getDurationMillis() - mPlayer.getCurrentTimeMillis();
            // Also stores the text in formattedTime, which onSaveInstanceState writes out.
            formattedTime = formatTime(time);
            mPlayTimeTextView.setText(formattedTime);
            mSeekBar.setOnSeekBarChangeListener(mVideoSeekBarChangeListener);
            int progress = seconds / 1000;
        }
        catch (Exception e){
            // Any exception from the player calls is only logged, so a failed refresh leaves the
            // label unchanged.
            Log.e("Error: " , String.valueOf(e.getMessage()));
        }
    }

    /**
     * Whole seconds from the most recent formatTime call, written as a side effect of formatting.
     */
    int seconds;
    private String formatTime(int millis) {
         // Example: 3725000 ms gives seconds 3725, minute 62, hour 1, so the result is "1:02:05";
         // 95000 ms gives hour 0 and "--:01:35".
         seconds = millis / 1000;
        int minute = seconds / 60;
        int hour = minute / 60;
        String text = hour != 0 ? hour + ":" : "--:";
        return text + String.format("%02d:%02d", minute % 60, seconds % 60);
    }
    /**
     * True means the next play-button tap pauses; false means it plays.
     */
    boolean flag = true;
    private Runnable runnable = new Runnable() {
        @Override
        public void run()
        {
                displayCurrentTime();
            // Reposts itself, so the label refreshes about ten times a second until
            // removeCallbacks runs in onPaused, onStopped or onDestroy.
            mHandler.postDelayed(this, 100);
        }
    };

    YouTubePlayer.PlayerStateChangeListener mPlayerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {
        @Override
        public void onLoading() {

        }

        @Override
        public void onLoaded(String s) {

            // Starts playback as soon as the cued video has loaded.
            mPlayer.play();
        }

        @Override
        public void onAdStarted() {

        }

        @Override
        public void onVideoStarted() {

            displayCurrentTime();
        }

        @Override
        public void onVideoEnded() {
            // Calling play when the video ends makes playback start again.
            mPlayer.play();
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {
            Log.i("error you", errorReason.toString());
            // Shows the button that hands the same video id to the YouTube app.
            youtube_click.setVisibility(View.VISIBLE);
        }
    };

    YouTubePlayer.PlaybackEventListener mPlaybackEventListener= new YouTubePlayer.PlaybackEventListener() {

        @Override
        public void onPlaying() {
            // Starts the 100 ms refresh loop and updates the label at once instead of waiting for
            // the first tick.
            mHandler.postDelayed(runnable, 100);
            displayCurrentTime();

        }

        @Override
        public void onPaused() {
            mHandler.removeCallbacks(runnable);
        }

        @Override
        public void onStopped() {
            mHandler.removeCallbacks(runnable);

        }

        @Override
        public void onBuffering(boolean b) {

        }

        @Override
        public void onSeekTo(int i) {
            // Restarts the refresh loop after a seek so the remaining time follows the new
            // position.
            mHandler.postDelayed(runnable, 100);

        }
    };

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean restored) {
        if (null == player) return;
        mPlayer = player;

        displayCurrentTime();

            // When the player restores its own state, the video is not cued again, so the restored
            // position is kept.
            if (!restored) {
                player.cueVideo(VIDEO_ID);
                player.play();
            }

        // CHROMELESS hides the player's built-in controls, which is why the custom control layout
        // is made visible next.
        player.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);
        mPlayButtonLayout.setVisibility(View.VISIBLE);
        player.setPlayerStateChangeListener(mPlayerStateChangeListener);
        player.setPlaybackEventListener(mPlaybackEventListener);
    }
    ImageButton fullscreen;
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // Only a toast is shown; mPlayer stays null, and the play-button and seek handlers depend
        // on it.
        Toast.makeText(this, "Failed to initialize.", Toast.LENGTH_LONG).show();
    }
    ImageButton play,pause;

    /**
     * Last remaining-time text shown, kept so it can be saved and restored with the instance
     * state.
     */
    String formattedTime;
    public void check_online_event_date()
    {
        // The date check runs only for events whose type is exactly "Live".
        if ("Live".equals(event_type))
        {
            String startDate = end_date1;

            String dateone = null;
            String timeone = null;
            if (startDate != null)
            {
                // Expects a date, a "T" and a time; a value without "T" makes date_event1[1] throw
                // ArrayIndexOutOfBoundsException, which is not caught here.
                String[] date_event1 = startDate.split("T");
                dateone = date_event1[0];
                timeone = date_event1[1];
            }

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
            Date date = new Date();
            String dates = dateFormat.format(date);

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long event_start_date = 0;

            try {
                // The parse pattern needs the date part as year-month-day and the time as
                // hours:minutes:seconds; a null end date parses "null null", throws ParseException
                // and leaves event_start_date at 0.
                event_start_date = formatter.parse(dateone + " " + timeone).getTime();
                Log.i("===========", String.valueOf(event_start_date));
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }

                long ms = System.currentTimeMillis();

            // Compares the current time with the parsed end date; each of the three outcomes sets
            // the live button to GONE.
            if (ms == event_start_date) {
                live.setVisibility(View.GONE);
            } else {
                if (ms <= event_start_date) {
                    live.setVisibility(View.GONE);
                } else {
                    live.setVisibility(View.GONE);
                }
            }
        }
    }

}
