package mytraining.com.mytraining.ReDesign.Firebase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

/**
 * The push notification's action button: logs the action and dismisses the notification, which
 * MyFirebaseMessagingService always shows under id 0.
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("NotificationReceiver", "action: " + intent.getStringExtra("action"));
        // This cancels only the notification shown under id 0 with no tag. If the action extra is
        // missing, it is logged as null.
        NotificationManagerCompat.from(context).cancel(0);
    }
}
