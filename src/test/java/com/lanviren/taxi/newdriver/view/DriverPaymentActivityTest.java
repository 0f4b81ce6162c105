/*
 * Tests for the payment screen that follows a finished trip. start(type) sets the payment type,
 * puts the trip into the shared server and builds the activity, so every trip field a test needs
 * must be set before it is called. click() also advances the main looper one second, so posted
 * results have run before the asserts. The tests cover the fare summary and icon, optional detail
 * rows, a refused card settled in cash, an accepted card and cancel.
 */
package com.lanviren.taxi.newdriver.view;

import static com.lanviren.taxi.newdriver.view.ScreenTestUtil.next;
import static com.lanviren.taxi.newdriver.view.ScreenTestUtil.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import app.taxi.driver.view.contract.payment.DriverPaymentView.PaymentType;
import core.taxi.driver.state.app.DriverPaymentState;
import dispatch.Order;
import java.time.Duration;
import mx.com.kar.conductor.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DriverPaymentActivityTest {
    /**
     * One Order per test; calling start again reuses it with every field changed so far.
     */
    final Order trip = new Order();
    DriverPaymentActivity a;

    void start(String type) {
        trip.paymentType = type;
        // Set before building, because the activity reads the current trip during setup.
        DriverPaymentState.get(RuntimeEnvironment.getApplication()).server.currentTrip = trip;
        a = Robolectric.buildActivity(DriverPaymentActivity.class).setup().get();
    }


    boolean shown(int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    void click(int id) {
        a.findViewById(id).performClick();
        // One second of looper time lets delayed or posted work from the click finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    void assertStatusOpened() {
        assertEquals(DriverPaymentStatusActivity.class.getName(),
                next(a));
    }

    @Test
    public void fareSummaryAndIconPerPaymentType() {
        trip.cost = 100;
        trip.discount = 5;
        start("CARD");
        assertEquals("Payment", text(a, R.id.toolbar_title));
        assertEquals("The passenger pays by card", text(a, R.id.driver_payment_info_text));
        // Total is cost 100 minus discount 5, giving 95.
        assertEquals("Total: $95.00", text(a, R.id.driver_payment_total_text));
        assertEquals("Trip cost: $100.00", text(a, R.id.driver_payment_trip_cost));
        assertEquals("Discount: -$5.00", text(a, R.id.driver_payment_discount));
        ImageView icon = a.findViewById(R.id.driver_payment_info_icon);
        assertEquals(R.drawable.ic_card, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Setting the LiveData-style value swaps the icon on the running screen without restarting
        // it.
        a.getInfoIcon().setValue(PaymentType.CASH);
        assertEquals(R.drawable.ic_money, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void detailsToggleAndOptionalRows() {
        trip.flagDownFee = 8.5;
        start("CASH");
        int[] optional = {R.id.driver_payment_extra_info_container, R.id.driver_payment_tips_container,
                R.id.driver_payment_extra, R.id.driver_payment_fixed_cost_text_container};
        // With only the flag-down fee set, all four optional rows start hidden.
        for (int id : optional) assertFalse(shown(id));
        click(R.id.driver_payment_show_details_arrow);
        assertTrue(shown(R.id.driver_payment_details_container));
        assertEquals("Flag-down fee: $8.50", text(a, R.id.driver_payment_flag_down_fee));
        click(R.id.driver_payment_show_details_arrow);
        assertFalse(shown(R.id.driver_payment_details_container));

        trip.extraInfo = "Airport";
        trip.tips = 2;
        trip.extraField = "Toll";
        trip.fixedPrice = true;
        // A fresh screen with extra info, tips, extra field and fixed price set must show every
        // optional row.
        start("CASH");
        for (int id : optional) assertTrue(shown(id));
    }

    @Test
    public void refusedCardThenCashOpensStatus() {
        trip.card = "4111";
        start("CARD");
        // The card is marked refused after the screen opens but before confirming, so only the
        // charge attempt sees it.
        a.getActor().server.refusedCards.add("4111");
        // A plain performClick without idling, so the wait animation can be seen running before
        // the result is posted.
        a.findViewById(R.id.driver_payment_confirm_button).performClick();
        assertTrue(a.waitAnimator.running);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(R.id.driver_payment_status_error));
        assertTrue(shown(R.id.driver_payment_paid_by_terminal_button));
        // Choosing cash after the refusal records CASH as paidBy and moves on to the status
        // screen.
        click(R.id.driver_payment_paid_by_cash_button);
        assertEquals("CASH", trip.paidBy);
        assertStatusOpened();
    }

    @Test
    public void acceptedCardOpensStatusAndCancelLeaves() {
        start("CARD");
        click(R.id.driver_payment_confirm_button);
        assertEquals("CARD", trip.paidBy);
        assertStatusOpened();
        // A second, fresh activity for the same trip checks that cancel only finishes the screen.
        start("CARD");
        click(R.id.toolbar_cancel);
        assertTrue(a.isFinishing());
    }
}
