/*
 * On start, reads the actor's current trip to choose one of three outcomes. The status text and
 * image are filled from that outcome, along with the passenger's name, photo and rating. Picking a
 * rating stores it and shows the rate button. Rating sends the value through the actor, locks the
 * bar and asks the screen for a review. The done button returns to the main screen at any time,
 * without rating.
 */
package app.taxi.driver.view.contract.paymentstatus;

import android.content.Intent;

import app.taxi.core.ui.common.presenter.Presenter;
import app.taxi.driver.view.contract.paymentstatus.DriverPaymentStatusView.StatusKind;

import com.lanviren.taxi.newdriver.view.DriverMainActivity;
import com.lanviren.taxi.newdriver.view.DriverPaymentStatusActivity;

import core.taxi.driver.state.app.DriverPaymentActor;

import dispatch.Order;

import mx.com.kar.conductor.R;

/** Shows how the trip's payment ended and sends the driver's rating of the passenger. */
public class DriverPaymentStatusPresenter extends Presenter {
    public final DriverPaymentStatusActivity screen;
    public final DriverPaymentActor actor;
    /**
     * Null until the driver picks a value; in this class only a pick makes the rate button
     * visible.
     */
    public Float rating;

    public DriverPaymentStatusPresenter(DriverPaymentStatusActivity screen) {
        this.screen = screen;
        this.actor = screen.getActor();
    }

    @Override
    public void onStart() {
        Order trip = actor.server.currentTrip;
        // A trip with a payer is a success. Otherwise a card on the refused list means a refused
        // card, and anything else means not paid.
        StatusKind kind = trip.paidBy != null ? StatusKind.SUCCESS
                : actor.server.refusedCards.contains(trip.card) ? StatusKind.ERROR_CARD_REFUSED
                : StatusKind.ERROR_NOT_PAID;
        screen.getTitleText().setValue(screen.getString(R.string.driver_payment_status_title));
        screen.getRightButton().setValue(screen.getString(R.string.driver_payment_status_done));
        screen.getRightButton().setOnClick(this::returnToMain);
        // The text array is indexed by the kind's ordinal, so its entries must stay in the enum's
        // declaration order; an array that is too short throws for a later kind.
        screen.getStatusText().setValue(screen.getResources().getStringArray(R.array.driver_payment_status_texts)[kind.ordinal()]);
        screen.getStatusImage().setValue(kind);
        screen.getNameText().setValue(trip.passengerName);
        screen.getAvatarBinder().setValue(trip.passengerPhoto);
        screen.getAvatarBinder().setRating(trip.passengerRating);
        screen.getRatingBar().setListener(picked -> {
            rating = picked;
            screen.getRateButton().setVisible(true);
        });
        screen.getRateButton().setOnClick(this::rate);
    }

    /** Sends the rating, then asks Play for a review (nothing to add on success); main follows. */
    public void rate() {
        actor.ratePassenger(rating);
        // Hiding the button and locking the bar keep the rating from being sent a second time.
        screen.getRateButton().setVisible(false);
        screen.getRatingBar().setEnabled(false);
        screen.requestReview(this::returnToMain, () -> { });
    }

    public void returnToMain() {
        // CLEAR_TOP closes the activities above an existing main screen in the task and brings
        // that screen forward; finishing this screen removes it as well.
        screen.startActivity(new Intent(screen, DriverMainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        screen.finish();
    }
}
