/* Stand-in for Razorpay's Checkout (com.razorpay:checkout), a billing service that is never rebuilt
 * here. It makes and checks no key and takes no payment: open() answers unpaid, later on the main
 * looper as a payment screen would, by calling the activity's onPaymentError (when the activity
 * is a PaymentResultListener). Only a test's own call to answerNextOpenPaid makes the next open()
 * answer paid, once. */
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    private static final int NOT_PAID = 0;
    private static final String NOT_PAID_TEXT = "Payment not made: no payment service is reachable";

    private static String nextPaymentId;

    public Checkout() {
    }

    /**
     * Does nothing here, while Razorpay's preload loads the checkout resources ahead of open().
     */
    public static void preload(Context context) {
    }

    public void setKeyID(String keyId) {
    }

    public void setImage(int drawableRes) {
    }

    public void open(Activity activity, JSONObject options) {
        final String paymentId = takeNextPaymentId();
        if (!(activity instanceof PaymentResultListener)) {
            return;
        }
        final PaymentResultListener listener = (PaymentResultListener) activity;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paymentId != null) {
                    listener.onPaymentSuccess(paymentId);
                } else {
                    listener.onPaymentError(NOT_PAID, NOT_PAID_TEXT);
                }
            }
        });
    }

    private static synchronized String takeNextPaymentId() {
        String paymentId = nextPaymentId;
        nextPaymentId = null;
        return paymentId;
    }

    /** For tests only: the next open() answers paid with this payment id, once. */
    public static synchronized void answerNextOpenPaid(String paymentId) {
        nextPaymentId = paymentId;
    }
}
