/*
 * Runs the plain slide of its panel with no anchor; any delay depends on when the caller runs it.
 */
package lib.taxi.app.view.main;

import lib.taxi.android.view.binding.SlidingBinding;

/** Moves the radius controls into place once the animation before them is over. */
public class DelayedShowRadiusControlsAction extends SlideAction {
    public DelayedShowRadiusControlsAction(SlidingBinding<?> panel) {
        super(panel, null);
    }
}
