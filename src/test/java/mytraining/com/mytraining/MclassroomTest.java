/*
 * Checks the M-Classroom screens and video playback: the menu lists, search, what a tap does under
 * a given licence, streaming through the format picker, and the download, offline play and delete
 * cycle. Every test starts from TestSupport.syncedDashboard and moves by clicking views by id.
 * TestSupport.nextStarted captures the next started intent so its target class and extras can be
 * checked before TestSupport.launch opens it. Rows are found by laying out the RecyclerView by
 * hand and matching each row's heading text. Licence and download state is read from, or written
 * into, the default Realm.
 */
package mytraining.com.mytraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.potyvideo.library.AndExoPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import mytraining.com.mytraining.ReDesign.Allmclssroom.Allm_classroomActivity;
import mytraining.com.mytraining.ReDesign.MclassRoom.MclasRoomLayoutActivity;
import mytraining.com.mytraining.ReDesign.MclassRoom.ViewAllMclassRoomActivity;
import mytraining.com.mytraining.ReDesign.TabActivity.Mclssroom.MclassRoom;
import mytraining.com.mytraining.ReDesign.TempYoutubePlayActivity;
import mytraining.com.mytraining.ReDesign.VideoPlayer.VideoPlayerActivity;
import mytraining.com.mytraining.ReDesign.m3u8player.M3u8Player.M3u8PlayerActivity;
import mytraining.com.mytraining.RealmModel.MclassLicensetatus;
import mytraining.com.mytraining.RealmModel.MclassroomRealmmodel;

/** M-Classroom and its videos: the lists, the licence check on a tap, streaming
 *  from the video server, and the offline copy. Customer 1001 holds a Demo licence; no test makes
 *  a licence that passes. */
@RunWith(RobolectricTestRunner.class)
public class MclassroomTest {

    /** The dashboard's Training Video tile: the list of content_for "You" videos. */
    private static Activity trainingList() {
        // Starts from a freshly synced dashboard; the overload below lets a test return to the
        // same dashboard more than once.
        return trainingList(TestSupport.syncedDashboard());
    }

    private static Activity trainingList(Activity dashboard) {
        // The same training_layout id is clicked here on the dashboard and also in the classroom
        // menu.
        dashboard.findViewById(R.id.training_layout).performClick();
        return TestSupport.follow(dashboard);
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.recyclerView_mclass);
        // Under Robolectric a RecyclerView creates no child rows until it is measured and laid
        // out. The fixed 1080 by 5000 pixel size is made tall enough that every row is laid out,
        // because only rows that are laid out count as children.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv;
    }

    /**
     * Returns the headings in adapter order, so tests can compare the whole list, including its
     * order.
     */
    private static List<String> headings(Activity activity) {
        RecyclerView rv = list(activity);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Each row is expected to hold its heading in a dashboard_tv TextView.
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.dashboard_tv)).getText().toString());
        }
        return names;
    }

    /** The row of the list whose heading is given. */
    private static View row(Activity activity, String heading) {
        // The list is laid out again on each call, so rows reflect any change to the adapter since
        // the last lookup.
        RecyclerView rv = list(activity);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (heading.equals(((TextView) row.findViewById(R.id.dashboard_tv)).getText().toString())) return row;
        }
        // The failure message lists the headings that were present, which shows a filtering or
        // ordering problem at a glance.
        throw new AssertionError("no row " + heading + " in " + headings(activity));
    }

    /**
     * Clicks a menu row and checks the intent before launching it, so a wrong screen or Type extra
     * fails before the next screen runs.
     */
    private static Activity open(Activity menu, int rowId, Class<?> screen, String type) {
        menu.findViewById(rowId).performClick();
        Intent next = TestSupport.nextStarted(menu);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // getStringExtra returns null when the extra is absent, so passing null checks that no
        // Type was sent.
        assertEquals(type, next.getStringExtra("Type"));
        return TestSupport.launch(next);
    }

    @Test
    public void theClassroomMenuOpensEachListByType() {
        Activity dashboard = TestSupport.syncedDashboard();
        // The classroom menu is opened with no Type extra.
        Activity menu = open(dashboard, R.id.mclassroom_ll, Allm_classroomActivity.class, null);

        // "You" videos published by today, in id order; the one with Action 2 is left out
        assertEquals(List.of("Needs-Based Selling", "Handling Objections"),
                headings(open(menu, R.id.training_layout, ViewAllMclassRoomActivity.class, "Training Video")));
        // The zcrt list has its own type string and uses the same list screen as training.
        assertEquals(List.of("ZCRT: Claims", "ZCRT: Zero Cost Term Plans"),
                headings(open(menu, R.id.mcls_layout, ViewAllMclassRoomActivity.class, "zcrt")));
        // The CKR row opens a different screen class, MclassRoom, with type "C".
        assertEquals(List.of("CKR: Customer Knowledge Review"),
                headings(open(menu, R.id.ckr_layout, MclassRoom.class, "C")));
    }

    @Test
    public void theListsSearchMatchesANameOrDescriptionWithinItsTabOnly() {
        Activity dashboard = TestSupport.syncedDashboard();
        Activity menu = open(dashboard, R.id.mclassroom_ll, Allm_classroomActivity.class, null);
        // Search is tested in the training tab only, so videos from the other tabs must not appear
        // even when they match.
        Activity training = open(menu, R.id.training_layout, ViewAllMclassRoomActivity.class, "Training Video");
        ((EditText) training.findViewById(R.id.editTextTextPersonName)).setText("customer");
        // "customer" matches only the first video, by its name or its description.
        assertEquals(List.of("Needs-Based Selling"), headings(training));
    }

    @Test
    public void underTheDemoLicenceADemoItemOpensItsLesson() {
        Activity list = trainingList();
        // The click goes to the row's ll_layout, the part that starts the licence check.
        row(list, "Needs-Based Selling").findViewById(R.id.ll_layout).performClick();
        Intent lesson = TestSupport.nextStarted(list);
        assertEquals(MclasRoomLayoutActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("mcYouDemo01", lesson.getStringExtra("videolink"));
        // MCALid is the Realm id 201 written as a string, and it is the same row the download test
        // reads back.
        assertEquals("201", lesson.getStringExtra("MCALid"));
    }

    @Test
    public void underTheDemoLicenceALicensedItemAsksToSubscribe() {
        Activity list = trainingList();
        row(list, "Handling Objections").findViewById(R.id.ll_layout).performClick();
        // The subscribe prompt is a dialog, not a new activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("To Enjoy M-ClassRoom Section Please Subscribe Now !!!",
                ((TextView) dialog.findViewById(R.id.text_content)).getText().toString());
        // No started activity means the licence check blocked the lesson.
        assertNull("nothing plays", shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void underAnExpiredLicenceALicensedItemSaysTheSubscriptionHasEnded() {
        Activity list = trainingList();
        // customer 1002's licence: a "License" that ended on 1 Jan 2021
        Realm realm = Realm.getDefaultInstance();
        // Removes every licence row before adding one, so the check sees only the expired licence.
        // createObject takes 2 as its primary key.
        realm.beginTransaction();
        realm.delete(MclassLicensetatus.class);
        MclassLicensetatus expired = realm.createObject(MclassLicensetatus.class, 2);
        expired.setLicensekey_id("LIC-1002-2020");
        expired.setProduct_status("License");
        expired.setStart_date("2020-01-01 10:00:00.000000+0530");
        expired.setEnd_date("2021-01-01 10:00:00.000000+0530");
        realm.commitTransaction();

        row(list, "Handling Objections").findViewById(R.id.ll_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The end date shows as day, abbreviated month and year, followed by a newline and the
        // upgrade prompt.
        assertEquals("M-Classroom Subscription Has Been Ended On, 01 Jan 2021\n Please Upgrade Now",
                ((TextView) dialog.findViewById(R.id.text_content)).getText().toString());
        assertNull("nothing plays", shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void playingAsksTheServerForTheStreamsAndPlaysTheChosenOne() {
        Activity list = trainingList();
        row(list, "Needs-Based Selling").findViewById(R.id.ll_layout).performClick();
        Activity lesson = TestSupport.follow(list);
        lesson.findViewById(R.id.play_btn).performClick();
        Intent next = TestSupport.nextStarted(lesson);
        assertEquals(TempYoutubePlayActivity.class.getName(), next.getComponent().getClassName());
        // The player is launched from the captured intent so the format picker dialog can be
        // awaited on it.
        Activity player = TestSupport.launch(next);

        // The picker appears only after the streams have been fetched, so the wait checks for its
        // 720 option and not just for any dialog.
        assertTrue("the format picker", TestSupport.waitUntil(
                () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.video_720) != null));
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.video_720).performClick();
        VideoView video = player.findViewById(R.id.videoView);
        ShadowVideoView shadow = shadowOf(video);
        assertEquals("https://video-host.example/files/mcYouDemo01-720.mp4", shadow.getVideoURIString());
        // Calling the prepared listener by hand stands in for the media becoming ready, and the
        // player then moves the view to START.
        shadow.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
    }

    @Test
    public void aVideoTheServerHasNoStreamsForCannotBeFetched() {
        Activity dashboard = TestSupport.syncedDashboard();
        // Opens the player directly with an id the server has no streams for, using the same
        // extras the lesson screen sends.
        Intent intent = new Intent(dashboard, TempYoutubePlayActivity.class)
                .putExtra("videourl", "noSuchVideo").putExtra("event_id", "201").putExtra("mclass", "mclass");
        TestSupport.launch(intent);
        assertTrue(TestSupport.waitUntil(() -> "Unable to Fetch video.".equals(ShadowToast.getTextOfLatestToast())));
        // instead of the format picker, the request that failed
        String shown = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        // Instead of the picker, the dialog shows the failed request, whose query carries the
        // customer id and the video id.
        assertTrue(shown, shown.contains("cust_id=1001&video_id=noSuchVideo"));
    }

    @Test
    public void aBookedEventsRecordingOpensTheStreamScreen() {
        // what the dashboard's purchased row sends (DashboardTest)
        Activity dashboard = TestSupport.syncedDashboard();
        // Same extras the dashboard's purchased row sends, per DashboardTest.
        Intent event = new Intent(dashboard, VideoPlayerActivity.class).putExtra("event_id", "4").putExtra("video_link", "evRecord004");
        Activity screen = TestSupport.launch(event);
        screen.findViewById(R.id.play_bttton).performClick();
        Intent stream = TestSupport.nextStarted(screen);
        assertEquals(TempYoutubePlayActivity.class.getName(), stream.getComponent().getClassName());
        // The recording's link is passed on unchanged as videourl, alongside the event id.
        assertEquals("evRecord004", stream.getStringExtra("videourl"));
        assertEquals("4", stream.getStringExtra("event_id"));
    }

    @Test
    public void anItemIsDownloadedPlayedFromItsFileAndDeleted() throws Exception {
        // 200,000 available blocks of 4 KiB come to 781.25 MB, counted as in the low-space test,
        // which is above the limit, so the download goes ahead.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 200_000, 200_000);
        Activity dashboard = TestSupport.syncedDashboard();
        Activity list = trainingList(dashboard);
        row(list, "Needs-Based Selling").findViewById(R.id.ic_dwonload).performClick();

        // the extractor's itag 18 stream is written to a file, which then plays
        Intent played = TestSupport.nextStarted(list);
        // A null intent would mean the file was never written or the player never opened.
        assertNotNull("the player opens once the file is written", played);
        File file = new File(list.getFilesDir(), "OfflineVideo/Needs-Based Selling.mp4");
        assertEquals(M3u8PlayerActivity.class.getName(), played.getComponent().getClassName());
        assertEquals(file.getPath(), played.getStringExtra("videourl"));
        // Compares the start of the file with the itag 18 stream's name and a newline, which shows
        // the chosen stream's data was written.
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).startsWith("mcYouDemo01-18.mp4\n"));
        Activity player = TestSupport.launch(played);
        assertEquals(file.getPath(), ((AndExoPlayerView) player.findViewById(R.id.andExoPlayerView)).getSource());
        // FLAG_SECURE is a bit in the window flags, so it is tested with a mask.
        assertTrue("kept out of screenshots", (player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);

        // Reopening the list rebuilds the rows from stored state, so it shows the row as
        // downloaded.
        list = trainingList(dashboard);
        View item = row(list, "Needs-Based Selling");
        // A visible delete icon marks a row whose file exists.
        assertEquals(View.VISIBLE, item.findViewById(R.id.ic_delet).getVisibility());
        item.findViewById(R.id.ic_play).performClick();
        Intent again = TestSupport.nextStarted(list);
        assertEquals(M3u8PlayerActivity.class.getName(), again.getComponent().getClassName());
        // The second play reads the local file path instead of streaming.
        assertEquals("from the file", file.getPath(), again.getStringExtra("videourl"));

        item.findViewById(R.id.ic_delet).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The deletion runs only after the positive button of the confirmation.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-looper work the delete posted before the file and Realm are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(file.exists());
        MclassroomRealmmodel stored = Realm.getDefaultInstance().where(MclassroomRealmmodel.class).equalTo("id", 201).findFirst();
        // Deleting clears the stored videourl of row 201 to an empty string, which brings the
        // download icon back.
        assertEquals("", stored.getVideourl());
        assertEquals(View.VISIBLE, row(list, "Needs-Based Selling").findViewById(R.id.ic_dwonload).getVisibility());
    }

    @Test
    public void withTooLittleFreeSpaceNothingIsDownloaded() {
        // 128,000 free blocks of 4 KiB: exactly 500 MB, which is not more than 500
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 128_000, 128_000);
        // The list opens as usual; the low space only matters when the download icon is tapped.
        Activity list = trainingList();
        row(list, "Needs-Based Selling").findViewById(R.id.ic_dwonload).performClick();
        AlertDialog low = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Storage Space Is Low? Please Delete Some Item ",
                ((TextView) low.findViewById(android.R.id.message)).getText().toString());
        // No started activity means the download and the player never began.
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
