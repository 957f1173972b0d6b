// Stand-in for the Mapbox Android SDK's MapboxAccountManager: keeps the access token; nothing is sent anywhere.
package com.mapbox.mapboxsdk;

import android.content.Context;

public class MapboxAccountManager {

    private final String accessToken;

    private MapboxAccountManager(String accessToken) {
        this.accessToken = accessToken;
    }

    public static MapboxAccountManager start(Context context, String accessToken) {
        // Returns a fresh manager; Mapbox keeps one.
        return new MapboxAccountManager(accessToken);
    }
}
