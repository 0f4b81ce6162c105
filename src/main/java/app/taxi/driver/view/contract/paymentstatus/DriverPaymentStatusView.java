/*
 * Declares what the payment-outcome screen gives its presenter: title, status and name texts, two
 * action buttons, a status image keyed by StatusKind, the passenger's avatar, a rating bar, and a
 * review request.
 */
package app.taxi.driver.view.contract.paymentstatus;

import app.taxi.core.ui.widget.ActionButton;
import app.taxi.core.ui.widget.RatingView;
import app.taxi.core.ui.widget.ValueView;
import app.taxi.core.ui.widget.Widget;

/** The screen after a payment: its outcome, and the driver's rating of the passenger. */
public interface DriverPaymentStatusView {
    /** The outcome shown: a settled payment, a refused card, or a fare not yet paid. */
    enum StatusKind { SUCCESS, ERROR_CARD_REFUSED, ERROR_NOT_PAID }

    Widget getTitleText();
    ActionButton getRightButton();
    Widget getStatusText();
    ValueView<StatusKind> getStatusImage();
    Widget getNameText();
    RatingView getAvatarBinder();
    ValueView<Float> getRatingBar();
    ActionButton getRateButton();
    /**
     * Takes one callback for when the review ends and one for when it succeeds.
     */
    Boolean requestReview(Runnable onReviewFinish, Runnable onReviewSuccess);
}
