/*
 * Holds a sliding panel and an optional anchor view. Running it slides the panel according to the
 * panel's own state, then brings the anchor to the front so it draws over the panel.
 */
package lib.taxi.app.view.main;

import android.view.View;

import lib.taxi.android.view.binding.SlidingBinding;

/** Once the layout is known: moves a panel to the offset of its state, under the anchor if any. */
public class SlideAction implements Runnable {
    public final SlidingBinding<?> panel;
    public final View anchor;

    public SlideAction(SlidingBinding<?> panel, View anchor) {
        this.panel = panel;
        this.anchor = anchor;
    }

    @Override
    public void run() {
        panel.slide();
        if (anchor != null) anchor.bringToFront();
    }
}
