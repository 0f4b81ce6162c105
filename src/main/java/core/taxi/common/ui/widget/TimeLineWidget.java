/*
 * Collapsible panel that can also run and stop a timed bar, with the same start and stop pair as
 * TimeLine.
 */
package core.taxi.common.ui.widget;

import app.taxi.core.ui.widget.CollapsiblePanel;

/** A bar that shows time running from start to finish (clock times in milliseconds). */
public interface TimeLineWidget extends CollapsiblePanel {
    void start(long start, long finish, boolean countDown);

    void stop();
}
