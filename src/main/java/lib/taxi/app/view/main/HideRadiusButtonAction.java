/*
 * Slides the panel to the place its state gives, then raises the anchor above it so a hidden panel
 * sits behind it.
 */
package lib.taxi.app.view.main;

import android.view.View;

import lib.taxi.android.view.binding.SlidingBinding;

/** Moves the radius button panel to its place for its state, behind the anchor when hidden. */
public class HideRadiusButtonAction extends SlideAction {
    public HideRadiusButtonAction(SlidingBinding<?> panel, View anchor) {
        super(panel, anchor);
    }
}
