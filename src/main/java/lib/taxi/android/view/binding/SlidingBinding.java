/*
 * setShown records the state and goes through onShowing or onHiding, which both call place. place
 * slides at once if the view is laid out; otherwise it posts the slide until after layout. slide
 * reads the state again and either animates y or sets it directly. Clicking the view asks the
 * listener for the opposite state. Subclasses can override the hooks and the offsets.
 */
package lib.taxi.android.view.binding;

import android.app.Activity;
import android.view.View;

import lib.taxi.api.ui.widget.Slidable;

/** A panel that slides between its shown and hidden offsets (its y); before its first layout, once that is done. */
public class SlidingBinding<V extends View> extends ViewBinding<V> implements Slidable {
    public boolean animated;
    public final long duration;
    public boolean shown;

    public SlidingBinding(V target, boolean animated, long duration) {
        super(target);
        this.animated = animated;
        this.duration = duration;
    }

    public SlidingBinding(Activity activity, int id, boolean animated, long duration) {
        this(activity.<V>findViewById(id), animated, duration);
    }

    @Override
    public void setShown(boolean shown) {
        this.shown = shown;
        if (shown) {
            onShowing();
        } else {
            onHiding();
        }
    }

    @Override
    public void setListener(Slidable.Listener listener) {
        // The listener gets the opposite of the current state; the panel moves only if setShown is
        // then called.
        target.setOnClickListener(v -> listener.onSlide(!shown));
    }

    public void onShowing() {
        place();
    }

    public void onHiding() {
        place();
    }

    public float getShownOffset() {
        // The top in the parent puts the panel at its laid-out place.
        return target.getTop();
    }

    public float getHiddenOffset() {
        // The hidden y is the bottom, so the panel moves down by its own height. For example, top
        // 400 and bottom 700 give a hidden y of 700.
        return target.getBottom();
    }

    public void place() {
        if (target.isLaidOut()) {
            slide();
        } else {
            // The posted slide reads shown when it runs, so the latest setShown before the first
            // layout wins.
            target.post(this::slide);
        }
    }

    /** Moves the panel to the offset of its state. */
    public void slide() {
        float y = shown ? getShownOffset() : getHiddenOffset();
        // Cancelling first stops an earlier animation from moving the view toward the old offset.
        target.animate().cancel();
        if (animated) {
            target.animate().y(y).setDuration(duration).start();
        } else {
            target.setY(y);
        }
    }
}
