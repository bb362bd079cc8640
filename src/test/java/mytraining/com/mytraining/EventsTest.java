/*
 * Robolectric tests of the event screens reached from the synced dashboard: e-courses, offline
 * events with their sub-events, purchases, the event detail with its schedule, booking price,
 * speakers and reviews, and what the sync stores. Lists and searches update through work posted to
 * the main looper, so every reading helper idles that looper first. The row helper uses
 * findViewHolderForAdapterPosition, so only rows the list has laid out can be read. Some tests
 * write Speaker and Speakermapp rows before opening event 3's detail to set a session's date and
 * time. One test points the server at an edited copy of its data through a system property.
 */
package mytraining.com.mytraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.Realm;
import mytraining.com.mytraining.Event_Detail.Event_detail;
import mytraining.com.mytraining.ReDesign.ECourses.EcourseActivity;
import mytraining.com.mytraining.ReDesign.OurEvents.OurEventsActivity;
import mytraining.com.mytraining.ReDesign.Purcheds.PurchedsActivity;
import mytraining.com.mytraining.ReDesign.VideoPlayer.VideoPlayerActivity;
import mytraining.com.mytraining.RealmModel.CustomerEventModel;
import mytraining.com.mytraining.RealmModel.Intrested;
import mytraining.com.mytraining.RealmModel.Speaker;
import mytraining.com.mytraining.RealmModel.Speakermapp;
import mytraining.com.mytraining.SubCategoryDetail.SubEventDetail;

/** The event screens, from the dashboard of customer 1001 (server data: Offline "Annual Sales
 *  Summit" (1) with sub-events 2 and 3; Online 4, booked until 2099, and 6, booked and ended). */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    @Test
    public void eCoursesListTheOnlineEventsSearchThemAndOpenOnesDetail() {
        Activity dashboard = TestSupport.syncedDashboard();
        // view_all_two is the e-course view-all, and follow returns the screen it started.
        dashboard.findViewById(R.id.view_all_two).performClick();
        Activity courses = TestSupport.follow(dashboard);
        assertEquals(EcourseActivity.class, courses.getClass());
        RecyclerView list = courses.findViewById(R.id.recyclerView_course);
        // Only the online events 4 and 6 appear here.
        assertEquals(List.of("Financial Planning E-Course", "Tax Saving Webinar 2020"), texts(list, R.id.dashboard_tv));

        // Searching through the toolbar's SearchView narrows the same list in place.
        search(courses, "webinar");
        assertEquals(List.of("Tax Saving Webinar 2020"), texts(list, R.id.dashboard_tv));
        // An empty query lists every course again before the first row is clicked.
        search(courses, "");
        row(list, 0).performClick();
        Intent detail = TestSupport.nextStarted(courses);
        assertEquals(Event_detail.class.getName(), detail.getComponent().getClassName());
        assertEquals("4", detail.getStringExtra("img_id"));
    }

    @Test
    public void ourEventsListTheOfflineEventsAParentOpensItsSubEventsAndALeafItsDetail() {
        Activity dashboard = TestSupport.syncedDashboard();
        dashboard.findViewById(R.id.view_all_three).performClick();
        Activity events = TestSupport.follow(dashboard);
        assertEquals(OurEventsActivity.class, events.getClass());
        RecyclerView list = events.findViewById(R.id.recyclerView_event);
        assertEquals(List.of("Annual Sales Summit"), texts(list, R.id.dashboard_tv));

        // A parent event opens SubEventDetail titled with its name, and its sub-events are listed
        // in that screen.
        row(list, 0).performClick();
        Activity days = TestSupport.follow(events);
        assertEquals(SubEventDetail.class, days.getClass());
        assertEquals("Annual Sales Summit", ((TextView) days.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView subEvents = days.findViewById(R.id.recyclerView_subEvent);
        assertEquals(List.of("Summit Day 1: Keynotes", "Summit Day 2: Workshops"), texts(subEvents, R.id.text_event_img));

        // know_more, not the row itself, starts the detail. Position 1 is the second sub-event,
        // event 3.
        subEvents.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.know_more).performClick();
        Intent detail = TestSupport.nextStarted(days);
        assertEquals(Event_detail.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("img_id"));
    }

    @Test
    public void theOfflineAndPurchasedListsShowEachMatchOnceAndNoneForNoMatch() {
        Activity dashboard = TestSupport.syncedDashboard();
        dashboard.findViewById(R.id.view_all_three).performClick();
        Activity events = TestSupport.follow(dashboard);
        RecyclerView offline = events.findViewById(R.id.recyclerView_event);
        // These screens filter from an EditText instead of a SearchView, and each typed text
        // replaces the previous one.
        type(events, "summit");
        assertEquals(List.of("Annual Sales Summit"), texts(offline, R.id.dashboard_tv));
        type(events, "no such event");
        // No match leaves the list with no rows, and a matching event appears once.
        assertEquals(List.of(), texts(offline, R.id.dashboard_tv));

        // for_online_participate_ll opens the purchases screen from the dashboard.
        dashboard.findViewById(R.id.for_online_participate_ll).performClick();
        Activity purchased = TestSupport.follow(dashboard);
        RecyclerView bought = purchased.findViewById(R.id.recyclerView_course);
        type(purchased, "planning");
        assertEquals(List.of("Financial Planning E-Course"), texts(bought, R.id.dashboard_tv));
        type(purchased, "no such event");
        assertEquals(List.of(), texts(bought, R.id.dashboard_tv));
    }

    @Test
    public void theDetailShowsTheEventItsSpeakersScheduleAndBooking() {
        TestSupport.syncedDashboard();
        // The session is mapped in 2030, so the review test's rule that a session must be today
        // does not apply here.
        mapSpeaker("11/01/2030", "11:30 AM");
        Activity detail = eventDetail(3);
        assertEquals("Summit Day 2: Workshops", text(detail, R.id.event_title_name));
        // The start-time line shows the mapped attend date after a fixed prefix.
        assertEquals("Event Date:- 11/01/2030", text(detail, R.id.event_start_time));
        assertEquals(List.of("Arjun Nair"), texts(detail.findViewById(R.id.speaker_data), R.id.tvProfileName));

        detail.findViewById(R.id.event_itinerary).performClick();
        Dialog schedule = ShadowDialog.getLatestDialog();
        assertEquals("Schedule", ((TextView) schedule.findViewById(R.id.title_web)).getText().toString());
        WebView page = schedule.findViewById(R.id.web_view);
        // The schedule HTML is loaded into the WebView as data, and its last loaded data is
        // compared.
        assertEquals("<p>Workshops from 10 AM.</p>", shadowOf(page).getLastLoadData().data);
        schedule.dismiss();

        assertEquals(View.VISIBLE, detail.findViewById(R.id.bookKnow).getVisibility());
        detail.findViewById(R.id.bookKnow).performClick();
        Dialog booking = ShadowDialog.getLatestDialog();
        // Idling lets the booking dialog finish setting up its seat spinner before a selection is
        // made.
        idle();
        ((Spinner) booking.findViewById(R.id.number_of_seat)).setSelection(3); // ground floor, 800 each
        idle();
        // With the ground floor rate of 800, the amount shown is 2400, which is three seats at
        // 800.
        assertEquals("₹  2400", ((TextView) booking.findViewById(R.id.rate_amount)).getText().toString());
    }

    @Test
    public void theSyncsAtStartAndOnRefreshStoreSpeakersTheirMapsReviewsAndInterests() {
        Activity dashboard = TestSupport.syncedDashboard();
        // The sync alone stored speaker 302 and its mapping to event 3, with no mapSpeaker call.
        assertEquals(List.of("Arjun Nair"), texts(eventDetail(3).findViewById(R.id.speaker_data), R.id.tvProfileName));
        Realm realm = Realm.getDefaultInstance();
        Speaker reviewed = realm.where(Speaker.class).equalTo("speakerid", 301).findFirst();
        assertEquals("Clear and practical.", reviewed.getReview_writen());
        assertEquals(5, reviewed.getRating());
        // The sync also stored the customer's interest in event 5 with status 1.
        assertEquals(1, interestStatus(5));

        realm.beginTransaction();
        // Renaming speaker 302 lets the refresh sync be seen overwriting the stored speakers.
        realm.where(Speaker.class).equalTo("speakerid", 302).findFirst().setName("Stale name");
        realm.commitTransaction();
        dashboard.findViewById(R.id.refresh_button).performClick();
        assertTrue(TestSupport.waitUntil(() -> {
            // The speaker can be briefly missing while the sync rewrites it, so null is checked
            // before its name.
            Speaker speaker = realm.where(Speaker.class).equalTo("speakerid", 302).findFirst();
            return speaker != null && "Arjun Nair".equals(speaker.getName());
        }));
        assertEquals(List.of("Arjun Nair"), texts(eventDetail(3).findViewById(R.id.speaker_data), R.id.tvProfileName));
    }

    @Test
    public void theSyncStoresABookingWhoseEventIdEqualsItsPlaceInTheList() throws Exception {
        JsonObject data;
        // The server's data is read from the test classpath as UTF-8 JSON.
        try (InputStream in = getClass().getResourceAsStream("/stubserver/data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        // The second booking, at index 1, gets event id 1, so its event id equals its place in the
        // list.
        data.getAsJsonArray("bookings").get(1).getAsJsonObject().addProperty("eventId", 1);
        File file = File.createTempFile("data", ".json");
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // The property makes the server read the edited copy. It is cleared in finally, so later
        // tests get the default data even if the launch throws.
        System.setProperty("stubserver.data", file.getPath());
        try {
            TestSupport.syncedDashboard();
        } finally {
            System.clearProperty("stubserver.data");
        }
        // Exactly one booking for event 1 must be stored, no more and no less.
        assertEquals(1, Realm.getDefaultInstance().where(CustomerEventModel.class).equalTo("event_id", 1).findAll().size());
    }

    @Test
    public void purchasesListTheBookedEventsNotEndedAndOpenEachWhoseVideoPlays() {
        Activity dashboard = TestSupport.syncedDashboard();
        dashboard.findViewById(R.id.for_online_participate_ll).performClick();
        Activity purchased = TestSupport.follow(dashboard);
        assertEquals(PurchedsActivity.class, purchased.getClass());
        RecyclerView list = purchased.findViewById(R.id.recyclerView_course);
        // Event 6's booking has ended, so only event 4 is listed.
        assertEquals(List.of("Financial Planning E-Course"), texts(list, R.id.dashboard_tv));

        row(list, 0).performClick();
        Activity detail = TestSupport.follow(purchased);
        // A booked event's detail shows its ticket and status and hides bookKnow, so it cannot be
        // booked again.
        assertEquals("Ticket No: TK40001", text(detail, R.id.txt_event_ticket));
        assertEquals("Ticket Booked Successfully", text(detail, R.id.txt_event_status));
        assertEquals(View.GONE, detail.findViewById(R.id.bookKnow).getVisibility());
        detail.findViewById(R.id.video_play).performClick();
        Intent video = TestSupport.nextStarted(detail);
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("evRecord004", video.getStringExtra("video_link"));
    }

    @Test
    public void aSpeakerIsReviewedOnlyOnTheSpeakersDayAfterTheSessionTime() {
        TestSupport.syncedDashboard();
        // The date is formatted as dd/MM/yyyy, the same form the attend dates use.
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

        mapSpeaker("11/01/2030", "11:30 AM");
        // A session on another day opens no review dialog, so openReview returns null.
        assertNull("another day", openReview(eventDetail(3)));
        mapSpeaker(today, "11:59 PM"); // not begun, unless run in the day's last minute
        assertNull("before the session", openReview(eventDetail(3)));

        // A time of 12:00 AM today has always begun, so the review dialog opens.
        mapSpeaker(today, "12:00 AM"); // begun at midnight
        Dialog empty = openReview(eventDetail(3));
        ((RatingBar) empty.findViewById(R.id.ratingsBar)).setRating(4);
        empty.findViewById(R.id.submitRateBtn).performClick();
        // A rating with no review text is refused with a toast.
        assertEquals("Please Enter Review And Rate", ShadowToast.getTextOfLatestToast());
        // Review text stays null because mapSpeaker rewrote speaker 302 without one, and the
        // refused review did not change it.
        assertNull("an empty review is not stored", Realm.getDefaultInstance().where(Speaker.class).equalTo("speakerid", 302).findFirst().getReview_writen());

        Dialog review = openReview(eventDetail(3));
        ((RatingBar) review.findViewById(R.id.ratingsBar)).setRating(4);
        ((EditText) review.findViewById(R.id.reviewED)).setText("Hands-on and clear");
        review.findViewById(R.id.submitRateBtn).performClick();
        // The review reaches the server asynchronously, so the test waits for the success toast.
        assertTrue(TestSupport.waitUntil(() -> "Review Submitted".equals(ShadowToast.getTextOfLatestToast())));
        Speaker speaker = Realm.getDefaultInstance().where(Speaker.class).equalTo("speakerid", 302).findFirst();
        assertEquals(4, speaker.getRating());
        assertEquals("Hands-on and clear", speaker.getReview_writen());
        // Upload flag 0 after submitting means the server accepted the review.
        assertEquals("sent", 0, speaker.getUpload_flag());
    }

    @Test
    public void interestInASubEventIsSentToTheServerAndStored() {
        Activity dashboard = TestSupport.syncedDashboard();
        // The sub-event screen is launched directly with the two extras it reads.
        Activity days = TestSupport.launch(new Intent(dashboard, SubEventDetail.class)
                .putExtra("img_id", "1").putExtra("event_name", "Annual Sales Summit"));
        search(days, "workshops");
        RecyclerView list = days.findViewById(R.id.recyclerView_subEvent);
        assertEquals(List.of("Summit Day 2: Workshops"), texts(list, R.id.text_event_img));

        // The heart toggles interest. The first click stores status 1 and the second stores 0,
        // each after the server replies.
        View heart = row(list, 0).findViewById(R.id.spark_button_list);
        heart.performClick();
        assertTrue("marked", TestSupport.waitUntil(() -> interestStatus(3) == 1));
        heart.performClick();
        assertTrue("unmarked", TestSupport.waitUntil(() -> interestStatus(3) == 0));
    }

    // ---- helpers ----

    /** The status stored for the customer's interest in the event (the server's reply); -1 if none. */
    private static int interestStatus(int eventId) {
        // The lookup is by event id alone, and findFirst takes the first matching row.
        Intrested row = Realm.getDefaultInstance().where(Intrested.class).equalTo("eventid", eventId).findFirst();
        return row == null ? -1 : row.getStatus();
    }

    /** Speaker 302 of the server's data, on Summit Day 2 (event 3) at this date and time. */
    private static void mapSpeaker(String date, String time) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Speaker speaker = new Speaker();
        speaker.setSpeakerid(302);
        speaker.setName("Arjun Nair");
        speaker.setImagurl("http://main-api.example/images/speakers/302.png");
        // copyToRealmOrUpdate replaces the row with the same primary key. Rewriting the whole
        // speaker therefore resets fields not set here, such as its review, to their defaults.
        realm.copyToRealmOrUpdate(speaker);
        Speakermapp map = new Speakermapp();
        map.setSmapid(2);
        map.setSpeakerid(302);
        map.setEventid(3);
        map.setAttend_date(date);
        map.setAttend_time(time);
        // Reusing mapping id 2 means a later call in the same test moves the same session instead
        // of adding a second one.
        realm.copyToRealmOrUpdate(map);
        realm.commitTransaction();
    }

    private static Activity eventDetail(int eventId) {
        // The application context starts the activity; it is a new task for each call, so every
        // call gives a fresh detail screen.
        return TestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), Event_detail.class)
                .putExtra("img_id", String.valueOf(eventId)));
    }

    /** Taps the first speaker of the detail; the review dialog it opens, or null. */
    private static Dialog openReview(Activity detail) {
        // The latest dialog is remembered before the tap. If the same dialog is still the latest
        // afterwards, the tap opened no review, which gives null.
        Dialog before = ShadowDialog.getLatestDialog();
        RecyclerView speakers = detail.findViewById(R.id.speaker_data);
        row(speakers, 0).performClick();
        idle();
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest == before ? null : latest;
    }

    private static void search(Activity activity, String query) {
        // Idling first lets pending menu setup run before the toolbar's search item is read.
        idle();
        Toolbar toolbar = activity.findViewById(R.id.toolsearch);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // Passing false only changes the query text, so only the query text listener reacts and
        // nothing is submitted.
        searchView.setQuery(query, false);
        idle();
    }

    private static void type(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.editTextTextPersonName)).setText(text);
        // Idling runs the filtering started by the text change before the list is read.
        idle();
    }

    private static View row(RecyclerView list, int position) {
        idle();
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // itemView would then throw.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> texts(RecyclerView list, int textId) {
        idle();
        List<String> texts = new ArrayList<>();
        // Reads the given text view of every adapter position, so an empty adapter gives an empty
        // list.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs all tasks posted to the main looper that are due now, without moving the clock
        // forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
