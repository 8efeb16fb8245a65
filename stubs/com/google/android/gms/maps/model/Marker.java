// Stand-in for Google Maps' Marker (map renderer, not rebuilt); the same class as model.f.
package com.google.android.gms.maps.model;

public class Marker extends f {
    public Marker(String title) {
        super(title);
    }
}
