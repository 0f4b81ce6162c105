/*
 * Behaves as a StepperBinding<View> found by id in the activity and adds no behaviour of its own.
 */
package lib.taxi.app.view.main;

import android.app.Activity;
import android.view.View;

import lib.taxi.android.view.binding.StepperBinding;
import lib.taxi.app.view.contract.driver.DriverMainView;

/** The + or − button of devices before API 21; it steps as StepperBinding does. */
public class LegacyStepper extends StepperBinding<View> {
    public LegacyStepper(Activity activity, DriverMainView view, int id) {
        super(activity, id);
    }
}
