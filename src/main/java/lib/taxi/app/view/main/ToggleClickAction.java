/*
 * Reads the button's value and listener at tap time and asks for the negated value; the value
 * itself changes only when the listener calls setValue back.
 */
package lib.taxi.app.view.main;

import android.view.View;

import lib.taxi.android.view.binding.ToggleBinding;

import java.util.function.Consumer;

/** A tap on a map layer button: asks the button's listener for the other state. */
public class ToggleClickAction implements Consumer<View> {
    public final ToggleBinding<?> button;

    public ToggleClickAction(ToggleBinding<?> button) {
        this.button = button;
    }

    @Override
    public void accept(View view) {
        button.listener.accept(!button.value);
    }
}
