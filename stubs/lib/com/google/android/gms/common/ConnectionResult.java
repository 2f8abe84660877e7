// Stand-in for Google Play services (com.google.android.gms:play-services-basement): only the
// result codes the app compares against.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
