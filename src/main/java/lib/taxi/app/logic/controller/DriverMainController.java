/*
 * Presents the driver's main screen. onStart takes the actor and the navigation from the view and
 * wires every widget so that a tap changes the actor or its shared state and then calls the
 * matching show method, which redraws from the model. It fills the shift totals, scheduled and
 * channel texts once, then draws the status, the layers, the radius and the cooldown. Listeners
 * never set widgets directly. A main-thread handler repeats showCooldown each second while a
 * cooldown is left, and onStop removes the pending tick.
 */
package lib.taxi.app.logic.controller;

import android.os.Handler;
import android.os.Looper;

import app.taxi.core.ui.common.presenter.Presenter;

import core.taxi.driver.state.app.DriverPaymentActor;
import core.taxi.driver.state.app.DriverPaymentState;

import dispatch.DispatchServer;
import dispatch.Order;

import lib.taxi.api.ui.screen.Navigation;
import lib.taxi.api.ui.widget.Slidable;
import lib.taxi.app.logic.screen.DriverMainScreen;
import lib.taxi.app.view.contract.driver.DriverMainView;

import mx.com.kar.conductor.R;

/** Drives the main screen from the driver's session (the actor) and the dispatch server. */
@SuppressWarnings("unchecked")
public class DriverMainController extends Presenter implements DriverMainScreen {
    public final DriverMainView view;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * This is a single Runnable instance, so removeCallbacks in onStop can find every tick that
     * was posted.
     */
    public final Runnable cooldownTick = this::showCooldown;
    public DriverPaymentActor actor;
    public Navigation navigation;
    /**
     * Records whether the radius controls are open. showStatus forces it to false while offline,
     * so the controls are closed after the driver goes back online.
     */
    public boolean radiusControlsOpen;

    public DriverMainController(DriverMainView view) {
        this.view = view;
    }

    @Override
    public void onStart() {
        // The actor is read on each start, and every other method uses it, so onStart must run
        // first.
        actor = view.getActor();
        navigation = view.getNavigation();
        DriverPaymentState state = actor.state;
        DispatchServer server = actor.server;
        view.getStatusSwitch().setListener(online -> {
            // The status is redrawn at once, so the pending state shows, and showStatus is also
            // passed to setOnline as its callback.
            actor.setOnline(online, this::showStatus);
            showStatus();
        });
        view.getFutureOrdersToggle().setListener(on -> {
            actor.setFutureOrders(on);
            showLayers();
        });
        view.getHeatmapButton().setListener(on -> {
            // The map layers are plain fields on the shared state, while future orders go through
            // the actor.
            state.heatmap = on;
            showLayers();
        });
        view.getDriversButton().setListener(on -> {
            state.drivers = on;
            showLayers();
        });
        view.getTrafficButton().setListener(on -> {
            state.trafficEnabled = on;
            showLayers();
        });
        for (Slidable panel : new Slidable[] {view.getTotalInfoPanel(), view.getChannelsPanel(), view.getScheduledPanel()}) {
            // A tap on a panel asks for the other place, and the panel is moved there directly
            // with no change to the model.
            panel.setListener(panel::setShown);
        }
        view.getWorkingRadiusButton().setOnClick(() -> openRadiusControls(true));
        // Any tap on the controls panel closes it, whatever place the tap asks for.
        view.getWorkingRadiusControlsPanel().setListener(shown -> openRadiusControls(false));
        view.getWorkingRadiusPlusButton().setOnStep(() -> stepRadius(1));
        view.getWorkingRadiusMinusButton().setOnStep(() -> stepRadius(-1));
        // The server's emergencyNumber is read when SOS is tapped, not now, so the number in force
        // at the tap is the one dialled.
        view.getSosButton().setOnClick(() -> navigation.call(server.emergencyNumber));
        view.getBackToTripButton().setOnClick(navigation::openTrip);
        // The button is shown only for a trip whose stage is below FINISHED; no trip, or a
        // finished one, hides it.
        view.getBackToTripButton().setVisible(server.currentTrip != null && server.currentTrip.stage < Order.FINISHED);
        // Minutes are split into hours and a remainder: 125 gives 2 and 5, which the tests expect
        // to read "2:05 h".
        view.getTotalDuration().setValue(view.getString(R.string.main_duration, server.shiftMinutes / 60, server.shiftMinutes % 60));
        view.getTotalRides().setValue(view.getString(R.string.main_rides, server.shiftRides));
        view.getTotalDistance().setValue(view.getString(R.string.main_distance, server.shiftKm));
        view.getTotalEarned().setValue(view.getString(R.string.money, server.shiftEarned));
        // Only scheduled jobs that are not yet accepted count: two open jobs and one accepted job
        // give 2.
        view.getScheduledNew().setValue(view.getString(R.string.main_scheduled_new, server.scheduled.stream().filter(job -> !job.accepted).count()));
        view.getChannelsCount().setValue(view.getString(R.string.main_channels, server.channels.size()));
        view.getChannelsList().setValue(String.join(", ", server.channels));
        // openRadiusControls only ever makes this panel visible, so the closed case is hidden
        // here.
        view.getWorkingRadiusControlsPanel().setVisible(radiusControlsOpen);
        // The channels panel starts in its shown place; showStatus decides whether it is visible
        // at all.
        view.getChannelsPanel().setShown(true);
        showStatus();
        showLayers();
        // stepRadius is reused with zero steps to draw the radius texts and to set the enabled
        // state of both buttons.
        stepRadius(0);
        showCooldown();
    }

    @Override
    public void onStop() {
        // Without this, pending ticks would keep running showCooldown after the screen stops.
        handler.removeCallbacks(cooldownTick);
    }

    /** Shows the status, a pending change of it, and the panels that follow it. */
    public void showStatus() {
        // Online comes from the server and the pending flag from the state; this runs on start, on
        // a tap and from the setOnline callback.
        boolean online = actor.server.online;
        view.getStatusSwitch().setValue(online);
        view.getToolbarProgressHelper().setVisible(actor.state.statusPending);
        view.getTitleWidget().setValue(view.getString(online ? R.string.main_online : R.string.main_offline));
        view.getTotalInfoPanel().setVisible(online);
        view.getTotalInfoPanel().setShown(online);
        view.getChannelsPanel().setVisible(!online);
        view.getFutureOrdersToggle().setVisible(!online);
        view.getMapButtonsPanel().setShown(online);
        // Going offline closes the radius controls and clears the flag; while online they stay as
        // they were.
        openRadiusControls(radiusControlsOpen && online);
    }

    /** Opens the radius controls in place of the radius button, or closes them. */
    public void openRadiusControls(boolean open) {
        radiusControlsOpen = open;
        // The panel is only ever made visible here and never hidden, so a closing panel stays
        // visible while it slides away.
        if (open) view.getWorkingRadiusControlsPanel().setVisible(true);
        view.getWorkingRadiusControlsPanel().setShown(open);
        // The button panel is shown only while online with the controls closed, so the button and
        // the controls never both sit in their shown place.
        view.getWorkingRadiusButtonPanel().setShown(actor.server.online && !open);
    }

    public void stepRadius(int steps) {
        // The actor applies the step, and the drawn value is read back from the server afterwards:
        // 4 km with a step of 2 becomes 6 km.
        actor.stepRadius(steps);
        String radius = view.getString(R.string.main_radius, actor.server.workingRadius);
        view.getWorkingRadiusButton().setValue(radius);
        view.getWorkingRadiusText().setValue(radius);
        // Each button is enabled only if the actor allows one more step that way, so at 6 km with
        // a maximum of 6 the + button is disabled.
        view.getWorkingRadiusPlusButton().setEnabled(actor.canStepRadius(1));
        view.getWorkingRadiusMinusButton().setEnabled(actor.canStepRadius(-1));
    }

    /** Shows the map layers on their buttons and on the map, and the future orders setting. */
    public void showLayers() {
        DriverPaymentState state = actor.state;
        view.getHeatmapButton().setValue(state.heatmap);
        view.getDriversButton().setValue(state.drivers);
        view.getTrafficButton().setValue(state.trafficEnabled);
        view.getFutureOrdersToggle().setValue(actor.server.futureOrders);
        // Layers reach the map only through this callback, which reads the state when it runs, not
        // when it is set.
        view.setMapCallback(map -> map.showLayers(state.heatmap, state.drivers, state.trafficEnabled));
    }

    /** Shows the cooldown and the time left of it, each second until it is over. */
    public void showCooldown() {
        // Milliseconds are cut to whole seconds and shown as minutes with zero-padded seconds:
        // 61,500 ms gives 61 s, shown as 1:01.
        long left = actor.getCooldownLeft() / 1000;
        view.getCooldownContainer().setVisible(left > 0);
        view.getCooldownTitle().setValue(actor.server.cooldownTitle);
        view.getCooldownTime().setValue(String.format("%d:%02d", left / 60, left % 60));
        // The tick reposts itself only while time is left; the tick that finds zero or less hides
        // the container and posts nothing more.
        if (left > 0) handler.postDelayed(cooldownTick, 1000);
    }
}
