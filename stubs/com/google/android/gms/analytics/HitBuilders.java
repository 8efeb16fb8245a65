// Stand-in for Google Analytics' HitBuilders (analytics service, not rebuilt); the same builder as com.google.android.gms.a.d.a_2.
package com.google.android.gms.analytics;

import com.google.android.gms.a.d;

import java.util.Map;

public class HitBuilders {
    public static class AppViewBuilder extends d.a_2 {
        public Map<String, String> build() {
            return a();
        }
    }
}
