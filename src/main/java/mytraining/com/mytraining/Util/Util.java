package mytraining.com.mytraining.Util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import androidx.appcompat.app.AlertDialog;

import mytraining.com.mytraining.Event_Detail.Event_detail;
import mytraining.com.mytraining.ReDesign.Utils;

/**
 * Static helpers of the older screens: the network check that gates every server call, its
 * "no internet" dialog, the e-mail check and the two event dialogs of the event lists.
 */
public class Util {

    /**
     * Every server call of the older screens is gated on this.
     */
    public static boolean isNetworkEnabled(Context context) {
        return Utils.isConnected(context);
    }

    /**
     * Tells the user that the action needs a connection.
     */
    public static void showAlert(Context context) {
        // The context must be an Activity's; an application context cannot show a dialog.
        new AlertDialog.Builder(context)
                .setTitle("No Internet Connection")
                .setMessage("Please check your internet connection and try again.")
                .setPositiveButton("OK", null)
                .show();
    }

    public static boolean isValidEmail(CharSequence target) {
        // Null or empty input is rejected before the pattern runs.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * The event is not booked yet: "Yes" opens its detail screen, where the ticket is booked.
     */
    public static void sub_alert(final Context context, String msg, final int event_id) {
        // There is no negative button; back or a tap outside dismisses the dialog without opening
        // anything.
        new AlertDialog.Builder(context)
                .setTitle("MyTraining")
                .setMessage(msg)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(context, Event_detail.class);
                        // The id goes as text under "img_id", so the receiver must read a String
                        // extra with that key.
                        intent.putExtra("img_id", String.valueOf(event_id));
                        Log.e("id", String.valueOf(event_id));
                        context.startActivity(intent);
                    }
                }).show();
    }

    /**
     * OK only dismisses the dialog; nothing else follows.
     */
    public static void ShowAlert_Dailog(Context context, String msg) {
        new AlertDialog.Builder(context)
                .setTitle("MyTraining")
                .setMessage(msg)
                .setPositiveButton("OK", null)
                .show();
    }
}
