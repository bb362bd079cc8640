/*
 * Robolectric tests that drive the M-Classroom activation flow against StubServer, starting each
 * test from the synced dashboard. Helpers open the activation screen, type a key, wait for an
 * alert, and walk from the online-payment choice through the product list to the payment screen.
 * They return the parameters each server call carried so the tests can assert on them. The tests
 * check that a key is sent as typed, that refusals close screens without touching the stored
 * licence, and that paid and unpaid purchases are reported to the licence endpoint as SUCCESSFUL
 * or FAILED.
 */
package mytraining.com.mytraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.razorpay.Checkout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import io.realm.Realm;
import mytraining.com.mytraining.RealmModel.MclassLicensetatus;
import mytraining.com.mytraining.ReDesign.Activation.ActivationActivity;
import mytraining.com.mytraining.ReDesign.Activation.ProductActivity;
import mytraining.com.mytraining.ReDesign.PayumoneyMclssRoom.PayUmoneyMclassActivity;
import stubserver.StubServer;

/** M-Classroom activation with a key, the product list and the purchase (customer 1001, Demo). */
@RunWith(RobolectricTestRunner.class)
public class ActivationTest {
    /**
     * Keys into StubServer's record of calls, written as method, then host and path. lastQuery
     * returns the last parameters sent there, or null if no such call was made.
     */
    private static final String VALIDATE = "POST main-api.example/api/Product/validatelicence";
    private static final String LICENCE = "POST main-api.example/api/Product/licence";

    /** The activation screen as the M-Classroom "Subscribe/Upgrade" dialogs open it (no extras),
     *  over the synced dashboard. */
    private static Activity activation() {
        Activity dashboard = TestSupport.syncedDashboard();
        return TestSupport.launch(new Intent(dashboard, ActivationActivity.class));
    }

    /**
     * Sets the key text and then clicks submit. The click runs at once, but any server reply
     * arrives later, so callers wait with alert or idle the main looper.
     */
    private static void submitKey(Activity activation, String key) {
        ((EditText) activation.findViewById(R.id.txtOffline_ActivationCode)).setText(key);
        activation.findViewById(R.id.btn_OfflineSubmit).performClick();
    }

    /** Waits for an alert with a message and returns it. */
    private static AlertDialog alert() {
        // A one-slot array, because the lambda can only read effectively final locals; it carries
        // the dialog out of the polling condition.
        Dialog[] dialog = new Dialog[1];
        // Polls until the latest dialog is a showing AlertDialog with non-empty text, so an empty
        // dialog or a toast does not end the wait. If waitUntil gives up, the assertion fails with
        // "an alert".
        assertTrue("an alert", TestSupport.waitUntil(() ->
                (dialog[0] = ShadowDialog.getLatestDialog()) instanceof AlertDialog && dialog[0].isShowing()
                        && !message((AlertDialog) dialog[0]).isEmpty()));
        return (AlertDialog) dialog[0];
    }

    private static String message(AlertDialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        // The message view can be absent before the dialog is laid out; returning "" keeps the
        // wait going instead of throwing.
        return message == null ? "" : message.getText().toString();
    }

    @Test
    public void anEmptyKeyIsAskedForAndAMalformedOneGoesToTheServerAsTyped() {
        Activity activation = activation();
        submitKey(activation, "");
        // Idling the main looper lets the toast be posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please Enter License Key", ShadowToast.getTextOfLatestToast());
        assertNull("nothing sent", StubServer.lastQuery(VALIDATE));

        // The screen checks no more than that a key is there: the server judges its form.
        submitKey(activation, "ab 12&key=x");
        assertEquals("Invalid Licence Key", message(alert()));
        Map<String, String> sent = StubServer.lastQuery(VALIDATE);
        // The key comes back whole, with the space and "&key=x" included, so it reached the server
        // as one parameter and was not split into a second key value.
        assertEquals("ab 12&key=x", sent.get("key"));
        assertEquals("1001", sent.get("customerid"));
    }

    @Test
    public void aWellFormedKeyRefusedByTheServerClosesTheScreenAndUnlocksNothing() {
        Activity activation = activation();
        submitKey(activation, "LIC-1001-2021");
        AlertDialog refusal = alert();
        Map<String, String> sent = StubServer.lastQuery(VALIDATE);
        assertEquals("LIC-1001-2021", sent.get("key"));
        assertEquals("1001", sent.get("customerid"));
        // The screen sends product code 101 even though it was opened with no extras.
        assertEquals("101", sent.get("productcode"));
        assertEquals("Invalid Licence Key", message(refusal));

        // The refusal's negative button closes the screen. After idling, nothing else has started
        // and the stored licence keeps its Demo status.
        refusal.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activation.isFinishing());
        assertNull("no dashboard re-sync", shadowOf(activation).getNextStartedActivity());
        assertEquals("Demo", Realm.getDefaultInstance().where(MclassLicensetatus.class).findFirst().getProduct_status());
    }

    /** Online payment chosen on the activation screen: the product list, loaded. */
    private static Activity products() {
        Activity activation = activation();
        // Choosing online payment starts ProductActivity and finishes the activation screen, so
        // the product screen is launched from the recorded intent.
        activation.findViewById(R.id.radio_OnlinePayment).performClick();
        Intent next = TestSupport.nextStarted(activation);
        assertEquals(ProductActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activation.isFinishing());
        Activity products = TestSupport.launch(next);
        RecyclerView list = products.findViewById(R.id.prod_list);
        // Waits until both products are bound as rows. getChildAt reads laid-out children, so row
        // indexes match list order only while all rows fit on screen.
        assertTrue("products listed", TestSupport.waitUntil(() -> list.getChildCount() == 2));
        return products;
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void theProductListShowsTheServersProductsAtTheDemoPrice() {
        RecyclerView list = products().findViewById(R.id.prod_list);
        assertEquals("M-Class Room 1 Year", text(list, 0, R.id.prod_title));
        assertEquals("Amount : Rs. 2500", text(list, 0, R.id.amount));
        assertEquals("Validity : 1 Year", text(list, 0, R.id.validity));
        assertEquals("M-Class Room 6 Months", text(list, 1, R.id.prod_title));
        assertEquals("Amount : Rs. 1500", text(list, 1, R.id.amount));
    }

    /** Taps the first product, follows the order into the payment screen and waits for the
     *  licence server's answer; returns what the app sent it. */
    private static Map<String, String> buyTheFirstProduct() {
        Activity products = products();
        ((RecyclerView) products.findViewById(R.id.prod_list)).getChildAt(0).performClick();
        Intent order = TestSupport.nextStarted(products);
        assertEquals(PayUmoneyMclassActivity.class.getName(), order.getComponent().getClassName());
        // The first product's amount, 2500, travels as text. Its code 101 and the order id
        // order_100001 are joined with a hyphen into one extra.
        assertEquals("2500", order.getStringExtra("amount"));
        assertEquals("101-order_100001", order.getStringExtra("prodCodeWithOrderId"));
        assertTrue(products.isFinishing());

        Activity payment = TestSupport.launch(order);
        // The payment screen finishes once the licence server answers. "Contact Example" is that
        // answer shown as a toast, and no activation screen follows.
        assertTrue("the licence server answered", TestSupport.waitUntil(payment::isFinishing));
        assertEquals("Contact Example", ShadowToast.getTextOfLatestToast());
        assertNull("no activation", shadowOf(payment).getNextStartedActivity());
        return StubServer.lastQuery(LICENCE);
    }

    @Test
    public void aPurchaseAnsweredUnpaidIsReportedFailedAndRefused() {
        Map<String, String> sent = buyTheFirstProduct();
        // With no primed checkout the payment comes back unpaid, so the order is reported FAILED
        // with Orderid 100001, the order id without its order_ prefix.
        assertEquals("FAILED", sent.get("ordStatus"));
        assertEquals("100001", sent.get("Orderid"));
    }

    @Test
    public void aPaidPurchaseIsReportedToTheLicenceServerWhoseRefusalShowsAndActivatesNothing() {
        // Primes the next opened checkout to come back paid with this payment id.
        Checkout.answerNextOpenPaid("pay_test_0001");
        Map<String, String> sent = buyTheFirstProduct();
        assertEquals("SUCCESSFUL", sent.get("ordStatus"));
        assertEquals("1001", sent.get("customerid"));
        assertEquals("100001", sent.get("Orderid"));
        assertEquals("101", sent.get("productcode"));
        assertEquals("2500", sent.get("amount"));
        // Even after a SUCCESSFUL report, the licence server's refusal leaves the stored licence
        // at Demo.
        assertEquals("Demo", Realm.getDefaultInstance().where(MclassLicensetatus.class).findFirst().getProduct_status());
    }
}
