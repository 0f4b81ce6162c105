/*
 * Contract for the subscriptions screen. The screen exposes the list, an empty-state text and a
 * reload. Each row exposes value widgets, each paired with a container that can hide. The callback
 * supplies the binder that fills the rows.
 */
package app.taxi.driver.view.contract.subscription;

import app.taxi.core.binding.Binder;
import app.taxi.core.ui.widget.CollapsiblePanel;
import app.taxi.core.ui.widget.Widget;

/** The list of the driver's subscriptions. */
public interface SubscriptionContract {
    /** Binds the rows again. */
    void reload();

    /**
     * SubscriptionPresenter shows exactly one of this list and the empty text.
     */
    CollapsiblePanel getRecyclerBinder();

    Widget getEmptyTextBinder();

    /** One subscription's row; every field but the title sits in a container that can hide. */
    interface ItemView {
        Widget getTitle();

        Widget getPeriod();

        Widget getPeriodFee();

        Widget getOrderFee();

        Widget getFreeOrders();

        Widget getDate();

        CollapsiblePanel getPeriodContainer();

        CollapsiblePanel getPeriodFeeContainer();

        CollapsiblePanel getOrderFeeContainer();

        CollapsiblePanel getFreeOrdersContainer();

        CollapsiblePanel getDateContainer();
    }

    /** The presenter: it gives the rows. */
    interface Callback {
        /**
         * SubscriptionPresenter returns itself here.
         */
        Binder<?, ItemView, ?> getItemBinder();
    }
}
