/*
 * Adapts a clickable view to StepperButton: enabling comes from ViewBinding, and each click on the
 * view runs the step it was given.
 */
package lib.taxi.android.view.binding;

import android.app.Activity;
import android.view.View;

import lib.taxi.api.ui.widget.StepperButton;

/** A + or − view: a tap runs the step. */
public class StepperBinding<V extends View> extends ViewBinding<V> implements StepperButton {
    public StepperBinding(Activity activity, int id) {
        super(activity, id);
    }

    @Override
    public void setOnStep(Runnable step) {
        // A later call replaces this click listener, so only the last step given runs.
        target.setOnClickListener(v -> step.run());
    }
}
