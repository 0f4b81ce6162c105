/*
 * A plain slide to the place the panel's current state gives; nothing is raised, because no anchor
 * is given.
 */
package lib.taxi.app.view.main;

import lib.taxi.android.view.binding.SlidingBinding;

/** Slides the radius controls down out of sight. */
public class HideRadiusControlsAction extends SlideAction {
    public HideRadiusControlsAction(SlidingBinding<?> panel) {
        super(panel, null);
    }
}
