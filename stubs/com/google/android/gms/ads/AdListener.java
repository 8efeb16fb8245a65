// Stand-in for Google Mobile Ads' AdListener (ad service, not rebuilt); a() is "ad loaded".
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }
}
