// Stand-in for Google Maps' MarkerOptions (map renderer, not rebuilt); a(String) is the title, a(float) the alpha.
package com.google.android.gms.maps.model;

public class MarkerOptions {
    private LatLng position;
    private String title;
    private BitmapDescriptor icon;
    private float alpha = 1.0F;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions a(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions a(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public String getTitle() {
        return title;
    }
}
