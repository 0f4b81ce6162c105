/*
 * A TimeLineWidget built on ProgressBinding that forwards start and stop to the bound TimeLine
 * view. Progress behaviour comes from the parent binding.
 */
package core.taxi.driver.ui.widget;

import android.app.Activity;

import app.taxi.android.ui.binding.ProgressBinding;

import com.lanviren.taxi.newdriver.widget.TimeLine;

import core.taxi.common.ui.widget.TimeLineWidget;

/** Runs a TimeLine view. */
public class TimeLineBinding<V extends TimeLine> extends ProgressBinding<V> implements TimeLineWidget {
    public TimeLineBinding(Activity activity, int id) {
        super(activity, id);
    }

    @Override
    public void start(long start, long finish, boolean countDown) {
        // The arguments are forwarded unchanged.
        view.start(start, finish, countDown);
    }

    @Override
    public void stop() {
        view.stop();
    }
}
