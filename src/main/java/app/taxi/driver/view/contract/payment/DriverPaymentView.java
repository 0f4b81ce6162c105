/*
 * Declares the widgets the payment presenter fills and switches: the fare texts, a collapsible
 * details panel with its toggle, optional rows for extra info, tips and fixed cost, and the pay
 * buttons and status parts.
 */
package app.taxi.driver.view.contract.payment;

import app.taxi.core.ui.widget.ActionButton;
import app.taxi.core.ui.widget.CollapsiblePanel;
import app.taxi.core.ui.widget.ExpandableWidget;
import app.taxi.core.ui.widget.ValueView;
import app.taxi.core.ui.widget.Widget;

/** The payment screen: the trip's fare, its details and the ways to settle it. */
public interface DriverPaymentView {
    /** How the passenger pays. */
    enum PaymentType { CARD, CASH }

    void showMessage(String message);
    Widget getTitleText();
    Widget getInfoText();
    /**
     * The icon is given the payment type itself rather than a text.
     */
    ValueView<PaymentType> getInfoIcon();
    Widget getTotalText();
    ActionButton getTripCost();
    Widget getDiscountText();
    ExpandableWidget getShowDetailsButton();
    CollapsiblePanel getDetailsPanel();
    Widget getFlagDownFee();
    Widget getDistanceText();
    Widget getDurationText();
    Widget getServiceText();
    CollapsiblePanel getExtraInfoContainer();
    Widget getExtraInfo();
    CollapsiblePanel getTipsContainer();
    Widget getTipsText();
    ActionButton getExtraField();
    Widget getFixedCostText();
    /**
     * Confirm, cash and terminal are switched by the presenter's state: confirm while idle, and
     * cash and terminal only after a refusal.
     */
    ActionButton getConfirmButton();
    ActionButton getCashButton();
    ActionButton getTerminalButton();
    ActionButton getCancelButton();
    Widget getStatusError();
    Widget getStatusWait();
    CollapsiblePanel getProgressBar();
}
