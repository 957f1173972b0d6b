package nl.rendaria.provider;

import android.app.Application;
import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

import nl.rendaria.helpers.ApiHelper;
import nl.rendaria.helpers.RawQueryLoader;
import nl.rendaria.model.contentblocks.ContentBlock;
import nl.rendaria.model.contentblocks.YouTube;
import nl.rendaria.model.sync.BaseModel;
import nl.rendaria.model.sync.Content;
import nl.rendaria.model.sync.Date;
import nl.rendaria.model.sync.ProgramItem;
import nl.rendaria.modules.DatabaseModule;
import nl.littlerobots.cupboard.tools.provider.UriHelper;
import nl.qbusict.cupboard.ProviderCompartment;

import static nl.qbusict.cupboard.CupboardFactory.cupboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The local store: AppProvider over cupboard, and raw SQL on the same file through RawQueryLoader.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalStorageTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Creating the provider also registers the entities with cupboard, as at app start.
     */
    @Before
    public void setUp() {
        Robolectric.setupContentProvider(AppProvider.class, "nl.rendaria.wonderfeel.provider");
    }

    private static Uri uri(Class<?> entityClass) {
        return UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(entityClass);
    }

    private ProviderCompartment provider() {
        return cupboard().withContext(context);
    }

    private static ProgramItem programItem(long id, long start, String youTubeUrl) {
        ProgramItem item = new ProgramItem();
        item._id = id;
        item.spotId = 3;
        item.title = "Opening";
        item.startDate = new Date();
        item.startDate.setTime(start);
        item.endDate = new Date();
        item.endDate.setTime(start + 3600000L);
        YouTube youTube = new YouTube();
        youTube.url = youTubeUrl;
        youTube.image = "https://img.example/1.jpg";
        item.content = new Content();
        item.content.contentBlocks = new ArrayList<ContentBlock>(Collections.singletonList(youTube));
        return item;
    }

    @Test
    public void programItemKeepsItsDatesAndContent() {
        provider().put(uri(ProgramItem.class), programItem(1, 1496428200000L, "https://youtu.be/x"));

        ProgramItem stored = provider().get(uri(ProgramItem.class), ProgramItem.class);
        assertEquals(1496428200000L, stored.startDate.getTime());
        assertEquals(1496431800000L, stored.endDate.getTime());
        assertEquals("https://youtu.be/x", ((YouTube) stored.content.contentBlocks.get(0)).url);
    }

    @Test
    public void everyEntityKindIsStoredByOneBatch() throws Exception {
        ArrayList<ContentProviderOperation> queue = new ArrayList<>();
        for (Class<?> entityClass : AppProvider.entityClasses) {
            Object entity = entityClass.newInstance();
            if (entity instanceof BaseModel) {
                ((BaseModel) entity)._id = 7L;
            }
            cupboard().withOperations(queue).put(uri(entityClass), entity);
        }

        assertTrue(ApiHelper.applyOperations(queue, context.getContentResolver()));
        for (Class<?> entityClass : AppProvider.entityClasses) {
            assertEquals(entityClass.getSimpleName(), 1, provider().query(uri(entityClass), entityClass).list().size());
        }
    }

    @Test
    public void rowUriUpdatesAndDeletesOneRow() {
        provider().put(uri(ProgramItem.class), programItem(1, 0, "a"));
        provider().put(uri(ProgramItem.class), programItem(2, 0, "b"));

        ProgramItem second = provider().get(ContentUris.withAppendedId(uri(ProgramItem.class), 2), ProgramItem.class);
        second.added = true;
        provider().put(uri(ProgramItem.class), second);
        provider().delete(uri(ProgramItem.class), provider().get(ContentUris.withAppendedId(uri(ProgramItem.class), 1), ProgramItem.class));

        assertNull(provider().query(uri(ProgramItem.class), ProgramItem.class).withSelection("_id = ?", "1").get());
        assertTrue(provider().query(uri(ProgramItem.class), ProgramItem.class).withSelection("_id = ?", "2").get().added);
    }

    /**
     * DatabaseModule's helper creates no tables; opening the file with it first must not leave the
     * provider without them.
     */
    @Test
    public void rawQueryLoaderReadsWhatTheProviderStoredAndWatchesItsUri() {
        SQLiteOpenHelper rawHelper = new DatabaseModule().createSQLiteOpenHelper(context);
        rawHelper.getReadableDatabase();
        RawQueryLoader loader = new RawQueryLoader(context, rawHelper);
        loader.setQuery("SELECT p.* FROM ProgramItem AS p WHERE p.spotId = ?");
        loader.setSelectionArgs(new String[]{"3"});
        loader.setContentUri(uri(ProgramItem.class));

        provider().put(uri(ProgramItem.class), programItem(1, 0, "a"));
        Cursor cursor = loader.loadInBackground();
        assertEquals(1, cursor.getCount());

        provider().put(uri(ProgramItem.class), programItem(2, 0, "b"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loader.takeContentChanged());
        cursor.close();
    }
}
