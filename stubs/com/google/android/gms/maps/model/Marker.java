// Stand-in for Google Maps' Marker (map renderer, not rebuilt); a() is its title.
package com.google.android.gms.maps.model;

public class Marker {
    private final String title;

    public Marker(String title) {
        this.title = title;
    }

    public String a() {
        return title;
    }
}
