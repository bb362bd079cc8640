package mytraining.com.mytraining;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the SMS that the SMS Retriever started by Otp picked up, and hands the OTP in it (the
 * first group of 4 to 6 digits) to the bound listener, which puts it into the pin view.
 */
public class SmsReceiver extends BroadcastReceiver {

    /**
     * The lookarounds stop a longer number from being cut: "OTP 48213." yields "48213", and
     * "1234567" yields nothing.
     */
    private static final Pattern OTP = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");
    /**
     * Static, so the listener bound last gets every message until another is bound.
     */
    private static SmsListener mListener;

    public static void bindListener(SmsListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only SMS Retriever results are read; other broadcasts are ignored.
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        Status status = extras == null ? null : (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        // A missing status or a non-success code (for example, a timeout) carries no message, so
        // nothing is passed on.
        if (status == null || status.getStatusCode() != CommonStatusCodes.SUCCESS) {
            return;
        }
        String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
        // A null message is matched as empty and finds nothing.
        Matcher matcher = OTP.matcher(message == null ? "" : message);
        // Only the first 4 to 6 digit group is passed on, and only when a listener is bound.
        if (mListener != null && matcher.find()) {
            mListener.messageReceived(matcher.group());
        }
    }
}
