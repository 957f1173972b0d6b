// Stand-in for the Facebook SDK's FacebookSdk: keeps the application context it is started with.
// Like a fresh install with no saved sign-in, each start is signed out (see AccessToken.signIn).
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
        AccessToken.setCurrentAccessToken(null);
    }

    public static Context getApplicationContext() {
        // Gives null before sdkInitialize, where the SDK throws instead.
        return applicationContext;
    }
}
