/*
 * Shows the driver's recent jobs as a vertical list with sticky section headers and load-more
 * paging, along with a toolbar progress bar and a no-orders text. onCreate binds these views to
 * widget fields, and the contract accessors hand those fields to the presenter side; refresh()
 * asks the adapter to rebind everything. RecentJobsAdapter creates the row and header holders,
 * then passes the filling of each one to the list binder it gets from the activity's callback on
 * every bind. The holders expose their child views as contract widgets, so that binder can set
 * text, visibility and clicks without touching Android views.
 */
package com.lanviren.taxi.newdriver.view;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.marshalchen.ultimaterecyclerview.StickyRecyclerHeadersDecoration;
import app.taxi.android.ui.binding.ButtonBinding;
import app.taxi.android.ui.binding.ProgressBinding;
import app.taxi.android.ui.binding.TextBinding;
import core.taxi.common.list.ListBinder;
import core.taxi.common.list.ListItem;
import app.taxi.core.ui.widget.ActionButton;
import app.taxi.core.ui.widget.CollapsiblePanel;
import app.taxi.core.ui.widget.Widget;
import app.taxi.driver.base.activity.BaseActivity;
import app.taxi.driver.base.util.ActivityUtils;
import app.taxi.driver.layout.LayoutUtils;
import core.taxi.driver.state.app.DriverPaymentActor;
import core.taxi.driver.state.app.DriverPaymentState;
import core.taxi.driver.ui.adapter.SectionedAdapter;
import core.taxi.driver.ui.contract.recentjobs.RecentJobsContract;
import core.taxi.driver.ui.listener.LoadMoreListener;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import mx.com.kar.conductor.R;

public final class DriverRecentJobsActivity
    extends BaseActivity<DriverPaymentActor, DriverPaymentState, RecentJobsContract.Callback>
    implements RecentJobsContract {
    public static final int NONE = 0;

    /**
     * Built when the activity is constructed, before onCreate, so onCreate can give this one
     * instance to the recycler view, the sticky-header decoration and the data observer. As an
     * inner class it reaches the activity's callback through the enclosing instance.
     */
    public final RecentJobsAdapter adapter = new RecentJobsAdapter();

    public CollapsiblePanel progressWidget;
    public Widget noOrdersTextWidget;
    public CollapsiblePanel jobsListWidget;

    // RecentJobsContract
    @Override
    public void refresh() {
        // Rebinds all rows and headers; the DecorationObserver registered on this adapter in
        // onCreate is also notified of this change.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the base class has already begun finishing the activity, the rest of the setup is
        // skipped, and the widget fields stay null.
        if (isFinishing()) return;
        LayoutUtils.setContentLayout(this, R.layout.driver_recent_jobs);
        ActivityUtils.setupToolbar(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        Drawable closeIcon = ContextCompat.getDrawable(this, R.drawable.ic_header_close_white);
        toolbar.setNavigationIcon(closeIcon);

        progressWidget = new ProgressBinding<>(this, R.id.toolbarProgressBar);
        noOrdersTextWidget = new TextBinding<>(this, R.id.recent_jobs_no_orders_text);

        UltimateRecyclerView recyclerView = findViewById(R.id.recent_jobs_recycler_view);
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadMoreListener(new LoadMoreListener(this));

        // Reads the library's adapter reference after setAdapter. The load-more footer view is
        // handed to it only when both that reference and the recycler's loadMoreView are non-null,
        // and this happens before enableLoadMore is called.
        UltimateViewAdapter<?> ultimateAdapter = recyclerView.ultimateAdapter;
        if (ultimateAdapter != null) {
            if (recyclerView.loadMoreView != null) {
                ultimateAdapter.setLoadMoreView(recyclerView.loadMoreView);
            }
        }

        recyclerView.enableLoadMore();

        // The decoration draws its headers from this same adapter. DecorationObserver is
        // registered on the adapter so that data changes reach the decoration, and the decoration
        // is added to the recycler only after that observer is in place.
        StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(adapter);
        DecorationObserver headersObserver = new DecorationObserver(headersDecoration);
        adapter.registerAdapterDataObserver(headersObserver);
        recyclerView.addItemDecoration(headersDecoration);

        // The whole recycler view is wrapped as a collapsible panel, so the presenter can show or
        // hide the entire list as one unit.
        jobsListWidget = new ProgressBinding<>(recyclerView);
    }

    @Override
    public Widget noOrdersTextWidget() {
        return noOrdersTextWidget;
    }

    @Override
    public CollapsiblePanel jobsListWidget() {
        return jobsListWidget;
    }

    @Override
    public CollapsiblePanel progress() {
        return progressWidget;
    }

    /**
     * Supplies holders and binding for job rows and section headers. Which positions are headers
     * is decided by the SectionedAdapter base class, and both bind methods read their data through
     * the same getItem(position).
     */
    public final class RecentJobsAdapter extends SectionedAdapter<RecyclerView.ViewHolder> {

        public RecentJobsAdapter() {}

        @Override
        public RecyclerView.ViewHolder newFooterHolder(View view) {
            return null;
        }

        @Override
        public RecyclerView.ViewHolder newHeaderHolder(View view) {
            // Holders made here are plain UltimateRecyclerviewViewHolder instances, not the
            // HeaderViewHolder that onCreateHeaderViewHolder returns.
            return new UltimateRecyclerviewViewHolder<>(view);
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.driver_recent_jobs_item, parent, false);
            return new RecentJobViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast requires the holder to come from onCreateItemViewHolder; any other holder
            // type bound at an item position throws ClassCastException.
            RecentJobViewHolder recentJobViewHolder = (RecentJobViewHolder) holder;
            ListItem item = getItem(position);

            // The binder receives the whole ListItem and fills the row through the
            // RecentJobsContract.ItemView accessors of the holder.
            listAdapter().bindItem(item, recentJobViewHolder);

            // The tag is rewritten on every bind, so after the view is recycled it holds the
            // latest position it was bound to.
            recentJobViewHolder.itemView.setTag(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.driver_recent_jobs_header, parent, false);
            return new HeaderViewHolder(view);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Same rule as for rows: only HeaderViewHolder instances from onCreateHeaderViewHolder
            // can be bound here without a ClassCastException.
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            ListItem item = getItem(position);

            // Unlike rows, headers receive only the item's data payload, not the ListItem itself.
            listAdapter().bindHeader(item.data, headerHolder);

            headerHolder.itemView.setTag(position);
        }

        @Override
        public ListBinder<
            RecentJobsContract.HeaderView,
            RecentJobsContract.ItemView,
            Object
            > listAdapter() {
            // Looked up on every call instead of being cached, so each bind uses whatever list
            // binder the activity's current callback returns.
            return DriverRecentJobsActivity.this.getCallback().getListAdapter();
        }

        /**
         * Row holder: each field wraps one child view of driver_recent_jobs_item, found by id, and
         * the ItemView accessors return those wrappers to the list binder.
         */
        public final class RecentJobViewHolder
            extends RecyclerView.ViewHolder
            implements RecentJobsContract.ItemView {

            public final ActionButton itemWidget;
            public final Widget timeWidget;
            public final Widget pickupLine1Widget;
            public final Widget pickupLine2Widget;
            public final Widget distanceDurationWidget;
            public final Widget dropoffsCountWidget;
            /**
             * A ProgressBinding, so the binder can show or hide the whole drop-off block as one
             * panel.
             */
            public final CollapsiblePanel dropOffContainerWidget;
            public final Widget dropOffLine1Widget;
            public final Widget dropOffLine2Widget;
            public final Widget statusWidget;
            public final Widget costWidget;

            public RecentJobViewHolder(View view) {
                super(view);

                // The recent_jobs_item view is bound as an ActionButton, which gives the binder a
                // click target for the job as a whole.
                itemWidget = new ButtonBinding<>(view, R.id.recent_jobs_item);
                timeWidget = new TextBinding<>(view, R.id.recent_jobs_item_time);
                pickupLine1Widget = new TextBinding<>(view, R.id.recent_jobs_item_pickup_line1);
                pickupLine2Widget = new TextBinding<>(view, R.id.recent_jobs_item_pickup_line2);
                dropoffsCountWidget = new TextBinding<>(view, R.id.recent_jobs_dropoffs_count);
                dropOffContainerWidget = new ProgressBinding<>(view, R.id.recent_jobs_item_dropOff_container);
                dropOffLine1Widget = new TextBinding<>(view, R.id.recent_jobs_item_dropOff_line1);
                dropOffLine2Widget = new TextBinding<>(view, R.id.recent_jobs_item_dropOff_line2);
                distanceDurationWidget = new TextBinding<>(view, R.id.recent_jobs_item_distance_duration);
                statusWidget = new TextBinding<>(view, R.id.recent_jobs_item_status);
                costWidget = new TextBinding<>(view, R.id.recent_jobs_item_cost);
            }

            @Override
            public ActionButton item() {
                return itemWidget;
            }

            @Override
            public Widget cost() {
                return costWidget;
            }

            @Override
            public Widget distanceDuration() {
                return distanceDurationWidget;
            }

            @Override
            public Widget status() {
                return statusWidget;
            }

            @Override
            public Widget time() {
                return timeWidget;
            }

            @Override
            public Widget pickupLine1() {
                return pickupLine1Widget;
            }

            @Override
            public Widget pickupLine2() {
                return pickupLine2Widget;
            }

            @Override
            public CollapsiblePanel dropOffContainer() {
                return dropOffContainerWidget;
            }

            @Override
            public Widget dropOffLine1() {
                return dropOffLine1Widget;
            }

            @Override
            public Widget dropOffLine2() {
                return dropOffLine2Widget;
            }

            @Override
            public Widget dropoffsCount() {
                return dropoffsCountWidget;
            }
        }

        /**
         * Header holder that exposes a single text widget, used for the section title.
         */
        public final class HeaderViewHolder
            extends RecyclerView.ViewHolder
            implements RecentJobsContract.HeaderView {

            public final TextBinding<?> headerWidget;

            public HeaderViewHolder(View view) {
                super(view);

                headerWidget = new TextBinding<>(view, R.id.recent_jobs_header);
            }

            @Override
            public Widget header() {
                return headerWidget;
            }
        }
    }
}
