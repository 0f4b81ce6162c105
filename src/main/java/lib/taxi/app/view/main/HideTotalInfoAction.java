/*
 * A plain slide with no anchor; the panel's own state decides where it goes.
 */
package lib.taxi.app.view.main;

import lib.taxi.android.view.binding.SlidingBinding;

/** Tucks the shift totals panel behind the status. */
public class HideTotalInfoAction extends SlideAction {
    public HideTotalInfoAction(SlidingBinding<?> panel) {
        super(panel, null);
    }
}
