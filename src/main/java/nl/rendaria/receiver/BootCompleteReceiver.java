/*
 * Starts StartGeofenceIfRequiredService whenever this receiver is delivered a broadcast.
 */
package nl.rendaria.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import nl.rendaria.service.StartGeofenceIfRequiredService;

public class BootCompleteReceiver extends BroadcastReceiver {

    private static final String TAG = BootCompleteReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's action is not checked, so every broadcast routed here triggers the geofence
        // check.
        context.startService(new Intent(context, StartGeofenceIfRequiredService.class));
    }
}
