/*
 * Callback with one method that hands an implementer a message's text.
 */
package mytraining.com.mytraining;

public interface SmsListener {
    public void messageReceived(String messageText);
}
