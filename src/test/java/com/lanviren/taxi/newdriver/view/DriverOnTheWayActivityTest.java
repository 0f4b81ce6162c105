/*
 * Robolectric tests for the screen a driver sees while heading to and carrying a passenger, built
 * on a trip stored as the shared server's current trip before each test. The test and the activity
 * hold the same Order, so a test changes its fields and then forces a refresh, mostly by clicking
 * the right button, to see the screen react. Checks cover the stop list and its adapter
 * notifications, passenger card intents, taximeter styling, the stage slider, cancel, map controls
 * and toolbar actions. Any trip field the activity reads at start must be set before open(). The
 * last test checks only the two range comparators.
 */
package com.lanviren.taxi.newdriver.view;

import static com.lanviren.taxi.newdriver.view.ScreenTestUtil.next;
import static com.lanviren.taxi.newdriver.view.ScreenTestUtil.text;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.taxi.common.util.Pair;
import app.taxi.driver.view.ontheway.InsertOrderComparator;
import app.taxi.driver.view.ontheway.RemoveOrderComparator;

import com.google.android.gms.maps.GoogleMap;
import com.lanviren.taxi.driver.widget.UserAvatarView;
import com.lanviren.taxi.newdriver.widget.SlideToUnlock;

import core.taxi.driver.state.app.DriverPaymentState;

import dispatch.Order;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mx.com.kar.conductor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DriverOnTheWayActivityTest {
    private DriverPaymentState state;
    /**
     * The same instance is handed to the server in putTrip, so later edits reach the activity
     * without assigning currentTrip again.
     */
    private Order trip = new Order();
    private DriverOnTheWayActivity a;

    @Before
    public void putTrip() {
        state = DriverPaymentState.get(RuntimeEnvironment.getApplication());
        trip.id = 7;
        trip.passengerName = "Ana";
        trip.passengerPhone = "5550100";
        trip.passengerRating = 4.5f;
        trip.passengerMessage = "Gate 3";
        trip.status = "Passenger notified";
        // Two stops give the two rows the first test expects.
        trip.stops.addAll(List.of("A", "B"));
        // This must run before open(), because building the activity reads the current trip.
        state.server.currentTrip = trip;
    }

    private void open() {
        // setup() drives the activity through create, start and resume, so the screen is filled
        // from the trip at this point.
        a = Robolectric.buildActivity(DriverOnTheWayActivity.class).setup().get();
    }

    private View v(int id) {
        return a.findViewById(id);
    }


    private static void idle(long ms) {
        // Advances the main looper clock by ms and runs every task posted to come due within that
        // time, such as repeats and delayed hides.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void tripCardShowsStopsAndAppliesTheirChanges() {
        open();
        assertEquals(2, ((RecyclerView) v(R.id.driver_on_the_way_addresses)).getChildCount());
        assertEquals(VISIBLE, v(R.id.driver_on_the_way_pickup_time_container).getVisibility());
        assertEquals("Passenger notified", text(a, R.id.driver_on_the_way_status_text));
        assertEquals(GONE, v(R.id.driver_on_the_way_warning_text).getVisibility());
        List<String> calls = new ArrayList<>();
        // Records each adapter notification in order, so the assertion can check both the kind and
        // the position of every update the refresh produces.
        a.addressesAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onChanged() { calls.add("clear"); }
            public void onItemRangeChanged(int at, int n, Object p) { calls.add("change " + at); }
            public void onItemRangeInserted(int at, int n) { calls.add("insert " + at + "+" + n); }
            public void onItemRangeRemoved(int at, int n) { calls.add("remove " + at + "+" + n); }
        });
        // Stops go from A,B to A,X,Y,B, a two-item insert at position 1, which is the first
        // recorded call.
        trip.stops.addAll(1, List.of("X", "Y"));
        a.rightButton.click();
        // After these two edits the stops are Z,X,B; the expected calls show changes being sent
        // before the removal at 2.
        trip.stops.set(0, "Z");
        trip.stops.remove("Y");
        trip.warning = "Toll road";
        a.rightButton.click();
        // An empty stop list yields a single full onChanged ("clear") rather than a removal range.
        trip.stops.clear();
        a.rightButton.click();
        // The warning set before the second refresh must also make the hidden warning text
        // visible.
        assertEquals(List.of("insert 1+2", "change 0", "change 1", "remove 2+1", "clear"), calls);
        assertEquals("Toll road", text(a, R.id.driver_on_the_way_warning_text));
        assertEquals(VISIBLE, v(R.id.driver_on_the_way_warning_text).getVisibility());
    }

    @Test
    public void routeChangedOnTheServerReachesListAndMapOnRefresh() {
        open();
        RecyclerView list = (RecyclerView) v(R.id.driver_on_the_way_addresses);
        trip.stops.set(1, "Y");
        trip.stops.add("C");
        // Laying the list out and idling first makes the refresh act on rows that are already
        // shown; the longer idle after the click lets the posted list update settle.
        list.requestLayout();
        idle(100);
        a.rightButton.click();
        idle(1000);
        List<String> rows = new ArrayList<>();
        // Each row is read directly as a TextView, so a row layout that wraps its text would break
        // this loop.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(((TextView) list.getChildAt(i)).getText().toString());
        assertEquals(List.of("A", "Y", "C"), rows);
        assertEquals(trip.stops, a.mapFragment.map.route);
    }

    @Test
    public void passengerCardCallsAndTexts() {
        open();
        assertEquals("Ana", text(a, R.id.driver_on_the_way_passenger_name));
        assertEquals(4.5f, ((UserAvatarView) v(R.id.driver_on_the_way_passenger_info_photo)).rating, 0);
        assertEquals("Gate 3", text(a, R.id.driver_on_the_way_passenger_message));
        // The message container stays hidden at open even though the trip carries a passenger
        // message.
        assertEquals(GONE, v(R.id.driver_on_the_way_message_container).getVisibility());
        v(R.id.driver_on_the_way_call_button).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:5550100", call.getDataString());
        v(R.id.driver_on_the_way_message_button).performClick();
        assertEquals("smsto:5550100", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void taximeterStylesByStateAndHidesMoneyForFixedPrice() {
        // A started trip shows the taximeter; the figures below are chosen on both sides of their
        // expected values.
        trip.stage = Order.STARTED;
        trip.distanceKm = 3.2;
        trip.durationMin = 10;
        trip.expectedMin = 20;
        trip.cost = 120;
        trip.expectedCost = 100;
        open();
        assertEquals(VISIBLE, v(R.id.driver_on_the_way_taximeter_container).getVisibility());
        assertEquals("3.2 km", text(a, R.id.driver_on_the_way_distance));
        assertEquals("10 min", text(a, R.id.driver_on_the_way_time));
        // Duration 10 is under the expected 20, so time stays black; cost 120 is over the expected
        // 100, so money turns red.
        assertEquals(a.getColor(R.color.black), ((TextView) v(R.id.driver_on_the_way_time)).getCurrentTextColor());
        assertEquals("$120.00", text(a, R.id.driver_on_the_way_money));
        assertEquals(a.getColor(R.color.red), ((TextView) v(R.id.driver_on_the_way_money)).getCurrentTextColor());
        trip.fixedPrice = true;
        // Setting fixedPrice and refreshing hides the whole money container rather than just its
        // text.
        a.rightButton.click();
        assertEquals(GONE, v(R.id.driver_on_the_way_money_container).getVisibility());
    }

    @Test
    public void sliderAdvancesTheTripUpToPayment() {
        open();
        SlideToUnlock slider = (SlideToUnlock) v(R.id.driver_on_the_way_swipe_button);
        String[] texts = {"Slide when arrived", "Slide to start the trip", "Slide to finish the trip"};
        for (int stage = 0; stage < 3; stage++) {
            assertEquals(texts[stage], slider.textOn);
            // Stages below Order.STARTED use the primary colour and later stages use red.
            int colour = a.getColor(stage < Order.STARTED ? R.color.primary_color : R.color.red);
            assertEquals(colour, ((ColorDrawable) slider.getBackground()).getColor());
            // Moving to the maximum and then ending the touch stands in for a full slide, and each
            // one moves the trip one stage on.
            slider.setProgress(slider.getMax());
            slider.onStopTrackingTouch(slider);
        }
        // Three slides take the trip to FINISHED, open the payment screen and close this one.
        assertEquals(Order.FINISHED, trip.stage);
        assertEquals(DriverPaymentActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void cancelEndsTheTripAndReturnsToMain() {
        open();
        a.cancelButton.click();
        assertNull(state.server.currentTrip);
        assertEquals(DriverMainActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void mapZoomsTogglesTrafficAndNavigates() {
        open();
        GoogleMap map = a.mapFragment.map;
        assertEquals(trip.stops, map.route);
        View zoomIn = v(R.id.driver_on_the_way_zoomInButton);
        // One click zooms to 16; a long click keeps zooming while held, reaching 19 after 500 ms.
        zoomIn.performClick();
        assertEquals(16, map.zoom, 0);
        zoomIn.performLongClick();
        idle(500);
        assertEquals(19, map.zoom, 0);
        // Arguments are downTime, eventTime, action, x, y and metaState; the ACTION_UP stops the
        // repeat, so another 1000 ms leaves the zoom at 19.
        zoomIn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle(1000);
        assertEquals(19, map.zoom, 0);
        v(R.id.driver_on_the_way_zoomOutButton).performClick();
        assertEquals(18, map.zoom, 0);

        v(R.id.driver_on_the_way_traffic).performClick();
        // Traffic must be switched on both on the map and in the shared state.
        assertTrue(map.isTrafficEnabled() && state.trafficEnabled);
        v(R.id.driver_on_the_way_my_location).performClick();
        assertTrue(map.isMyLocationEnabled());

        View label = v(R.id.driver_on_the_way_navigate_button_text);
        // The navigate label is animated from the start; after the navigation intent to the first
        // stop and 4300 ms it is gone.
        assertNotNull(label.getAnimation());
        v(R.id.driver_on_the_way_navigate_button).performClick();
        assertEquals("google.navigation:q=A", shadowOf(a).getNextStartedActivity().getDataString());
        idle(4300);
        assertEquals(GONE, label.getVisibility());
    }

    @Test
    public void toolbarRefreshesTheRouteAndSosAlertsDispatch() {
        open();
        assertEquals("To the pickup", text(a, R.id.toolbar_title));
        assertEquals("Refresh", text(a, R.id.toolbar_button_right));
        trip.stops.add("C");
        // A refresh after the route changed shows a toast and leaves the toolbar progress bar
        // hidden once it is done.
        v(R.id.toolbar_button_right).performClick();
        assertEquals("The route has changed", ShadowToast.getTextOfLatestToast());
        assertEquals(GONE, v(R.id.toolbarProgressBar).getVisibility());
        v(R.id.sos_round_view).performClick();
        // SOS records the current trip id, 7 from putTrip.
        assertEquals(List.of(7L), state.server.sosAlerts);
        assertEquals("SOS sent to the dispatch", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void insertsGoFromTheFirstRangeAndRemovalsFromTheLast() {
        // Each pair is ordered by its first value; inserts sort ascending (0,2,4) and removals
        // descending (4,2,0), so removing the highest start first leaves the lower starts pointing
        // at the same items.
        List<Pair<Integer, Integer>> ranges = new ArrayList<>(List.of(new Pair<>(4, 1), new Pair<>(0, 2), new Pair<>(2, 1)));
        ranges.sort(InsertOrderComparator.INSTANCE);
        assertEquals(List.of(0, 2, 4), ranges.stream().map(r -> r.first).toList());
        ranges.sort(RemoveOrderComparator.INSTANCE);
        assertEquals(List.of(4, 2, 0), ranges.stream().map(r -> r.first).toList());
    }
}
