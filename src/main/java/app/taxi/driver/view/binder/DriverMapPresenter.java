/*
 * Wires the trip screen's traffic and navigate buttons to the map and to navigation. Starting
 * applies the traffic setting kept on the actor's state and registers the toggle. Each toggle
 * writes the setting back, updates the button, and sets the layer on the map through a map
 * listener. The navigate button starts a view intent with a google.navigation query for the next
 * stop.
 */
package app.taxi.driver.view.binder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.taxi.common.ui.presenter.ViewTreeMap;
import app.taxi.driver.view.contract.screen.DriverOnTheWayScreen;

import core.taxi.driver.state.app.DriverPaymentActor;

/** The trip on the map: the traffic layer as the driver set it, and navigation to the next stop. */
public class DriverMapPresenter implements ViewTreeMap {
    public final Activity activity;
    public final DriverOnTheWayScreen screen;
    public final DriverPaymentActor actor;

    public DriverMapPresenter(Activity activity, DriverOnTheWayScreen screen, DriverPaymentActor actor) {
        this.activity = activity;
        this.screen = screen;
        this.actor = actor;
    }

    @Override
    public void onStart() {
        // The saved setting is applied before the listener is set, so the button and the map match
        // it from the start.
        showTraffic(actor.state.trafficEnabled);
        screen.getTrafficButton().setListener(this::showTraffic);
        // The stop is read at click time and URI-encoded, so spaces and commas in it get through.
        screen.getNavigateButton().setOnClick(() -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("google.navigation:q=" + Uri.encode(actor.getNextStop())))));
    }

    @Override
    public void onStop() {
    }

    public void showTraffic(boolean shown) {
        actor.state.trafficEnabled = shown;
        screen.getTrafficButton().setValue(shown);
        screen.addMapListener(map -> map.map.setTrafficEnabled(shown));
    }
}
