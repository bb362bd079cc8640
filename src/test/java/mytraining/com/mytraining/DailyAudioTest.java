/*
 * Robolectric tests of the daily audio list reached from the synced dashboard. They cover which
 * items it lists, how a tap is gated by network and licence, and how a demo item is fetched, saved
 * and played. Helpers fake the media duration of the saved file, run the SongService start that a
 * broadcast requests, and read the posted notification. Playback can therefore be toggled from the
 * player screen, from the notification's actions and by media-button key events. State is shared
 * through the default Realm, whose first licence row one test rewrites, and through the saved file
 * under the app's files directory.
 */
package mytraining.com.mytraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.player.model.ASong;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import io.realm.Realm;
import mytraining.com.mytraining.RealmModel.MclassLicensetatus;
import mytraining.com.mytraining.ReDesign.DailyAudio.DailyAudioActivity;
import mytraining.com.mytraining.ReDesign.DailyAudio.service.SongService;
import mytraining.com.mytraining.ReDesign.DashBoard.PlayerActivity;
import mytraining.com.mytraining.ReDesign.NoInternetActivity;

@RunWith(RobolectricTestRunner.class)
public class DailyAudioTest {
    /** Where AutoSms saves item 207 ("Morning Motivation"): named after its heading. */
    private static final String SAVED = "OfflineVideo/Morning Motivation.mp4";

    /** The dashboard's M-classroom tab, its "daily" tile: the daily audio list. */
    private static DailyAudioActivity dailyAudio() {
        Activity dashboard = TestSupport.syncedDashboard();
        dashboard.findViewById(R.id.daily_video_ll).performClick();
        return (DailyAudioActivity) TestSupport.follow(dashboard);
    }

    private static View row(Activity list, int position) {
        RecyclerView rows = list.findViewById(R.id.recyclerView_mclass);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // throws if the list has not yet bound that position.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Item 207 (demo "Y") tapped with customer 1001's Demo licence: its audio stream is fetched,
     *  saved and played; returns the player screen, resumed. */
    private static ActivityController<PlayerActivity> play(DailyAudioActivity list) {
        String path = new File(list.getFilesDir(), SAVED).getPath();
        // Registers a 300000 ms duration for the saved file, as a Uri for the metadata retriever
        // and as a plain path for the media player, so the shadows can prepare it. 300000 ms is 5
        // minutes, the "05:00" the player shows.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(list, Uri.parse(path)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "300000");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(300000, 0));
        // Row 1 is item 207, because the list is newest first with 208 in row 0.
        row(list, 1).performClick();
        Intent next = TestSupport.nextStarted(list);
        assertNotNull("the player is started", next);
        // setup runs create, start and resume; idling then lets the player's posted work run.
        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    private static boolean isPlaying(PlayerActivity player) {
        // The LiveData value may be null before its first update, and Boolean.TRUE.equals counts
        // that as not playing.
        return Boolean.TRUE.equals(player.getSongPlayerViewModel().isPlayData().getValue());
    }

    /** A broadcast as the notification or a headset sends it; the command it starts SongService
     *  with is run as the system would run it. */
    private static void broadcast(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing first makes getNextStartedService return the start this broadcast caused,
        // rather than one left over from play.
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        runStartedService();
    }

    /** Runs the start of SongService that is waiting, as the system would. */
    private static ServiceController<SongService> runStartedService() {
        Intent command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("SongService is started", command);
        // startCommand passes flags 0 and start id 1 to onStartCommand, as for the first start of
        // the service.
        return Robolectric.buildService(SongService.class, command).create().startCommand(0, 1);
    }

    private static Notification notification() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // The first posted notification, or null once it has been cancelled.
        return shown.isEmpty() ? null : shown.get(0);
    }

    private static Intent mediaButton(int keyCode) {
        return new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    @Test
    public void theDailyTileListsThePublishedDailyAudioNewestFirst() {
        DailyAudioActivity list = dailyAudio();
        RecyclerView rows = list.findViewById(R.id.recyclerView_mclass);
        // Two items are listed, with 208 above 207.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Closing the Sale", text(row(list, 0), R.id.dashboard_tv));
        assertEquals("Morning Motivation", text(row(list, 1), R.id.dashboard_tv));
        assertEquals("Five minutes to start the day.", text(row(list, 1), R.id.dashboard_tv_pre));
    }

    @Test
    public void aDemoItemIsDownloadedThenPlaysAndPausesOnThePlayerScreen() throws Exception {
        DailyAudioActivity list = dailyAudio();
        PlayerActivity player = play(list).get();
        File saved = new File(player.getFilesDir(), SAVED);
        // Checks only by its first line that the saved file holds the fetched stream, not by
        // length or checksum.
        assertTrue(new String(Files.readAllBytes(saved.toPath()), "UTF-8").startsWith("mcAudio0007-140.m4a\n"));
        assertEquals("Morning Motivation", text(player.getWindow().getDecorView(), R.id.song_player_title_text_view));
        assertEquals("05:00", text(player.getWindow().getDecorView(), R.id.song_player_total_time_text_view));
        assertTrue(isPlaying(player));

        View toggle = player.findViewById(R.id.song_player_toggle_image_view);
        toggle.performClick();
        assertFalse(isPlaying(player));
        // After a pause the toggle shows the play icon, read back from the resource id it was
        // created from.
        assertEquals(R.drawable.ic_play_vector, shadowOf(((ImageView) toggle).getDrawable()).getCreatedFromResId());
        toggle.performClick();
        assertTrue(isPlaying(player));

        // Tapped again, the item plays from the saved file at once, with nothing fetched.
        row(list, 1).performClick();
        Intent again = shadowOf(list).getNextStartedActivity();
        assertEquals(saved.getPath(), ((ASong) again.getParcelableExtra(ASong.class.getName())).getSource());
    }

    @Test
    public void whileAnAudioPlaysItsNotificationPausesAndPlaysItAndDeleteClosesIt() {
        PlayerActivity player = play(dailyAudio()).get();
        // Running the waiting service start posts the notification that the following lines read.
        ServiceController<SongService> service = runStartedService();
        assertEquals("Morning Motivation", shadowOf(notification()).getContentTitle().toString());
        // Action index 1 is the play/pause toggle and index 3 closes playback; the toggle's title
        // flips between Pause and Play with the playing state.
        Notification.Action pause = notification().actions[1];
        assertEquals("Pause", pause.title.toString());

        // Each action's saved intent is broadcast as the system would send it on a tap.
        broadcast(shadowOf(pause.actionIntent).getSavedIntent());
        assertFalse(isPlaying(player));
        Notification.Action play = notification().actions[1];
        assertEquals("Play", play.title.toString());
        broadcast(shadowOf(play.actionIntent).getSavedIntent());
        assertTrue(isPlaying(player));

        Application app = RuntimeEnvironment.getApplication();
        // Sent without running a service start, because the delete action asks SongService to stop
        // instead.
        app.sendBroadcast(shadowOf(notification().actions[3].actionIntent).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SongService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Robolectric does not destroy a service on stopService, so destroy is called here; only
        // after it is the notification gone and the player finishing.
        service.destroy();
        assertNull(notification());
        assertTrue(player.isFinishing());
        // Closing playback returns to the daily audio list.
        assertEquals(DailyAudioActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMediaButtonTogglesThePlayerInTheBackground() {
        ActivityController<PlayerActivity> player = play(dailyAudio());
        // Puts the player screen in the background, so only the broadcasts can change its state.
        player.pause().stop();
        broadcast(mediaButton(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        assertFalse(isPlaying(player.get()));
        // The headset hook key toggles the same way as play/pause, here back to playing.
        broadcast(mediaButton(KeyEvent.KEYCODE_HEADSETHOOK));
        assertTrue(isPlaying(player.get()));
    }

    @Test
    public void aDemoLicenceGetsTheSubscribeDialogForAFullItem() {
        DailyAudioActivity list = dailyAudio();
        row(list, 0).performClick(); // 208, demo "N"
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("To Enjoy M-ClassRoom Section Please Subscribe Now !!!", text(dialog.getWindow().getDecorView(), R.id.text_content));
        // Idling lets any posted start run, so the null check shows the dialog is the only
        // outcome.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void anExpiredLicenceGetsTheEndedDialogEvenForADemoItem() {
        DailyAudioActivity list = dailyAudio();
        // The licence stored turned into one like customer 1002's: a License that ended in 2021.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // findFirst edits the single stored licence row, which the list reads on the next tap.
        MclassLicensetatus licence = realm.where(MclassLicensetatus.class).findFirst();
        licence.setProduct_status("License");
        licence.setStart_date("2020-01-01 10:00:00.000000+0530");
        licence.setEnd_date("2021-01-01 10:00:00.000000+0530");
        realm.commitTransaction();
        row(list, 1).performClick(); // 207, demo "Y"
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // 01 Jan 2021 is the end_date set above, shown day first; the ended check wins over
        // demo_version "Y".
        assertEquals("M-Classroom Subscription Has Been Ended On, 01 Jan 2021 \n Please Upgrade Now",
                text(dialog.getWindow().getDecorView(), R.id.text_content));
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void offlineATapGoesToTheNoInternetScreen() {
        DailyAudioActivity list = dailyAudio();
        // With no active network the connection check fails, so the tap opens NoInternetActivity
        // instead of fetching.
        shadowOf((ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        row(list, 1).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(NoInternetActivity.class.getName(), next.getComponent().getClassName());
    }
}
