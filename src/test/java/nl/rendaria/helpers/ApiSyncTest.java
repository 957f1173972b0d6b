/*
 * Drives the real sync service against a local API server: the application's start queues a first
 * sync, later syncs are queued with SyncStarter, and runStartedSync runs the queued SyncService on
 * the test thread. Tests check the outcome through the content provider and the default shared
 * preferences. The rule gives every test a new server, so edits and deletions made through the
 * server in one test never reach another.
 */
package nl.rendaria.helpers;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import nl.qbusict.cupboard.CupboardFactory;
import nl.rendaria.AppHost;
import nl.rendaria.AppTestRunner;
import nl.rendaria.model.sync.Article;
import nl.rendaria.model.sync.Artist;
import nl.rendaria.model.sync.ProgramItem;
import nl.rendaria.service.SyncService;
import nl.littlerobots.cupboard.tools.provider.UriHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sync path against the festival API stand-in, started on a free port for each test. */
@RunWith(AppTestRunner.class)
public class ApiSyncTest {

    /**
     * Before each test the rule starts the server and sets the API URL property; afterwards it
     * stops the server and clears the property.
     */
    @Rule
    public final AppHost.Api api = new AppHost.Api();

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    @Test
    public void firstSyncFillsProviderFromBundledDataAndRegistersUser() {
        runStartedSync(); // the one the Application's onCreate started through SyncStarter
        assertNotNull(DbUtils.getUser(app).access_token);
        // Artist 1 is older than mock_data.json's meta.time, so only the bundled data holds it.
        assertEquals("The String Quartet", AppHost.find(Artist.class, "_id = ?", "1").name);
        // Counts every stored program item, so a row lost or added by either the bundled data or
        // the server changes the number.
        assertEquals(6, CupboardFactory.cupboard().withContext(app).query(UriHelper.with(AppHost.AUTHORITY).getUri(ProgramItem.class), ProgramItem.class).list().size());
        assertNotEquals("2025-06-20T12:00:00.000Z", prefs.getString("data_modified", null));
    }

    @Test
    public void secondSyncFetchesEditAndDelete() {
        runStartedSync();
        // The user's favourite, an item without tags, which the API then edits.
        ProgramItem yoga = AppHost.find(ProgramItem.class, "_id = ?", "4");
        yoga.added = true;
        AppHost.put(yoga);
        // Changes made on the server side between the two syncs: two edits and one deletion.
        api.server.edit("program", 4, "title", "Sunrise yoga");
        api.server.edit("artists", 1, "name", "The New Quartet");
        api.server.delete("articles", 2);
        new SyncStarter(app).startSync();
        runStartedSync();
        assertEquals("The New Quartet", AppHost.find(Artist.class, "_id = ?", "1").name);
        // Article 2 must go and its neighbour 3 must stay, so a deletion removes only the named
        // row.
        assertNull(AppHost.find(Article.class, "_id = ?", "2"));
        assertNotNull(AppHost.find(Article.class, "_id = ?", "3"));
        yoga = AppHost.find(ProgramItem.class, "_id = ?", "4");
        assertEquals("Sunrise yoga", yoga.title);
        assertTrue(yoga.added);
    }

    @Test
    public void failingServerLeavesDataModifiedUnchanged() {
        runStartedSync();
        String modified = prefs.getString("data_modified", null);
        // With the server stopped, the second sync's requests fail.
        api.server.stop();
        new SyncStarter(app).startSync();
        runStartedSync();
        assertEquals(modified, prefs.getString("data_modified", null));
    }

    /** Runs the SyncService that SyncStarter started. */
    private void runStartedSync() {
        Intent intent = shadowOf(app).getNextStartedService();
        // Other queued services are taken off the queue and dropped unrun; a SyncService intent
        // must be queued.
        while (!intent.getComponent().getClassName().equals(SyncService.class.getName())) {
            intent = shadowOf(app).getNextStartedService();
        }
        // handleIntent runs onHandleIntent on the test thread, so the sync is finished when this
        // returns.
        Robolectric.buildIntentService(SyncService.class, intent).create().handleIntent();
    }
}
