package mytraining.com.mytraining.NetWork_Check;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import mytraining.com.mytraining.ReDesign.DashBoard.DashBoardActivity;
import mytraining.com.mytraining.YoutubePlayer.App;

/**
 * On a connectivity broadcast, reports connected or disconnected, but only while App
 * says an activity is visible.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        NetworkUtil.getConnectivityStatusString(context);
        try {
            boolean activityVisible = App.isActivityVisible();
            Log.i("Activity is Visible ", "Is activity visible : " + activityVisible);
            if (activityVisible) {
                ConnectivityManager connectivityManager
                        = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
                // A null active network counts as disconnected.
                if (netInfo != null && netInfo.isConnected()) {
                    // This acts on a newly constructed DashBoardActivity object, not on a running
                    // screen.
                    new DashBoardActivity().changeTextStatus(true);
                } else {
                    new DashBoardActivity().changeTextStatus(false);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
