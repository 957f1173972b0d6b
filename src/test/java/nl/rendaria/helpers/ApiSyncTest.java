package nl.rendaria.helpers;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import nl.rendaria.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import nl.littlerobots.cupboard.tools.provider.UriHelper;
import nl.qbusict.cupboard.CupboardFactory;
import nl.rendaria.model.sync.Article;
import nl.rendaria.model.sync.Artist;
import nl.rendaria.model.sync.Friend;
import nl.rendaria.model.sync.LocationsResponse;
import nl.rendaria.model.sync.ProgramItem;
import nl.rendaria.model.sync.User;
import nl.rendaria.service.SyncService;
import nl.rendaria.stub.api.FestivalApiServer;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sync path against the festival API stand-in, started on a free port for each test. */
@RunWith(AppTestRunner.class)
public class ApiSyncTest {
    private FestivalApiServer server;
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void startServer() throws IOException {
        server = new FestivalApiServer(0);
        // ApiHelper builds a new ApiClient for each call, so this is read at the first request.
        System.setProperty("rendaria.api.url", server.getUrl());
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("rendaria.api.url");
    }

    @Test
    public void firstSyncFillsProviderFromBundledDataAndRegistersUser() {
        runStartedSync(); // the one the Application's onCreate started through SyncStarter
        assertNotNull(DbUtils.getUser(app).access_token);
        // Artist 1 is older than mock_data.json's meta.time, so only the bundled data holds it.
        assertEquals("The String Quartet", get(Artist.class, "_id = ?", "1").name);
        assertEquals(6, CupboardFactory.cupboard().withContext(app).query(uri(ProgramItem.class), ProgramItem.class).list().size());
        assertNotEquals("2025-06-20T12:00:00.000Z", prefs.getString("data_modified", null));
    }

    @Test
    public void secondSyncFetchesEditAndDelete() {
        runStartedSync();
        server.edit("artists", 1, "name", "The New Quartet");
        server.delete("articles", 2);
        new SyncStarter(app).startSync();
        runStartedSync();
        assertEquals("The New Quartet", get(Artist.class, "_id = ?", "1").name);
        assertNull(get(Article.class, "_id = ?", "2"));
        assertNotNull(get(Article.class, "_id = ?", "3"));
    }

    @Test
    public void failingServerLeavesDataModifiedUnchanged() {
        runStartedSync();
        String modified = prefs.getString("data_modified", null);
        server.stop();
        new SyncStarter(app).startSync();
        runStartedSync();
        assertEquals(modified, prefs.getString("data_modified", null));
    }

    @Test
    public void fetchLocationsStoresFriendLocationAndReturnsNearbySpots() throws Exception {
        runStartedSync();
        String anna = new JsonParser().parse(post("users/", null, "grant_type=user")).getAsJsonObject()
                .getAsJsonObject("response").get("access_token").getAsString();
        post("status/updates/", anna, "{\"data\":{\"profile\":{\"facebook_id\":\"fb-anna\",\"name\":\"Anna\"},"
                + "\"location\":[{\"latitude\":\"52.0921\",\"longitude\":\"5.1231\",\"time\":\"1751700000\"}]}}");
        post("status/updates/", DbUtils.getUser(app).access_token, "{\"data\":{\"friends\":[{\"facebook_id\":\"fb-anna\"}],"
                + "\"location\":[{\"latitude\":\"52.0909\",\"longitude\":\"5.1211\",\"time\":\"1751700000\"}]}}");
        Friend friend = new Friend();
        friend.facebookId = "fb-anna";
        CupboardFactory.cupboard().withContext(app).put(uri(Friend.class), friend);

        final LocationsResponse[] answer = new LocationsResponse[1];
        ApiHelper.fetchLocations(app, new Callback<LocationsResponse>() {
            @Override
            public void success(LocationsResponse locationsResponse, Response response) {
                answer[0] = locationsResponse;
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
        for (int i = 0; i < 200 && answer[0] == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Friend stored = get(Friend.class, "facebookId = ?", "fb-anna");
        assertTrue(stored.isNearby);
        assertEquals("52.0921", stored.latitude);
        assertEquals(Long.valueOf(2), stored.nearbySpot); // Forest Stage
        assertEquals(Long.valueOf(1), answer[0].locationsNearby.get(0)._id); // Main Stage, nearest to the user
    }

    /** Runs the SyncService that SyncStarter started. */
    private void runStartedSync() {
        Intent intent = shadowOf(app).getNextStartedService();
        while (!intent.getComponent().getClassName().equals(SyncService.class.getName())) {
            intent = shadowOf(app).getNextStartedService();
        }
        Robolectric.buildIntentService(SyncService.class, intent).create().handleIntent();
    }

    private static android.net.Uri uri(Class<?> type) {
        return UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(type);
    }

    private <T> T get(Class<T> type, String selection, String argument) {
        return CupboardFactory.cupboard().withContext(app).query(uri(type), type).withSelection(selection, argument).get();
    }

    private String post(String path, String token, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getUrl() + path).openConnection();
        connection.setDoOutput(true);
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        connection.getOutputStream().write(body.getBytes(UTF_8));
        return new String(connection.getInputStream().readAllBytes(), UTF_8);
    }
}
