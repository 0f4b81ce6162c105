/*
 * Tests for the payment status screen, whose text and image are chosen from the current trip when
 * the activity is built. start() puts the trip into the shared server and builds the screen, so a
 * test that changes the trip or the refused-card list must call start again to see the change. The
 * tests also check the passenger name, rating submission and the way back to the main screen.
 */
package com.lanviren.taxi.newdriver.view;

import static com.lanviren.taxi.newdriver.view.ScreenTestUtil.next;
import static com.lanviren.taxi.newdriver.view.ScreenTestUtil.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import core.taxi.driver.state.app.DriverPaymentState;
import dispatch.Order;
import mx.com.kar.conductor.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DriverPaymentStatusActivityTest {
    final Order trip = new Order();
    DriverPaymentStatusActivity a;

    void start() {
        DriverPaymentState.get(RuntimeEnvironment.getApplication()).server.currentTrip = trip;
        a = Robolectric.buildActivity(DriverPaymentStatusActivity.class).setup().get();
    }


    int image() {
        // getCreatedFromResId names the drawable resource the status image was loaded from.
        return shadowOf(((ImageView) a.findViewById(R.id.driver_payment_status_image)).getDrawable()).getCreatedFromResId();
    }

    void assertMainStarted() {
        assertEquals("com.lanviren.taxi.newdriver.view.DriverMainActivity",
                next(a));
        // Opening main must also finish this screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void outcomeAndRightButtonToMain() {
        trip.paidBy = "CASH";
        trip.passengerName = "Ana";
        start();
        assertEquals("Payment status", text(a, R.id.toolbar_title));
        assertEquals("Payment received", text(a, R.id.driver_payment_status_status));
        assertEquals(R.drawable.ic_success, image());
        assertEquals("Ana", text(a, R.id.driver_payment_status_name));
        a.findViewById(R.id.toolbar_button_right).performClick();
        assertMainStarted();
    }

    @Test
    public void errorKindsAndTheirImage() {
        trip.card = "4111";
        start();
        assertEquals("The fare is not paid yet", text(a, R.id.driver_payment_status_status));
        assertEquals(R.drawable.ic_error_red, image());
        // Refusal is registered through the activity's actor, and only the next start() reads it.
        a.getActor().server.refusedCards.add("4111");
        start();
        assertEquals("The card was refused", text(a, R.id.driver_payment_status_status));
        assertEquals(R.drawable.ic_error_red, image());
    }

    @Test
    public void ratingSentThenReviewEndsToMain() {
        trip.paidBy = "CARD";
        start();
        View rate = a.findViewById(R.id.driver_payment_status_button_rate);
        ((RatingBar) a.findViewById(R.id.driver_payment_status_rating_bar)).setRating(4);
        assertTrue(rate.isShown());
        rate.performClick();
        // The rating reaches the trip as soon as the button is clicked, while returning to main
        // happens only after the looper idles.
        assertEquals(4f, trip.ratingByDriver, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertMainStarted();
    }
}
