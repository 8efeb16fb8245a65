// Stand-in for Google Maps' marker under its obfuscated name (map renderer, not rebuilt); a() is its title.
package com.google.android.gms.maps.model;

public class f {
    private final String title;

    f(String title) {
        this.title = title;
    }

    public String a() {
        return title;
    }
}
