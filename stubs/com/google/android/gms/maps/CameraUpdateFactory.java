package com.google.android.gms.maps;

/** Stand-in for Google Maps' factory of camera moves: one zoom step in or out. */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    /**
     * Usable uninitialized; the library throws until maps initialize.
     */
    public static CameraUpdate zoomIn() {
        return new CameraUpdate(1f);
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate(-1f);
    }
}
