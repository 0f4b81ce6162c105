/*
 * Binds the on-the-way screen to the actor's current trip. onStart wires each button to an action
 * and calls show, which reads the trip and fills every card, the toolbar title and the slider
 * text; the stage decides which parts appear. The shown field holds the last stop list. showStops
 * compares new stops against it to send the list minimal change notices, getAddresses serves it to
 * the list, and the map route is drawn from it. Actions that change the trip either call show
 * again or leave the screen.
 */
package app.taxi.driver.presenter.screen.ontheway;

import static app.taxi.core.ui.common.presenter.Presenter.button;
import static app.taxi.core.ui.common.presenter.Presenter.money;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import app.taxi.common.ui.widget.StatefulWidget;
import app.taxi.common.util.Pair;
import app.taxi.core.ui.widget.RatingView;
import app.taxi.core.ui.widget.Widget;
import app.taxi.driver.view.contract.screen.DriverOnTheWayScreen;

import com.lanviren.taxi.newdriver.view.DriverMainActivity;
import com.lanviren.taxi.newdriver.view.DriverPaymentActivity;

import core.taxi.driver.state.app.DriverPaymentActor;
import core.taxi.driver.ui.adapter.AddressesAdapter;

import dispatch.Order;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mx.com.kar.conductor.R;

/**
 * Fills the trip's cards and the toolbar from the actor's current trip, and gives their buttons
 * and the slider their actions.
 */
public class OnTheWayCardsPresenter implements DriverOnTheWayScreen.CardsPresenter, AddressesAdapter.Source {

    public final Activity activity;
    public final DriverOnTheWayScreen screen;
    public final DriverPaymentActor actor;
    /** The stops as the list last showed them. */
    public List<String> shown;

    public OnTheWayCardsPresenter(Activity activity, DriverOnTheWayScreen screen, DriverPaymentActor actor) {
        this.activity = activity;
        this.screen = screen;
        this.actor = actor;
    }

    @Override
    public void onStart() {
        button(activity, screen.getRightButton(), R.string.on_the_way_refresh, this::refresh);
        button(activity, screen.getCancelButton(), R.string.on_the_way_cancel, this::cancel);
        // ACTION_DIAL with a tel: uri opens the dialer with the number filled in; it does not
        // place the call.
        button(activity, screen.getCallButtonBinding(), R.string.on_the_way_call, () -> open(Intent.ACTION_DIAL, "tel:"));
        button(activity, screen.getMessageButton(), R.string.on_the_way_message, () -> open(Intent.ACTION_SENDTO, "smsto:"));
        screen.getSwipeToUnlock().setOnClick(this::advance);
        screen.getSosButton().setOnClick(this::sos);
        // show needs the widgets already bound. It also sets shown for the first time, which later
        // refresh calls compare against.
        show();
    }

    @Override
    public void onStop() {
    }

    /** The stops as the list and the map show them. */
    @Override
    public List<String> getAddresses() {
        // Before the first show, the list gets an empty list rather than null.
        return shown == null ? Collections.emptyList() : shown;
    }

    /** Shows the current trip as the server has it: its stops on the list and on the map. */
    public void show() {
        Order trip = actor.server.currentTrip;
        // A stage at or past STARTED means the passenger is on board: the pickup time and cancel
        // button hide, and the taximeter shows.
        boolean onBoard = trip.stage >= Order.STARTED;
        Resources res = activity.getResources();
        // The stage is an index into the titles array, so the array needs an entry for every stage
        // that can be reached.
        screen.getTitleView().setValue(res.getStringArray(R.array.on_the_way_titles)[trip.stage]);
        // Must run before the map listener and the navigate button read shown.
        showStops(trip.stops);
        // The map callback reads shown when it runs, so it draws the stops just set.
        screen.addMapListener(map -> map.drawRoute(shown));
        screen.getNavigateButton().setVisible(!shown.isEmpty());
        screen.getAddressContainer().setVisible(!trip.stops.isEmpty());
        // trip.time is taken as milliseconds since the epoch and shown as 24-hour hours and
        // minutes in the device's time zone.
        screen.getPickupTime().setValue(new SimpleDateFormat("HH:mm", Locale.US).format(new Date(trip.time)));
        screen.getPickupTime().setVisible(!onBoard);
        screen.getCancelButton().setVisible(!onBoard);
        showText(screen.getStatusText(), trip.status);
        showText(screen.getWarningText(), trip.warning);

        screen.getPassengerName().setValue(trip.passengerName);
        for (RatingView photo : Arrays.asList(screen.getPassengerInfoPhoto(), screen.getPassengerPhoto())) {
            photo.setValue(trip.passengerPhoto);
            photo.setRating(trip.passengerRating);
        }
        showText(screen.getPassengerMessage(), trip.passengerMessage);
        // The result of showText decides the container, so a null or empty message hides both the
        // text and its container.
        screen.getMessageContainer().setVisible(showText(screen.getMessageText(), trip.message));

        screen.getTaximeterContainer().setVisible(onBoard);
        screen.getDistance().setValue(activity.getString(R.string.on_the_way_distance, trip.distanceKm));
        screen.getTime().setValue(activity.getString(R.string.on_the_way_time, trip.durationMin));
        // The time is compared against the expected figure. For example, 0 minutes gives IDLE, 25
        // against an expected 20 gives OVER, and 15 against 20 gives RUNNING.
        screen.getTime().setState(state(trip.durationMin, trip.expectedMin));
        screen.getMoney().setValue(money(activity, trip.cost));
        screen.getMoney().setState(state(trip.cost, trip.expectedCost));
        // With a fixed price, the running cost is hidden.
        screen.getMoney().setVisible(!trip.fixedPrice);

        // Like the title, the slide text follows the stage.
        screen.getSwipeToUnlock().setValue(res.getStringArray(R.array.on_the_way_slides)[trip.stage]);
        screen.getSwipeColorButton().setValue(!onBoard);
    }

    /** Tells the list how the stops differ from the ones it showed last. */
    public void showStops(List<String> stops) {
        // The old list is kept before shown is replaced by a copy, so later changes to the trip's
        // own list cannot alter what the comparison uses.
        List<String> old = shown;
        shown = new ArrayList<>(stops);
        // The first call only records the stops; the list reads them through getAddresses.
        if (old == null) return;
        if (stops.isEmpty()) {
            // An empty new stop list clears the list outright instead of sending a removal.
            screen.clearAddresses();
            return;
        }
        int start = 0;
        int oldEnd = old.size();
        int newEnd = stops.size();
        while (start < oldEnd && start < newEnd && old.get(start).equals(stops.get(start))) start++;
        // Then skips the common tail without passing start, so old[start, oldEnd) was replaced by
        // new[start, newEnd). For example, old A,B,C and new A,X,C give start 1, oldEnd 2 and
        // newEnd 2.
        while (oldEnd > start && newEnd > start && old.get(oldEnd - 1).equals(stops.get(newEnd - 1))) {
            oldEnd--;
            newEnd--;
        }
        // Middle positions that both lists still have are reported as changed; extra new ones are
        // inserted at split, and extra old ones are removed there. For example, old A,B,C and new
        // A,C give split 1 and a removal of 1 at 1; old A,B and new A,B,C give an insertion of 1
        // at 2.
        int split = Math.min(oldEnd, newEnd);
        for (int i = start; i < split; i++) screen.notifyAddressChanged(i);
        // Each Pair holds a start position and a count.
        if (newEnd > split) screen.insertAddressRanges(Collections.singletonList(new Pair<>(split, newEnd - split)));
        if (oldEnd > split) screen.removeAddressRanges(Collections.singletonList(new Pair<>(split, oldEnd - split)));
    }

    /** Reads the trip again, and tells the driver if its route changed. */
    public void refresh() {
        // show runs synchronously, so the bar is shown and hidden within this call.
        screen.getProgressBar().setVisible(true);
        // show must already have run once, so before is not null. show then replaces shown with a
        // new copy, so equals compares the old stops with the new ones.
        List<String> before = shown;
        show();
        screen.getProgressBar().setVisible(false);
        if (!before.equals(shown)) screen.showSnackbar(activity.getString(R.string.on_the_way_route_changed));
    }

    /** Arrived, started, finished: the last one leads to the payment. */
    public void advance() {
        // The actor moves the trip to its next stage, and the stage read back decides whether to
        // stay on this screen.
        actor.advanceTrip();
        if (actor.server.currentTrip.stage < Order.FINISHED) {
            show();
        } else {
            // At FINISHED or beyond, the screen leaves for the payment screen.
            leave(DriverPaymentActivity.class);
        }
    }

    public void cancel() {
        actor.cancelTrip();
        // Cancelling always returns to the main screen.
        leave(DriverMainActivity.class);
    }

    public void sos() {
        actor.sendSos();
        screen.showToast(activity.getString(R.string.on_the_way_sos_sent));
    }

    private void leave(Class<?> screenClass) {
        activity.startActivity(new Intent(activity, screenClass));
        // Finishing after starting the next screen keeps this one out of the back stack.
        activity.finish();
    }

    private void open(String action, String scheme) {
        // The uri is the scheme followed directly by the passenger's phone number.
        activity.startActivity(new Intent(action, Uri.parse(scheme + actor.server.currentTrip.passengerPhone)));
    }

    /** Sets the text, and shows the widget only if there is one. */
    private static boolean showText(Widget<String> widget, String text) {
        // Null and empty text both hide the widget, but the text is still written, so a hidden
        // widget holds that null or empty value.
        boolean shown = text != null && !text.isEmpty();
        widget.setValue(text);
        widget.setVisible(shown);
        return shown;
    }

    private static StatefulWidget.State state(double value, double expected) {
        // Exactly zero counts as not started. Any other value is OVER only when strictly above the
        // expected figure, so a value equal to it is RUNNING.
        if (value == 0) return StatefulWidget.State.IDLE;
        return value > expected ? StatefulWidget.State.OVER : StatefulWidget.State.RUNNING;
    }
}
