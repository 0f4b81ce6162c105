/*
 * Contract between the trip screen and its presenters. Getters expose the toolbar, address list,
 * passenger, taximeter and control widgets as bindings. Two factory methods build the cards and
 * map presenters, which DriverOnTheWayPresenter creates once and then starts and stops together.
 * The address list changes only through the index and range calls, which keep the screen's rows in
 * step with the presenter's list.
 */
package app.taxi.driver.view.contract.screen;

import app.taxi.common.ui.presenter.ViewTreeMap;
import app.taxi.common.ui.widget.StatefulWidget;
import app.taxi.common.util.Pair;
import app.taxi.core.ui.widget.ActionButton;
import app.taxi.core.ui.widget.CollapsiblePanel;
import app.taxi.core.ui.widget.ExpandableWidget;
import app.taxi.core.ui.widget.RatingView;
import app.taxi.core.ui.widget.Widget;
import app.taxi.driver.model.map.MapController;

import java.util.List;
import java.util.function.Consumer;

/** The trip screen: its toolbar, the trip's cards and the map, as its presenters see them. */
public interface DriverOnTheWayScreen {
    /** Drives the trip's cards and the toolbar. */
    interface CardsPresenter extends ViewTreeMap {
    }

    Widget<String> getTitleView();

    ActionButton getRightButton();

    CollapsiblePanel getProgressBar();

    void showToast(String message);

    void showSnackbar(String message);

    ActionButton getAddressContainer();

    Widget<String> getPickupTime();

    ActionButton getCancelButton();

    Widget<String> getStatusText();

    CollapsiblePanel getMessageContainer();

    RatingView getPassengerPhoto();

    Widget<String> getMessageText();

    CollapsiblePanel getPassengerInfoContainer();

    Widget<String> getPassengerName();

    RatingView getPassengerInfoPhoto();

    ActionButton getCallButtonBinding();

    ActionButton getMessageButton();

    Widget<String> getPassengerMessage();

    CollapsiblePanel getTaximeterContainer();

    Widget<String> getDistance();

    StatefulWidget getTime();

    StatefulWidget getMoney();

    Widget<String> getWarningText();

    ActionButton getNavigateButton();

    ExpandableWidget getTrafficButton();

    ActionButton getSwipeToUnlock();

    ExpandableWidget getSwipeColorButton();

    ActionButton getSosButton();

    /**
     * Called once, on DriverOnTheWayPresenter's first start, together with createCardsPresenter.
     */
    ViewTreeMap createMapPresenter();

    /**
     * Index is the changed address's position; the list's length stays the same.
     */
    void notifyAddressChanged(int index);

    /** Ranges are (start, count) of the new list. */
    void insertAddressRanges(List<Pair<Integer, Integer>> ranges);

    /** Ranges are (start, count) of the old list. */
    void removeAddressRanges(List<Pair<Integer, Integer>> ranges);

    /**
     * Empties the whole address list at once, without ranges.
     */
    void clearAddresses();

    /**
     * ZoomInAction, ZoomOutAction and CardsLayoutListener reach the map only through a listener of
     * this form, handed the MapController.
     */
    void addMapListener(Consumer<MapController> listener);

    CardsPresenter createCardsPresenter();
}
