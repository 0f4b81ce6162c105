/*
 * Lists subscription entries in a vertical recycler. Each row exposes its text and container
 * widgets through SubscriptionContract.ItemView, so a binder supplied by the activity's callback
 * can fill them. onCreate attaches the adapter to the recycler and wraps the recycler and the
 * empty-state text in bindings, which are returned by getRecyclerBinder and getEmptyTextBinder.
 * reload only tells the adapter that its data changed. Rows are inflated into an ItemViewHolder.
 * Each bind takes the item model at that position and passes it, with the holder, to the binder
 * fetched from the callback at that moment. The header and footer holder factories return null,
 * and header binding does nothing.
 */
package com.lanviren.taxi.newdriver.view;

import androidx.appcompat.app.ActionBar;
import app.taxi.core.ui.widget.Widget;
import app.taxi.core.ui.widget.CollapsiblePanel;
import app.taxi.core.binding.Binder;
import app.taxi.core.binding.ItemModel;
import app.taxi.core.binding.ItemType;
import app.taxi.android.ui.binding.ProgressBinding;
import app.taxi.android.ui.binding.TextBinding;
import app.taxi.driver.base.activity.BaseActivity;
import app.taxi.driver.base.util.ActivityUtils;
import app.taxi.driver.layout.LayoutUtils;
import core.taxi.driver.state.app.DriverPaymentState;
import core.taxi.driver.state.app.DriverPaymentActor;
import app.taxi.driver.view.adapter.BindingAdapter;
import app.taxi.driver.view.contract.subscription.SubscriptionContract;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import mx.com.kar.conductor.R;

public class DriverSubscriptionDetailsActivity extends
        BaseActivity<DriverPaymentActor, DriverPaymentState, SubscriptionContract.Callback>
        implements SubscriptionContract {

    /**
     * The adapter is created with the activity but only attached to the recycler in onCreate.
     */
    public SubscriptionAdapter adapter = new SubscriptionAdapter();
    /**
     * Null until onCreate wraps the recycler, and stays null when onCreate returns early because
     * the activity is finishing.
     */
    public CollapsiblePanel recyclerBinder;
    public Widget emptyTextBinder;

    @Override
    public void reload() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public CollapsiblePanel getRecyclerBinder() {
        return recyclerBinder;
    }

    @Override
    public Widget getEmptyTextBinder() {
        return emptyTextBinder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the base onCreate leaves the activity finishing, no layout is set and both binders
        // stay null.
        if (isFinishing()) {
            return;
        }

        LayoutUtils.setContentLayout(this, R.layout.driver_subscription_details);
        ActivityUtils.setupToolbar(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        LayoutUtils.setNavigationIcon(this, R.drawable.ic_header_back_arrow_a);
        UltimateRecyclerView recyclerView = findViewById(R.id.subscription_details_recycler_view);
        // false tells the recycler that its size may change with adapter content.
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // The recycler is exposed to the contract as a CollapsiblePanel through ProgressBinding.
        recyclerBinder = new ProgressBinding<>(recyclerView);
        // The empty-state text binding looks up its view by id in this activity's layout.
        emptyTextBinder = new TextBinding<>(this, R.id.subscription_details_no_elements_text);
    }

    /**
     * Declared as an inner class so that getBinder can reach the enclosing activity's callback.
     */
    public class SubscriptionAdapter extends BindingAdapter<RecyclerView.ViewHolder> {

        /**
         * One row of the list. Value widgets are TextBindings and their surrounding containers are
         * ProgressBindings, which the binder can treat as CollapsiblePanels.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder implements SubscriptionContract.ItemView {
            public TextBinding titleView;
            public TextBinding periodView;
            public ProgressBinding periodContainer;
            public TextBinding periodFeeView;
            public ProgressBinding periodFeeContainer;
            public TextBinding orderFeeView;
            public ProgressBinding orderFeeContainer;
            public TextBinding freeOrdersView;
            public ProgressBinding freeOrdersContainer;
            public TextBinding dateView;
            public ProgressBinding dateContainer;

            /**
             * Every lookup is made within itemView, so each row binds to its own views rather than
             * to views elsewhere in the activity.
             */
            public ItemViewHolder(View itemView) {
                super(itemView);
                titleView = new TextBinding<>(itemView, R.id.subscription_details_item_title);
                periodView = new TextBinding<>(itemView, R.id.subscription_details_item_period);
                periodContainer = new ProgressBinding<>(itemView,
                        R.id.subscription_details_item_period_container);
                periodFeeView = new TextBinding<>(itemView, R.id.subscription_details_item_period_fee);
                periodFeeContainer = new ProgressBinding<>(itemView,
                        R.id.subscription_details_item_period_fee_container);
                orderFeeView = new TextBinding<>(itemView, R.id.subscription_details_item_order_fee);
                orderFeeContainer = new ProgressBinding<>(itemView,
                        R.id.subscription_details_item_order_fee_container);
                freeOrdersView = new TextBinding<>(itemView, R.id.subscription_details_item_free_orders);
                freeOrdersContainer = new ProgressBinding<>(itemView,
                        R.id.subscription_details_item_free_orders_container);
                dateView = new TextBinding<>(itemView, R.id.subscription_details_item_date);
                dateContainer = new ProgressBinding<>(itemView, R.id.subscription_details_item_date_container);
            }

            @Override
            public Widget getTitle() {
                return titleView;
            }

            @Override
            public Widget getPeriod() {
                return periodView;
            }

            @Override
            public Widget getPeriodFee() {
                return periodFeeView;
            }

            @Override
            public Widget getOrderFee() {
                return orderFeeView;
            }

            @Override
            public Widget getFreeOrders() {
                return freeOrdersView;
            }

            @Override
            public Widget getDate() {
                return dateView;
            }

            @Override
            public CollapsiblePanel getPeriodContainer() {
                return periodContainer;
            }

            @Override
            public CollapsiblePanel getOrderFeeContainer() {
                return orderFeeContainer;
            }

            @Override
            public CollapsiblePanel getFreeOrdersContainer() {
                return freeOrdersContainer;
            }

            @Override
            public CollapsiblePanel getDateContainer() {
                return dateContainer;
            }

            @Override
            public CollapsiblePanel getPeriodFeeContainer() {
                return periodFeeContainer;
            }
        }

        public SubscriptionAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
            // attachToRoot is false because the recycler attaches the row view itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.driver_subscription_details_item, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast relies on item holders coming from onCreateItemViewHolder, which only
            // creates ItemViewHolder.
            ItemViewHolder itemHolder = (ItemViewHolder) holder;

            // The model at this position comes from the base adapter. The callback's binder then
            // writes it into the row's widgets.
            ItemModel item = getItem(position);
            getBinder().bind(item, itemHolder);

            // The tag is rewritten on every bind, so a recycled row always carries its current
            // position.
            itemHolder.itemView.setTag(position);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            return null;
        }

        @Override
        public RecyclerView.ViewHolder newFooterHolder(View view) {
            return null;
        }

        @Override
        public RecyclerView.ViewHolder newHeaderHolder(View view) {
            return null;
        }

        /**
         * The binder is fetched from the callback on each call, not cached. The double cast
         * through raw Binder is unchecked, so a mismatch in generic arguments shows up only when
         * the binder is used.
         */
        @Override
        public Binder<ItemType, SubscriptionContract.ItemView, ? extends Enum> getBinder() {
            SubscriptionContract.Callback callback = DriverSubscriptionDetailsActivity.this.getCallback();
            return (Binder<ItemType, SubscriptionContract.ItemView, ? extends Enum>) (Binder) callback.getItemBinder();
        }

    }

}
