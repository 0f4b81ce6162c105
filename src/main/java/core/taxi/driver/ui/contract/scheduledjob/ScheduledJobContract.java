/*
 * The scheduled job screen: title, date with a time-zone hint, cost and its type, channel,
 * message, passenger panel, the action buttons, and a countdown timeline. The presenter also draws
 * on its map and reports results through short messages or errors.
 */
package core.taxi.driver.ui.contract.scheduledjob;

import app.taxi.core.ui.screen.ActivityContract;
import app.taxi.core.ui.widget.ActionButton;
import app.taxi.core.ui.widget.CollapsiblePanel;
import app.taxi.core.ui.widget.Widget;
import app.taxi.driver.model.map.MapController;

import core.taxi.common.ui.widget.AvatarWidget;
import core.taxi.common.ui.widget.TimeLineWidget;

import java.util.function.Consumer;

/** The scheduled job screen: one job the driver can accept, defer, give back or start. */
public interface ScheduledJobContract extends ActivityContract {
    /** The presenter side; it hears of every touch, which keeps the screen from timing out. */
    interface Callback extends ActivityContract.Callback<Object> {
        void onTouch();
    }

    void refresh();
    Widget title();
    ActionButton rightButton();
    CollapsiblePanel progress();
    Widget date();
    Widget localTimeHint();
    Widget cost();
    Widget costType();
    Widget channelInfo();
    Widget messageText();
    CollapsiblePanel passengerInfoWidget();
    Widget passengerName();
    AvatarWidget avatar();
    ActionButton callButton();
    ActionButton messageButton();
    ActionButton acceptButton();
    ActionButton seeLaterButton();
    ActionButton cancelButton();
    ActionButton startButton();
    /**
     * Shown and started only when an accepted job has reached its due time.
     */
    TimeLineWidget timeLine();

    void addMapAction(Consumer<MapController> action);

    /**
     * Shows the success notice after an accept or give-back has gone through.
     */
    void showMessage(String message);

    /**
     * Shows the exception message thrown by a refused accept or give-back.
     */
    void showError(String error);
}
