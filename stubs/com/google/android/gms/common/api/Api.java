// Stand-in for Google Play services' Api: names a service a GoogleApiClient is built with.
package com.google.android.gms.common.api;

/**
 * Not generic, unlike Play services' Api with its options type.
 */
public final class Api {
}
