// Stand-in for Google Play services' GoogleApiClient: a client that connects at once, as on a device
// with Play services.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

    private boolean connected;

    private GoogleApiClient() {
    }

    public ConnectionResult blockingConnect() {
        // Connects at once on any thread; Play services forbids blockingConnect on the main
        // thread.
        connected = true;
        return new ConnectionResult();
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        connected = false;
    }

    public static final class Builder {

        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
