/*
 * Behaves exactly as ToggleClickAction; the subclass only names the button it serves.
 */
package lib.taxi.app.view.main;

import lib.taxi.android.view.binding.ToggleBinding;

/** A tap on the other drivers button. */
public class DriversClickAction extends ToggleClickAction {
    public DriversClickAction(ToggleBinding<?> button) {
        super(button);
    }
}
