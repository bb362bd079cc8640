/*
 * Drives the app's login flow end to end under Robolectric: each test selects a device with
 * TestSupport.device, opens the login screen either through the launcher and splash or directly,
 * then types into fields and clicks buttons by view id. TestSupport.follow opens whichever
 * activity the current one started, so each step checks the screen class the app moved to. OTPs
 * are read back with StubServer.lastOtp for the same mobile number. Success is judged by the
 * dashboard class and by the customer row found in the default Realm.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;
import mytraining.com.mytraining.RealmModel.CustomerDataModel;
import mytraining.com.mytraining.ReDesign.DashBoard.DashBoardActivity;
import mytraining.com.mytraining.ReDesign.LoginActivity.LoginActivity;
import mytraining.com.mytraining.ReDesign.OTP.OTPActivity;
import mytraining.com.mytraining.Requerid_data.Requeird_data;
import stubserver.StubServer;

/** Logging in: mobile number (and e-mail for a new customer), OTP, then the dashboard, or the
 *  registration form first for a customer the server does not know. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Every test passes this device identifier to TestSupport.device, so all of them start as the
     * same device.
     */
    private static final String NEW_DEVICE = "5f1c0e2a9b7d4c63";

    /**
     * The cast assumes the id names a TextView or a subclass such as EditText; any other view type
     * throws ClassCastException.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The login screen as the app opens it on a new device: launcher, splash, login. */
    private static Activity loginScreenFromTheLauncher() {
        // The device is set up before any activity starts, so the launch intent and the splash
        // screen see it.
        Application app = TestSupport.device(NEW_DEVICE);
        // Uses the package's own launcher intent, so the test enters through whichever activity
        // the manifest marks as the launcher.
        Activity splash = TestSupport.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The splash screen is expected to hand over to the login screen by itself, with no input.
        Activity login = TestSupport.follow(splash);
        assertEquals(LoginActivity.class, login.getClass());
        return login;
    }

    /** Types the mobile number, sends it, and opens the OTP screen the app goes to. */
    private static Activity otpScreen(Activity login, String mobile) {
        type(login, R.id.mobile_number, mobile);
        click(login, R.id.login_button);
        // Following the login activity fails the test if the number was refused and no activity
        // was started.
        Activity otp = TestSupport.follow(login);
        assertEquals(OTPActivity.class, otp.getClass());
        return otp;
    }

    /** Whether a text view in the window holds the text (a Snackbar's, say). */
    private static boolean holds(View view, String text) {
        // contentEquals compares character content, so styled text such as a Spannable still
        // matches, and the comparison is exact, trailing spaces included.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Searches depth first and stops at the first match; a leaf that is not a TextView
            // yields false.
            for (int i = 0; i < group.getChildCount(); i++) if (holds(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    private static CustomerDataModel syncedCustomer() {
        // findFirst returns null when Realm holds no customer, which is why the callers assert
        // not-null before reading fields.
        return Realm.getDefaultInstance().where(CustomerDataModel.class).findFirst();
    }

    @Test
    public void aCustomerLogsInWithTheOtpAndReachesTheDashboard() {
        // 1004 Neha Singh: known to the server, no device registered yet.
        Activity otp = otpScreen(loginScreenFromTheLauncher(), "9876543213");
        // The OTP must be read after the number was sent, or there is nothing recorded to type.
        type(otp, R.id.otp_enter, StubServer.lastOtp("9876543213"));
        click(otp, R.id.login_button);
        Activity dashboard = TestSupport.follow(otp);
        assertEquals(DashBoardActivity.class, dashboard.getClass());
        CustomerDataModel customer = syncedCustomer();
        assertNotNull("the customer is synced into Realm", customer);
        assertEquals("Neha Singh", customer.getCustomer_name());
    }

    @Test
    public void aTooShortMobileNumberIsRefused() {
        TestSupport.device(NEW_DEVICE);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.mobile_number, "98765");
        click(login, R.id.login_button);
        assertEquals("Please enter 10 digit mobile number", ShadowToast.getTextOfLatestToast());
        // The number field staying enabled is the evidence that the short number never left the
        // screen.
        assertTrue("the number is not sent", login.findViewById(R.id.mobile_number).isEnabled());
    }

    @Test
    public void anEmptyOrAWrongOtpIsRefused() {
        TestSupport.device(NEW_DEVICE);
        Activity otp = otpScreen(Robolectric.buildActivity(LoginActivity.class).setup().get(), "9876543213");
        click(otp, R.id.login_button);
        // The empty-OTP message appears in the window's views rather than as a toast, so the whole
        // decor view tree is searched, including the trailing space in the expected text.
        assertTrue(TestSupport.waitUntil(() -> holds(otp.getWindow().getDecorView(), "Enter OTP ")));

        String sent = StubServer.lastOtp("9876543213");
        // Changes only the first digit, so the result always differs from the sent OTP: for "4821"
        // it gives "9821", and for "9123" it gives "0123". This assumes an OTP was recorded,
        // because charAt(0) needs at least one character.
        String wrong = (sent.charAt(0) == '9' ? "0" : "9") + sent.substring(1);
        type(otp, R.id.otp_enter, wrong);
        click(otp, R.id.login_button);
        assertTrue(TestSupport.waitUntil(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast())));
        // No started activity means the wrong OTP left the user on the OTP screen.
        assertNull(shadowOf(otp).getNextStartedActivity());
    }

    @Test
    public void aNewCustomerGivesAnEmailThenRegistersAndReachesTheDashboard() {
        TestSupport.device(NEW_DEVICE);
        String mobile = "9876500001";
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View email = login.findViewById(R.id.email_address);
        // The e-mail field stays hidden until the server has answered for the number.
        assertFalse("the e-mail field waits for the server", email.isShown());
        type(login, R.id.mobile_number, mobile);
        click(login, R.id.login_button);
        assertTrue("the server asks a new number for an e-mail", TestSupport.waitUntil(email::isShown));
        // lastOtp gives null for a number that was never sent an OTP, which shows the first click
        // only asked for the e-mail.
        assertNull("no OTP without an e-mail", StubServer.lastOtp(mobile));

        type(login, R.id.email_address, "new.agent@example.com");
        click(login, R.id.login_button);
        Activity otp = TestSupport.follow(login);
        type(otp, R.id.otp_enter, StubServer.lastOtp(mobile));
        click(otp, R.id.login_button);
        Activity form = TestSupport.follow(otp);
        assertEquals(Requeird_data.class, form.getClass());
        // The registration form arrives with the e-mail and phone from the login already filled
        // in.
        assertEquals("new.agent@example.com", ((TextView) form.findViewById(R.id.edt_email)).getText().toString());
        assertEquals(mobile, ((TextView) form.findViewById(R.id.edt_phone)).getText().toString());

        type(form, R.id.edt_name, "Meera Iyer");
        type(form, R.id.edt_lic_branch_number, "512");
        TextView division = form.findViewById(R.id.edt_division);
        // The division field only shows once the branch code has been looked up, so the wait
        // checks both visibility and text.
        assertTrue("the branch code is looked up", TestSupport.waitUntil(() -> division.isShown()
                && "Mumbai I".contentEquals(division.getText())));
        type(form, R.id.edt_pincode, "400001");
        TextView city = form.findViewById(R.id.edt_city);
        assertTrue("the pincode is looked up", TestSupport.waitUntil(() -> city.isShown()
                && "Mumbai".contentEquals(city.getText())));
        // Save must be enabled after both lookups have filled their fields, or the click below
        // would do nothing.
        assertTrue(form.findViewById(R.id.btn_save).isEnabled());
        click(form, R.id.btn_save);

        Activity dashboard = TestSupport.follow(form);
        assertEquals(DashBoardActivity.class, dashboard.getClass());
        CustomerDataModel customer = syncedCustomer();
        assertNotNull("the new customer is synced into Realm", customer);
        assertEquals("Meera Iyer", customer.getCustomer_name());
        // The branch name is never typed; it must come from looking up branch code 512.
        assertEquals("Mumbai Fort", customer.getBranch_name());
        assertEquals("Mumbai", customer.getCity_name());
    }

    @Test
    public void aCustomerOfAnotherDeviceConfirmsAndMovesToThisOne() {
        // 1002 Ravi Kumar: registered on another device.
        TestSupport.device(NEW_DEVICE);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.mobile_number, "9876543211");
        click(login, R.id.login_button);
        // Waits both for a dialog and for its yes button, since the latest dialog may be null or a
        // different one while the server call is still pending.
        assertTrue(TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnyes) != null));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirming the move is what sends the OTP and opens the OTP screen.
        confirm.findViewById(R.id.btnyes).performClick();
        Activity otp = TestSupport.follow(login);
        type(otp, R.id.otp_enter, StubServer.lastOtp("9876543211"));
        click(otp, R.id.login_button);
        Activity dashboard = TestSupport.follow(otp);
        assertEquals(DashBoardActivity.class, dashboard.getClass());
        assertEquals("Ravi Kumar", syncedCustomer().getCustomer_name());
    }
}
