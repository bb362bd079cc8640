/*
 * Reports whether the device currently has an active network by asking the system
 * ConnectivityManager for its active NetworkInfo.
 */
package mytraining.com.mytraining.Network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckConnection {

    public CheckConnection() {
        super();
    }

    public boolean checkConnection(final Context mContext){
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // Returns true whenever some network is active, which does not prove that it reaches the
        // server.
        return connectivityManager != null && activeNetwork != null;
    }
}
