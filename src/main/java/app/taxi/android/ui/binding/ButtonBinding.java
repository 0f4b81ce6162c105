/*
 * A text binding that also acts as a button: setOnClick stores the action and installs a click
 * listener that calls click.
 */
package app.taxi.android.ui.binding;

import android.app.Activity;
import android.view.View;

import app.taxi.core.ui.widget.ActionButton;

/** A view whose clicks run the presenter's action; its label is its text. */
public class ButtonBinding<V extends View> extends TextBinding<V> implements ActionButton {
    public Runnable action;

    public ButtonBinding(V view) {
        super(view);
    }

    public ButtonBinding(Activity activity, int id) {
        super(activity, id);
    }

    public ButtonBinding(View parent, int id) {
        super(parent, id);
    }

    @Override
    public void setOnClick(Runnable action) {
        this.action = action;
        // A null action removes the view's click listener as well as clearing the stored action.
        view.setOnClickListener(action == null ? null : v -> click());
    }

    @Override
    public void click() {
        // Code can call click directly; with no action stored it does nothing.
        if (action != null) action.run();
    }
}
