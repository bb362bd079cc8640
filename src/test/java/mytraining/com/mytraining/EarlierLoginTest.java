package mytraining.com.mytraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.goodiebag.pinview.Pinview;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import io.realm.Realm;
import mytraining.com.mytraining.RealmModel.CustomerDataModel;
import mytraining.com.mytraining.ReDesign.DashBoard.DashBoardActivity;
import stubserver.StubServer;

/** The earlier version's login and OTP screens (Login, Otp with the SMS retriever). */
@RunWith(RobolectricTestRunner.class)
public class EarlierLoginTest {
    /** Customer 1004 (Neha Singh) has no device registered yet: the server answers status 2. */
    private static final String MOBILE_1004 = "9876543213";
    /**
     * The device id stored for this run.
     */
    private static final String NEW_DEVICE = "4e5a1c0d2b3f0004";

    @Test
    public void loginThenOtpOpensTheDashboard() {
        Application app = TestSupport.device(NEW_DEVICE);
        Activity login = TestSupport.launch(new Intent(app, Login.class));
        ((EditText) login.findViewById(R.id.edt_phone_number)).setText(MOBILE_1004);
        login.findViewById(R.id.btn_login).performClick();

        Activity otp = TestSupport.follow(login);
        assertEquals(Otp.class, otp.getClass());
        ((Pinview) otp.findViewById(R.id.pinview_otp)).setValue(StubServer.lastOtp(MOBILE_1004));
        otp.findViewById(R.id.btn_submit).performClick();

        Intent next = TestSupport.nextStarted(otp);
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        // The customer row is stored only after the OTP is accepted.
        CustomerDataModel customer = Realm.getDefaultInstance().where(CustomerDataModel.class).findFirst();
        assertEquals("Neha Singh", customer.getCustomer_name());
    }

    /** The SMS retriever's broadcast, as Play services sends it, fills the OTP box and submits it.
     *  (Starting the retriever fails here, without Play services: Otp's failure listener logs it.)
     *  No OTP was sent to this mobile, so the server refuses 123456, which shows it was submitted. */
    @Test
    public void anSmsWithTheOtpFillsTheOtpScreenAndSubmitsIt() {
        Application app = TestSupport.device(NEW_DEVICE);
        // The device is stored as Login would leave it, so Otp can start directly with the mobile
        // extra.
        TestSupport.storeDevice(NEW_DEVICE, MOBILE_1004, "2");
        Activity otp = TestSupport.launch(new Intent(app, Otp.class).putExtra("mobile", MOBILE_1004));

        Bundle extras = new Bundle();
        extras.putParcelable(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        extras.putString(SmsRetriever.EXTRA_SMS_MESSAGE, "Your OTP is 123456 for MyTraining. FA+9qCX9VSu");
        // setPackage restricts the broadcast to this app's receivers.
        app.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).setPackage(app.getPackageName()).putExtras(extras));

        // Verification is asynchronous. The toast is the only sign the code was submitted.
        assertTrue(TestSupport.waitUntil(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast())));
        // The six digits are taken out of the message text and placed in the pin view.
        assertEquals("123456", ((Pinview) otp.findViewById(R.id.pinview_otp)).getValue());
    }

    /** NetworkChangeReceiver (declared in the manifest) reports the network's state to the
     *  dashboard while a screen is shown, and nothing once none is. */
    @Test
    public void theNetworkReceiverReportsConnectedAndDisconnectedWhileAScreenIsShown() {
        Application app = TestSupport.device(NEW_DEVICE);
        // setup takes the screen through create, start and resume, so the receiver is active.
        ActivityController<Login> screen = Robolectric.buildActivity(Login.class).setup();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Old logs are cleared so only the reports caused below are counted.
        ShadowLog.clear();

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // With no active network, the next broadcast must report false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // After pause the screen is no longer shown, so the third broadcast must add no report;
        // the list below expects exactly two.
        screen.pause();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        // The reports are logged under the dashboard's tag even though Login is the screen shown.
        List<String> reports = ShadowLog.getLogsForTag("DashBoardActivity").stream()
                .map(log -> log.msg).collect(Collectors.toList());
        assertEquals(List.of("Network connected: true", "Network connected: false"), reports);
    }
}
