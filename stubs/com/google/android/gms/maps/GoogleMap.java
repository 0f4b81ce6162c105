package com.google.android.gms.maps;

import java.util.ArrayList;
import java.util.List;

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
        // Applied at once, unlike the library's animation over time.
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom + update.zoomBy));
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    /**
     * No permission check here; the library throws SecurityException without location permission.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** The space (left, top, right, bottom) that views over the map cover. */
    public final int[] padding = new int[4];

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    /** The stops of the route drawn on the map, in order. */
    public final List<String> route = new ArrayList<>();
}
