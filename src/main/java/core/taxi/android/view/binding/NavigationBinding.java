/*
 * Abstract ActionButton for a toolbar navigation button: it ignores label and enabled state and
 * only stores a click action to run.
 */
package core.taxi.android.view.binding;

import app.taxi.core.ui.widget.ActionButton;

/** The toolbar's navigation button: the screen shows or hides it and clicks it; it has no label. */
public abstract class NavigationBinding implements ActionButton {
    public Runnable action;

    @Override
    public void setValue(String value) {
    }

    @Override
    public void setEnabled(boolean enabled) {
    }

    @Override
    public void setOnClick(Runnable action) {
        this.action = action;
    }

    @Override
    public void click() {
        // A click before any action is set does nothing.
        if (action != null) action.run();
    }
}
