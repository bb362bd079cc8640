/*
 * Checks the profile screens through Robolectric. Each test starts from a dashboard that
 * TestSupport reaches by resetting the server, setting the device id, storing a logged-in device
 * row and following the splash. Each step clicks a view, takes the intent the activity started,
 * checks its target class and launches it. The tests then assert on view texts, the parameters
 * StubServer recorded and the rows left in Realm.
 */
package mytraining.com.mytraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Map;

import javax.imageio.ImageIO;

import io.realm.Realm;
import mytraining.com.mytraining.Profile_Upload.Contast;
import mytraining.com.mytraining.Profile_Upload.Profile_Upload;
import mytraining.com.mytraining.RealmModel.CustomerDataModel;
import mytraining.com.mytraining.RealmModel.DeviceModel;
import mytraining.com.mytraining.ReDesign.Profile.ProfileActivity;
import stubserver.StubServer;

/** The profile reached from the dashboard's greeting: details, editing, picture, info screens. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Keys for StubServer.lastQuery, method and path together; lastQuery gives the parameters of
     * the last such request, or null when none was sent.
     */
    private static final String UPDATE = "GET main-api.example/api/Values/Update_CustomerData";
    private static final String PICTURE = "POST main-api.example/api/SaveProfilePic";

    @After
    public void forgetThePickedPicture() {
        // Contast.url_path is static, so without this reset the path picked in one test would
        // still be set when the next one starts.
        Contast.url_path = null;
    }

    /** Customer with that mobile logged in on that device: the app from its launcher to the dashboard. */
    private static Activity dashboardOf(String androidId, String mobile) {
        // Resets the server and sets ANDROID_ID; the stored row has status 5, the value the
        // editing test later expects to find unchanged.
        Application app = TestSupport.device(androidId);
        TestSupport.storeDevice(androidId, mobile, "5");
        // follow waits for the splash to start its next activity and launches it, failing with an
        // AssertionError when nothing starts within the wait.
        return TestSupport.follow(TestSupport.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
    }

    /** The intent the dashboard's greeting sends (customer 1001, once its picture is stored). */
    private static Intent profileIntent() {
        Activity dashboard = TestSupport.syncedDashboard();
        File picture = new File(dashboard.getFilesDir(), "profile/My_profile.jpg");
        // waitUntil runs the main looper for up to 20 seconds; the picture must be stored before
        // the greeting is clicked, so the profile can show the synced 64-pixel image.
        assertTrue("the synced picture stored", TestSupport.waitUntil(picture::exists));
        dashboard.findViewById(R.id.info_ll).performClick();
        // Returned unlaunched, so a test can launch it directly or build it through a controller
        // it can later pause and resume.
        Intent next = TestSupport.nextStarted(dashboard);
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private static Activity open(Activity from, int id, Class<? extends Activity> expected) {
        from.findViewById(id).performClick();
        Intent next = TestSupport.nextStarted(from);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return TestSupport.launch(next);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Bitmap shown(Activity activity, int id) {
        // Casts the ImageView's drawable to BitmapDrawable, so this only works while the image is
        // set as a bitmap.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    @Test
    public void aSyncedCustomersProfileShowsTheirNameAndPlaceAndPictureAndOpensTermsAndAbout() {
        Activity profile = TestSupport.launch(profileIntent());
        assertEquals("Asha Verma", text(profile, R.id.profile_name));
        assertEquals("Maharashtra,Mumbai", text(profile, R.id.profile_area));
        assertEquals("the server's 64x64 picture", 64, shown(profile, R.id.profile_image).getWidth());

        for (Class<? extends Activity> screen : new Class[] {Terms_condition.class, AboutUs.class}) {
            // The row id is chosen from the class: AboutUs opens through rl_about_us,
            // Terms_condition through rl_terms_con.
            Activity shownScreen = open(profile, screen == AboutUs.class ? R.id.rl_about_us : R.id.rl_terms_con, screen);
            shownScreen.findViewById(R.id.back_button).performClick();
            assertTrue(shownScreen.isFinishing());
        }
    }

    @Test
    public void editingStopsAnEmptyEmailThenSendsGoodValuesAndResyncs() {
        Activity profile = TestSupport.launch(profileIntent());
        Activity edit = open(profile, R.id.rl_personal, RequiredData.class);
        View save = edit.findViewById(R.id.btn_save);
        EditText email = edit.findViewById(R.id.edt_email);
        assertEquals("asha.verma@example.com", email.getText().toString());
        // City and division fill in after the edit screen opens, so the test waits for them before
        // changing anything.
        assertTrue("branch and pincode looked up", TestSupport.waitUntil(() ->
                text(edit, R.id.edt_city).equals("Mumbai") && text(edit, R.id.edt_division).equals("Mumbai I")));

        email.setText("");
        save.performClick();
        // An empty address is rejected on click: the field shows an error, save turns disabled and
        // no update request reaches the server.
        assertEquals("Invalid Email Address", email.getError().toString());
        assertFalse(save.isEnabled());
        assertNull("nothing sent", StubServer.lastQuery(UPDATE));

        email.setText("asha.v@example.com");
        ((EditText) edit.findViewById(R.id.edt_pincode)).setText("110001");
        // Waits for the new pincode's lookup to fill the city before save is checked as enabled
        // again.
        assertTrue("pincode looked up", TestSupport.waitUntil(() -> text(edit, R.id.edt_city).equals("New Delhi")));
        assertTrue(save.isEnabled());
        save.performClick();
        // Waiting on isFinishing covers saving, re-syncing and closing, so the request and the
        // Realm rows read below are already in place.
        assertTrue("saved, re-synced and closed", TestSupport.waitUntil(edit::isFinishing));

        Map<String, String> sent = StubServer.lastQuery(UPDATE);
        assertEquals("1001", sent.get("cust_id"));
        assertEquals("12", sent.get("licbranch"));
        assertEquals("110001", sent.get("pincode"));
        Realm realm = Realm.getDefaultInstance();
        CustomerDataModel customer = realm.where(CustomerDataModel.class).findFirst();
        assertEquals("asha.v@example.com", customer.getEmail_id());
        // State and city come from the re-sync for pincode 110001, while the device row keeps the
        // status 5 stored at the start.
        assertEquals("Delhi", customer.getState_name());
        assertEquals("New Delhi", customer.getCity_name());
        assertEquals("5", realm.where(DeviceModel.class).findFirst().getStatus());
    }

    /**
     * Encodes a blank RGB image of the given size as PNG bytes with ImageIO; only its dimensions
     * matter to the test.
     */
    private static byte[] png(int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    @Test
    public void aPickedPictureIsUploadedStoredAndShown() throws IOException {
        // Built through a controller rather than launch, so the profile can be paused and resumed
        // later to reload its picture.
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class, profileIntent()).setup();
        Activity profile = controller.get();
        Activity upload = open(profile, R.id.profile_image, Profile_Upload.class);

        upload.findViewById(R.id.btn_choose).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(upload).getNextStartedActivityForResult();
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        Uri picked = Uri.parse("content://media.example/images/7");
        byte[] bytes = png(40, 20);
        // Makes the content resolver serve a 40 by 20 PNG for the picked URI, then hands that URI
        // back as an OK result for the chooser request.
        shadowOf(upload.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(bytes));
        shadowOf(upload).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));

        upload.findViewById(R.id.btn_upload).performClick();
        // Finishing marks the upload as done; the toast and the customerid parameter confirm it
        // reached the picture endpoint for customer 1001.
        assertTrue("uploaded", TestSupport.waitUntil(upload::isFinishing));
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        assertEquals("1001", StubServer.lastQuery(PICTURE).get("customerid"));

        // Pause and resume make the profile read its picture again, and idling the main looper
        // lets that work run before the file and the view are checked.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap stored = BitmapFactory.decodeFile(new File(profile.getFilesDir(), "profile/My_profile.jpg").getPath());
        assertEquals(40, stored.getWidth());
        assertEquals(20, stored.getHeight());
        // A width of 40 instead of the synced 64 shows the view now holds the uploaded picture.
        assertEquals(40, shown(profile, R.id.profile_image).getWidth());
    }

    private static Activity infoScreen(Activity dashboard) {
        dashboard.findViewById(R.id.info_ll).performClick();
        Activity profile = TestSupport.follow(dashboard);
        return open(profile, R.id.rl_product_detail, Product_detail.class);
    }

    @Test
    public void theInfoScreenShowsADemoLicenceAndItsEndDate() {
        Activity info = infoScreen(TestSupport.syncedDashboard());
        // Each value is prefixed with a colon and a space; the customer synced on DEVICE_1001 has
        // a demo licence.
        assertEquals(": Asha Verma", text(info, R.id.version_name));
        assertEquals(": " + TestSupport.DEVICE_1001, text(info, R.id.imei_display));
        assertEquals(": Demo", text(info, R.id.mclassroom_version));
        assertEquals(": 31-12-2099", text(info, R.id.mclassroom_endate));
    }

    @Test
    public void theInfoScreenShowsAnExpiredLicenceAndItsEndDate() {
        // Another device id and mobile number give a customer whose licence shows as License,
        // together with its end date.
        Activity info = infoScreen(dashboardOf("f6e5d4c3b2a10002", "9876543211"));
        assertEquals(": Ravi Kumar", text(info, R.id.version_name));
        assertEquals(": License", text(info, R.id.mclassroom_version));
        assertEquals(": 01-01-2021", text(info, R.id.mclassroom_endate));
    }
}
