/*
 * Only names the traffic button; the tap behaviour comes from ToggleClickAction.
 */
package lib.taxi.app.view.main;

import lib.taxi.android.view.binding.ToggleBinding;

/** A tap on the traffic button. */
public class TrafficClickAction extends ToggleClickAction {
    public TrafficClickAction(ToggleBinding<?> button) {
        super(button);
    }
}
