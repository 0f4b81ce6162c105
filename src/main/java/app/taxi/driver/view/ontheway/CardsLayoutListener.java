/*
 * Layout listener on the trip cards that sets the map's bottom padding, through the activity's map
 * listener, after every layout change.
 */
package app.taxi.driver.view.ontheway;

import android.view.View;

import com.lanviren.taxi.newdriver.view.DriverOnTheWayActivity;

/** Keeps the map's bottom padding at the height of the cards over it. */
public class CardsLayoutListener implements View.OnLayoutChangeListener {
    public final DriverOnTheWayActivity activity;

    public CardsLayoutListener(DriverOnTheWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
        // b - t is the new height: top 400 and bottom 1000 give 600 px of padding.
        activity.addMapListener(map -> map.map.setPadding(0, 0, 0, b - t));
    }
}
