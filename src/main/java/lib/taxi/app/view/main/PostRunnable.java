/*
 * Running this does not run the action: it queues the action on the view, so it runs later on the
 * main thread, after work already queued.
 */
package lib.taxi.app.view.main;

import android.view.View;

/** Hands an action to the queue of the view it moves, behind that view's pending layout. */
public class PostRunnable implements Runnable {
    public final View view;
    public final Runnable action;

    public PostRunnable(View view, Runnable action) {
        this.view = view;
        this.action = action;
    }

    @Override
    public void run() {
        view.post(action);
    }
}
