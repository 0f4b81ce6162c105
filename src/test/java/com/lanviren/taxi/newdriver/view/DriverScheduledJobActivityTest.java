/*
 * Tests for the scheduled job offer screen. The instance initializer gives each test a job due one
 * hour after the test object is made, with fixed price, channel, message, passenger and one stop;
 * a test changes what it needs and then calls open(), which adds the job to the shared server's
 * scheduled list and builds the screen. Helpers click views, advance the main looper clock in
 * seconds and read the latest dialog message. The tests cover the details shown, accepting and
 * refused accepting, giving a job back, a job that is already due, and the inactivity timeout.
 */
package com.lanviren.taxi.newdriver.view;

import static com.lanviren.taxi.newdriver.view.ScreenTestUtil.next;
import static com.lanviren.taxi.newdriver.view.ScreenTestUtil.text;
import static mx.com.kar.conductor.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanviren.taxi.newdriver.widget.TimeLine;

import core.taxi.driver.state.app.DriverPaymentState;

import dispatch.DispatchServer;
import dispatch.Order;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DriverScheduledJobActivityTest {
    /**
     * The same server the activity reads, taken when the test object is made.
     */
    DispatchServer server = DriverPaymentState.get(RuntimeEnvironment.getApplication()).server;
    Order job = new Order();
    DriverScheduledJobActivity a;
    /**
     * Captured once per test; due times and deadlines are set relative to it.
     */
    long now = System.currentTimeMillis();

    {
        // 3600_000 ms is one hour ahead.
        job.dueTime = now + 3600_000;
        job.cost = 12.5;
        job.fixedPrice = true;
        job.channel = "Phone";
        job.message = "Bags";
        job.passengerName = "Ana";
        job.passengerPhone = "555";
        job.stops.add("A");
    }

    void open() {
        // Must happen before building, since the screen picks its job from the scheduled list at
        // setup.
        server.scheduled.add(job);
        a = Robolectric.buildActivity(DriverScheduledJobActivity.class).setup().get();
    }


    boolean shown(int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    void click(int id) {
        a.findViewById(id).performClick();
    }

    void pass(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    String dialog() {
        // Reads the standard message view of the most recent dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void detailsAndPassengerOnceAccepted() {
        open();
        assertEquals("New scheduled job", text(a, toolbar_title));
        assertTrue(text(a, driver_scheduled_job_local_time_hint).startsWith("Local"));
        assertEquals("$12.50", text(a, driver_scheduled_job_cost));
        assertEquals("Fixed price", text(a, driver_scheduled_job_cost_type));
        assertEquals("Phone", text(a, driver_scheduled_job_channel_info));
        assertEquals("Bags", text(a, driver_scheduled_job_message_text));
        assertEquals(1, a.addressesAdapter.getItemCount());
        assertEquals(job.stops, a.mapFragment.map.route);
        // Passenger details stay hidden until the job is accepted.
        assertFalse(shown(driver_offer_details_passenger_info_container));
        click(driver_scheduled_job_accept_button);
        assertTrue(job.accepted);
        assertTrue(shown(driver_offer_details_passenger_info_container));
        assertEquals("Ana", text(a, driver_offer_details_passenger_name));
        assertEquals("Close", text(a, toolbar_button_right));
        assertFalse(shown(driver_scheduled_job_accept_button) || shown(driver_scheduled_job_start_widget));
        // The time line is INVISIBLE rather than GONE, so it keeps its space in the layout.
        assertEquals(View.INVISIBLE, a.findViewById(driver_scheduled_job_time_line).getVisibility());
    }

    @Test
    public void refusedAcceptAndSeeLater() {
        // A taken job makes accept fail with a dialog about it, and accepted stays false.
        job.taken = true;
        open();
        click(driver_scheduled_job_accept_button);
        assertFalse(job.accepted);
        assertTrue(dialog().contains("taken"));
        click(driver_scheduled_job_see_later_button);
        // See later marks the job deferred and closes the screen.
        assertTrue(job.deferred && a.isFinishing());
    }

    @Test
    public void givenBackAndPassengerReached() {
        job.accepted = true;
        open();
        assertEquals("Call Message Give back", text(a, driver_offer_details_call_button_text) + " "
                + text(a, driver_offer_details_message_button_text) + " " + text(a, driver_offer_details_cancel_button_text));
        click(driver_offer_details_call_button);
        assertEquals("tel:555", shadowOf(a).getNextStartedActivity().getDataString());
        click(driver_offer_details_message_button);
        assertEquals("smsto:555", shadowOf(a).getNextStartedActivity().getDataString());
        // Giving back clears accepted, shows a confirmation dialog and brings the accept button
        // back.
        click(driver_offer_details_cancel_button);
        assertFalse(job.accepted);
        assertEquals("The job was given back.", dialog());
        assertTrue(shown(driver_scheduled_job_accept_button));
        // The toolbar's Up control is found as an ImageButton among its touchables; clicking it
        // finishes the screen.
        for (View v : a.toolbar.getTouchables()) if (v instanceof ImageButton) v.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void acceptedHeadJobDoesNotHideTheNewOne() {
        // An accepted job due at the same time sits in the list ahead of the new one, and the
        // screen must still offer the new job.
        Order head = new Order();
        head.accepted = true;
        head.dueTime = now + 3600_000;
        server.scheduled.add(head);
        open();
        assertEquals("New scheduled job", text(a, toolbar_title));
    }

    @Test
    public void dueJobTimeLeftAndStart() {
        job.accepted = true;
        // Due five minutes ago with the start deadline five minutes ahead, the job sits halfway
        // through its window, and the time line is expected near 500 within 50.
        job.dueTime = now - 300_000;
        job.startDeadline = now + 300_000;
        open();
        assertEquals("Time to start", text(a, toolbar_title));
        assertTrue(shown(driver_scheduled_job_time_line));
        assertEquals(500, ((TimeLine) a.findViewById(driver_scheduled_job_time_line)).getProgress(), 50);
        click(driver_scheduled_job_start_widget);
        // Starting moves the job to currentTrip, empties the scheduled list, finishes this screen
        // and opens the on-the-way screen.
        assertTrue(server.currentTrip == job && server.scheduled.isEmpty() && a.isFinishing());
        assertTrue(next(a).endsWith("DriverOnTheWayActivity"));
    }

    @Test
    public void touchesDelayTimeout() {
        open();
        // 50 s, a touch, then 50 s more leaves the screen open; 20 s later it defers and finishes,
        // so the timeout is over 50 s but at most 70 s, counted from the last touch.
        pass(50);
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        pass(50);
        assertFalse(a.isFinishing());
        pass(20);
        assertTrue(job.deferred && a.isFinishing());
    }
}
