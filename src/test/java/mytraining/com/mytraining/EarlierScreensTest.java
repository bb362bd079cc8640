/*
 * Robolectric tests that start several screens from explicit intents and check what each shows or
 * starts: the info screen's rows open product details and the contact screen, the contact icons
 * fire dial and SMS intents, the PDF screen downloads a file into its PDF view, the YouTube and
 * full-screen players get their video, the Glide screen fills two image views, the splash stays
 * open and the payment screen keeps the booking amount. Each test first prepares state through
 * TestSupport, either a bare device id or a synced dashboard, before launching. The contact test
 * shows why the order matters: with only a device id the representative name is empty, and it is
 * filled only after the dashboard sync. The two helpers build an intent against the Robolectric
 * application and read a text view's text.
 */
package mytraining.com.mytraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import mytraining.com.mytraining.Payment_PayuMoney.Payumoney_payment;
import mytraining.com.mytraining.PdfDownload.PdfDownloadActivity;
import mytraining.com.mytraining.ReDesign.VideoPlayer.FullVideoActivity;
import mytraining.com.mytraining.YoutubePlayer.Config;
import mytraining.com.mytraining.YoutubePlayer.Youtube;

/** The earlier version's screens, each started as the host starts it. */
@RunWith(RobolectricTestRunner.class)
public class EarlierScreensTest {

    /**
     * Builds an explicit intent with the application as context, so the activity is chosen by
     * class and no intent filter is involved.
     */
    private static Intent screen(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /**
     * The cast requires the id to name a TextView or a subclass; if the id is absent, findViewById
     * returns null and getText throws a NullPointerException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void infoOpensTheProductDetailsOfTheCustomer() {
        // The name, mobile number and DEVICE_1001 asserted below exist only because
        // syncedDashboard ran before the launch.
        TestSupport.syncedDashboard();
        Activity info = TestSupport.launch(screen(InfoActivity.class));
        info.findViewById(R.id.rl_personal).performClick();
        // follow gives back the screen that the click started, which must be Product_detail.
        Activity detail = TestSupport.follow(info);
        assertEquals(Product_detail.class, detail.getClass());
        // The detail screen puts ": " before each value, so the expected strings include it.
        assertEquals(": Asha Verma", text(detail, R.id.version_name));
        assertEquals(": 9876543210", text(detail, R.id.mobile_display));
        assertEquals(": " + TestSupport.DEVICE_1001, text(detail, R.id.imei_display));
    }

    @Test
    public void infoOpensContactUsWhichShowsTheStoredContactsAndDials() {
        // This first launch has a device id but no synced data, so the representative name must be
        // the empty string.
        TestSupport.device("5f1c0e2a9b7d4c63");
        Activity empty = TestSupport.launch(screen(ConactUs.class));
        assertEquals("opens with nothing stored", "", text(empty, R.id.txt_event_company_representative_name));

        TestSupport.syncedDashboard();
        Activity info = TestSupport.launch(screen(InfoActivity.class));
        // The row that opens the contact screen is the view with id content.
        info.findViewById(R.id.content).performClick();
        Activity contact = TestSupport.follow(info);
        assertEquals(ConactUs.class, contact.getClass());
        assertEquals("Vikram Shah", text(contact, R.id.txt_event_company_representative_name));

        contact.findViewById(R.id.event_img_company_call).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each later call
        // reads the intent of the click just before it.
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100201", dial.getDataString());
        contact.findViewById(R.id.event_img_company_msg).performClick();
        assertEquals("the SMS goes to the same representative", "sms:5550100201",
                shadowOf(contact).getNextStartedActivity().getDataString());
        // The office call uses a different number from the representative's call and SMS.
        contact.findViewById(R.id.event_img_office_call).performClick();
        assertEquals("tel:5550123456", shadowOf(contact).getNextStartedActivity().getDataString());
    }

    @Test
    public void thePdfIsDownloadedAndGivenToThePdfView() throws Exception {
        TestSupport.device("5f1c0e2a9b7d4c63");
        Activity activity = TestSupport.launch(screen(PdfDownloadActivity.class));
        Button download = activity.findViewById(R.id.downloadPdf);
        // The download finishes later, so waitUntil polls for a loaded file, and the assertion
        // fails if none arrives.
        download.performClick();
        PDFView pdfView = activity.findViewById(R.id.pdfView);
        assertTrue("the PDF is loaded", TestSupport.waitUntil(() -> pdfView.getLoadedFile() != null));
        File file = pdfView.getLoadedFile();
        assertEquals(new File(activity.getFilesDir(), "PDF/downloadFileName.pdf"), file);
        // The "%PDF" header shows the stored bytes are a PDF; ASCII decoding is enough for that
        // header.
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII).startsWith("%PDF"));
        assertTrue("the button is enabled again", download.isEnabled());
    }

    @Test
    public void youtubeCuesItsVideoAndPlaysAndPauses() {
        TestSupport.device("5f1c0e2a9b7d4c63");
        // The video code goes in the "videourl" extra and the event id in "event_id".
        Intent intent = screen(Youtube.class).putExtra("videourl", Config.YOUTUBE_VIDEO_CODE)
                .putExtra("event_id", "1");
        Activity youtube = TestSupport.launch(intent);
        YouTubePlayerView view = youtube.findViewById(R.id.youtube_view);
        // The player starts on its own after launch, so the test waits for it to play and then
        // checks the cued video code.
        assertTrue("it plays", TestSupport.waitUntil(view::isPlaying));
        assertEquals(Config.YOUTUBE_VIDEO_CODE, view.getCuedVideo());

        View play = youtube.findViewById(R.id.play_video);
        // Each click on play_video toggles the player: the first pauses it and the second resumes
        // it, with no waiting between.
        play.performClick();
        assertFalse("the button pauses it", view.isPlaying());
        play.performClick();
        assertTrue("and plays it again", view.isPlaying());
    }

    @Test
    public void theFullScreenPlayerPlaysItsUrl() {
        String url = "https://video-host.example/files/evPromo0001-360.mp4";
        Activity player = TestSupport.launch(screen(FullVideoActivity.class).putExtra("videourl", url));
        // The shadow records the URI set on the view and its state; START shows that playback was
        // started, not just prepared.
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
        assertEquals(url, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void theGlideScreenLoadsItsImages() {
        TestSupport.device("5f1c0e2a9b7d4c63");
        Activity activity = TestSupport.launch(screen(GlideLoadTest.class));
        ImageView first = activity.findViewById(R.id.imgLoadF);
        ImageView second = activity.findViewById(R.id.imgLoadS);
        // Both images load in the background, so the test polls until each ImageView has a
        // drawable.
        assertTrue("both images load",
                TestSupport.waitUntil(() -> first.getDrawable() != null && second.getDrawable() != null));
    }

    @Test
    public void theEarlierSplashShows() {
        // Only checks that the screen stays open and has a content root.
        Activity splash = TestSupport.launch(screen(newSplashscree.class));
        assertFalse(splash.isFinishing());
        assertNotNull(splash.findViewById(android.R.id.content));
    }

    @Test
    public void thePayUmoneyScreenTakesTheBookingForTheCustomer() {
        TestSupport.syncedDashboard();
        Intent intent = screen(Payumoney_payment.class).putExtra("id_key", "1").putExtra("Amount", "2000")
                .putExtra("Number_seat", "2").putExtra("type", "1").putExtra("event_name", "Annual Sales Summit");
        Activity payment = TestSupport.launch(intent);
        assertFalse(payment.isFinishing());
        // ProductAmount is a static field, so the "Amount" extra is checked on the class and not
        // through a view.
        assertEquals("2000", Payumoney_payment.ProductAmount);
    }
}
