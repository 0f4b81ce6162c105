/*
 * Passes a change of the switch's checked state to the listener as a request, then has the binding
 * redraw the value it has stored, which only setValue changes. The listener runs first, so a
 * setValue it makes at once is what gets drawn.
 */
package lib.taxi.app.view.main;

import android.widget.CompoundButton;

import lib.taxi.android.view.binding.ToggleBinding;

import java.util.function.Consumer;

/** The driver flips the status switch: the listener gets it, and the switch shows the known status till it changes. */
public class StatusCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ToggleBinding<?> binding;
    public final Consumer<Boolean> listener;

    public StatusCheckedListener(ToggleBinding<?> binding, Consumer<Boolean> listener) {
        this.binding = binding;
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        listener.accept(checked);
        binding.refresh();
    }
}
