/*
 * Robolectric tests of the app's launch route, in which SplashScreenActivity picks the next screen
 * from stored device state, server reachability and network state. Each test prepares a device
 * through TestSupport, launches the manifest's launcher intent and reads the intent the splash
 * starts next. A new device goes to login, and a stored known device is synced into Realm and sent
 * to the dashboard. An unreachable server or a missing network leads to NoInternetActivity, whose
 * retry button starts the splash again only once a network is present.
 */
package mytraining.com.mytraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;
import mytraining.com.mytraining.RealmModel.CustomerDataModel;
import mytraining.com.mytraining.ReDesign.DashBoard.DashBoardActivity;
import mytraining.com.mytraining.ReDesign.LoginActivity.LoginActivity;
import mytraining.com.mytraining.ReDesign.NoInternetActivity;
import mytraining.com.mytraining.ReDesign.SplashScreenActivity.SplashScreenActivity;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /**
     * Resolves the app's launcher intent and asserts it targets the splash, so each test starts
     * the app the way the launcher does.
     */
    private static Intent launcher(Application app) {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreenActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aNewDeviceGoesToTheLoginScreen() {
        Application app = TestSupport.device("5f1c0e2a9b7d4c63");
        Activity splash = TestSupport.launch(launcher(app));
        Intent next = TestSupport.nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aKnownCustomersDeviceIsSyncedAndGoesToTheDashboard() {
        Application app = TestSupport.device(TestSupport.DEVICE_1001);
        // Storing DEVICE_1001 with its mobile number makes the splash treat the device as known
        // and run the sync.
        TestSupport.storeDevice(TestSupport.DEVICE_1001, "9876543210", "5");
        Activity splash = TestSupport.launch(launcher(app));
        Intent next = TestSupport.nextStarted(splash);
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        // findFirst returns null when nothing was stored, which the assertNotNull below reports.
        CustomerDataModel customer = Realm.getDefaultInstance().where(CustomerDataModel.class).findFirst();
        assertNotNull("the sync reply is stored", customer);
        assertEquals("Asha Verma", customer.getCustomer_name());
        // lastQuery gives the parameters of the last GET to that path; the literal text "null" as
        // fctoken fails the check.
        assertNotEquals("the push token is sent", "null",
                StubServer.lastQuery("GET main-api.example/api/Values/Get").get("fctoken"));
    }

    @Test
    public void aStatusCheckThatCannotReachTheServerOpensTheNoConnectionScreen() {
        Application app = TestSupport.device(TestSupport.DEVICE_1001);
        TestSupport.storeDevice(TestSupport.DEVICE_1001, "9876543210", "5");
        // Saves the proxy port so the finally block can restore it for the other tests.
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1"); // nothing listens there
        try {
            Activity splash = TestSupport.launch(launcher(app));
            Intent next = TestSupport.nextStarted(splash);
            assertNotNull("the splash moves on", next);
            assertEquals(NoInternetActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void withoutANetworkItSaysSo() {
        Application app = TestSupport.device("5f1c0e2a9b7d4c63");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline before the splash starts.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity splash = TestSupport.launch(launcher(app));
        assertEquals("No Internet!!", ShadowToast.getTextOfLatestToast());
        Intent next = TestSupport.nextStarted(splash);
        assertEquals(NoInternetActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Starts the no-internet screen from the intent the splash produced.
        Activity noInternet = TestSupport.launch(next);
        // Clears the splash's toast so the next check sees only the one raised by retry.
        ShadowToast.reset();
        noInternet.findViewById(R.id.btn_retry).performClick();
        assertFalse("still offline", noInternet.isFinishing());
        assertEquals("No Internet!!", ShadowToast.getTextOfLatestToast());
        // Once a connected Wi-Fi network is set, retry finishes the screen and starts the splash
        // again, which sends this new device to login.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        noInternet.findViewById(R.id.btn_retry).performClick();
        assertTrue(noInternet.isFinishing());
        Activity again = TestSupport.follow(noInternet);
        assertEquals(SplashScreenActivity.class, again.getClass());
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStarted(again).getComponent().getClassName());
    }
}
