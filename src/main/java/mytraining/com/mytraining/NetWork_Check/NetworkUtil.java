/*
 * Turns the device's active network into one of three fixed messages, checking Wi-Fi first and
 * mobile data second.
 */
package mytraining.com.mytraining.NetWork_Check;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The kind of the active network, as a message.
 */
public class NetworkUtil {

    public static String getConnectivityStatusString(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and no active network both end at the not-connected message.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Other network types, such as Ethernet, also end at the not-connected message.
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "Wifi enabled";
        } else if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "Mobile data enabled";
        }
        return "Not connected to Internet";
    }
}
