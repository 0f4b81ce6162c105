package com.google.android.gms.maps;

/**
 * Stand-in for the Google Maps map, which needs the Play services app on a device. It keeps the
 * camera zoom and the layers the app turns on, so the app's calls have their effect.
 */
public class GoogleMap {
    public static final float MIN_ZOOM = 2f;
    public static final float MAX_ZOOM = 21f;

    public float zoom = 15f;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;

    public void animateCamera(CameraUpdate update) {
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom + update.zoomBy));
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** The stops of the route drawn on the map, in order. */
    public final java.util.List<String> route = new java.util.ArrayList<>();
}
