// Stand-in for Google Maps' GoogleMap (map renderer, not rebuilt): nothing is drawn; it keeps its
// markers, lines, camera and info-window listener. a(CameraUpdate) moves the camera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<Marker>();
    private final List<PolylineOptions> polylines = new ArrayList<PolylineOptions>();
    private CameraPosition cameraPosition;
    private OnInfoWindowClickListener infoWindowClickListener;

    /**
     * Keeps only the title; the library draws the marker and rejects an unset position.
     */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getTitle());
        markers.add(marker);
        return marker;
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
    }

    public void a(CameraUpdate update) {
        cameraPosition = update.position;
    }

    /**
     * Stored only; nothing here calls it.
     */
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }
}
