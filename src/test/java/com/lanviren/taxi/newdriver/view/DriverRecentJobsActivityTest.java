/*
 * Tests for the recent jobs list, fed from the shared server's history. order() builds an Order
 * with fixed distance, duration, status and cost and appends it to that history, so orders must be
 * added before start() builds the screen; DriverRecentOrderActivityTest reuses order() and
 * texts(). Row checks read laid-out child views, so the list must be tall enough to show every
 * item. The tests cover day grouping and row texts, opening an order, the empty state and page
 * loading.
 */
package com.lanviren.taxi.newdriver.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import core.taxi.driver.state.app.DriverPaymentState;
import core.taxi.driver.ui.contract.recentjobs.RecentJobsPresenter;
import core.taxi.driver.ui.contract.recentorder.RecentOrderContract;

import dispatch.Order;

import mx.com.kar.conductor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DriverRecentJobsActivityTest {
    /**
     * Fixed base time in epoch milliseconds; orders are placed relative to it so their day
     * grouping does not depend on the clock.
     */
    static final long T = 1_700_000_000_000L;
    DriverRecentJobsActivity screen;
    RecyclerView list;

    static Order order(long id, long time, String... stops) {
        Order order = new Order();
        order.id = id;
        order.time = time;
        order.stops.addAll(Arrays.asList(stops));
        order.distanceKm = 4.5;
        order.durationMin = 12;
        order.status = "Done";
        order.cost = 80;
        // Adds to the same history the activity loads, so the order is listed without further
        // setup.
        DriverPaymentState.get(RuntimeEnvironment.getApplication()).server.history.add(order);
        return order;
    }

    void start() {
        screen = Robolectric.buildActivity(DriverRecentJobsActivity.class).setup().get();
        list = screen.findViewById(R.id.recent_jobs_recycler_view);
    }

    /**
     * row is a child index among laid-out views, which equals the adapter position only while the
     * first item is on screen.
     */
    String text(int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** The texts shown in a view, in layout order, each followed by ";". */
    static String texts(View view) {
        // A TextView ends the recursion, so text views nested inside it are never visited.
        if (view instanceof TextView) return ((TextView) view).getText() + ";";
        String all = "";
        // The instanceof check in the loop condition makes views that are neither text nor groups
        // add nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all += texts(((ViewGroup) view).getChildAt(i));
        }
        return all;
    }

    /**
     * The h2000dp qualifier gives a very tall screen, so all five items are laid out as children.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void listsOrdersByDayAndOpensOne() {
        // Two orders a minute apart and one a day earlier give five items, the three orders and a
        // header for each of the two days.
        order(1, T, "Reforma 222, Juarez", "Madero 1", "Insurgentes 5, Roma");
        order(2, T - 60_000, "Hamburgo 10");
        order(3, T - 86_400_000L, "Durango 7");
        start();
        assertEquals(5, list.getAdapter().getItemCount());
        assertFalse(text(0, R.id.recent_jobs_header).isEmpty() || text(1, R.id.recent_jobs_item_time).isEmpty());
        // The first stop appears split at its comma, the middle stop is not listed, and the
        // drop-off count is 2.
        assertTrue(texts(list.getChildAt(1)).endsWith(
            ";Reforma 222;Juarez;Insurgentes 5;Roma;Drop-offs: 2;4.5 km, 12 min;Done;$80.00;"));
        // Row 2 holds an order with one stop, so its drop-off container is hidden.
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.recent_jobs_item_dropOff_container).getVisibility());

        list.getChildAt(1).performClick();
        var opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(DriverRecentOrderActivity.class.getName(), opened.getComponent().getClassName());
        // The click passes the order id as a long extra.
        assertEquals(1, opened.getLongExtra(RecentOrderContract.ORDER_ID, 0));
    }

    @Test
    public void noOrdersShowsTheEmptyText() {
        start();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.recent_jobs_no_orders_text).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void loadsPagesWithProgressUntilNoMore() {
        // 25 orders with times 1 ms apart, all on one day, newest first.
        for (int i = 0; i < 25; i++) order(i, T - i, "Stop " + i);
        start();
        RecentJobsPresenter presenter = (RecentJobsPresenter) screen.presenter;
        View progress = screen.findViewById(R.id.toolbarProgressBar);
        // 11 is the first page of ten orders plus their one day header.
        assertEquals(11, list.getAdapter().getItemCount());
        presenter.loadMore();
        // Progress is visible until the looper runs the load.
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, progress.getVisibility());
        // Scrolling near the end loads the rest: 25 orders plus one header give 26, and more turns
        // false.
        list.scrollToPosition(20);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(26, list.getAdapter().getItemCount());
        assertFalse(presenter.more);
    }
}
