/*
 * Click consumer that flips the traffic button's toggle binding on each click.
 */
package app.taxi.driver.view.ontheway;

import android.view.View;

import app.taxi.android.ui.binding.ToggleBinding;

import java.util.function.Consumer;

/** A click on the traffic button asks for the other traffic state. */
public class TrafficToggleAction implements Consumer<View> {
    public final ToggleBinding<?> binding;

    public TrafficToggleAction(ToggleBinding<?> binding) {
        this.binding = binding;
    }

    @Override
    public void accept(View view) {
        // The clicked view is not used; each call is one flip.
        binding.toggle();
    }
}
