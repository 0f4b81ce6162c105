/*
 * Unlike SlideAction, this jumps straight to the hidden offset whatever the panel's state, with no
 * slide, and then raises the anchor. The anchor must not be null.
 */
package lib.taxi.app.view.main;

import android.view.View;

import lib.taxi.android.view.binding.SlidingBinding;

/** Puts a panel that went away at its hidden offset behind the anchor, so it slides out from there. */
public class HideViewAction extends SlideAction {
    public HideViewAction(SlidingBinding<?> panel, View anchor) {
        super(panel, anchor);
    }

    @Override
    public void run() {
        panel.target.setY(panel.getHiddenOffset());
        anchor.bringToFront();
    }
}
