/* Stand-in for Razorpay Checkout's PaymentResultListener (com.razorpay:checkout), the payment
 * answer PayUmoneyMclassActivity implements. */
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentID);

    void onPaymentError(int code, String response);
}
