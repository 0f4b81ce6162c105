/*
 * Loads past orders from the screen's actor PAGE_SIZE at a time and appends them to one growing
 * row list. A HEADER row is added each time an order's formatted day differs from the previous
 * order's, then an ITEM row for the order itself. The presenter is also the screen's ListBinder,
 * so getCount and getItem read rows directly and bindItem fills each job row. The loading and more
 * flags stop overlapping or useless requests from scroll events.
 */
package core.taxi.driver.ui.contract.recentjobs;

import android.content.Intent;

import app.taxi.core.ui.common.presenter.Presenter;

import com.lanviren.taxi.newdriver.view.DriverRecentJobsActivity;
import com.lanviren.taxi.newdriver.view.DriverRecentOrderActivity;

import core.taxi.common.list.ListBinder;
import core.taxi.common.list.ListItem;
import core.taxi.driver.ui.contract.recentorder.RecentOrderContract;

import dispatch.Order;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import mx.com.kar.conductor.R;

import static core.taxi.driver.ui.contract.recentorder.RecentOrderPresenter.*;

/** Loads the past orders a page at a time and lists them under a header per day. */
public class RecentJobsPresenter extends Presenter implements RecentJobsContract.Callback,
    ListBinder<RecentJobsContract.HeaderView, RecentJobsContract.ItemView, Object> {
    /**
     * A page shorter than this ends paging. For example, pages of 10, 10 and 7 take three requests
     * and then stop. Exactly 20 orders in total take a third request that returns 0.
     */
    public static final int PAGE_SIZE = 10;

    public final DriverRecentJobsActivity screen;
    /**
     * Grows across pages and is never cleared, so every row ever loaded stays listed.
     */
    public final List<ListItem> rows = new ArrayList<>();
    /** The next page to ask for. */
    public int page;
    /**
     * True while a request is out, so repeated end-of-list events start only one request.
     */
    public boolean loading;
    /** False once a page came back not full. */
    public boolean more = true;
    /**
     * Kept across pages, so a day split over two pages gets only one header. Days are compared as
     * full-date strings in the device locale.
     */
    private String lastDay;

    public RecentJobsPresenter(DriverRecentJobsActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onStart() {
        // Only the first start asks for a page. Later starts keep the rows already loaded, and the
        // loading flag covers a start that comes before the first reply.
        if (page == 0) loadMore();
    }

    @Override
    public void loadMore() {
        if (loading || !more) return;
        loading = true;
        screen.progress().setVisible(true);
        screen.getActor().recentJobs(page, PAGE_SIZE, orders -> {
            loading = false;
            page++;
            // Only an exactly full page leaves more true.
            more = orders.size() == PAGE_SIZE;
            for (Order order : orders) {
                String day = DateFormat.getDateInstance(DateFormat.FULL).format(order.time);
                // The assignment inside the call moves lastDay on, so consecutive orders of the
                // same day share the header.
                if (!day.equals(lastDay)) rows.add(new ListItem(ListItem.HEADER, lastDay = day));
                rows.add(new ListItem(ListItem.ITEM, order));
            }
            screen.progress().setVisible(false);
            // Both panels follow rows after each page, so an empty first page shows the no-orders
            // text.
            screen.noOrdersTextWidget().setVisible(rows.isEmpty());
            screen.jobsListWidget().setVisible(!rows.isEmpty());
            screen.refresh();
        });
    }

    @Override
    public ListBinder<RecentJobsContract.HeaderView, RecentJobsContract.ItemView, Object> getListAdapter() {
        return this;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public ListItem getItem(int position) {
        return rows.get(position);
    }

    @Override
    public void bindHeader(Object day, RecentJobsContract.HeaderView view) {
        view.header().setValue((String) day);
    }

    @Override
    public void bindItem(ListItem item, RecentJobsContract.ItemView view) {
        Order order = (Order) item.data;
        // Counts the stops after the pickup, with a floor of 0. Stops A B C give 2, and the
        // drop-off lines then show C. A single stop gives 0, which hides the drop-off panel. At
        // least one stop is needed because of get(0).
        int drops = Math.max(order.stops.size() - 1, 0);
        view.time().setValue(DateFormat.getTimeInstance(DateFormat.SHORT).format(order.time));
        String[] pickup = lines(order.stops.get(0));
        view.pickupLine1().setValue(pickup[0]);
        view.pickupLine2().setValue(pickup[1]);
        view.dropOffContainer().setVisible(drops > 0);
        String[] dropOff = lines(order.stops.get(drops));
        view.dropOffLine1().setValue(dropOff[0]);
        view.dropOffLine2().setValue(dropOff[1]);
        view.dropoffsCount().setValue(screen.getString(R.string.RecentJobs_Dropoffs, drops));
        view.distanceDuration().setValue(distanceDuration(order));
        view.status().setValue(order.status);
        view.cost().setValue(money(screen, order.cost));
        // The order id goes in the extra that RecentOrderPresenter reads, so the opened screen
        // looks the same order up again.
        view.item().setOnClick(() -> screen.startActivity(new Intent(screen, DriverRecentOrderActivity.class)
            .putExtra(RecentOrderContract.ORDER_ID, order.id)));
    }

    /** An address as two lines: up to its first comma, and the rest. */
    static String[] lines(String address) {
        // Splits once at the first comma and any spaces that follow it. "12 Main St,  City,
        // Region" gives "12 Main St" and "City, Region". With no comma, the second line is empty.
        String[] parts = address.split(", *", 2);
        return parts.length == 2 ? parts : new String[] {address, ""};
    }
}
