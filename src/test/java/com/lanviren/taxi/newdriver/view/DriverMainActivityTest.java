/*
 * Drives the main activity under Robolectric, setting the shared server state before each start.
 * The tests check views, the presenter's title drawable, the map fragment and the intents that
 * were started. Helpers click a view by id and then run the main looper so that posted work and
 * callbacks finish; others read an icon's resource id, the status container's colour and the next
 * started activity. Each test covers one area: status and totals, radius bounds, map layers,
 * scheduled jobs with channels and future orders, the cooldown timer, and the exits.
 */
package com.lanviren.taxi.newdriver.view;

import static com.lanviren.taxi.newdriver.view.ScreenTestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import core.taxi.driver.state.app.DriverPaymentState;

import dispatch.DispatchServer;
import dispatch.Order;

import java.time.Duration;

import mx.com.kar.conductor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DriverMainActivityTest {
    /**
     * The state comes from the application, and the tests expect the activity to show this same
     * server's fields, so they set those fields before start().
     */
    private final DriverPaymentState state = DriverPaymentState.get(RuntimeEnvironment.getApplication());
    private final DispatchServer server = state.server;
    private DriverMainActivity activity;

    private void start() {
        activity = Robolectric.buildActivity(DriverMainActivity.class).setup().get();
        // Runs the work posted during setup before any test looks at the screen.
        ShadowLooper.idleMainLooper();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }


    private void click(int id) {
        // performClick runs the click listener at once; idling afterwards lets any work it posted
        // finish.
        view(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private int icon(int id) {
        // Returns the resource the drawable was built from, so an icon for a given state can be
        // compared by id.
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    private int colour() {
        return ((ColorDrawable) view(R.id.main_status_container).getBackground()).getColor();
    }

    private String opened() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // An intent with no component is the dial intent, so its data, such as tel:911, is
        // returned. Otherwise the class name is cut at a fixed offset, and the result is compared
        // with simple activity names.
        return intent.getComponent() == null ? intent.getDataString() : intent.getComponent().getClassName().substring(33);
    }

    @Test
    public void statusPanelsAndTotals() {
        // 125 minutes are expected to show as 2:05 h, and 830 earned as $830.00.
        server.shiftMinutes = 125;
        server.shiftRides = 7;
        server.shiftKm = 42.5;
        server.shiftEarned = 830;
        start();
        assertEquals("Offline", activity.presenter.titleDrawable.text);
        // This click does not idle, so the pending progress is visible before the status change
        // completes.
        view(R.id.main_status_switch_on).performClick();
        assertEquals(View.VISIBLE, view(R.id.toolbarProgressBar).getVisibility());
        // Idling lets the status change finish and its callback redraw the status.
        ShadowLooper.idleMainLooper();
        assertTrue(server.online);
        assertEquals(View.GONE, view(R.id.toolbarProgressBar).getVisibility());
        assertEquals("Online", activity.presenter.titleDrawable.text);
        // Online colours the status container with the primary colour, and offline colours it
        // black.
        assertEquals(activity.getColor(R.color.primary_color), colour());
        RelativeLayout.LayoutParams sos = (RelativeLayout.LayoutParams) view(R.id.sos_round_view).getLayoutParams();
        // While online, the SOS button sits above the radius button container; once offline, it
        // sits above the channels container.
        assertEquals(R.id.main_working_radius_button_container, sos.getRules()[RelativeLayout.ABOVE]);
        View radius = view(R.id.main_working_radius_button_container);
        // While online, the radius button ends above the scheduled container's top; after going
        // offline its Y lies below that top.
        assertTrue(radius.getY() + radius.getHeight() < view(R.id.main_scheduled_container).getTop());
        assertEquals(View.VISIBLE, view(R.id.main_total_info_container).getVisibility());
        assertEquals("2:05 h 7 rides 42.5 km $830.00", text(activity, R.id.main_total_duration) + " " + text(activity, R.id.main_total_rides)
                + " " + text(activity, R.id.main_total_distance) + " " + text(activity, R.id.main_total_earned));
        // click idles, so the offline change has been fully applied before the checks run.
        click(R.id.main_status_switch_off);
        assertFalse(server.online);
        assertEquals(activity.getColor(R.color.black), colour());
        assertEquals(R.id.main_channels_container, sos.getRules()[RelativeLayout.ABOVE]);
        assertTrue(radius.getY() > view(R.id.main_scheduled_container).getTop());
        assertEquals(View.GONE, view(R.id.main_total_info_container).getVisibility());
    }

    @Test
    public void radiusWithinBounds() {
        server.online = true;
        // Radius 4, bounded by 2 and 6, in steps of 2: one + gives 6 and disables +, and two −
        // give 2 and disable −.
        server.workingRadius = 4;
        server.minRadius = 2;
        server.maxRadius = 6;
        server.radiusStep = 2;
        start();
        // The button hint and the controls text show the same formatted radius.
        assertEquals("4 km", text(activity, R.id.main_working_radius_button_hint));
        // A tap on the radius button opens the controls, which makes their panel visible.
        click(R.id.main_working_radius_button);
        assertEquals(View.VISIBLE, view(R.id.main_working_radius_controls_container).getVisibility());
        click(R.id.main_working_radius_plus_button);
        assertEquals("6 km", text(activity, R.id.main_working_radius_text_view));
        assertFalse(view(R.id.main_working_radius_plus_button).isEnabled());
        click(R.id.main_working_radius_minus_button);
        click(R.id.main_working_radius_minus_button);
        assertEquals("2 km", text(activity, R.id.main_working_radius_button_hint));
        assertFalse(view(R.id.main_working_radius_minus_button).isEnabled());
    }

    @Test
    public void mapLayers() {
        server.online = true;
        start();
        // Each click flips one layer through the button's listener and the shared state, and the
        // map gets it through the controller's callback.
        click(R.id.main_show_heatmap_button);
        click(R.id.main_traffic_button);
        // Icons are compared by the resource each drawable was created from.
        assertEquals(R.drawable.ic_heatmap_on, icon(R.id.main_show_heatmap_button));
        assertEquals(R.drawable.ic_traffic_on, icon(R.id.main_traffic_button));
        // Checks both the map controller's flags and the map's own traffic setting.
        assertTrue(activity.mapFragment.controller.heatmap && activity.mapFragment.map.isTrafficEnabled());
        click(R.id.main_show_drivers_button);
        // A second heatmap click turns the heatmap off again, leaving only drivers and traffic on.
        click(R.id.main_show_heatmap_button);
        assertEquals(R.drawable.ic_cars_on, icon(R.id.main_show_drivers_button));
        assertTrue(activity.mapFragment.controller.drivers && !activity.mapFragment.controller.heatmap);
    }

    @Test
    public void scheduledChannelsAndFutureOrders() {
        // Two open jobs and one accepted job: only the two open ones count as new.
        server.scheduled.add(new Order());
        server.scheduled.add(new Order());
        Order accepted = new Order();
        accepted.accepted = true;
        server.scheduled.add(accepted);
        // The channels are counted and joined with a comma and a space.
        server.channels.add("Airport");
        server.channels.add("Downtown");
        start();
        assertEquals("2 new", text(activity, R.id.main_scheduled_new));
        assertEquals("Channels: 2", text(activity, R.id.main_channels_count));
        assertEquals("Airport, Downtown", text(activity, R.id.main_channels_list));
        click(R.id.main_scheduled_container);
        assertEquals("DriverScheduledJobActivity", opened());
        View toggle = view(R.id.main_get_future_orders_when_offline);
        // Off draws a gray circle background, and on draws a green one.
        assertEquals(R.drawable.circle_gray, shadowOf(toggle.getBackground()).getCreatedFromResId());
        // The toggle's tap goes through the actor, which is expected to set server.futureOrders.
        click(R.id.main_get_future_orders_when_offline);
        assertTrue(server.futureOrders);
        assertEquals(R.drawable.circle_green, shadowOf(toggle.getBackground()).getCreatedFromResId());
    }

    @Test
    public void cooldownCountsDownAndEnds() {
        server.cooldownTitle = "Pause";
        // Ten minutes are left at start, so the container shows.
        server.cooldownUntil = System.currentTimeMillis() + 600_000;
        start();
        assertEquals(View.VISIBLE, view(R.id.main_cooldown_container).getVisibility());
        assertEquals("Pause", text(activity, R.id.cooldown_title));
        // The next tick reads the moved end afresh; about 61 s left shows as 1:01.
        server.cooldownUntil = System.currentTimeMillis() + 61_500;
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1:01", text(activity, R.id.cooldown_time));
        // An end in the past makes the next tick hide the container and post no further ticks.
        server.cooldownUntil = System.currentTimeMillis() - 1;
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, view(R.id.main_cooldown_container).getVisibility());
    }

    @Test
    public void sosTripAndSideMenu() {
        server.emergencyNumber = "911";
        start();
        // With no current trip, the back-to-trip button is hidden.
        assertEquals(View.GONE, view(R.id.main_back_to_trip_button).getVisibility());
        // SOS dials the emergency number, which shows up as the tel: data of the started intent.
        click(R.id.sos_round_view);
        assertEquals("tel:911", opened());
        // Each menu entry starts its own activity; opened() takes one started intent per check.
        click(R.id.side_menu_profile);
        assertEquals("DriverProfileActivity", opened());
        click(R.id.side_menu_recent_jobs);
        assertEquals("DriverRecentJobsActivity", opened());
        click(R.id.side_menu_wallet);
        assertEquals("DriverWalletActivity", opened());
        click(R.id.side_menu_subscriptions);
        assertEquals("DriverSubscriptionDetailsActivity", opened());
        // start() builds a fresh activity, so its onStart sees the new trip.
        server.currentTrip = new Order();
        start();
        click(R.id.main_back_to_trip_button);
        assertEquals("DriverOnTheWayActivity", opened());
        // A trip at the FINISHED stage no longer shows the button.
        server.currentTrip.stage = Order.FINISHED;
        start();
        assertEquals(View.GONE, view(R.id.main_back_to_trip_button).getVisibility());
    }
}
