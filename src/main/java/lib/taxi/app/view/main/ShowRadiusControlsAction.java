/*
 * Slides the panel to the place its state gives, then raises the anchor above it.
 */
package lib.taxi.app.view.main;

import android.view.View;

import lib.taxi.android.view.binding.SlidingBinding;

/** Slides the radius controls up from behind the anchor. */
public class ShowRadiusControlsAction extends SlideAction {
    public ShowRadiusControlsAction(SlidingBinding<?> panel, View anchor) {
        super(panel, anchor);
    }
}
