/*
 * A map button whose three listeners are set up in the constructor: a click runs clickAction, a
 * long press runs holdAction, and lifting or cancelling the touch removes any pending holdAction
 * posts from handler.
 */
package app.taxi.android.ui.binding;

import android.app.Activity;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * A map button: a click runs {@link #clickAction} once; holding it runs {@link #holdAction}, which
 * posts itself again to {@link #handler} until the button is let go.
 */
public class MapButtonBinding<V extends View> extends ProgressBinding<V> {
    public Runnable clickAction;
    public Runnable holdAction;
    public Handler handler;

    public MapButtonBinding(Activity activity, int id) {
        super(activity, id);
        // clickAction, holdAction and handler must all be set before the user can touch the
        // button.
        view.setOnClickListener(v -> clickAction.run());
        view.setOnLongClickListener(v -> {
            holdAction.run();
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(holdAction);
            }
            // Returning false lets the click and long-click handling still see the touch.
            return false;
        });
    }
}
