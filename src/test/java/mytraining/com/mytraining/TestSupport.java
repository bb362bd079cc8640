package mytraining.com.mytraining;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import io.realm.Realm;
import mytraining.com.mytraining.RealmModel.DeviceModel;
import stubserver.StubServer;

/** What the tests share: the stand-in server, the device, waiting on the main looper, and
 *  following the activities the app starts. */
final class TestSupport {
    /** The registered device of customer 1001 (Asha Verma, 9876543210) in the server's data. */
    static final String DEVICE_1001 = "a1b2c3d4e5f60001";

    private TestSupport() {}

    /** The server back at its data file, the phone's permissions granted and its ANDROID_ID set
     *  (Robolectric has none). */
    static Application device(String androidId) {
        // Clears the server's data changes and recorded queries, so lastQuery sees only this
        // test's requests.
        StubServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so no screen stops at a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The app identifies the device by this id, and the device rows are keyed by it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        return app;
    }

    /** The row the login screen stores for a device, which the splash looks at. */
    static void storeDevice(String androidId, String mobile, String status) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // The id is the primary key; creating a second row with the same id in one Realm fails, so
        // call this once per device.
        DeviceModel device = realm.createObject(DeviceModel.class, androidId);
        device.setMobile(mobile);
        device.setStatus(status);
        realm.commitTransaction();
    }

    /** Customer 1001 (9876543210) logged in on its device: the app starts from its launcher, the
     *  splash syncs the customer from the server and opens the dashboard, which is returned. */
    static Activity syncedDashboard() {
        Application app = device(DEVICE_1001);
        storeDevice(DEVICE_1001, "9876543210", "5");
        Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return follow(splash);
    }

    /** Runs the main looper (moving its clock on) until the condition holds; false after 20 s. */
    static boolean waitUntil(BooleanSupplier condition) {
        // The deadline is wall-clock time, because replies from server threads arrive in real
        // time. Each round also moves the looper's clock on 100 ms, so app delays pass.
        long deadline = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return true;
            try {
                // Gives background threads time to post their results.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set for the caller and gives up.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() runs create, start, resume and visible; idle() then runs what those posted.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            // A component naming a class that does not exist fails the test.
            throw new AssertionError(e);
        }
    }

    /** Waits until the activity starts another, and returns that intent (null if none did). */
    static Intent nextStarted(Activity from) {
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each started activity is seen
        // only once.
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits until the activity starts another one, and launches it. */
    static Activity follow(Activity from) {
        Intent next = nextStarted(from);
        // Fails with the screen's name instead of returning null.
        if (next == null) throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        return launch(next);
    }
}
