// Stand-in for Firebase Instance ID's FirebaseInstanceIdService: a Service whose onTokenRefresh the
// app overrides. No token is ever issued; the system's token refresh is the service started with
// the com.google.firebase.INSTANCE_ID_EVENT action, which is handed on to onTokenRefresh.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.google.firebase.INSTANCE_ID_EVENT".equals(intent.getAction())) {
            onTokenRefresh();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onTokenRefresh() {
    }
}
