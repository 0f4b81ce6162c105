/*
 * Fills the payment screen from the actor's current trip on start and lets the driver settle the
 * fare. A pay call shows the waiting state and asks the actor to pay by one method. The answer
 * either opens the status screen or shows the refusal, with cash and terminal as fallbacks.
 * showState is the one place where the wait, the error and the pay buttons are switched, so every
 * state goes through it.
 */
package app.taxi.driver.view.contract.payment;

import android.content.Intent;

import app.taxi.core.ui.common.presenter.Presenter;
import app.taxi.driver.view.contract.payment.DriverPaymentView.PaymentType;

import com.lanviren.taxi.newdriver.view.DriverPaymentActivity;
import com.lanviren.taxi.newdriver.view.DriverPaymentStatusActivity;

import core.taxi.driver.state.app.DriverPaymentActor;

import dispatch.Order;

import mx.com.kar.conductor.R;

/** Fills the payment screen from the finished trip and settles its fare through the actor. */
public class DriverPaymentPresenter extends Presenter {
    public final DriverPaymentActivity screen;
    public final DriverPaymentActor actor;

    public DriverPaymentPresenter(DriverPaymentActivity screen) {
        this.screen = screen;
        this.actor = screen.getActor();
    }

    @Override
    public void onStart() {
        Order trip = actor.server.currentTrip;
        // The trip's payment type must be exactly CARD or CASH; any other string makes valueOf
        // throw an IllegalArgumentException.
        PaymentType type = PaymentType.valueOf(trip.paymentType);
        screen.getTitleText().setValue(screen.getString(R.string.driver_payment_title));
        // Card trips get the card text, and everything else gets the cash text.
        screen.getInfoText().setValue(screen.getString(type == PaymentType.CARD
                ? R.string.driver_payment_info_card : R.string.driver_payment_info_cash));
        screen.getInfoIcon().setValue(type);
        // The total is cost plus tips minus discount: a cost of 120 with 20 in tips and 15 off
        // shows 125.
        screen.getTotalText().setValue(money(screen, R.string.driver_payment_total, trip.cost + trip.tips - trip.discount));
        screen.getTripCost().setValue(money(screen, R.string.driver_payment_trip_cost, trip.cost));
        screen.getDiscountText().setValue(money(screen, R.string.driver_payment_discount, trip.discount));
        screen.getShowDetailsButton().setListener(this::showDetails);
        screen.getFlagDownFee().setValue(money(screen, R.string.driver_payment_flag_down_fee, trip.flagDownFee));
        screen.getDistanceText().setValue(screen.getString(R.string.driver_payment_distance, trip.distanceKm));
        screen.getDurationText().setValue(screen.getString(R.string.driver_payment_duration, trip.durationMin));
        screen.getServiceText().setValue(screen.getString(R.string.driver_payment_service, trip.service));
        // The extra info and extra field rows show only for a non-null value, but the value is set
        // either way.
        screen.getExtraInfoContainer().setVisible(trip.extraInfo != null);
        screen.getExtraInfo().setValue(trip.extraInfo);
        // Tips show only when positive; zero tips hide the row.
        screen.getTipsContainer().setVisible(trip.tips > 0);
        screen.getTipsText().setValue(money(screen, R.string.driver_payment_tips, trip.tips));
        screen.getExtraField().setVisible(trip.extraField != null);
        screen.getExtraField().setValue(trip.extraField);
        // A fixed-price trip shows its cost a second time, as the fixed cost.
        screen.getFixedCostText().setVisible(trip.fixedPrice);
        screen.getFixedCostText().setValue(money(screen, R.string.driver_payment_fixed_cost, trip.cost));
        // Confirm pays with the trip's own type name, CARD or CASH, while the fallback buttons
        // always send CASH and TERMINAL.
        screen.getConfirmButton().setOnClick(() -> pay(type.name()));
        screen.getCashButton().setOnClick(() -> pay("CASH"));
        screen.getTerminalButton().setOnClick(() -> pay("TERMINAL"));
        screen.getCancelButton().setVisible(true);
        // Cancel only finishes the screen; nothing is sent to the actor.
        screen.getCancelButton().setOnClick(screen::finish);
    }

    /**
     * The toggle's state and the panel's visibility are set together from the same flag.
     */
    public void showDetails(Boolean shown) {
        screen.getShowDetailsButton().setValue(shown);
        screen.getDetailsPanel().setVisible(shown);
    }

    public void pay(String method) {
        // The waiting state hides every pay button, so no second payment can be started from the
        // screen while one is running.
        showState(true, false);
        actor.pay(method, this::paid);
    }

    /** A settled payment opens the status screen; a refused one offers cash or the terminal. */
    public void paid(boolean settled) {
        // A settled payment clears every state before leaving. A refused one ends the wait and
        // shows the error with cash and terminal.
        showState(false, !settled);
        if (settled) {
            screen.startActivity(new Intent(screen, DriverPaymentStatusActivity.class));
            screen.finish();
        }
    }

    public void showState(boolean waiting, boolean refused) {
        screen.getStatusWait().setVisible(waiting);
        screen.getProgressBar().setVisible(waiting);
        // Confirm shows only when the screen is neither waiting nor refused. The states are:
        // (true, false) shows the wait and progress only; (false, true) shows the error, cash and
        // terminal; (false, false) shows confirm only.
        screen.getConfirmButton().setVisible(!waiting && !refused);
        screen.getStatusError().setVisible(refused);
        screen.getCashButton().setVisible(refused);
        screen.getTerminalButton().setVisible(refused);
    }
}
