package nl.rendaria.helpers;

import android.content.ContentUris;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nl.rendaria.model.sync.Artist;
import nl.rendaria.model.sync.Date;
import nl.rendaria.model.sync.ProgramItem;
import nl.rendaria.model.sync.Spot;
import nl.rendaria.model.sync.User;
import nl.rendaria.util.ProgramUtils;
import nl.rendaria.wonderfeel.R;
import nl.littlerobots.cupboard.tools.provider.UriHelper;
import nl.qbusict.cupboard.CupboardFactory;

/**
 * Reads and writes through the provider "nl.rendaria.wonderfeel.provider". The app keeps one user
 * row: the first stored User is the user.
 */
public class DbUtils {

    /**
     * The stored user, or null before the first registration.
     */
    public static User getUser(Context context) {
        return CupboardFactory.cupboard().withContext(context).get(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(User.class), User.class);
    }

    /**
     * The item that ends last, which marks the end of the event; null without program items.
     */
    public static ProgramItem getLastEndingProgramItem(Context context) {
        return CupboardFactory.cupboard().withContext(context)
                .query(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(ProgramItem.class), ProgramItem.class)
                .orderBy("endDate DESC")
                .get();
    }

    /**
     * Keeps the Facebook token on the stored user. Without a stored user there is nothing to keep
     * it on, and the token stays with the Facebook SDK only.
     */
    public static void saveAccessToken(Context context, String accessToken) {
        User user = getUser(context);
        if (user != null) {
            user.fbAccessToken = accessToken;
            CupboardFactory.cupboard().withContext(context).put(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(User.class), user);
        }
    }

    /**
     * Gives the stored user the Facebook id and name and stores it again. Without a stored user a
     * new one is stored, starting its upload window now as registration does. modified is set to
     * now, since the profile changed.
     */
    public static User findOrCreateUser(Context context, String facebookId, String name) {
        User user = getUser(context);
        if (user == null) {
            user = new User();
            user.lastUpdated = new Date();
        }
        user.facebookId = facebookId;
        user.name = name;
        user.modified = new Date();
        Uri uri = CupboardFactory.cupboard().withContext(context).put(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(User.class), user);
        if (user._id == null) {
            user._id = ContentUris.parseId(uri);
        }
        return user;
    }

    /**
     * Fills item.artist and item.spot from artistId and spotId. An id without a stored row leaves
     * the field null.
     */
    public static void loadRelations(Context context, ProgramItem item) {
        item.artist = CupboardFactory.cupboard().withContext(context)
                .query(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(Artist.class), Artist.class)
                .withSelection(BaseColumns._ID + " = ?", String.valueOf(item.artistId))
                .get();
        item.spot = getSpot(context, String.valueOf(item.spotId));
    }

    public static Spot getSpot(Context context, String id) {
        return CupboardFactory.cupboard().withContext(context)
                .query(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(Spot.class), Spot.class)
                .withSelection(BaseColumns._ID + " = ?", id)
                .get();
    }

    /**
     * Turns program rows, in start order, into list items for MultiTypeAdapter. The added items
     * come first as their own section, flagged addedList, and then every item again in the program
     * section. Each section starts with a {section, day} header; a later day within it gets a
     * {null, day} header. A day runs from 06:00 to 06:00, as in ProgramUtils.formatDate. Within a
     * day the items alternate between the left and right column, starting left.
     */
    public static List<Object> toListItems(Cursor cursor, Resources resources) {
        // The loader may hand over the same cursor again, already read to its end.
        cursor.moveToPosition(-1);
        List<ProgramItem> added = new ArrayList<>();
        for (ProgramItem item : CupboardFactory.cupboard().withCursor(cursor).list(ProgramItem.class)) {
            if (item.added) {
                item.addedList = true;
                added.add(item);
            }
        }
        cursor.moveToPosition(-1);
        List<ProgramItem> all = CupboardFactory.cupboard().withCursor(cursor).list(ProgramItem.class);

        List<Object> items = new ArrayList<>();
        addSection(items, resources.getString(R.string.program_added), added);
        addSection(items, resources.getString(R.string.program), all);
        return items;
    }

    private static void addSection(List<Object> items, String section, List<ProgramItem> programItems) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, d MMMM", new Locale("nl"));
        String currentDay = null;
        int column = 0;
        for (ProgramItem item : programItems) {
            String day = ProgramUtils.formatDate(item.startDate, dateFormat);
            if (!day.equals(currentDay)) {
                // Only the section's first header names the section.
                items.add(new String[]{currentDay == null ? section : null, day});
                currentDay = day;
                column = 0;
            }
            item.isLeftListItem = column++ % 2 == 0;
            items.add(item);
        }
    }
}
