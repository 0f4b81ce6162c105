/*
 * An on/off binding. expanded holds the state, and setValue writes it and redraws the view. A
 * click calls toggle, which asks the listener for the opposite state but leaves expanded alone
 * until the presenter calls setValue back.
 */
package app.taxi.android.ui.binding;

import android.app.Activity;
import android.view.View;

import app.taxi.core.ui.widget.ExpandableWidget;

import java.util.function.Consumer;

/**
 * An on/off view. The presenter sets the state ({@link #expanded}) and the view is redrawn by
 * {@link #animateArrow()}; a click asks the listener for the other state.
 */
public class ToggleBinding<V extends View> extends ProgressBinding<V> implements ExpandableWidget {
    public boolean expanded;
    public Consumer<Boolean> listener;

    public ToggleBinding(V view) {
        super(view);
    }

    public ToggleBinding(Activity activity, int id) {
        super(activity, id);
    }

    public ToggleBinding(View parent, int id) {
        super(parent, id);
    }

    @Override
    public void setValue(Boolean value) {
        // A null value counts as off.
        expanded = value != null && value;
        animateArrow();
    }

    @Override
    public void setListener(Consumer<Boolean> listener) {
        this.listener = listener;
        // The click listener is installed even when the listener is null; toggle then does
        // nothing.
        view.setOnClickListener(v -> toggle());
    }

    /** Asks the listener for the state other than the current one. */
    public void toggle() {
        // expanded is not changed here; the new state only takes effect through setValue.
        if (listener != null) listener.accept(!expanded);
    }

    /** Redraws the view for the current state. */
    public void animateArrow() {
        // The view's selected state is what drives its look.
        view.setSelected(expanded);
    }
}
