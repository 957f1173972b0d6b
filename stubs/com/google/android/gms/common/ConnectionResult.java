// Stand-in for Google Play services' ConnectionResult: the outcome of a connect, which always succeeds here.
package com.google.android.gms.common;

/**
 * Has no isSuccess or getErrorCode, unlike Play services' class.
 */
public final class ConnectionResult {
}
