/*
 * Holds a boolean for an on/off view and draws it as the view's selected state. A click does not
 * change the value itself; it hands the negation to the listener, which must call setValue before
 * the view changes.
 */
package lib.taxi.android.view.binding;

import android.app.Activity;
import android.view.View;

import app.taxi.core.ui.widget.ExpandableWidget;

import java.util.function.Consumer;

/** An on/off view: {@link #refresh()} draws the value; a tap asks the listener for the other one. */
public class ToggleBinding<V extends View> extends ViewBinding<V> implements ExpandableWidget {
    public boolean value;
    public Consumer<Boolean> listener;

    public ToggleBinding(V target) {
        super(target);
    }

    public ToggleBinding(Activity activity, int id) {
        super(activity, id);
    }

    @Override
    public void setValue(Boolean value) {
        // The value is stored before refresh because refresh reads the field, not the argument.
        this.value = value;
        refresh();
    }

    @Override
    public void setListener(Consumer<Boolean> listener) {
        bindListener(listener);
    }

    public void bindListener(Consumer<Boolean> listener) {
        this.listener = listener;
        // The value is read when the click happens, not when the listener is bound, so the state
        // asked for follows the latest setValue.
        target.setOnClickListener(v -> listener.accept(!value));
    }

    public void refresh() {
        target.setSelected(value);
    }
}
