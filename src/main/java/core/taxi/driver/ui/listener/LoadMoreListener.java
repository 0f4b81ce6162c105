/*
 * Passes UltimateRecyclerView's load-more event on to the screen's callback. Both counts are
 * ignored, so any guard against repeated or needless loads must live in the callback.
 */
package core.taxi.driver.ui.listener;

import app.taxi.driver.base.activity.BaseActivity;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import core.taxi.driver.ui.contract.recentjobs.RecentJobsContract;

/** Tells the recent jobs' presenter that the end of the list is reached. */
public class LoadMoreListener implements UltimateRecyclerView.OnLoadMoreListener {
    public final BaseActivity<?, ?, ? extends RecentJobsContract.Callback> screen;

    public LoadMoreListener(BaseActivity<?, ?, ? extends RecentJobsContract.Callback> screen) {
        this.screen = screen;
    }

    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        // The callback is fetched from the screen at each event.
        screen.getCallback().loadMore();
    }
}
