package nl.rendaria.helpers;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import nl.rendaria.model.sync.Date;
import nl.rendaria.model.sync.ProgramItem;
import nl.rendaria.model.sync.Spot;
import nl.rendaria.model.sync.User;
import nl.rendaria.provider.AppProvider;
import nl.rendaria.wonderfeel.R;
import nl.littlerobots.cupboard.tools.provider.UriHelper;

import static nl.qbusict.cupboard.CupboardFactory.cupboard;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The DbUtils rules its callers rely on, over the app's provider.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DbUtilsTest {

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

    /**
     * An item at the given hour of a June 2017 day, local time.
     */
    private ProgramItem storeItem(long id, int day, int hour, boolean added) {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.set(2017, Calendar.JUNE, day, hour, 0, 0);
        ProgramItem item = new ProgramItem();
        item._id = id;
        item.spotId = 3;
        item.added = added;
        item.startDate = new Date();
        item.startDate.setTime(calendar.getTimeInMillis());
        item.endDate = new Date();
        item.endDate.setTime(calendar.getTimeInMillis() + 3600000L);
        cupboard().withContext(context).put(uri(ProgramItem.class), item);
        return item;
    }

    @Test
    public void findOrCreateUserFindsTheStoredUser() {
        User registered = new User();
        registered._id = 5L;
        registered.access_token = "token";
        cupboard().withContext(context).put(uri(User.class), registered);

        User user = DbUtils.findOrCreateUser(context, "fb1", "Ann");

        assertEquals(Long.valueOf(5), user._id);
        assertEquals(1, cupboard().withContext(context).query(uri(User.class), User.class).list().size());
        User stored = DbUtils.getUser(context);
        assertEquals("fb1", stored.facebookId);
        assertEquals("token", stored.access_token);
    }

    @Test
    public void findOrCreateUserStoresANewUserWhenNoneExists() {
        User user = DbUtils.findOrCreateUser(context, "fb1", "Ann");

        assertEquals(user._id, DbUtils.getUser(context)._id);
        assertEquals("Ann", DbUtils.getUser(context).name);
    }

    @Test
    public void getProgramItemIsTheItemThatEndsLast() {
        storeItem(1, 2, 20, false);
        storeItem(2, 3, 12, false);
        storeItem(3, 2, 22, false);

        assertEquals(Long.valueOf(2), DbUtils.getProgramItem(context)._id);
    }

    @Test
    public void loadRelationsFillsTheSpot() {
        Spot spot = new Spot();
        spot._id = 3L;
        spot.name = "Main stage";
        cupboard().withContext(context).put(uri(Spot.class), spot);
        ProgramItem item = storeItem(1, 2, 20, false);

        DbUtils.loadRelations(context, item);

        assertEquals("Main stage", item.spot.name);
    }

    /**
     * Added items come first in their own section, then every item in the program section. A day
     * runs from 06:00, so 03:00 on the 3rd still belongs to the 2nd.
     */
    @Test
    public void toListItemsGroupsBySectionAndDay() {
        storeItem(1, 2, 20, true);
        storeItem(2, 2, 22, false);
        storeItem(3, 3, 3, true);
        storeItem(4, 3, 20, false);
        Cursor cursor = cupboard().withContext(context).query(uri(ProgramItem.class), ProgramItem.class).orderBy("startDate ASC").getCursor();

        List<Object> items = DbUtils.toListItems(cursor, context.getResources());

        String added = context.getString(R.string.program_added);
        String program = context.getString(R.string.program);
        assertEquals(9, items.size());
        assertArrayEquals(new String[]{added, "vrijdag, 2 juni"}, (String[]) items.get(0));
        assertEquals(Long.valueOf(1), ((ProgramItem) items.get(1))._id);
        assertEquals(Long.valueOf(3), ((ProgramItem) items.get(2))._id);
        assertTrue(((ProgramItem) items.get(2)).addedList);
        assertArrayEquals(new String[]{program, "vrijdag, 2 juni"}, (String[]) items.get(3));
        assertFalse(((ProgramItem) items.get(4)).addedList);
        assertEquals(Long.valueOf(3), ((ProgramItem) items.get(6))._id);
        assertArrayEquals(new String[]{null, "zaterdag, 3 juni"}, (String[]) items.get(7));
        assertEquals(Long.valueOf(4), ((ProgramItem) items.get(8))._id);
        cursor.close();
    }
}
