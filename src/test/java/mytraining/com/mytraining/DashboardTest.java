/*
 * Robolectric tests that start from the dashboard returned by TestSupport.syncedDashboard and
 * check its carousels, slider, search dialog, refresh button, pending payment upload and classroom
 * promo. The row and titles helpers bind rows straight through each list's adapter, so every
 * adapter position can be read, not only the rows on screen. The tap and touch helpers act as a
 * user would, and the started intent is then compared by class name and extras. Several tests
 * first change Realm rows in a transaction, then launch or refresh and wait for the sync to
 * restore or remove them.
 */
package mytraining.com.mytraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;
import mytraining.com.mytraining.Event_Detail.Event_detail;
import mytraining.com.mytraining.ReDesign.ECourses.EcourseActivity;
import mytraining.com.mytraining.ReDesign.LoginActivity.LoginActivity;
import mytraining.com.mytraining.ReDesign.MclassRoom.MclasRoomLayoutActivity;
import mytraining.com.mytraining.ReDesign.MclassRoom.ViewAllMclassRoomActivity;
import mytraining.com.mytraining.ReDesign.OurEvents.OurEventsActivity;
import mytraining.com.mytraining.ReDesign.TabActivity.Mclssroom.MclassRoom;
import mytraining.com.mytraining.ReDesign.VideoPlayer.VideoPlayerActivity;
import mytraining.com.mytraining.RealmModel.AllEventModel;
import mytraining.com.mytraining.RealmModel.DeviceModel;
import mytraining.com.mytraining.RealmModel.MclassLicensetatus;
import mytraining.com.mytraining.RealmModel.PayuMoneyModel;
import mytraining.com.mytraining.SubCategoryDetail.SubEventDetail;

/** The dashboard of customer 1001 (Asha Verma), synced from the stand-in server's data. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /** The list's row at that position, made and bound by its adapter as the list does. */
    private static View row(RecyclerView list, int position) {
        // The holder is created with the view type of that position and then bound, as the list
        // itself would do. Positions that are not laid out can still be read this way, without
        // scrolling.
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        // The call goes through bind because an adapter typed with a wildcard cannot accept a
        // holder as a bindViewHolder argument.
        bind(adapter, holder, position);
        return holder.itemView;
    }

    /**
     * Raw types let bindViewHolder take any holder, and the suppression hides the unchecked
     * warning that this causes.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void bind(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
        adapter.bindViewHolder(holder, position);
    }

    /**
     * Reads the dashboard_tv text of every adapter position in adapter order, so an empty adapter
     * gives an empty list.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(list, i).findViewById(R.id.dashboard_tv)).getText().toString());
        }
        return titles;
    }

    /**
     * The generic findViewById takes RecyclerView as its result type. If the id is not a
     * RecyclerView, the cast fails where the result is used.
     */
    private static RecyclerView list(Activity dashboard, int id) {
        return dashboard.findViewById(id);
    }

    /** Clicks the view and returns the one screen it opens. */
    private static Intent tap(Activity from, View view) {
        // performClick returns true only when a click listener ran, so a view with no listener
        // fails here before any intent is checked.
        assertTrue(view.performClick());
        Intent next = TestSupport.nextStarted(from);
        assertNotNull("a screen opens", next);
        // nextStarted has already taken the first started intent, so any intent still pending
        // means the click opened more than one screen.
        assertNull("one screen opens", shadowOf(from).getNextStartedActivity());
        return next;
    }

    /** A finger's tap on the laid-out child of the list. */
    private static void touch(RecyclerView list, View child) {
        // The child's left and top are in the list's coordinates, so this is the child's centre as
        // the list sees it. For example, a child at left 0 and width 200 gives x = 100.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        // Both events share one down time, and the up follows 50 ms later, so the pair forms a
        // short press at a single point.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * The intent names its target only by component, so the expected class is compared by its full
     * name.
     */
    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void theSyncedCustomerSeesTheEventsByKindTheirRunningPurchasesAndTheClassroom() {
        Activity dashboard = TestSupport.syncedDashboard();
        // The greeting must contain the synced customer's name.
        assertTrue(((TextView) dashboard.findViewById(R.id.good_morn_text)).getText().toString().contains("Asha Verma"));
        // Sub-events (2, 3) stay out of the carousels.
        assertEquals(Arrays.asList("Annual Sales Summit"), titles(list(dashboard, R.id.recyclerView_event)));
        assertEquals(Arrays.asList("Financial Planning E-Course", "Tax Saving Webinar 2020"),
                titles(list(dashboard, R.id.recyclerView_course)));
        assertEquals(Arrays.asList("Live Q&A with Experts"), titles(list(dashboard, R.id.recyclerView_live)));
        // The booking of event 6 ended in 2020.
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.purched_layout).getVisibility());
        assertEquals(Arrays.asList("Financial Planning E-Course"), titles(list(dashboard, R.id.recyclerView_purcheds)));
        // Newest first, without ZCRT and audio items.
        assertEquals(Arrays.asList("CKR: Customer Knowledge Review", "Withdrawn Lesson", "Handling Objections", "Needs-Based Selling"),
                titles(list(dashboard, R.id.recyclerView_mclass)));
        // One slide per top-level event.
        ViewGroup slider = dashboard.findViewById(R.id.image_slider);
        // The pager is reached as the slider's first child, so this check depends on that child
        // order.
        assertEquals(4, ((androidx.viewpager.widget.ViewPager) slider.getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void eachTileSlideAndViewAllOpensItsScreenWithTheExtrasItReads() {
        Activity dashboard = TestSupport.syncedDashboard();

        // getChildAt reads rows that are laid out, so it relies on the launch having laid out each
        // carousel. The extras checked are the ones the target screens read.
        Intent next = tap(dashboard, list(dashboard, R.id.recyclerView_event).getChildAt(0));
        assertOpens(SubEventDetail.class, next);
        // img_id is passed as a string, so getStringExtra is used, not an int extra.
        assertEquals("1", next.getStringExtra("img_id"));
        assertEquals("Annual Sales Summit", next.getStringExtra("event_name"));

        next = tap(dashboard, list(dashboard, R.id.recyclerView_course).getChildAt(0));
        assertOpens(Event_detail.class, next);
        assertEquals("4", next.getStringExtra("img_id"));

        next = tap(dashboard, list(dashboard, R.id.recyclerView_live).getChildAt(0));
        assertOpens(Event_detail.class, next);
        assertEquals("5", next.getStringExtra("img_id"));

        next = tap(dashboard, list(dashboard, R.id.recyclerView_purcheds).getChildAt(0));
        assertOpens(VideoPlayerActivity.class, next);
        assertEquals("4", next.getStringExtra("event_id"));
        // For a purchase, the extras carry the event id and its recording link, not img_id.
        assertEquals("evRecord004", next.getStringExtra("video_link"));

        // Item 206 is in the demo, which 1001's Demo licence opens.
        next = tap(dashboard, list(dashboard, R.id.recyclerView_mclass).getChildAt(0));
        assertOpens(MclasRoomLayoutActivity.class, next);
        assertEquals("206", next.getStringExtra("MCALid"));
        assertEquals("mcCkrDemo06", next.getStringExtra("videolink"));
        assertEquals("CKR: Customer Knowledge Review", next.getStringExtra("headingname"));

        // The second slide is event 4, which has no sub-events.
        ViewGroup pager = (ViewGroup) ((ViewGroup) dashboard.findViewById(R.id.image_slider)).getChildAt(0);
        ((androidx.viewpager.widget.ViewPager) pager).setCurrentItem(1, false);
        // Idling runs the pager's pending layout after setCurrentItem, so its page views exist
        // before a child is picked.
        shadowOf(Looper.getMainLooper()).idle();
        next = tap(dashboard, pager.getChildAt(1));
        assertOpens(Event_detail.class, next);
        assertEquals("4", next.getStringExtra("img_id"));

        assertOpens(EcourseActivity.class, tap(dashboard, dashboard.findViewById(R.id.view_all_two)));
        assertOpens(OurEventsActivity.class, tap(dashboard, dashboard.findViewById(R.id.view_all_three)));
        next = tap(dashboard, dashboard.findViewById(R.id.view_all_four));
        assertOpens(Event_detail.class, next);
        // This view-all opens the detail of event 5 directly, not a list screen.
        assertEquals("5", next.getStringExtra("img_id"));
        assertOpens(ViewAllMclassRoomActivity.class, tap(dashboard, dashboard.findViewById(R.id.view_all_five)));

        // The M-ClassRoom tab.
        next = tap(dashboard, dashboard.findViewById(R.id.ckr_layout));
        assertOpens(MclassRoom.class, next);
        // The classroom tab passes its type as the extra "C".
        assertEquals("C", next.getStringExtra("Type"));
    }

    /** Types the text a key at a time into the search dialog, and returns its list. */
    private static RecyclerView search(Activity dashboard, String text) {
        // The search icon opens a dialog, and getLatestDialog takes it as the newest one shown.
        assertTrue(dashboard.findViewById(R.id.search_icon).performClick());
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(R.id.search_text);
        // Text is appended one character at a time, so each keystroke reaches the field's text
        // listeners as typing would, unlike a single setText.
        for (char c : text.toCharArray()) edit.append(String.valueOf(c));
        // Idling runs any filtering posted by those keystrokes before the result list is read.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.findViewById(R.id.more_event_detail_recyclerview);
    }

    @Test
    public void searchListsTheMatchingEventsAndATapOpensTheOneTapped() {
        Activity dashboard = TestSupport.syncedDashboard();
        RecyclerView results = search(dashboard, "summit");
        // Unlike the carousels, the search results include sub-events 2 and 3. The lowercase query
        // matches titles written with a capital letter.
        assertEquals(Arrays.asList("Annual Sales Summit", "Summit Day 1: Keynotes", "Summit Day 2: Workshops"), titles(results));

        // The tap is sent as touch events to the list itself, so it reaches touch listeners set on
        // the list, not only click listeners on the row.
        touch(results, results.getChildAt(0));
        Intent next = TestSupport.nextStarted(dashboard);
        assertOpens(SubEventDetail.class, next);
        assertEquals("1", next.getStringExtra("img_id"));
        assertNull("one screen opens", shadowOf(dashboard).getNextStartedActivity());

        touch(results, results.getChildAt(2));
        next = TestSupport.nextStarted(dashboard);
        assertOpens(Event_detail.class, next);
        // The top-level event 1 opened SubEventDetail, while sub-event 3 opens Event_detail.
        assertEquals("3", next.getStringExtra("img_id"));
        assertNull("one screen opens", shadowOf(dashboard).getNextStartedActivity());

        // The dashboard's own lists are left as they were.
        ShadowDialog.getLatestDialog().dismiss();
        // After the dialog closes, the live carousel still opens event 5, so the search did not
        // replace the dashboard adapters' data.
        next = tap(dashboard, list(dashboard, R.id.recyclerView_live).getChildAt(0));
        assertEquals("5", next.getStringExtra("img_id"));
    }

    @Test
    public void searchWithNoMatchListsNothing() {
        Activity dashboard = TestSupport.syncedDashboard();
        RecyclerView results = search(dashboard, "zebra");
        // A query with no match leaves the adapter with zero items, not a placeholder row.
        assertEquals(0, results.getAdapter().getItemCount());
    }

    @Test
    public void refreshSyncsTheEventsFromTheServerAgain() {
        Activity dashboard = TestSupport.syncedDashboard();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // findFirst returns null if the sync had not stored event 5, and the setter call would
        // then throw.
        realm.where(AllEventModel.class).equalTo("event_id", 5).findFirst().setEvent_name("Stale name");
        realm.commitTransaction();
        RecyclerView live = list(dashboard, R.id.recyclerView_live);
        // The stale name shows before any refresh, because titles binds rows afresh from what is
        // stored.
        assertEquals(Arrays.asList("Stale name"), titles(live));

        dashboard.findViewById(R.id.refresh_button).performClick();
        // The refresh sync runs asynchronously, so waitUntil polls and fails the assertion if the
        // title never returns.
        assertTrue(TestSupport.waitUntil(() -> titles(live).equals(Arrays.asList("Live Q&A with Experts"))));
    }

    @Test
    public void refreshOfAnAccountRegisteredOnAnotherDeviceGoesToLogin() {
        Activity dashboard = TestSupport.syncedDashboard();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // 9876543211 (Ravi Kumar) is registered on another device.
        realm.where(DeviceModel.class).findFirst().setMobile("9876543211");
        realm.commitTransaction();

        dashboard.findViewById(R.id.refresh_button).performClick();
        assertOpens(LoginActivity.class, TestSupport.nextStarted(dashboard));
        // Finishing the dashboard keeps it from staying behind the login screen.
        assertTrue(dashboard.isFinishing());
    }

    /**
     * Fields are written by reflection on their declared names in PayuMoneyModel. A misspelt name
     * throws NoSuchFieldException, and any other row type fails in f.set.
     */
    private static void set(Object row, String field, Object value) throws ReflectiveOperationException {
        Field f = PayuMoneyModel.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(row, value);
    }

    @Test
    public void aPendingEventPaymentIsUploadedAndThenDropped() throws ReflectiveOperationException {
        // A payment of 1001 for event 4 that the server has not had yet (upload_flag 1).
        PayuMoneyModel payment = new PayuMoneyModel();
        set(payment, "Event_id", 4);
        set(payment, "customer_id", 1001);
        set(payment, "noofseat", 1);
        set(payment, "status", "success");
        set(payment, "paymentdate", "01-02-2021 10:00:00");
        set(payment, "orderid", "ORD4001");
        set(payment, "totalamount", "999");
        set(payment, "eventname", "Financial Planning E-Course");
        set(payment, "pay_response", "{\"status\":\"success\"}");
        set(payment, "etype", "Online");
        // Upload flag 1 marks the payment as not yet sent to the server.
        payment.setUpload_flag(1);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // The payment is stored before the dashboard launches, so the start-up sync finds it.
        realm.copyToRealm(payment);
        realm.commitTransaction();

        TestSupport.syncedDashboard();
        // An empty table means the row was deleted after the upload, not just flagged.
        assertTrue("the server took it", TestSupport.waitUntil(() -> realm.where(PayuMoneyModel.class).findAll().isEmpty()));
    }

    @Test
    public void aDemoLicenceShowsTheClassroomPromoWhichOpensTheClassroom() {
        Activity dashboard = TestSupport.syncedDashboard();
        // The promo is the latest dialog the launch showed; there is no other check that it is the
        // promo.
        Dialog promo = ShadowDialog.getLatestDialog();
        assertTrue(promo.isShowing());
        // A single tap on the promo image both opens the classroom list and closes the dialog.
        Intent next = tap(dashboard, promo.findViewById(R.id.goProDialogImage));
        assertOpens(ViewAllMclassRoomActivity.class, next);
        assertFalse(promo.isShowing());

        // Without a licence row the dashboard shows no promo.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(MclassLicensetatus.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        // The count is taken before the relaunch, so an unchanged count means the new dashboard
        // showed no dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        TestSupport.launch(dashboard.getIntent());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
