/*
 * Click consumer that only flips the bound toggle binding.
 */
package app.taxi.driver.view.payment;

import android.view.View;

import app.taxi.android.ui.binding.ToggleBinding;

import java.util.function.Consumer;

/** A click on the details arrow: the toggle asks for its other state. */
public class ExpandClickListener implements Consumer<View> {
    public final ToggleBinding<?> binding;

    public ExpandClickListener(ToggleBinding<?> binding) {
        this.binding = binding;
    }

    @Override
    public void accept(View view) {
        // The clicked view is not used; each call is one flip.
        binding.toggle();
    }
}
