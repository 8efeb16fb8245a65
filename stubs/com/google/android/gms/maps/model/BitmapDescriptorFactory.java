// Stand-in for Google Maps' BitmapDescriptorFactory (map renderer, not rebuilt).
package com.google.android.gms.maps.model;

public class BitmapDescriptorFactory {
    public static final float HUE_AZURE = 210.0F;

    public static BitmapDescriptor defaultMarker(float hue) {
        // Takes any hue; the library requires 0 up to, not including, 360.
        return new BitmapDescriptor(hue);
    }
}
