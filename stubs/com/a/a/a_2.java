// Stand-in for the crash reporter under its obfuscated name (reporting service, not rebuilt): logs the exception.
package com.a.a;

import android.util.Log;

public class a_2 {
    public static void a(Throwable throwable) {
        Log.e("CrashReport", "reported", throwable);
    }
}
