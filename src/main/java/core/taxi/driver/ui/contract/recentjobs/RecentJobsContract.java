/*
 * The recent jobs screen: a list panel, an empty-state text, a progress panel, and the header and
 * item row views that a ListBinder fills. Callback is the presenter side that the screen asks for
 * its binder and tells when scrolling reaches the end.
 */
package core.taxi.driver.ui.contract.recentjobs;

import app.taxi.core.ui.widget.ActionButton;
import app.taxi.core.ui.widget.CollapsiblePanel;
import app.taxi.core.ui.widget.Widget;

import core.taxi.common.list.ListBinder;

/** The driver's recent jobs, in sections by day. */
public interface RecentJobsContract {
    /** Rebinds every row. */
    void refresh();

    /**
     * Shown by the presenter only while no rows have been loaded.
     */
    Widget<String> noOrdersTextWidget();

    /**
     * Shown only when there is at least one row, the opposite of the empty-state text.
     */
    CollapsiblePanel jobsListWidget();

    CollapsiblePanel progress();

    /** A section header: the day. */
    interface HeaderView {
        Widget<String> header();
    }

    /** One job's row. */
    interface ItemView {
        ActionButton item();

        Widget<String> cost();

        Widget<String> distanceDuration();

        Widget<String> status();

        Widget<String> time();

        Widget<String> pickupLine1();

        Widget<String> pickupLine2();

        CollapsiblePanel dropOffContainer();

        Widget<String> dropOffLine1();

        Widget<String> dropOffLine2();

        Widget<String> dropoffsCount();
    }

    interface Callback {
        /**
         * The presenter returns itself, so its rows list is the data the screen binds.
         */
        ListBinder<HeaderView, ItemView, Object> getListAdapter();

        /** The end of the list is reached: load the next page, if there is one. */
        void loadMore();
    }
}
