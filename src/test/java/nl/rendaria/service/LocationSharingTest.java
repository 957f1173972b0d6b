/*
 * Tests location sharing at the event from start to finish. StartGeofenceIfRequiredService
 * registers one geofence only when location permission is granted and a program item ended less
 * than a day ago. Entering the geofence marks the stored user as on the event and requests
 * location updates, each fix is uploaded to the API, and leaving clears both. Further tests cover
 * the boot broadcast re-arming the geofence and the token-refresh service subscribing to the event
 * topic. The fields are the live request maps of the location services, so tests read and send
 * their intents directly, and setUp clears what app start left in them.
 */
package nl.rendaria.service;

import android.Manifest;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.location.Location;
import android.os.Looper;
import android.text.format.DateUtils;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Map;

import nl.rendaria.AppHost;
import nl.rendaria.AppTestRunner;
import nl.rendaria.helpers.ApiHelper;
import nl.rendaria.helpers.DbUtils;
import nl.rendaria.model.sync.Date;
import nl.rendaria.model.sync.ProgramItem;
import nl.rendaria.model.sync.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Location sharing at the event (geofence, tracking, upload), the boot receiver and the push topic. */
@RunWith(AppTestRunner.class)
@Config(application = AppHost.StartedWithStoredEvent.class)
public class LocationSharingTest {

    /**
     * The API the app syncs with; the first test queries it afterwards to see what the upload
     * stored.
     */
    @Rule
    public final AppHost.Api api = new AppHost.Api();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Keyed by the PendingIntent the app registered; sending that intent delivers a geofence or
     * location event back into the app.
     */
    private final Map<PendingIntent, GeofencingRequest> geofences = LocationServices.GeofencingApi.getRequests();
    private final Map<PendingIntent, LocationRequest> updates = LocationServices.FusedLocationApi.getRequests();

    @Before
    public void setUp() {
        // The start-up sync and geofence check ran before this test's data; each test starts its own.
        shadowOf(app).clearStartedServices();
        geofences.clear();
        updates.clear();
        FirebaseMessaging.getInstance().getSubscribedTopics().clear();
    }

    @Test
    public void atTheEventFixesAreUploadedUntilTheUserLeaves() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The item ends two hours from now and started an hour before that, so the event is under
        // way.
        AppHost.put(itemEnding(2 * DateUtils.HOUR_IN_MILLIS));
        // The registered user's lastUpdated is the baseline the upload loop below waits to see
        // change.
        User registered = ApiHelper.registerUser(app, null);

        app.startService(new Intent(app, StartGeofenceIfRequiredService.class)); // as the app does at start
        AppHost.runStartedServices();
        // The first registered request's first geofence; the test expects exactly one.
        Geofence geofence = geofences.values().iterator().next().getGeofences().get(0);
        assertEquals(52.0907, geofence.getLatitude(), 1e-9);
        assertEquals(5.1214, geofence.getLongitude(), 1e-9);
        // Radius is in metres, compared exactly.
        assertEquals(1500f, geofence.getRadius(), 0f);
        PendingIntent geofenceIntent = geofences.keySet().iterator().next();

        // Delivers an ENTER transition through the same intent the app registered, as the location
        // services would.
        geofenceIntent.send(app, 0, GeofencingEvent.newIntent(Geofence.GEOFENCE_TRANSITION_ENTER));
        AppHost.runStartedServices();
        assertTrue(DbUtils.getUser(app).onEvent);
        LocationRequest request = updates.values().iterator().next();
        // Updates are asked for every five minutes, and only after a move of at least 25 metres.
        assertEquals(5 * DateUtils.MINUTE_IN_MILLIS, request.getInterval());
        assertEquals(25f, request.getSmallestDisplacement(), 0f);

        Location fix = new Location("fused");
        fix.setLatitude(52.0909);
        fix.setLongitude(5.1211);
        updates.keySet().iterator().next().send(app, 0, LocationResult.newIntent(fix));
        // Runs at most 50 settle rounds, stopping as soon as lastUpdated differs from the
        // registration value; if the upload is never accepted, the assertion after the loop fails.
        for (int i = 0; i < 50 && DbUtils.getUser(app).lastUpdated.equals(registered.lastUpdated); i++) {
            AppHost.settle(); // the upload runs in the background and stamps the user when it is accepted
        }
        // The stand-in now places the user near the Main Stage (spot 1).
        assertTrue(api.get("users/me/locations/", registered.access_token).contains("\"locations_nearby\":[{\"id\":1,"));

        // EXIT through the same geofence intent reverses the entry.
        geofenceIntent.send(app, 0, GeofencingEvent.newIntent(Geofence.GEOFENCE_TRANSITION_EXIT));
        AppHost.runStartedServices();
        assertFalse(DbUtils.getUser(app).onEvent);
        // Leaving also removes the location update request, so no more fixes arrive.
        assertTrue(updates.isEmpty());
    }

    @Test
    public void geofenceNeedsPermissionAndAnItemEndedLessThanADayAgo() throws Exception {
        // Nothing stored yet, so the service registers nothing.
        checkGeofence();
        assertTrue(geofences.isEmpty()); // no program yet
        // Ended 23 hours ago: inside the one-day window, but permission is still missing.
        ProgramItem last = AppHost.put(itemEnding(-23 * DateUtils.HOUR_IN_MILLIS));
        checkGeofence();
        assertTrue(geofences.isEmpty()); // no location permission

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        checkGeofence();
        // Both conditions now hold, so one geofence is registered.
        assertEquals(1, geofences.size());

        // Cleared so the next check's result stands on its own.
        geofences.clear();
        // Moving the end to 25 hours ago puts it outside the window, so even with permission
        // nothing is registered.
        last.endDate.setTime(System.currentTimeMillis() - 25 * DateUtils.HOUR_IN_MILLIS);
        AppHost.put(last);
        checkGeofence();
        assertTrue(geofences.isEmpty());
    }

    @Test
    public void bootReArmsTheGeofence() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppHost.put(itemEnding(DateUtils.HOUR_IN_MILLIS));
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The broadcast reaches the receiver only when the main looper runs; the service it starts
        // is then run by runStartedServices.
        shadowOf(Looper.getMainLooper()).idle();
        AppHost.runStartedServices();
        assertEquals("festival_geofence", geofences.values().iterator().next().getGeofences().get(0).getRequestId());
    }

    @Test
    public void tokenRefreshSubscribesToTheEventTopic() throws Exception {
        // The system starts the service that the manifest registers for the token refresh.
        Intent refresh = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(app.getPackageName());
        // Resolving finds the service the manifest registers for this action; the explicit
        // component makes startService reach it the way the system would.
        ServiceInfo registered = app.getPackageManager().resolveService(refresh, 0).serviceInfo;
        app.startService(refresh.setComponent(new ComponentName(registered.packageName, registered.name)));
        AppHost.runStartedServices();
        // Exactly one topic, named after the event id.
        assertEquals(Collections.singleton("event_9"), FirebaseMessaging.getInstance().getSubscribedTopics());
    }

    private void checkGeofence() throws Exception {
        app.startService(new Intent(app, StartGeofenceIfRequiredService.class));
        AppHost.runStartedServices();
    }

    /**
     * Builds item 1, ending fromNow milliseconds from now and starting one hour earlier; for
     * example -23 hours gives an item that ran from 24 to 23 hours ago. The item is not stored;
     * callers pass it to AppHost.put.
     */
    private static ProgramItem itemEnding(long fromNow) {
        ProgramItem item = new ProgramItem();
        item._id = 1L;
        item.title = "Closing act";
        item.startDate = new Date();
        item.startDate.setTime(System.currentTimeMillis() + fromNow - DateUtils.HOUR_IN_MILLIS);
        item.endDate = new Date();
        item.endDate.setTime(System.currentTimeMillis() + fromNow);
        return item;
    }
}
