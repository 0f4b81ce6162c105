/*
 * Shows the dispatch server's subscriptions. On start it picks the list or the empty text and asks
 * the view to reload. As the row binder, it hands out each Subscription wrapped in an ItemModel
 * and fills the row from it. Optional fields go through show, which hides a field's container when
 * its value is null.
 */
package app.taxi.driver.view.contract.subscription;

import android.content.Context;
import app.taxi.core.binding.Binder;
import app.taxi.core.binding.ItemModel;
import app.taxi.core.binding.ItemType;
import app.taxi.core.ui.common.presenter.Presenter;
import app.taxi.core.ui.widget.CollapsiblePanel;
import app.taxi.core.ui.widget.Widget;
import core.taxi.driver.state.app.DriverPaymentActor;
import dispatch.Subscription;
import java.util.List;

/** Lists the server's subscriptions, each field only when the record has it. */
public class SubscriptionPresenter extends Presenter
        implements SubscriptionContract.Callback, Binder<ItemType, SubscriptionContract.ItemView, ItemType> {
    public final SubscriptionContract view;
    /**
     * Holds the server's list by reference, so the count and the rows follow changes to it at the
     * next reload.
     */
    public final List<Subscription> subscriptions;

    public SubscriptionPresenter(SubscriptionContract view, DriverPaymentActor actor) {
        this.view = view;
        this.subscriptions = actor.server.subscriptions;
    }

    @Override
    public void onStart() {
        // Visibility is decided only here, at start; a list that empties later keeps the list
        // shown until the next start.
        view.getRecyclerBinder().setVisible(!subscriptions.isEmpty());
        view.getEmptyTextBinder().setVisible(subscriptions.isEmpty());
        view.reload();
    }

    @Override
    public Binder<?, SubscriptionContract.ItemView, ?> getItemBinder() {
        return this;
    }

    @Override
    public int getCount() {
        return subscriptions.size();
    }

    @Override
    public ItemModel getItem(int position) {
        // The Subscription travels as the item's data; bind casts it back.
        return new ItemModel(ItemType.ITEM, subscriptions.get(position));
    }

    @Override
    public void bind(ItemModel item, SubscriptionContract.ItemView row) {
        Subscription s = (Subscription) item.data;
        row.getTitle().setValue(s.title);
        show(row.getPeriod(), row.getPeriodContainer(), "%s", s.period);
        show(row.getPeriodFee(), row.getPeriodFeeContainer(), "%s", fee(s.periodFee));
        show(row.getOrderFee(), row.getOrderFeeContainer(), "%s", fee(s.orderFee));
        show(row.getFreeOrders(), row.getFreeOrdersContainer(), "%d", s.freeOrders);
        // %tF writes a date value as year-month-day.
        show(row.getDate(), row.getDateContainer(), "%tF", s.date);
    }

    /** A fee as the app writes money; null when the record has none. */
    public String fee(Double amount) {
        // Casts the view to Context, so the view must be an Android Context, such as its activity.
        return amount == null ? null : money((Context) view, amount);
    }

    /** Shows the container with the formatted value, or hides it when there is none. */
    public static void show(Widget widget, CollapsiblePanel container, String format, Object value) {
        // Example: value 3 with "%d" shows "3" and the container; null clears the widget and hides
        // the container.
        widget.setValue(value == null ? null : String.format(format, value));
        container.setVisible(value != null);
    }
}
