/*
 * Fragment holding a screen's map. Its view is an empty frame; once that view exists it builds the
 * map and its controller, then runs every action queued by runWhenMapReady, in queue order.
 * Callers before that point are queued; later callers run at once on their own thread.
 */
package com.lanviren.taxi.newdriver.view.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.taxi.driver.model.map.MapController;

import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** The map of a screen. What is asked of it before the map is ready runs once it is. */
public class DriverMapFragment extends Fragment {
    public GoogleMap map;
    public MapController controller;
    /**
     * Holds actions until onViewCreated; it is cleared after they run, so none runs twice.
     */
    private final List<Consumer<MapController>> pending = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        map = new GoogleMap();
        controller = new MapController(map);
        for (Consumer<MapController> action : pending) action.accept(controller);
        pending.clear();
    }

    public void runWhenMapReady(Consumer<MapController> action) {
        // A non-null controller marks the map as ready; it is set only in onViewCreated.
        if (controller != null) {
            action.accept(controller);
        } else {
            pending.add(action);
        }
    }

    public void setMyLocationButton(ImageView button) {
        // The click goes through runWhenMapReady, so a press before the map exists is applied once
        // it does.
        button.setOnClickListener(v -> runWhenMapReady(MapController::showMyLocation));
    }
}
