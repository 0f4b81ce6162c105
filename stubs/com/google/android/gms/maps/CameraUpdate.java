package com.google.android.gms.maps;

/** Stand-in for a Google Maps camera move: here, a change of zoom. */
public final class CameraUpdate {
    /**
     * Public here; the library's CameraUpdate exposes no zoom value.
     */
    public final float zoomBy;

    CameraUpdate(float zoomBy) {
        this.zoomBy = zoomBy;
    }
}
