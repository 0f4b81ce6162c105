/*
 * Checks the subscription list screen, which reads its rows from the server's subscriptions list
 * when it is built. Tests fill that list before start(), then read each row back through texts(),
 * which flattens a row view into its title followed by each field's value, or null where a field
 * is hidden.
 */
package com.lanviren.taxi.newdriver.view;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import core.taxi.driver.state.app.DriverPaymentState;
import dispatch.Subscription;
import java.util.List;
import mx.com.kar.conductor.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DriverSubscriptionDetailsActivityTest {
    /**
     * Read from the application's payment state when the test instance is made; tests add to it
     * before start().
     */
    List<Subscription> subscriptions = DriverPaymentState.get(RuntimeEnvironment.getApplication()).server.subscriptions;
    DriverSubscriptionDetailsActivity start() {
        return Robolectric.buildActivity(DriverSubscriptionDetailsActivity.class).setup().get();
    }

    /** Title and fields; null when hidden. */
    static String texts(View view) {
        // Assumes the row is a ViewGroup whose first child is the title TextView and whose other
        // children are field groups holding the value at child 1.
        ViewGroup row = (ViewGroup) view;
        String texts = ((TextView) row.getChildAt(0)).getText().toString();
        for (int i = 1; i < row.getChildCount(); i++) {
            ViewGroup field = (ViewGroup) row.getChildAt(i);
            // isShown() is false when the field or any parent isn't visible; the null is appended
            // as the text "null".
            texts += "|" + (field.isShown() ? ((TextView) field.getChildAt(1)).getText() : null);
        }
        return texts;
    }

    @Test
    public void recordsShowOnlyTheFieldsTheyHave() {
        Subscription full = new Subscription();
        full.title = "Gold";
        full.period = "Monthly";
        full.periodFee = 99.5;
        full.orderFee = 2.0;
        full.freeOrders = 10;
        // 31579200000 ms is 365.5 days after the epoch, so 1971-01-01 at noon UTC; the half day
        // keeps that date in any time zone less than 12 hours from UTC.
        full.date = 31579200000L;
        Subscription bare = new Subscription();
        bare.title = "Basic";
        subscriptions.add(full);
        subscriptions.add(bare);
        RecyclerView list = start().findViewById(R.id.subscription_details_recycler_view);
        // Fees show two decimals after a dollar sign: 99.5 gives $99.50.
        assertEquals("Gold|Monthly|$99.50|$2.00|10|1971-01-01", texts(list.getChildAt(0)));
        // Basic sets only a title, so every field row is hidden.
        assertEquals("Basic|null|null|null|null|null", texts(list.getChildAt(1)));
    }

    @Test
    public void noRecordsShowsEmptyText() {
        DriverSubscriptionDetailsActivity activity = start();
        // With no rows the empty text shows in place of the list.
        assertTrue(activity.findViewById(R.id.subscription_details_no_elements_text).isShown());
        assertFalse(activity.findViewById(R.id.subscription_details_recycler_view).isShown());
    }
}
