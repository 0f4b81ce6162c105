/*
 * Shows the details of one past order: the route on a map fragment, the address list, the
 * passenger's avatar and name, the payment figures and a list of fees. onCreate binds each view to
 * a widget field, and the RecentOrderContract accessors return those widgets so the presenter can
 * fill them. Map drawing requests arrive through addMapAction and are handed to the map fragment.
 */
package com.lanviren.taxi.newdriver.view;

import app.taxi.android.ui.binding.TextBinding;
import core.taxi.android.view.binding.list.RecyclerBinding;
import core.taxi.common.ui.data.list.item.FeeListWidget;
import core.taxi.common.ui.widget.AvatarWidget;
import core.taxi.common.ui.widget.ListWidget;
import app.taxi.core.ui.widget.Widget;
import app.taxi.driver.base.activity.BaseActivity;
import app.taxi.driver.base.util.ActivityUtils;
import app.taxi.driver.layout.LayoutUtils;
import app.taxi.driver.model.map.MapController;
import core.taxi.driver.payment.fee.Fee;
import core.taxi.driver.state.app.DriverPaymentActor;
import core.taxi.driver.state.app.DriverPaymentState;
import core.taxi.driver.ui.adapter.AddressesAdapter;
import core.taxi.driver.ui.contract.recentorder.RecentOrderContract;
import core.taxi.driver.ui.fee.FeeListAdapter;
import core.taxi.driver.ui.widget.AvatarBinder;
import core.taxi.model.FeeItem;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanviren.taxi.driver.widget.UserAvatarView;
import com.lanviren.taxi.newdriver.view.map.DriverMapFragment;

import java.util.function.Consumer;

import mx.com.kar.conductor.R;

public class DriverRecentOrderActivity
    extends BaseActivity<DriverPaymentActor, DriverPaymentState, Object>
    implements RecentOrderContract {

    public DriverMapFragment mapFragment;
    public AddressesAdapter addressesAdapter;

    public AvatarWidget avatarWidget;
    public Widget dateWidget;
    public Widget passengerNameWidget;
    public Widget paymentStatusWidget;
    public Widget totalCostWidget;
    public Widget tipsWidget;
    public Widget extrasWidget;
    public Widget cancellationFeeWidget;
    public Widget distanceDurationWidget;
    public Widget channelNameWidget;
    public ListWidget<FeeListWidget<Fee, FeeItem>> feesWidget;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup stops here if the base class is already finishing the activity. In that case every
        // widget field and mapFragment stay null, and the accessors return null.
        if (isFinishing()) return;
        LayoutUtils.setContentLayout(this, R.layout.driver_recent_job);
        ActivityUtils.setupToolbar(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        Drawable backIcon = ContextCompat.getDrawable(this, R.drawable.ic_header_back_arrow_white);
        toolbar.setNavigationIcon(backIcon);

        // The cast assumes that the layout's map_fragment is a DriverMapFragment; addMapAction
        // depends on this field being set.
        mapFragment = (DriverMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        // Passes a reference to getCallback rather than its current result, so the adapter reads
        // the callback each time it invokes the reference instead of holding one value captured at
        // creation.
        addressesAdapter = new AddressesAdapter(this::getCallback);
        RecyclerView addressesRecycler = findViewById(R.id.driver_recent_job_addresses);
        addressesRecycler.setLayoutManager(
            new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        addressesRecycler.setAdapter(addressesAdapter);

        // The avatar gets its own binder over the UserAvatarView instead of a TextBinding, which
        // matches the AvatarWidget type that avatar() returns.
        avatarWidget = new AvatarBinder((UserAvatarView) findViewById(R.id.driver_recent_job_passenger_photo));
        dateWidget = new TextBinding<>(this, R.id.driver_recent_job_date);
        passengerNameWidget = new TextBinding<>(this, R.id.driver_recent_job_passenger_name);
        paymentStatusWidget = new TextBinding<>(this, R.id.driver_recent_job_payment_status);
        totalCostWidget = new TextBinding<>(this, R.id.driver_recent_job_total_cost);
        tipsWidget = new TextBinding<>(this, R.id.driver_recent_job_tips);
        extrasWidget = new TextBinding<>(this, R.id.driver_recent_job_extras);
        cancellationFeeWidget = new TextBinding<>(this, R.id.driver_recent_job_cancellation_fee);
        // Fees are shown in a separate recycler whose rows come from FeeListAdapter, and the
        // RecyclerBinding exposes that recycler as a ListWidget of fee items.
        feesWidget = new RecyclerBinding<>(
            (RecyclerView) findViewById(R.id.driver_recent_job_fees_recycler),
            new FeeListAdapter(), null, false, null, null);
        channelNameWidget = new TextBinding<>(this, R.id.driver_recent_job_channel_name);
        distanceDurationWidget = new TextBinding<>(this, R.id.driver_recent_job_distance_duration);
    }

    // RecentOrderContract

    @Override
    public AvatarWidget avatar() {
        return avatarWidget;
    }

    @Override
    public Widget date() {
        return dateWidget;
    }

    @Override
    public Widget passengerName() {
        return passengerNameWidget;
    }

    @Override
    public Widget paymentStatus() {
        return paymentStatusWidget;
    }

    @Override
    public Widget totalCost() {
        return totalCostWidget;
    }

    @Override
    public Widget tips() {
        return tipsWidget;
    }

    @Override
    public Widget extras() {
        return extrasWidget;
    }

    @Override
    public Widget cancellationFee() {
        return cancellationFeeWidget;
    }

    @Override
    public Widget distanceDuration() {
        return distanceDurationWidget;
    }

    @Override
    public ListWidget<FeeListWidget<Fee, FeeItem>> fees() {
        return feesWidget;
    }

    @Override
    public Widget channelName() {
        return channelNameWidget;
    }

    @Override
    public void addMapAction(Consumer<MapController> action) {
        // Map work is not run here; it is queued on the fragment found in onCreate. This relies on
        // onCreate having set mapFragment, since the field is null before that.
        mapFragment.runWhenMapReady(action);
    }
}
