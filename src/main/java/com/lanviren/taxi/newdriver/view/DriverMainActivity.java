/*
 * Activity that builds the driver's main map screen and hands a binding object for each control to
 * the DriverMainController it creates as presenter. onCreate inflates the layout, sets up the
 * toolbar and status-bar padding, then wraps each view in a toggle, sliding, text, button or
 * stepper binding stored in a public field, and the interface getters return those fields. Sliding
 * panels compute their shown and hidden positions from neighbouring views such as the scheduled
 * container, the status container and mapTouchLayout. Portrait-only animations are queued through
 * runWhenPortrait. The started flag, kept by onStart and onStop, feeds the landscape animation of
 * the radius controls.
 */
package com.lanviren.taxi.newdriver.view;

import androidx.appcompat.app.ActionBar;
import app.taxi.core.ui.widget.ActionButton;
import app.taxi.core.ui.widget.CollapsiblePanel;
import app.taxi.core.ui.widget.ExpandableWidget;
import lib.taxi.api.ui.widget.Slidable;
import lib.taxi.api.ui.widget.StepperButton;
import app.taxi.core.ui.widget.Widget;
import app.taxi.core.ui.screen.ActivityContract;
import lib.taxi.api.ui.screen.Navigation;
import app.taxi.android.ui.listener.ClickListenerWrapper;
import app.taxi.android.ui.binding.ButtonBinding;
import app.taxi.android.ui.binding.ProgressBinding;
import lib.taxi.android.view.binding.SlidingBinding;
import lib.taxi.android.view.binding.StepperBinding;
import app.taxi.android.ui.binding.TextBinding;
import lib.taxi.android.view.binding.ToggleBinding;
import app.taxi.driver.base.activity.BaseActivity;
import lib.taxi.app.base.activity.drawable.TitleDrawable;
import app.taxi.driver.base.util.ActivityUtils;
import app.taxi.driver.base.util.ViewUtils;
import core.taxi.driver.state.app.DriverPaymentActor;
import core.taxi.driver.state.app.DriverPaymentState;
import lib.taxi.app.logic.screen.DriverMainScreen;
import lib.taxi.app.logic.controller.DriverMainController;
import app.taxi.driver.model.map.MapController;
import lib.taxi.app.view.contract.driver.DriverMainView;
import lib.taxi.app.view.main.DelayedShowRadiusControlsAction;
import lib.taxi.app.view.main.HideChannelsAction;
import lib.taxi.app.view.main.HideRadiusControlsAction;
import lib.taxi.app.view.main.HideTotalInfoAction;
import lib.taxi.app.view.main.HideViewAction;
import lib.taxi.app.view.main.CardsPositionAction;
import lib.taxi.app.view.main.DriversClickAction;
import lib.taxi.app.view.main.HeatmapClickAction;
import lib.taxi.app.view.main.LegacyStepper;
import lib.taxi.app.view.main.PostRunnable;
import lib.taxi.app.view.main.ShowChannelsAction;
import lib.taxi.app.view.main.HideRadiusButtonAction;
import lib.taxi.app.view.main.ShowRadiusControlsAction;
import lib.taxi.app.view.main.ShowTotalInfoAction;
import lib.taxi.app.view.main.StatusCheckedListener;
import lib.taxi.app.view.main.StatusOffClickListener;
import lib.taxi.app.view.main.StatusOnClickListener;
import lib.taxi.app.view.main.TrafficClickAction;
import lib.taxi.app.view.navigation.DriverNavigationBinder;
import lib.common.ui.ViewVisibility;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.lanviren.taxi.newdriver.view.map.DriverMapFragment;

import java.util.function.Consumer;

import mx.com.kar.conductor.R;

/**
 * The generic arguments tie the base activity to the driver payment actor and state; the
 * DriverMainView methods below expose the bindings created in onCreate.
 */
public class DriverMainActivity extends BaseActivity<DriverPaymentActor, DriverPaymentState, ActivityContract.Callback> implements DriverMainView {

    /**
     * Progress binding on the toolbar progress bar, created in onCreate before the presenter.
     */
    public CollapsiblePanel toolbarProgressHelper;
    public DriverMapFragment mapFragment;
    public ExpandableWidget trafficButton;
    /**
     * True between onStart and onStop; passed to ViewUtils.setVisibleAnimated by the landscape
     * branch of the working-radius controls panel.
     */
    public boolean started;
    /**
     * Pixel gap from R.dimen.margin_view, added to or subtracted from several panel offsets below.
     */
    public int marginView;
    public ExpandableWidget statusSwitch;
    public ActionButton backToTripButton;
    public Slidable totalInfoPanel;
    public TextBinding totalDuration;
    public Widget totalRides;
    public Widget totalDistance;
    public Widget totalEarned;
    public Slidable channelsPanel;
    public Widget channelsCount;
    public Widget channelsList;
    public Slidable scheduledPanel;
    public Widget scheduledNew;
    public ExpandableWidget futureOrdersToggle;
    public SlidingBinding mapButtonsPanel;
    public ExpandableWidget heatmapButton;
    public ExpandableWidget driversButton;
    public Slidable workingRadiusButtonPanel;
    public ActionButton workingRadiusButton;
    public Slidable workingRadiusControlsPanel;
    public Widget workingRadiusText;
    public StepperButton workingRadiusPlusButton;
    public StepperButton workingRadiusMinusButton;
    public View mapTouchLayout;
    public View sosRoundView;
    public ActionButton sosButton;
    public CollapsiblePanel cooldownContainer;
    public Widget cooldownTitle;
    public Widget cooldownTime;
    /**
     * Read from R.integer.expand_animation_duration; used as the slide duration of the animated
     * panels and as the post delay for showing the radius controls in landscape.
     */
    public int expandAnimationDuration;
    public static final int ZERO_VALUE = 0;
    @Override
    public Widget getTotalDuration() {
        return totalDuration;
    }

    @Override
    public DriverMainScreen getScreen() {
        // The cast relies on the presenter assigned in onCreate being a DriverMainScreen; any
        // other presenter type makes this throw ClassCastException.
        return (DriverMainScreen) presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // The driver_main layout is inflated into the side-menu toolbar frame, and every
        // findViewById below depends on ids from that combined tree.
        setContentView(ActivityUtils.inflateIntoFrame(layoutInflater, R.layout.activity_side_menu_toolbar_frame, R.layout.driver_main));
        expandAnimationDuration = getResources().getInteger(R.integer.expand_animation_duration);
        mapTouchLayout = findViewById(R.id.map_touch_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Layouts without a toolbar skip action bar setup entirely; the title is hidden because
        // getTitleWidget draws the title through a TitleDrawable instead.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setElevation(getResources().getDimension(R.dimen.toolbar_elevation));
            }
        }
        // On API 23 and up the content is laid out behind the status bar, so the side menu drawer
        // is padded down by the status bar height to keep it clear.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // Looks up the platform status_bar_height dimension; an identifier of 0 means it was
            // not found and the padding falls back to 0.
            int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = identifier > 0 ? getResources().getDimensionPixelSize(identifier) : 0;

            ((FrameLayout) findViewById(R.id.side_menu_drawer)).setPadding(0, height, 0, 0);
        }
        toolbarProgressHelper = new ProgressBinding<>(this, R.id.toolbarProgressBar);
        // Every binding field assigned after this line is still null while the controller is being
        // constructed, so a getter reached from that constructor returns null.
        presenter = new DriverMainController(this);
        mapFragment = (DriverMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        // The cast assumes the layout's map_fragment is a DriverMapFragment; the my-location image
        // is handed to it to manage.
        mapFragment.setMyLocationButton((ImageView) findViewById(R.id.main_my_location));
        marginView = getResources().getDimensionPixelSize(R.dimen.margin_view);
        View statusContainer = findViewById(R.id.main_status_container);
        // Brought to front so the total-info panel can slide partly behind it.
        statusContainer.bringToFront();
        SwitchCompat statusToggle = findViewById(R.id.main_status_switch);
        this.statusSwitch = new ToggleBinding<SwitchCompat>(statusToggle) {
            private CompoundButton.OnCheckedChangeListener checkedListener;

            // Keeps the wrapped checked-change listener in a field so refresh can detach and
            // reattach the same instance.
            public void bindListener(Consumer<Boolean> listener) {
                this.listener = listener;
                checkedListener = new StatusCheckedListener(this, listener);
                target.setOnCheckedChangeListener(checkedListener);
            }

            // Detaching the listener around setChecked stops a programmatic update from reporting
            // back to the controller as if the driver had flipped the switch. The status
            // background turns primary colour when on and black when off; the SOS view is anchored
            // above the radius button container with main padding when on, and above the channels
            // container with large padding when off.
            public void refresh() {
                target.setOnCheckedChangeListener(null);
                target.setChecked(value);
                target.setOnCheckedChangeListener(checkedListener);
                int color;
                if (value) {
                    Resources resources = getResources();
                    int val = R.color.primary_color;
                    // Before API 23 only the theme-less getColor exists; later the overload with a
                    // null theme is used.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        color = resources.getColor(val);
                    }
                    else {
                        color = resources.getColor(val, null);
                    }
                } else {
                    Resources resources = getResources();
                    int val = R.color.black;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        color = resources.getColor(val);
                    }
                    else {
                        color = resources.getColor(val, null);
                    }

                }
                statusContainer.setBackgroundColor(color);
                CardView statusContainerCard = findViewById(R.id.main_status_container_card);
                // Not every layout has the card, so the colour is applied to it only when present.
                if (statusContainerCard != null) statusContainerCard.setCardBackgroundColor(color);
                // sosRoundView is assigned near the end of onCreate, so this refresh must not run
                // before then or the layout params lookup fails on null.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sosRoundView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ABOVE, value ? R.id.main_working_radius_button_container : R.id.main_channels_container);
                layoutParams.bottomMargin = getResources().getDimensionPixelSize(value ? R.dimen.padding_main : R.dimen.padding_large);
                sosRoundView.setLayoutParams(layoutParams);
            }
        };
        // The off and on labels beside the switch get listeners built from the switch itself, so
        // tapping either label acts through the SwitchCompat.
        findViewById(R.id.main_status_switch_off).setOnClickListener(new StatusOffClickListener(statusToggle));
        findViewById(R.id.main_status_switch_on).setOnClickListener(new StatusOnClickListener(statusToggle));
        backToTripButton = new ButtonBinding<>(this, R.id.main_back_to_trip_button);
        View cooldown = findViewById(R.id.main_cooldown_container);
        // The cooldown view is kept in a local as well because the total-info hidden offset checks
        // its visibility.
        cooldownContainer = new ProgressBinding<>(cooldown);
        cooldownTitle = new TextBinding<>(this, R.id.cooldown_title);
        cooldownTime = new TextBinding<>(this, R.id.cooldown_time);
        View information = findViewById(R.id.main_total_info_container);
        totalInfoPanel = new SlidingBinding<View>(information, isPortrait(), expandAnimationDuration) {
            // Sits just below the status container; with a bottom of 200 and marginView 16 the
            // panel moves to 216.
            public float getShownOffset() {
                return statusContainer.getBottom() + marginView;
            }

            // Tucks the panel up behind the status container: 40 percent of its height is hidden
            // while the cooldown view is visible, 70 percent otherwise. With a bottom of 200 and
            // height 100 that gives 160 or 130.
            public float getHiddenOffset() {
                return statusContainer.getBottom() - (cooldown.getVisibility() == View.VISIBLE ? 0.4f : 0.7f) * target.getHeight();
            }

            // In landscape neither super nor the show action runs, so the panel stays where it is.
            @Override
            public void onShowing() {
                if(DriverMainActivity.this.isPortrait()){
                    super.onShowing();
                    runWhenPortrait(DriverMainActivity.this, target, new ShowTotalInfoAction(this));
                }
            }

            @Override
            public void onHiding() {
                if(DriverMainActivity.this.isPortrait()){
                    super.onHiding();
                    runWhenPortrait(DriverMainActivity.this, target, new HideTotalInfoAction(this));
                }
            }

            // Does not call super; hiding also queues a HideViewAction on the status container in
            // portrait.
            @Override
            public void setVisible(boolean visible) {
                ViewVisibility.setVisible(target, visible);
                if (!visible) {
                    runWhenPortrait(DriverMainActivity.this, statusContainer, new HideViewAction(this, statusContainer));
                }
            }
        };
        totalDuration = new TextBinding<>(this, R.id.main_total_duration);
        totalRides = new TextBinding<>(this, R.id.main_total_rides);
        totalDistance = new TextBinding<>(this, R.id.main_total_distance);
        totalEarned = new TextBinding<>(this, R.id.main_total_earned);
        View scheduled = findViewById(R.id.main_scheduled_container);
        // Never animated, with zero duration, and setListener is empty so any listener passed to
        // this panel is dropped.
        scheduledPanel = new SlidingBinding<View>(scheduled, false, 0L) {
            @Override
            public void setListener(Slidable.Listener listener) {

            }
        };
        scheduledNew = new TextBinding<>(this, R.id.main_scheduled_new);
        futureOrdersToggle = new ToggleBinding<View>(this, R.id.main_get_future_orders_when_offline) {
            @Override
            public void refresh() {
                // Only swaps the background between green and gray circles to reflect the toggle
                // value.
                target.setBackgroundResource(value ? R.drawable.circle_green : R.drawable.circle_gray);
            }
        };
        View channels = findViewById(R.id.main_channels_container);
        // The channels panel follows the same portrait-only rule as the total-info panel: in
        // landscape onShowing and onHiding do nothing.
        channelsPanel = new SlidingBinding<View>(channels, isPortrait(), expandAnimationDuration) {
            @Override
            public void onShowing() {
                if(DriverMainActivity.this.isPortrait()){
                    super.onShowing();
                    runWhenPortrait(DriverMainActivity.this, target, new ShowChannelsAction(this));
                }
            }

            @Override
            public void onHiding() {
                if(DriverMainActivity.this.isPortrait()){
                    super.onHiding();
                    runWhenPortrait(DriverMainActivity.this, target, new HideChannelsAction(this));
                }
            }

            // Shown and hidden positions overlap the top of the scheduled container by 60 and 20
            // percent of the panel height: a scheduled top of 1000 and height 200 give 880 shown
            // and 960 hidden.
            public float getShownOffset() {
                return scheduled.getTop() - target.getHeight() * 0.6f;
            }

            public float getHiddenOffset() {
                return scheduled.getTop() - target.getHeight() * 0.2f;
            }
        };
        channelsCount = new TextBinding<>(this, R.id.main_channels_count);
        channelsList = new TextBinding<>(this, R.id.main_channels_list);
        workingRadiusButtonPanel = new SlidingBinding<View>(this, R.id.main_working_radius_button_container, false, expandAnimationDuration) {
            @Override
            public float getShownOffset() {
                // Portrait places the button just above the scheduled container, landscape just
                // above the bottom of mapTouchLayout; a scheduled top of 1000, height 100 and
                // margin 16 give 884.
                return isPortrait() ? scheduled.getTop() - target.getHeight() - marginView : mapTouchLayout.getBottom() - target.getHeight() - marginView;
            }

            @Override
            public float getHiddenOffset() {
                // Hidden puts the panel's top just below the reference edge, so it sits fully
                // below it: 1016 in the portrait example.
                return isPortrait() ? scheduled.getTop() + marginView : mapTouchLayout.getBottom();
            }

            // In portrait, hiding this panel queues HideRadiusButtonAction, which puts it at its
            // hidden offset, behind the scheduled container.
            @Override
            public void onHiding() {
                super.onHiding();
                runWhenPortrait(DriverMainActivity.this, target, new HideRadiusButtonAction(this, scheduled));
            }
        };
        TextView workingRadiusButtonHint = findViewById(R.id.main_working_radius_button_hint);
        // The binding's setValue writes to the separate hint text view rather than to the button
        // view.
        this.workingRadiusButton = new ButtonBinding<View>(this, R.id.main_working_radius_button) {
            public void setValue(String value) {
                workingRadiusButtonHint.setText(value);
            }
        };
        mapButtonsPanel = new SlidingBinding<View>(this, R.id.main_mapButtons_container, false, expandAnimationDuration) {
            @Override
            public float getShownOffset() {
                // Same portrait offsets as the working-radius button panel, measured from the
                // scheduled container.
                return scheduled.getTop() - target.getHeight() - marginView;
            }

            @Override
            public float getHiddenOffset() {
                return scheduled.getTop() + marginView;
            }
        };
        // Animation is switched on after construction, only in portrait.
        mapButtonsPanel.animated = isPortrait();
        // Looked up by the same id the heatmap binding uses; clicks go through a
        // ClickListenerWrapper around HeatmapClickAction, which receives this binding.
        View showHeatmap = findViewById(R.id.main_show_heatmap_button);
        heatmapButton = new ToggleBinding<View>(this, R.id.main_show_heatmap_button) {
            @Override
            public void bindListener(Consumer<Boolean> listener) {
                this.listener = listener;
                showHeatmap.setOnClickListener(new ClickListenerWrapper(new HeatmapClickAction(this)));
            }

            @Override
            public void setVisible(boolean visible) {
                ViewVisibility.setVisible(target, visible);
                showHeatmap.setVisibility(visible ? View.VISIBLE : View.GONE);
            }

            @Override
            public void refresh() {
                ((ImageView) target).setImageResource(value ? R.drawable.ic_heatmap_on : R.drawable.ic_heatmap_off);
            }
        };
        View showDrivers = findViewById(R.id.main_show_drivers_button);
        driversButton = new ToggleBinding<View>(this, R.id.main_show_drivers_button) {
            // Same pattern as the heatmap button: the listener is stored and clicks are routed
            // through DriversClickAction.
            public void bindListener(Consumer<Boolean> listener) {
                this.listener = listener;
                showDrivers.setOnClickListener(new ClickListenerWrapper(new DriversClickAction(this)));
            }

            public void setVisible(boolean visible) {
                ViewVisibility.setVisible(target, visible);
                showDrivers.setVisibility(visible ? View.VISIBLE : View.GONE);
            }

            public void refresh() {
                ((ImageView) target).setImageResource(value ? R.drawable.ic_cars_on : R.drawable.ic_cars_off);
            }
        };
        this.trafficButton = new ToggleBinding<View>(this, R.id.main_traffic_button) {
            public void bindListener(Consumer<Boolean> listener) {
                this.listener = listener;
                // The click listener is attached to a fresh lookup of the traffic button id and
                // routed through TrafficClickAction.
                findViewById(R.id.main_traffic_button).setOnClickListener(new ClickListenerWrapper(new TrafficClickAction(this)));
            }

            public void refresh() {
                ((ImageView) target).setImageResource(value ? R.drawable.ic_traffic_on : R.drawable.ic_traffic_off);
            }
        };
        View workingRadiusContainer = findViewById(R.id.main_working_radius_controls_container);
        workingRadiusControlsPanel = new SlidingBinding<View>(workingRadiusContainer, isPortrait(), expandAnimationDuration) {
            // In portrait the controls are queued to show only while the channels panel is not
            // visible; in landscape the show action is posted after one expand-animation duration.
            @Override
            public void onShowing() {
                super.onShowing();
                if (isPortrait()) {
                    if (channels.getVisibility() != View.VISIBLE) {
                        runWhenPortrait(DriverMainActivity.this, target, new ShowRadiusControlsAction(this, scheduled));
                    }
                } else {
                    this.target.postDelayed(new DelayedShowRadiusControlsAction(this), expandAnimationDuration);
                }
            }

            @Override
            public void onHiding() {
                // Landscape forces the view to stay visible when hiding; portrait queues the hide
                // action.
                super.onHiding();
                if(isPortrait()){
                    runWhenPortrait(DriverMainActivity.this, target, new HideRadiusControlsAction(this));
                }else{
                    target.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public float getHiddenOffset() {
                // Portrait hides the controls at the bottom of mapTouchLayout; landscape uses the
                // panel's own bottom edge.
                return (isPortrait() ? mapTouchLayout : target).getBottom();
            }

            @Override
            public float getShownOffset() {
                // Shown position is the panel's current top, so showing leaves it where the layout
                // put it.
                return target.getTop();
            }

            @Override
            public void setVisible(boolean visible) {
                // In portrait, before becoming visible the panel jumps with zero duration to its
                // hidden offset so the later show slides in from there; landscape fades through
                // ViewUtils, animating only while started is true.
                if (isPortrait()) {
                    if (visible) {
                        this.target.animate().y(getHiddenOffset()).setDuration(0).start();
                    }
                    ViewVisibility.setVisible(target, visible);
                } else {
                    ViewUtils.setVisibleAnimated(target, visible, started, expandAnimationDuration);
                }
            }
        };
        workingRadiusText = new TextBinding<>(this, R.id.main_working_radius_text_view);
        // API 21 and up use StepperBinding; older versions use LegacyStepper, which takes the
        // activity twice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            workingRadiusPlusButton = new StepperBinding<>(this, R.id.main_working_radius_plus_button);
        } else {
            workingRadiusPlusButton = new LegacyStepper(this, this, R.id.main_working_radius_plus_button);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            workingRadiusMinusButton = new StepperBinding<>(this, R.id.main_working_radius_minus_button);
        } else {
            workingRadiusMinusButton = new LegacyStepper(this, this, R.id.main_working_radius_minus_button);
        }
        // Must be assigned before statusSwitch.refresh runs, since refresh edits this view's
        // layout params.
        sosRoundView = findViewById(R.id.sos_round_view);
        sosButton = new ButtonBinding<View>(sosRoundView);
        // Landscape only: posting CardsPositionAction on mapTouchLayout defers card placement to a
        // later UI-thread message, after layout values are available.
        if(!isPortrait()){
            View cardsContainer = findViewById(R.id.main_cards_container);
            mapTouchLayout.post(new CardsPositionAction(this, cardsContainer));
        }
    }

    @Override
    public Slidable getMapButtonsPanel() {
        return mapButtonsPanel;
    }

    @Override
    public ExpandableWidget getTrafficButton() {
        return trafficButton;
    }

    @Override
    public Slidable getWorkingRadiusButtonPanel() {
        return workingRadiusButtonPanel;
    }

    @Override
    public Slidable getScheduledPanel() {
        return scheduledPanel;
    }

    @Override
    public Slidable getChannelsPanel() {
        return channelsPanel;
    }

    @Override
    public Widget getScheduledNew() {
        return scheduledNew;
    }

    @Override
    public Widget getCooldownTime() {
        return cooldownTime;
    }

    @Override
    public Widget getTotalDistance() {
        return totalDistance;
    }

    @Override
    public ActionButton getSosButton() {
        return sosButton;
    }

    @Override
    public boolean hasFixedMenu() {
        return true;
    }

    @Override
    public Widget getCooldownTitle() {
        return cooldownTitle;
    }

    @Override
    public Widget getTotalEarned() {
        return totalEarned;
    }

    @Override
    public ExpandableWidget getStatusSwitch() {
        return statusSwitch;
    }

    public final boolean isPortrait(){
        // Reads the current configuration on every call; any orientation other than portrait,
        // including undefined, takes the landscape branches.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
    @Override
    public ExpandableWidget getFutureOrdersToggle() {
        return futureOrdersToggle;
    }

    @Override
    public StepperButton getWorkingRadiusPlusButton() {
        return workingRadiusPlusButton;
    }

    @Override
    public Widget getChannelsCount() {
        return channelsCount;
    }

    @Override
    public CollapsiblePanel getToolbarProgressHelper() {
        return toolbarProgressHelper;
    }

    @Override
    public Widget getTitleWidget() {
        // Returns a new widget on each call. setValue casts its value to String and writes it into
        // the presenter's TitleDrawable, then invalidates the drawable to redraw; enabled and
        // visible are ignored.
        return new Widget() {
            @Override
            public void setValue(Object value) {
                String text = (String) value;
                TitleDrawable drawable = presenter.titleDrawable;
                drawable.text = text;
                drawable.invalidateSelf();
            }

            @Override
            public void setEnabled(boolean enabled) {

            }

            @Override
            public void setVisible(boolean visible) {

            }
        };
    }

    @Override
    public CollapsiblePanel getCooldownContainer() {
        return cooldownContainer;
    }

    @Override
    public ExpandableWidget getHeatmapButton() {
        return heatmapButton;
    }

    @Override
    public Navigation getNavigation() {
        // A new DriverNavigationBinder is built on each call from this activity and the base class
        // navigation helper.
        return new DriverNavigationBinder(this, this, getNavigationHelper());
    }

    @Override
    public void showMessage(String message) {
        ActivityUtils.showMessage(this, message);
    }

    @Override
    public ExpandableWidget getDriversButton() {
        return driversButton;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Read by the landscape radius controls panel when changing visibility.
        started = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
    }

    @Override
    public ActionButton getBackToTripButton() {
        return backToTripButton;
    }

    @Override
    public void setMapCallback(Consumer<MapController> mapCallback) {
        // The callback is handed to the map fragment, which runs it once the map is ready.
        mapFragment.runWhenMapReady(mapCallback);
    }

    @Override
    public Slidable getTotalInfoPanel() {
        return totalInfoPanel;
    }

    @Override
    public Widget getTotalRides() {
        return totalRides;
    }

    @Override
    public Slidable getWorkingRadiusControlsPanel() {
        return workingRadiusControlsPanel;
    }

    @Override
    public ActionButton getWorkingRadiusButton() {
        return workingRadiusButton;
    }

    @Override
    public StepperButton getWorkingRadiusMinusButton() {
        return workingRadiusMinusButton;
    }

    @Override
    public Widget getWorkingRadiusText() {
        return workingRadiusText;
    }

    @Override
    public Widget getChannelsList() {
        return channelsList;
    }

    /**
     * Static so the binding subclasses above can call it with the activity. It does nothing in
     * landscape; in portrait it wraps the view and runnable in a PostRunnable posted on
     * mapTouchLayout, so the action runs in a later UI-thread message rather than during the
     * current call.
     */
    public static void runWhenPortrait(DriverMainActivity activity, View v, Runnable runnable) {
        if(activity.isPortrait()) {
            activity.mapTouchLayout.post(new PostRunnable(v, runnable));
        }
    }
}
