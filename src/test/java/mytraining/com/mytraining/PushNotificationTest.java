/*
 * Calls MyFirebaseMessagingService's callbacks directly with built RemoteMessage objects, then
 * reads the notification it posted under id 0 from the shadow NotificationManager. The collapsed
 * RemoteViews are inflated into a FrameLayout, so the title, text and image can be read like
 * ordinary views. The notification's PendingIntents are sent to check what a tap or an action
 * does. Each test first calls TestSupport.device to reset the server and set the device id.
 */
package mytraining.com.mytraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import mytraining.com.mytraining.ReDesign.Firebase.MyFirebaseMessagingService;
import mytraining.com.mytraining.ReDesign.SplashScreenActivity.SplashScreenActivity;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    /** Delivers the message as the host does, and returns the notification it left (id 0). */
    private static Notification deliver(RemoteMessage message) {
        // create() runs the service's onCreate before the message is handed over, as the system
        // would before delivering it.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(message);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Null when the service posted nothing under id 0.
        return shadowOf(manager).getNotification(0);
    }

    /** The notification's collapsed view as the system draws it. */
    private static View collapsed(Application app, Notification notification) {
        // apply inflates the remote layout under a throwaway FrameLayout in the application
        // context.
        return notification.contentView.apply(app, new FrameLayout(app));
    }

    private static Bitmap image(View view) {
        return ((BitmapDrawable) ((ImageView) view.findViewById(R.id.notificationImage)).getDrawable()).getBitmap();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void aDataMessageShowsItsTextsAndImageAndATapOpensTheSplash() throws Exception {
        Application app = TestSupport.device("5f1c0e2a9b7d4c63");
        Map<String, String> data = new HashMap<>();
        data.put("title", "New event");
        data.put("body", "Annual Sales Summit opens for booking");
        data.put("url", "https://images.cdn.example/summit.png");
        // A data-only message: the map holds the title, body and image url, and the notification
        // part is null.
        Notification notification = deliver(new RemoteMessage(data, "0:1700000000000001", null));

        assertNotNull("a notification is shown", notification);
        View view = collapsed(app, notification);
        assertEquals("New event", text(view, R.id.notificationTitle));
        assertEquals("Annual Sales Summit opens for booking", text(view, R.id.notificationText));
        assertNotNull("the payload's image", image(view));

        // Sending the content PendingIntent records the started activity on the shadow
        // application, where the next line picks it up.
        notification.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), tap.getComponent().getClassName());
        assertNotNull("the splash starts from the tap", TestSupport.launch(tap));
    }

    @Test
    public void theNotificationsActionReachesTheReceiverWhichDismissesIt() throws Exception {
        Application app = TestSupport.device("5f1c0e2a9b7d4c63");
        // A message with only a notification part; it still has to carry exactly one action.
        Notification notification = deliver(new RemoteMessage(null, "0:1700000000000003",
                new RemoteMessage.Notification("Reminder", "Your class starts at 10 AM", null)));
        assertEquals(1, notification.actions.length);

        notification.actions[0].actionIntent.send();
        // The action's broadcast is queued on the main looper, so idling lets the receiver run and
        // cancel the notification before the check.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull("the receiver dismissed it", shadowOf(manager).getNotification(0));
    }

    @Test
    public void aNotificationWithoutAnImageIsShownWithoutOne() {
        Application app = TestSupport.device("5f1c0e2a9b7d4c63");
        Notification notification = deliver(new RemoteMessage(null, "0:1700000000000002",
                new RemoteMessage.Notification("Reminder", "Your class starts at 10 AM", null)));

        assertNotNull("a notification is shown", notification);
        View view = collapsed(app, notification);
        assertEquals("Reminder", text(view, R.id.notificationTitle));
        assertEquals("Your class starts at 10 AM", text(view, R.id.notificationText));
        // With a null image URL, the image view holds no bitmap.
        assertNull(image(view));
    }

    @Test
    public void aNewTokenIsKeptWhereTheLoginScreensReadIt() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("fcm-token-7f3a");
        // The default empty string makes a token stored elsewhere, or not stored at all, fail the
        // comparison.
        assertEquals("fcm-token-7f3a", service.getSharedPreferences("tokenRef", Context.MODE_PRIVATE).getString("token", ""));
    }
}
