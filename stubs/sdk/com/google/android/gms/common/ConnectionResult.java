/*
 * Stand-in for Google Play services (com.google.android.gms.common.ConnectionResult): why a
 * connection failed. The stand-in client never fails, so nothing here builds one.
 */
package com.google.android.gms.common;

public final class ConnectionResult {
}
