// Stand-in for Google Analytics' tracker under its obfuscated name (analytics service, not rebuilt):
// a(String) sets the screen name, a(Map) sends a hit, which is only logged.
package com.google.android.gms.a;

import android.util.Log;

import java.util.Map;

public class f {
    private String screenName;

    public void a(String screenName) {
        this.screenName = screenName;
    }

    public void a(Map<String, String> hit) {
        Log.d("Analytics", screenName + " " + hit);
    }
}
