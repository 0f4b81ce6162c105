/*
 * The past order screen, which RecentOrderPresenter fills once when it starts: passenger avatar
 * and name, date, payment status, amounts, distance and duration, fee list, channel name, and a
 * map on which the route is drawn.
 */
package core.taxi.driver.ui.contract.recentorder;

import app.taxi.core.ui.widget.Widget;
import app.taxi.driver.model.map.MapController;

import core.taxi.common.ui.data.list.item.FeeListWidget;
import core.taxi.common.ui.widget.AvatarWidget;
import core.taxi.common.ui.widget.ListWidget;
import core.taxi.driver.payment.fee.Fee;
import core.taxi.model.FeeItem;

import java.util.function.Consumer;

/** One past order: its passenger, costs, fees and route. */
public interface RecentOrderContract {
    /** The intent extra naming the order shown (its id, a long). */
    String ORDER_ID = "order_id";

    AvatarWidget avatar();

    Widget<String> date();

    Widget<String> passengerName();

    Widget<String> paymentStatus();

    Widget<String> totalCost();

    Widget<String> tips();

    Widget<String> extras();

    Widget<String> cancellationFee();

    Widget<String> distanceDuration();

    /**
     * Receives the whole fee list at once, each fee already turned into a display row.
     */
    ListWidget<FeeListWidget<Fee, FeeItem>> fees();

    Widget<String> channelName();

    /** Runs the action on the map once it is ready. */
    void addMapAction(Consumer<MapController> action);
}
