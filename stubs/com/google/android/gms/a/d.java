// Stand-in for Google Analytics' hit builders under their obfuscated name (analytics service, not rebuilt).
package com.google.android.gms.a;

import java.util.HashMap;
import java.util.Map;

public class d {
    public static class a_2 {
        public Map<String, String> a() {
            Map<String, String> hit = new HashMap<String, String>();
            hit.put("&t", "screenview");
            return hit;
        }
    }
}
