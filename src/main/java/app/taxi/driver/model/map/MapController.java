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
        map.setMyLocationEnabled(true);
    }

    /** The stops of the route shown on the map. */
    public List<String> route;

    public void showRoute(List<String> stops) {
        route = stops;
    }
}
