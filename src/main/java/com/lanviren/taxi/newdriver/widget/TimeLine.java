/*
 * Horizontal progress bar that tracks wall-clock time between two instants. start records the
 * bounds and draws once. Each run recomputes the fill from the current time and reposts itself
 * until the span has passed or stop removes it. The max is fixed at STEPS, so progress is counted
 * in thousandths.
 */
package com.lanviren.taxi.newdriver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A bar that shows the time passing from start to finish (clock times in milliseconds): filling
 * up, or running down when counting down. It follows the clock until stopped.
 */
public class TimeLine extends ProgressBar implements Runnable {
    public static final int STEPS = 1000;
    public long start;
    public long finish;
    public boolean countDown;

    public TimeLine(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(STEPS);
    }

    public void start(long start, long finish, boolean countDown) {
        this.start = start;
        this.finish = finish;
        this.countDown = countDown;
        // Removing pending runs first keeps a restart from leaving two loops posting.
        removeCallbacks(this);
        run();
    }

    public void stop() {
        removeCallbacks(this);
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        long total = Math.max(1, finish - start);
        long passed = Math.max(0, Math.min(total, now - start));
        // Example: start 0, finish 10000, now 2500 gives done 250, shown as 750 when counting
        // down. A finish before start counts as a one-millisecond span.
        int done = (int) (passed * STEPS / total);
        setProgress(countDown ? STEPS - done : done);
        // The delay is one step's time, at least 16 ms: a 10 s span repeats every 16 ms, a 60 s
        // span every 60 ms.
        if (passed < total) postDelayed(this, Math.max(16, total / STEPS));
    }
}
