/*
 * Robolectric tests of the map tab, the locations list and SpotActivity, on Spot, Friend and
 * ProgramItem records put straight into storage with AppHost.put. Activities are built with
 * setup() and the main looper is idled, and AppHost.until then polls until markers or list rows
 * reach an expected count before anything is asserted. The map is fetched by running getMapAsync's
 * callback through an idle. Each marker's icon is identified by the drawable resource it was
 * created from, read by reflection. Taps are judged by the next started activity intent: which
 * screen it opens and which spot id its extra_spot carries.
 */
package nl.rendaria.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.AnswersEvent;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import nl.rendaria.AppHost;
import nl.rendaria.AppTestRunner;
import nl.rendaria.model.sync.Date;
import nl.rendaria.model.sync.Friend;
import nl.rendaria.model.sync.ProgramItem;
import nl.rendaria.model.sync.Spot;
import nl.rendaria.ui.activity.MainActivity;
import nl.rendaria.ui.activity.SpotActivity;
import nl.rendaria.wonderfeel.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The map, the locations list and the spot detail, on spots stored as sync stores them.
 */
@RunWith(AppTestRunner.class)
public class PlacesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Latitude grows by a thousandth of a degree per id, so every spot gets its own nonzero
     * position; for example id 3 gives 52.103. Tests that want an unplaced spot then set latitude
     * to 0. The result is what AppHost.put returns.
     */
    private static Spot spot(long id, String name, String type, String mapIcon) {
        Spot spot = new Spot();
        spot._id = id;
        spot.name = name;
        spot.type = type;
        spot.mapIcon = mapIcon;
        spot.latitude = 52.1 + id / 1000.0;
        spot.longitude = 5.1;
        spot.dominantColor = "#FF8800";
        return AppHost.put(spot);
    }

    /**
     * setup() takes the activity through resume; the idle then runs main-looper work posted during
     * it, such as data loads and map callbacks.
     */
    private MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * getMapAsync hands the map to a callback; the one-slot array lets the lambda store it, and
     * idling runs the callback first, so a null return means it never ran.
     */
    private static MapboxMap mapOf(MainActivity activity) {
        MapView mapView = (MapView) activity.findViewById(nl.rendaria.app.R.id.mapview);
        MapboxMap[] map = new MapboxMap[1];
        mapView.getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    /**
     * The spot extra and the locations tab both lead to position 2 in these tests.
     */
    private static int selectedTab(MainActivity activity) {
        return ((TabLayout) activity.findViewById(R.id.tabs)).getSelectedTabPosition();
    }

    /**
     * Titles come back in getMarkers order, so comparing the list's string checks both which
     * markers exist and their order.
     */
    private static List<String> titles(MapboxMap map) {
        List<String> titles = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            titles.add(marker.getTitle());
        }
        return titles;
    }

    /**
     * Fails the test, naming the title, when no marker has it.
     */
    private static Marker marker(MapboxMap map, String title) {
        for (Marker marker : map.getMarkers()) {
            if (title.equals(marker.getTitle())) return marker;
        }
        throw new AssertionError("no marker " + title);
    }

    /** The drawable resource a marker is shown with (the Icon stand-in keeps its drawable). */
    private static int iconRes(MapboxMap map, String title) throws Exception {
        Field drawable = Icon.class.getDeclaredField("drawable");
        drawable.setAccessible(true);
        // getCreatedFromResId is the Robolectric shadow's record of the resource the drawable was
        // loaded from, so icons are compared by resource id, not by pixels.
        return shadowOf((Drawable) drawable.get(marker(map, title).getIcon())).getCreatedFromResId();
    }

    @Test
    public void mapShowsStoredSpotsAndFriendsAtTheEvent() throws Exception {
        spot(1, "Koffiebar", "cafe", null);
        spot(2, "Main stage", "stage", null);
        Spot nowhere = spot(3, "Nowhere", "cafe", null);
        // Latitude 0 counts as no position, so this spot is put again, now without one, and must
        // get no marker.
        nowhere.latitude = 0;
        AppHost.put(nowhere);
        // An artist spot, a type the map leaves out.
        spot(4, "Artist corner", "artist", null);
        spot(5, "Restaurant", "restaurant", null);
        // Two activity spots differ only in mapIcon: a known icon name gives its own drawable, any
        // other name falls back to the general activity icon.
        spot(6, "Taxi", "activity", "activity-taxi");
        spot(7, "Activity", "activity", "something-else");
        spot(8, "Entrance", "facility", "icon-entrance");
        // The friend at the event has both isNearby and a sync time; the second friend has a
        // position and sync but is not nearby, so it stays off the map.
        Friend anna = new Friend();
        anna._id = 1L;
        anna.name = "Anna";
        anna.isNearby = true;
        anna.latitude = "52.2";
        anna.longitude = "5.2";
        anna.latestLocationSync = new Date();
        AppHost.put(anna);
        Friend away = new Friend();
        away._id = 2L;
        away.name = "Bob";
        away.latitude = "52.3";
        away.longitude = "5.3";
        away.latestLocationSync = new Date();
        AppHost.put(away);

        MainActivity activity = start(new Intent(context, MainActivity.class).putExtra("tab", "map"));
        MapboxMap map = mapOf(activity);
        // Seven markers: six placed spots of shown types plus the nearby friend.
        AppHost.until(() -> map.getMarkers().size() >= 7);

        // Spots without a position, of other types, and friends not at the event get no marker.
        assertEquals("[Koffiebar, Main stage, Restaurant, Taxi, Activity, Entrance, Anna]", titles(map).toString());
        // Friends get the friends icon, whatever their data.
        assertEquals(R.drawable.icon_filter_friends_big, iconRes(map, "Anna"));
        // A marker's icon follows the spot's type, then its map icon.
        assertEquals(R.drawable.marker_cafe, iconRes(map, "Koffiebar"));
        assertEquals(R.drawable.marker_stage, iconRes(map, "Main stage"));
        assertEquals(R.drawable.marker_restaurant, iconRes(map, "Restaurant"));
        assertEquals(R.drawable.icon_filter_activity_taxi, iconRes(map, "Taxi"));
        assertEquals(R.drawable.icon_activity, iconRes(map, "Activity"));
        assertEquals(R.drawable.icon_entrance, iconRes(map, "Entrance"));

        // Location is asked for as fine location, the permission the map checks.
        assertEquals("[android.permission.ACCESS_FINE_LOCATION]", Arrays.toString(shadowOf(activity).getLastRequestedPermission().requestedPermissions));

        // The closed search card is as tall as the search field's row, so the field shows whole.
        assertEquals(context.getResources().getDimensionPixelSize(R.dimen.material_row_single),
                activity.findViewById(R.id.search_card).getLayoutParams().height);
    }

    @Test
    public void spotExtraSelectsThatSpotWhoseInfoWindowOpensIt() throws Exception {
        spot(1, "Koffiebar", "cafe", null);
        Spot stage = spot(2, "Main stage", "stage", null);
        Spot info = spot(3, "Info point", "cafe", null);
        // A map-only spot still gets a marker, as the wait for three markers shows, but has no
        // detail screen.
        info.mapOnly = true;
        AppHost.put(info);

        // The spot arrives as extra_spot with no "tab" extra; that alone selects the map and this
        // marker.
        MainActivity activity = start(new Intent(context, MainActivity.class).putExtra("extra_spot", stage));
        MapboxMap map = mapOf(activity);
        AppHost.until(() -> map.getMarkers().size() == 3);
        // Moves the looper clock two seconds ahead, so the selection is checked only after work
        // the map posts with a delay has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals("Main stage", map.getSelectedMarker().getTitle());
        // The extra is removed from the activity's intent once it has been applied.
        assertFalse(activity.getIntent().hasExtra("extra_spot"));
        assertEquals(2, selectedTab(activity));

        MapFragment fragment = (MapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // onInfoWindowClick returns true and starts SpotActivity for the marker's spot; for the
        // map-only spot below it returns false and starts nothing.
        assertTrue(fragment.onInfoWindowClick(map.getSelectedMarker()));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpotActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2L, (long) ((Spot) opened.getParcelableExtra("extra_spot"))._id);

        // A map-only spot has no detail screen.
        shadowOf(activity).clearNextStartedActivities();
        assertFalse(fragment.onInfoWindowClick(marker(map, "Info point")));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void locationsListPlacesAndSearchNarrowsIt() throws Exception {
        spot(1, "10 Stage", "stage", null);
        spot(2, "Koffiebar", "cafe", null);
        spot(3, "2 Stage", "stage", null);
        spot(4, "Eethuis", "restaurant", null);
        spot(5, "Yoga", "activity", null);
        // The facility and the map-only stage spot are both absent from the list below, so only
        // five rows are shown.
        spot(6, "Toilets", "facility", null);
        Spot mapOnly = spot(7, "Stage entrance", "stage", null);
        mapOnly.mapOnly = true;
        AppHost.put(mapOnly);

        MainActivity activity = start(new Intent(context, MainActivity.class).putExtra("tab", "locations"));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Waits until the list's loader has filled the adapter.
        AppHost.until(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, selectedTab(activity));
        // Names without a leading number first, then by that number.
        assertEquals("Eethuis\nKoffiebar\nYoga\n2 Stage\n10 Stage\n", AppHost.texts(AppHost.laidOut(list)));
        // A tap reports the search, to Answers only when there is a term.
        List<AnswersEvent<?>> answers = Answers.getInstance().getLoggedEvents();
        // Clearing this list affects later reads, as answers.get(0) below shows: events logged
        // after the clear appear in it.
        answers.clear();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tap with an empty search field is still recorded as a search with an empty term, yet
        // Answers receives nothing.
        AppHost.assertLastEvent("search", "search_term=", "item_category=Location search");
        assertTrue(answers.isEmpty());

        ((TextView) activity.findViewById(R.id.search)).setText("stage");
        // The term also matches "Stage entrance", yet two rows remain, because map-only spots
        // never enter the list.
        AppHost.until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("2 Stage\n10 Stage\n", AppHost.texts(AppHost.laidOut(list)));

        shadowOf(activity).clearNextStartedActivities();
        // Position 1 is "10 Stage", stored with id 1, which the opened intent must carry.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpotActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1L, (long) ((Spot) opened.getParcelableExtra("extra_spot"))._id);
        AppHost.assertLastEvent("search", "search_term=stage", "item_category=Location search");
        assertEquals("stage", answers.get(0).getAttributes().get("query"));
        assertEquals("Location search", answers.get(0).getAttributes().get("Category"));
    }

    /**
     * Start times are a fixed base plus id hours, so ids give start order; each item lasts one
     * hour (3,600,000 ms).
     */
    private static ProgramItem programItem(long id, String title, int spotId, boolean added) {
        ProgramItem item = new ProgramItem();
        item._id = id;
        item.title = title;
        item.spotId = spotId;
        item.added = added;
        item.startDate = new Date();
        item.startDate.setTime(1_600_000_000_000L + id * 3_600_000L);
        item.endDate = new Date();
        item.endDate.setTime(item.startDate.getTime() + 3_600_000L);
        return AppHost.put(item);
    }

    @Test
    public void spotDetailShowsTheSpotAndItsProgram() throws Exception {
        Spot stage = spot(2, "Main stage", "stage", null);
        // The description is set after spot() stored the record, so it is put again.
        stage.description = "By the lake";
        AppHost.put(stage);
        programItem(1, "Opening", 2, false);
        programItem(2, "Closing", 2, true);
        // Spot 9 does not exist, and this item must not appear on the main stage's program.
        programItem(3, "Elsewhere", 9, false);

        SpotActivity activity = Robolectric.buildActivity(SpotActivity.class,
                new Intent(context, SpotActivity.class).putExtra("extra_spot", stage)).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // More than two items means the program rows have loaded, not just the heading rows.
        AppHost.until(() -> list.getAdapter().getItemCount() > 2);

        // Day and time rows left out. The favourite comes first in its own section, then the
        // whole program of this spot, in start order.
        assertEquals("Main stage\nBy the lake\nMy favourites\nClosing\nProgram\nOpening\nClosing\n",
                AppHost.texts(AppHost.laidOut(list)).replaceAll(".*\\d.*\n", ""));
    }

    /** The activity's own toolbar (the fragment's title row shares its id). */
    private static Toolbar toolbar(SpotActivity activity) {
        // Depends on the root layout's child order: index 1 is the activity's toolbar.
        return (Toolbar) ((ViewGroup) activity.findViewById(R.id.root)).getChildAt(1);
    }

    @Test
    public void spotMenuShowsItOnTheMapOnlyWithAPosition() {
        Spot stage = spot(2, "Main stage", "stage", null);
        SpotActivity activity = Robolectric.buildActivity(SpotActivity.class,
                new Intent(context, SpotActivity.class).putExtra("extra_spot", stage)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A spot with a position offers the map item in the toolbar menu.
        assertTrue(toolbar(activity).getMenu().findItem(nl.rendaria.app.R.id.map) != null);

        // The map item opens MainActivity with the same extra_spot that, in
        // spotExtraSelectsThatSpotWhoseInfoWindowOpensIt, selects that spot's marker.
        assertTrue(shadowOf(activity).clickMenuItem(nl.rendaria.app.R.id.map));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2L, (long) ((Spot) opened.getParcelableExtra("extra_spot"))._id);

        Spot unplaced = spot(3, "Somewhere", "cafe", null);
        // Latitude 0 is set only on the object handed to the intent; it is not put again, so the
        // menu must follow the spot it is given.
        unplaced.latitude = 0;
        activity = Robolectric.buildActivity(SpotActivity.class,
                new Intent(context, SpotActivity.class).putExtra("extra_spot", unplaced)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(toolbar(activity).getMenu().findItem(nl.rendaria.app.R.id.map));
    }
}
