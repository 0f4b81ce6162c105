/*
 * A slide with no anchor, to the place the panel's current state gives.
 */
package lib.taxi.app.view.main;

import lib.taxi.android.view.binding.SlidingBinding;

/** Slides the shift totals panel out from behind the status. */
public class ShowTotalInfoAction extends SlideAction {
    public ShowTotalInfoAction(SlidingBinding<?> panel) {
        super(panel, null);
    }
}
