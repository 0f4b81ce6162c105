/*
 * Runnable that animates the trip map's camera out by one zoom level.
 */
package app.taxi.driver.view.ontheway;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.lanviren.taxi.newdriver.view.DriverOnTheWayActivity;

/** Zooms the screen's map out one step. */
public class ZoomOutAction implements Runnable {
    public final DriverOnTheWayActivity activity;

    public ZoomOutAction(DriverOnTheWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Going through the activity's map listener lets the zoom apply once a map controller
        // exists.
        activity.addMapListener(map -> map.map.animateCamera(CameraUpdateFactory.zoomOut()));
    }
}
