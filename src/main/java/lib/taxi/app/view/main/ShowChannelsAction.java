/*
 * A slide with no anchor; the panel's state, set beforehand, picks the place.
 */
package lib.taxi.app.view.main;

import lib.taxi.android.view.binding.SlidingBinding;

/** Slides the channels panel up. */
public class ShowChannelsAction extends SlideAction {
    public ShowChannelsAction(SlidingBinding<?> panel) {
        super(panel, null);
    }
}
