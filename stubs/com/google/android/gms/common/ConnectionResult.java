// Stand-in for Google Play services' ConnectionResult (outside code no registry here serves).
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
