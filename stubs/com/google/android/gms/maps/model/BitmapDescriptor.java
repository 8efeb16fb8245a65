// Stand-in for Google Maps' BitmapDescriptor (map renderer, not rebuilt): a marker colour.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {
    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
