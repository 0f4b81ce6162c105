package app.taxi.driver.model.map;

import com.google.android.gms.maps.GoogleMap;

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
}
