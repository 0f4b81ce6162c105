/*
 * Slides its panel to the place its current state gives, with no anchor to raise.
 */
package lib.taxi.app.view.main;

import lib.taxi.android.view.binding.SlidingBinding;

/** Slides the channels panel down, to its header. */
public class HideChannelsAction extends SlideAction {
    public HideChannelsAction(SlidingBinding<?> panel) {
        super(panel, null);
    }
}
