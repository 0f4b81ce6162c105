/*
 * Looks up one past order by the id in the intent and shows it. The order is fetched once in the
 * constructor and kept for the presenter's lifetime. onStart pushes its fields into the screen's
 * widgets and queues the route drawing until the map is ready. The order's stops feed both the
 * address list, through Source, and the map route. distanceDuration is static and shared with
 * RecentJobsPresenter.
 */
package core.taxi.driver.ui.contract.recentorder;

import app.taxi.core.ui.common.presenter.Presenter;

import com.lanviren.taxi.newdriver.view.DriverRecentOrderActivity;

import core.taxi.common.ui.data.list.item.FeeListWidget;
import core.taxi.driver.payment.fee.Fee;
import core.taxi.driver.ui.adapter.AddressesAdapter;
import core.taxi.model.FeeItem;

import dispatch.Order;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mx.com.kar.conductor.R;

/** Shows the past order the screen's intent names. */
public class RecentOrderPresenter extends Presenter implements AddressesAdapter.Source {
    public final DriverRecentOrderActivity screen;
    public final Order order;

    public RecentOrderPresenter(DriverRecentOrderActivity screen) {
        this.screen = screen;
        // A missing extra passes -1 to the actor. Later starts reuse this same order without
        // asking again.
        order = screen.getActor().recentOrder(screen.getIntent().getLongExtra(RecentOrderContract.ORDER_ID, -1));
    }

    public static String distanceDuration(Order order) {
        // Locale.US keeps a dot as the decimal mark on every device. For example, 12.34 km and 25
        // min give "12.3 km, 25 min".
        return String.format(Locale.US, "%.1f km, %d min", order.distanceKm, order.durationMin);
    }

    @Override
    public List<String> getAddresses() {
        // Returns the order's own list, so the address rows and the map route read the same stops.
        return order.stops;
    }

    @Override
    public void onStart() {
        screen.avatar().setValue(order.passengerPhoto);
        screen.avatar().setRating(order.passengerRating);
        // Date and time in the device's default locale and style.
        screen.date().setValue(DateFormat.getDateTimeInstance().format(order.time));
        screen.passengerName().setValue(order.passengerName);
        screen.paymentStatus().setValue(order.paymentStatus);
        screen.totalCost().setValue(money(screen, R.string.RecentOrder_Total, order.cost));
        screen.tips().setValue(money(screen, R.string.RecentOrder_Tips, order.tips));
        screen.extras().setValue(money(screen, R.string.RecentOrder_Extras, order.extras));
        screen.cancellationFee().setValue(money(screen, R.string.RecentOrder_CancellationFee, order.cancellationFee));
        screen.distanceDuration().setValue(distanceDuration(order));
        screen.channelName().setValue(order.channel);
        List<Fee> fees = new ArrayList<>();
        // Copies the fee map in its iteration order into Fee objects. Each one then becomes a
        // FeeItem with its amount formatted as money.
        order.fees.forEach((name, amount) -> fees.add(new Fee(name, amount)));
        screen.fees().setValue(new FeeListWidget<>(fees, fee -> new FeeItem(fee.name, money(screen, fee.amount))));
        screen.addMapAction(map -> map.drawRoute(order.stops));
    }
}
