// Stand-in for Google Analytics' Tracker (analytics service, not rebuilt); the same class as com.google.android.gms.a.f.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker extends com.google.android.gms.a.f {
    public void send(Map<String, String> hit) {
        a(hit);
    }
}
