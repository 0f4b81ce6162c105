/*
 * Blinks a text view between two colours every 500 ms. Callers set the view, the colours and the
 * visible and started flags, then call update.
 */
package app.taxi.driver.view.widget;

import android.widget.TextView;

/** Alternates the two waiting colours on its text while it is visible and started. */
public class StatusWaitAnimator implements Runnable {
    public int firstColor;
    public int secondColor;
    public TextView view;
    public boolean visible;
    public boolean started;
    public boolean running;

    public void update() {
        boolean run = visible && started;
        // Does nothing without a view or when the wanted state equals the current one, so repeated
        // calls never post the loop twice.
        if (view == null || run == running) return;
        running = run;
        view.removeCallbacks(this);
        if (run) view.post(this);
    }

    @Override
    public void run() {
        view.setTextColor(view.getCurrentTextColor() == firstColor ? secondColor : firstColor);
        // The loop repeats until update removes it.
        view.postDelayed(this, 500);
    }
}
