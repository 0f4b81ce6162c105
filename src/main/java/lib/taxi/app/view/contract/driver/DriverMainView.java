/*
 * Gives the controller everything it touches on the main screen through interfaces: the session
 * actor, formatted strings, navigation, messages, a map callback and one widget per control.
 * Slidable getters return panels that move between places, ExpandableWidget getters return
 * booleans with listeners, StepperButton getters step the radius, ActionButton getters run taps,
 * and plain Widget getters show text.
 */
package lib.taxi.app.view.contract.driver;

import app.taxi.core.ui.widget.ActionButton;
import app.taxi.core.ui.widget.CollapsiblePanel;
import app.taxi.core.ui.widget.ExpandableWidget;
import app.taxi.core.ui.widget.Widget;
import app.taxi.driver.model.map.MapController;

import core.taxi.driver.state.app.DriverPaymentActor;

import lib.taxi.api.ui.screen.Navigation;
import lib.taxi.api.ui.widget.Slidable;
import lib.taxi.api.ui.widget.StepperButton;
import lib.taxi.app.logic.screen.DriverMainScreen;

import java.util.function.Consumer;

/** The main screen as its controller sees it: its widgets, the map and the ways out. */
@SuppressWarnings("rawtypes")
public interface DriverMainView {
    DriverMainScreen getScreen();

    DriverPaymentActor getActor();

    /**
     * Formats a string resource with the arguments; the durations, counts, radius and money texts
     * are all built through this method.
     */
    String getString(int resId, Object... args);

    Navigation getNavigation();

    void showMessage(String message);

    /**
     * The controller sends every map layer change through this callback instead of touching the
     * map itself.
     */
    void setMapCallback(Consumer<MapController> mapCallback);

    Widget getTitleWidget();

    /**
     * The controller only shows or hides this widget, to mark that a status change is pending.
     */
    CollapsiblePanel getToolbarProgressHelper();

    ExpandableWidget getStatusSwitch();

    CollapsiblePanel getCooldownContainer();

    Widget getCooldownTitle();

    Widget getCooldownTime();

    Slidable getTotalInfoPanel();

    Widget getTotalDuration();

    Widget getTotalRides();

    Widget getTotalDistance();

    Widget getTotalEarned();

    Slidable getScheduledPanel();

    Widget getScheduledNew();

    Slidable getChannelsPanel();

    Widget getChannelsCount();

    Widget getChannelsList();

    ExpandableWidget getFutureOrdersToggle();

    Slidable getMapButtonsPanel();

    ExpandableWidget getHeatmapButton();

    ExpandableWidget getDriversButton();

    ExpandableWidget getTrafficButton();

    Slidable getWorkingRadiusButtonPanel();

    ActionButton getWorkingRadiusButton();

    Slidable getWorkingRadiusControlsPanel();

    Widget getWorkingRadiusText();

    StepperButton getWorkingRadiusPlusButton();

    StepperButton getWorkingRadiusMinusButton();

    ActionButton getSosButton();

    ActionButton getBackToTripButton();
}
