/*
 * Wraps one GoogleMap for the location dot, route drawing and layer switches. The heatmap and
 * driver flags are only stored here, while the traffic setting goes to the map.
 */
package app.taxi.driver.model.map;

import com.google.android.gms.maps.GoogleMap;

import java.util.List;

/** What the app does on its map. */
public class MapController {
    public final GoogleMap map;

    public MapController(GoogleMap map) {
        this.map = map;
    }

    /** Shows where the driver is. */
    public void showMyLocation() {
        // Location permission must be granted before this call.
        map.setMyLocationEnabled(true);
    }

    /** Draws a route through these stops, in place of any drawn before. */
    public void drawRoute(List<String> stops) {
        // Clearing first leaves only the latest stops in the route.
        map.route.clear();
        map.route.addAll(stops);
    }

    /** Whether the demand heatmap and the other drivers are drawn. */
    public boolean heatmap;
    public boolean drivers;

    public void showLayers(boolean heatmap, boolean drivers, boolean traffic) {
        // These two fields only record the choice; nothing here draws them.
        this.heatmap = heatmap;
        this.drivers = drivers;
        map.setTrafficEnabled(traffic);
    }
}
