/*
 * Shows a scheduled job offer: a toolbar title and right button, a map with a my-location button,
 * the address list, passenger info with call and message buttons, date, cost, a time line, and
 * buttons to accept, see later, cancel or slide to start. onCreate wakes the screen and binds
 * every view to a widget field, and the ScheduledJobContract accessors return those fields to the
 * presenter. refresh() rebinds the addresses, and every touch is reported to the callback. The
 * started flag is kept by onStart and onStop and is read by the animated visibility overrides of
 * the passenger panel and the cancel button.
 */
package com.lanviren.taxi.newdriver.view;

import app.taxi.android.ui.binding.ButtonBinding;
import app.taxi.android.ui.binding.ProgressBinding;
import app.taxi.android.ui.binding.TextBinding;
import app.taxi.core.ui.widget.ActionButton;
import core.taxi.common.ui.widget.AvatarWidget;
import app.taxi.core.ui.widget.CollapsiblePanel;
import core.taxi.common.ui.widget.TimeLineWidget;
import app.taxi.core.ui.widget.Widget;
import app.taxi.driver.base.activity.BaseActivity;
import app.taxi.driver.base.util.ActivityUtils;
import app.taxi.driver.base.util.ViewUtils;
import app.taxi.driver.layout.LayoutUtils;
import app.taxi.driver.model.map.MapController;
import core.taxi.driver.state.app.DriverPaymentActor;
import core.taxi.driver.state.app.DriverPaymentState;
import core.taxi.driver.ui.adapter.AddressesAdapter;
import core.taxi.driver.ui.contract.scheduledjob.ScheduledJobContract;
import core.taxi.driver.ui.widget.AvatarBinder;
import core.taxi.driver.ui.widget.TimeLineBinding;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanviren.taxi.driver.widget.UserAvatarView;
import com.lanviren.taxi.newdriver.view.map.DriverMapFragment;
import com.lanviren.taxi.newdriver.widget.SlideToUnlock;
import com.lanviren.taxi.newdriver.widget.TimeLine;

import java.util.function.Consumer;

import mx.com.kar.conductor.R;

public class DriverScheduledJobActivity
    extends BaseActivity<DriverPaymentActor, DriverPaymentState, ScheduledJobContract.Callback>
    implements ScheduledJobContract {

    /**
     * True only between onStart and onStop. It is passed to the animated visibility helper so the
     * helper knows whether the activity is started.
     */
    public boolean started;
    /**
     * Read from resources in onCreate before the widgets that use it are built, so it is set
     * before any of their setVisible calls.
     */
    public int expandAnimationDuration;
    public Toolbar toolbar;

    public Widget localTimeHintWidget;
    public ActionButton rightButtonWidget;
    public CollapsiblePanel progressWidget;
    public DriverMapFragment mapFragment;
    public AddressesAdapter addressesAdapter;
    public CollapsiblePanel passengerInfoWidget;
    public Widget passengerNameWidget;
    public AvatarWidget avatarWidget;
    public ActionButton callButtonWidget;
    public ActionButton messageButtonWidget;
    public Widget messageTextWidget;

    public ActionButton cancelButtonWidget;
    public Widget dateWidget;
    public Widget costWidget;
    public Widget costTypeWidget;
    public TimeLineWidget timeLineWidget;
    public ActionButton seeLaterButtonWidget;
    public ActionButton acceptButtonWidget;
    public ActionButton startWidget;
    public Widget titleWidget;
    public Widget channelInfoWidget;

    @Override
    public void refresh() {
        addressesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Skips all setup, including the window flags, if the base class is already finishing the
        // activity; the fields then stay null.
        if (isFinishing()) return;

        Window window = getWindow();
        // These standard window flags turn the screen on, show the activity over the lock screen,
        // dismiss the keyguard and keep the display lit while this window is visible.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        LayoutUtils.setContentLayout(this, R.layout.driver_scheduled_job);
        ActivityUtils.setupToolbar(this);

        ActionBar actionBar = getSupportActionBar();
        // Home-as-up is turned off on the action bar, yet a back arrow is still set as the
        // toolbar's navigation icon just below.
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(false);

        toolbar = findViewById(R.id.toolbar);
        Drawable backArrowIcon = ContextCompat.getDrawable(this, R.drawable.ic_header_back_arrow_white);
        toolbar.setNavigationIcon(backArrowIcon);

        TextView titleView = toolbar.findViewById(R.id.toolbar_title);
        titleWidget = new TextBinding<>(titleView);

        expandAnimationDuration = getResources().getInteger(R.integer.expand_animation_duration);

        TextView rightButtonTextView = toolbar.findViewById(R.id.toolbar_button_right);
        // The right button view is forced visible at startup; from then on the ButtonBinding
        // wrapper controls it.
        rightButtonTextView.setVisibility(View.VISIBLE);
        rightButtonWidget = new ButtonBinding<>(rightButtonTextView);

        progressWidget = new ProgressBinding<>(this, R.id.toolbarProgressBar);

        mapFragment = (DriverMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        // The map fragment is given this screen's own my-location button view. The cast assumes
        // map_fragment is a DriverMapFragment.
        mapFragment.setMyLocationButton((ImageView) findViewById(R.id.driver_scheduled_job_my_location));

        // Passes a reference to getCallback, so the adapter reads the current callback whenever it
        // uses it.
        addressesAdapter = new AddressesAdapter(this::getCallback);
        RecyclerView addressesRecycler = findViewById(R.id.driver_scheduled_job_addresses);
        addressesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        addressesRecycler.setAdapter(addressesAdapter);

        // A raw-type ProgressBinding is subclassed so that visibility changes go through
        // ViewUtils.setVisibleAnimated, using the started flag and the resource duration, instead
        // of through the base setVisible.
        passengerInfoWidget = new ProgressBinding(
            this,
            R.id.driver_offer_details_passenger_info_container) {

            @Override
            public void setVisible(boolean visible) {
                ViewUtils.setVisibleAnimated(view, visible, started, expandAnimationDuration);
            }
        };

        passengerNameWidget = new TextBinding<>(
            this,
            R.id.driver_offer_details_passenger_name);

        avatarWidget = new AvatarBinder((UserAvatarView) findViewById(R.id.driver_offer_details_passenger_info_photo));

        TextView callButtonTextView = findViewById(R.id.driver_offer_details_call_button_text);
        // The container with this id and its label are separate views, so setValue writes the text
        // into the inner TextView while the binding itself wraps the container. The message and
        // cancel buttons follow the same pattern.
        callButtonWidget = new ButtonBinding(
            this,
            R.id.driver_offer_details_call_button) {

            @Override
            public void setValue(String value) {
                callButtonTextView.setText(value);
            }
        };

        TextView messageButtonTextView = findViewById(R.id.driver_offer_details_message_button_text);
        messageButtonWidget = new ButtonBinding(
            this,
            R.id.driver_offer_details_message_button) {

            @Override
            public void setValue(String value) {
                messageButtonTextView.setText(value);
            }
        };
        messageTextWidget = new TextBinding<>(this, R.id.driver_scheduled_job_message_text);

        TextView cancelButtonTextView = findViewById(R.id.driver_offer_details_cancel_button_text);
        cancelButtonWidget = new ButtonBinding(
            this,
            R.id.driver_offer_details_cancel_button) {

            // Like the passenger panel, showing or hiding the cancel button goes through the
            // animated helper with the started flag.
            @Override
            public void setVisible(boolean visible) {
                ViewUtils.setVisibleAnimated(view, visible, started, expandAnimationDuration);
            }

            @Override
            public void setValue(String value) {
                cancelButtonTextView.setText(value);
            }
        };

        channelInfoWidget = new TextBinding<>(this, R.id.driver_scheduled_job_channel_info);
        localTimeHintWidget = new TextBinding<>(this, R.id.driver_scheduled_job_local_time_hint);
        dateWidget = new TextBinding<>(this, R.id.driver_scheduled_job_date);
        costWidget = new TextBinding<>(this, R.id.driver_scheduled_job_cost);
        costTypeWidget = new TextBinding<>(this, R.id.driver_scheduled_job_cost_type);
        timeLineWidget = new TimeLineBinding<TimeLine>(
            this, R.id.driver_scheduled_job_time_line) {

            @Override
            public void setVisible(boolean visible) {
                // Hidden as INVISIBLE rather than GONE, so the time line keeps its space in the
                // layout.
                view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }
        };

        seeLaterButtonWidget = new ButtonBinding<>(this, R.id.driver_scheduled_job_see_later_button);
        acceptButtonWidget = new ButtonBinding<>(this, R.id.driver_scheduled_job_accept_button);
        SlideToUnlock startView = findViewById(R.id.driver_scheduled_job_start_widget);
        // The slide control takes its label through setTextOn instead of through the base
        // setValue.
        startWidget = new ButtonBinding<SlideToUnlock>(startView) {

            @Override
            public void setValue(String value) {
                view.setTextOn(value);
            }
        };
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch anywhere on the screen is reported to the callback's onTouch, when a callback
        // is present, before normal dispatch. The return value is the superclass result, so this
        // hook never changes whether a touch is consumed.
        Consumer<ScheduledJobContract.Callback> consumer =
            ScheduledJobContract.Callback::onTouch;
        optionalCallback().ifPresent(consumer);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public ActionButton acceptButton() {
        return acceptButtonWidget;
    }

    @Override
    public ActionButton callButton() {
        return callButtonWidget;
    }

    @Override
    public ActionButton messageButton() {
        return messageButtonWidget;
    }

    @Override
    public ActionButton seeLaterButton() {
        return seeLaterButtonWidget;
    }

    @Override
    public TimeLineWidget timeLine() {
        return timeLineWidget;
    }

    @Override
    public void showMessage(String message) {
        ActivityUtils.showMessage(this, message);
    }

    @Override
    public void showError(String error) {
        ActivityUtils.showError(this, error);
    }

    @Override
    public CollapsiblePanel passengerInfoWidget() {
        return passengerInfoWidget;
    }

    @Override
    public AvatarWidget avatar() {
        return avatarWidget;
    }

    @Override
    public ActionButton cancelButton() {
        return cancelButtonWidget;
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
    public Widget channelInfo() {
        return channelInfoWidget;
    }

    @Override
    public ActionButton rightButton() {
        return rightButtonWidget;
    }

    @Override
    public CollapsiblePanel progress() {
        return progressWidget;
    }

    @Override
    public Widget title() {
        return titleWidget;
    }

    @Override
    public ActionButton startButton() {
        return startWidget;
    }

    @Override
    public Widget cost() {
        return costWidget;
    }

    @Override
    public Widget costType() {
        return costTypeWidget;
    }

    @Override
    public Widget localTimeHint() {
        return localTimeHintWidget;
    }

    @Override
    public void addMapAction(Consumer<MapController> action) {
        // Map work is queued on the fragment found in onCreate rather than run here, so
        // mapFragment must already be set.
        mapFragment.runWhenMapReady(action);
    }

    @Override
    public Widget messageText() {
        return messageTextWidget;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Visibility calls made before onStart or after onStop see started as false.
        started = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
    }
}
