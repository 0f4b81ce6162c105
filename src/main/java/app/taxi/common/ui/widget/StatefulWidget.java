/*
 * A text widget with a three-state look; the state is set separately from the text.
 */
package app.taxi.common.ui.widget;

import app.taxi.core.ui.widget.Widget;

/** A text widget whose look follows a state. */
public interface StatefulWidget extends Widget<String> {
    /** No value yet, a value within its limit, a value over it. */
    enum State { IDLE, RUNNING, OVER }

    void setState(State state);
}
