package mytraining.com.mytraining;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** EventFragment, the earlier version's event screen (an activity started by no other screen). */
@RunWith(RobolectricTestRunner.class)
public class EventFragmentTest {

    /** Event 4 as the sync stored it for customer 1001, who booked it (ticket TK40001). */
    @Test
    public void showsTheStoredEventAndItsBooking() {
        // The screen shows event 4 and its booking as the sync stored them, so the synced
        // dashboard must exist before the screen is launched.
        Activity dashboard = TestSupport.syncedDashboard();
        Activity screen = TestSupport.launch(new Intent(dashboard, EventFragment.class).putExtra("img_id", "4"));

        assertEquals("Financial Planning E-Course", text(screen, R.id.event_title_name));
        assertEquals("TK40001", text(screen, R.id.txt_event_ticket));
        // The booking block must be visible; otherwise the customer and representative names below
        // are not part of what the user sees.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.relative_detail_booking).getVisibility());
        assertEquals("Vikram Shah", text(screen, R.id.txt_event_name));
        assertEquals("Kiran Rao", text(screen, R.id.txt_event_company_representative_name));
    }

    /**
     * This works only for ids that resolve to a TextView; any other view type fails with a
     * ClassCastException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
