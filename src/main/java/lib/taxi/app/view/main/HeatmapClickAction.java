/*
 * Behaves exactly as ToggleClickAction; the subclass only names the heatmap button.
 */
package lib.taxi.app.view.main;

import lib.taxi.android.view.binding.ToggleBinding;

/** A tap on the heatmap button. */
public class HeatmapClickAction extends ToggleClickAction {
    public HeatmapClickAction(ToggleBinding<?> button) {
        super(button);
    }
}
