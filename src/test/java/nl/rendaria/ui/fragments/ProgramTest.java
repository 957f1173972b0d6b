/*
 * Robolectric tests of the program screens, on a fixture built in makeProgram: two spots, two tags
 * linked by taggable group, and four items. The first festival day holds three items, one of them
 * after midnight, and the second day one item that runs past midnight. Activities start through
 * start, which records each controller so closeActivities can pause, stop and destroy them after
 * every test. Fragments are reached through their package-visible fields, such as mTabs, mFab and
 * mRecyclerView, and assertShows polls until the laid-out text equals what is expected. Favourites
 * are checked in storage with stored. Whether the tab shows the pager or the timetable depends on
 * the use_timetable preference, which pager() sets to false before opening the tab.
 */
package nl.rendaria.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import nl.rendaria.AppHost;
import nl.rendaria.AppTestRunner;
import nl.rendaria.model.Taggable;
import nl.rendaria.model.sync.Date;
import nl.rendaria.model.sync.Event;
import nl.rendaria.model.sync.ProgramItem;
import nl.rendaria.model.sync.Spot;
import nl.rendaria.model.sync.Tag;
import nl.rendaria.ui.activity.MainActivity;
import nl.rendaria.ui.activity.ProgramByTagActivity;
import nl.rendaria.ui.activity.ProgramItemActivity;
import nl.rendaria.util.ProgramUtils;
import nl.rendaria.wonderfeel.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program jobs: day pager with tag, favourites and search filters, timetable, item detail,
 * program by tag and the favourites toggle, on two festival days (a day runs 06:00 to 06:00).
 */
@RunWith(AppTestRunner.class)
public class ProgramTest {

    /**
     * Expected text of the first day's page: items in start order, each as its title, then its
     * time and spot name joined by a bullet; Night Rock has no spotName, so only its time shows.
     */
    private static final String DAY1 = "Sunrise Jazz\n20:00 \u2022 Main stage\nLate Jazz\n22:00 \u2022 Main stage\nNight Rock\n02:00\n";
    private static final String DAY2 = "Forest Walk\n23:00 \u2022 Forest\n";

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> started = new ArrayList<>();
    private ProgramItem sunrise, nightRock;
    private Tag jazz;

    /** 14 June 2030 (a Friday) plus dayOffset days, at hour:minute local time. */
    private static Date at(int dayOffset, int hour, int minute) {
        // clear() zeroes seconds and milliseconds, and Calendar rolls a day past the month's end
        // into the next month; the time is in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2030, Calendar.JUNE, 14 + dayOffset, hour, minute);
        Date date = new Date();
        date.setTime(calendar.getTimeInMillis());
        return date;
    }

    /**
     * spotId and spotName are set apart, so an item can point at a stored spot without a name
     * (Night Rock) or carry a name with no stored spot (Pop-up).
     */
    private static ProgramItem item(long id, String title, int spotId, String spotName, Long taggableId, Date start, Date end) {
        ProgramItem item = new ProgramItem();
        item._id = id;
        item.title = title;
        item.spotId = spotId;
        item.spotName = spotName;
        item.taggableId = taggableId;
        item.startDate = start;
        item.endDate = end;
        return AppHost.put(item);
    }

    private static void spot(long id, String name, String description) {
        Spot spot = new Spot();
        spot._id = id;
        spot.name = name;
        spot.description = description;
        spot.dominantColor = "#336699";
        AppHost.put(spot);
    }

    /** A tag and its links to the items of each given taggable group. */
    private static Tag tag(long id, String label, long... taggableIds) {
        // Each Taggable links the tag to a taggable group that items carry in taggableId; for
        // example Jazz gets groups 1 and 3, which tags Sunrise Jazz and Late Jazz.
        for (long taggableId : taggableIds) {
            Taggable taggable = new Taggable();
            taggable.taggableId = taggableId;
            taggable.tagId = id;
            AppHost.put(taggable);
        }
        Tag tag = new Tag();
        tag._id = id;
        tag.label = label;
        return AppHost.put(tag);
    }

    /** Jazz and Heavy selected of three tags, and Sunrise Jazz tagged with both. */
    private void selectJazzAndHeavyOfThree() {
        // The new tag Live links group 2. Calling tag for Heavy again stores a second link, to
        // group 1, so Sunrise Jazz ends up carrying both selected tags.
        tag(3, "Live", 2);
        for (Tag tag : new Tag[]{jazz, tag(2, "Heavy", 1)}) {
            // filtered marks a tag as selected; the change only counts once the tag is put again.
            tag.filtered = true;
            AppHost.put(tag);
        }
    }

    @Before
    public void makeProgram() {
        spot(1, "Main stage", "The big tent");
        spot(2, "Forest", "Among the trees");
        jazz = tag(1, "Jazz", 1, 3);
        tag(2, "Heavy", 2);
        sunrise = item(1, "Sunrise Jazz", 1, "Main stage", 1L, at(0, 20, 0), at(0, 21, 30));
        // HTML in the description, which the detail screen shows as plain text.
        sunrise.description = "<b>Smooth</b> tunes";
        AppHost.put(sunrise);
        item(4, "Late Jazz", 1, "Main stage", 3L, at(0, 22, 0), at(0, 23, 0));
        // 02:00 on the second date still belongs to the first festival day.
        nightRock = item(2, "Night Rock", 2, null, 2L, at(1, 2, 0), at(1, 3, 0));
        nightRock.added = true;
        AppHost.put(nightRock);
        // Ends at 01:00 on the third date, which is still the second festival day.
        item(3, "Forest Walk", 2, "Forest", null, at(1, 23, 0), at(2, 1, 0));
    }

    @After
    public void closeActivities() {
        // The fragments listen on the app-wide EventBus while resumed.
        for (ActivityController<?> controller : started) {
            // Pause, stop and destroy in that order, so each screen leaves its resumed state
            // before it is torn down.
            controller.pause().stop().destroy();
        }
    }

    private <T extends AppCompatActivity> T start(Class<T> type, Intent intent) {
        // setClass fills in the component, so callers pass intents that carry only extras.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent.setClass(context, type)).setup();
        started.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private Fragment programTab() {
        MainActivity activity = start(MainActivity.class, new Intent().putExtra("tab", "program"));
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private ProgramPagerFragment pager() {
        // Written before the tab opens, so the program tab builds the day pager instead of the
        // default timetable.
        context.getSharedPreferences("shared_preferences", Context.MODE_PRIVATE).edit().putBoolean("use_timetable", false).apply();
        return (ProgramPagerFragment) programTab();
    }

    private static String shown(View view) {
        return AppHost.texts(AppHost.laidOut(view));
    }

    /** The pager's page for a day; its loader id is the position plus 100. */
    private static Fragment page(ProgramPagerFragment pager, int day) {
        for (Fragment page : pager.getChildFragmentManager().getFragments()) {
            // Day 0's page has loader_id 100.
            if (page.getArguments().getInt("loader_id") == 100 + day) return page;
        }
        throw new AssertionError("no page for day " + day);
    }

    private static Supplier<String> day(ProgramPagerFragment pager, int day) {
        return () -> shown(page(pager, day).getView());
    }

    private static void assertShows(String expected, Supplier<String> texts) throws InterruptedException {
        // until returns when the text matches or the wait runs out; assertEquals then reports the
        // difference if it never matched.
        AppHost.until(() -> expected.equals(texts.get()));
        assertEquals(expected, texts.get());
    }

    private static ProgramItem stored(long id) {
        return AppHost.find(ProgramItem.class, "_id = ?", String.valueOf(id));
    }

    /** Child view of a list by the first text it shows. */
    private static View child(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matches only when the text is a view's whole first line.
            if (AppHost.texts(list.getChildAt(i)).startsWith(text + "\n")) return list.getChildAt(i);
        }
        throw new AssertionError(text + " not shown");
    }

    @Test
    public void layoutFollowsThePreferenceThenTheEvent() {
        Event event = new Event();
        // With no event and no preference the timetable is used; the event's programLayout decides
        // next, and a stored false preference overrides even "timetable".
        assertTrue(ProgramUtils.useTimetable(context, null));
        event.programLayout = "simple";
        assertFalse(ProgramUtils.useTimetable(context, event));
        event.programLayout = "timetable";
        assertTrue(ProgramUtils.useTimetable(context, event));
        context.getSharedPreferences("shared_preferences", Context.MODE_PRIVATE).edit().putBoolean("use_timetable", false).apply();
        assertFalse(ProgramUtils.useTimetable(context, event));
    }

    @Test
    public void pagerShowsOneTabAndGridPerFestivalDay() throws InterruptedException {
        // An item with no end time yet shows like the others.
        item(5, "Open End", 2, "Forest", null, at(1, 20, 0), null);
        ProgramPagerFragment pager = pager();
        // One tab per festival day, titled with weekday and date in Dutch; Night Rock's second
        // date adds no tab of its own.
        assertEquals(2, pager.mTabs.getTabCount());
        assertEquals("vrijdag 14 juni", pager.mTabs.getTabAt(0).getText().toString());
        assertEquals("zaterdag 15 juni", pager.mTabs.getTabAt(1).getText().toString());
        assertShows(DAY1, day(pager, 0));
        assertShows("Open End\n20:00 \u2022 Forest\n" + DAY2, day(pager, 1));
    }

    @Test
    public void tagsPopupFiltersTheDays() throws InterruptedException {
        ProgramPagerFragment pager = pager();
        assertShows(DAY1, day(pager, 0));
        pager.mTagsButton.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView tags = (RecyclerView) popup.getContentView().findViewById(nl.rendaria.app.R.id.tags_recycler);
        // Tags are listed by label, so position 0 is Heavy (id 2) and position 1 is Jazz.
        assertEquals("Heavy\nJazz\n", shown(tags));

        // Selecting Heavy leaves only group 2: Night Rock on day one and nothing on day two. The
        // selection is stored on the tag.
        tags.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertShows("Night Rock\n02:00\n", day(pager, 0));
        assertShows("No program items found\n", day(pager, 1));
        assertTrue(AppHost.find(Tag.class, "_id = ?", "2").filtered);

        // With every tag selected nothing is filtered, untagged items included.
        shown(tags);
        tags.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertShows(DAY1, day(pager, 0));
        assertShows(DAY2, day(pager, 1));

        // An item with two of the selected tags shows once.
        selectJazzAndHeavyOfThree();
        // A new pager reads the selection stored by selectJazzAndHeavyOfThree.
        assertShows(DAY1, day(pager(), 0));
    }

    @Test
    public void favouritesButtonShowsOnlyAddedItems() throws InterruptedException {
        ProgramPagerFragment pager = pager();
        assertShows(DAY1, day(pager, 0));
        // The button toggles a favourites-only view; the second day has no favourite and shows the
        // add-favourites message. A second press restores all items.
        pager.mFab.performClick();
        assertShows("Night Rock\n02:00\n", day(pager, 0));
        assertShows(context.getString(R.string.error_add_favorites) + "\n", day(pager, 1));
        pager.mFab.performClick();
        assertShows(DAY1, day(pager, 0));
    }

    @Test
    public void searchFindsByTitleOrTagAndOpensTheItem() throws InterruptedException {
        ProgramPagerFragment pager = pager();
        pager.mSearchButton.performClick();
        assertEquals(View.VISIBLE, pager.mSearchableRecyclerCardView.getVisibility());
        TextView field = (TextView) pager.mSearchableRecyclerCardView.findViewById(R.id.search);
        RecyclerView results = (RecyclerView) pager.mSearchableRecyclerCardView.findViewById(R.id.search_results);

        // "heavy" matches a tag label, not a title. Results show the full date and the time range,
        // and an end on the next date shows only its time.
        field.setText("heavy");
        assertShows("Night Rock\nzaterdag 15 juni 02:00 - 03:00\n", () -> shown(results));
        field.setText("walk");
        assertShows("Forest Walk\nzaterdag 15 juni 23:00 - 01:00\n", () -> shown(results));
        // Stored while the search is open; the next query still finds it, and with no end time
        // only the start is shown.
        item(5, "Open End", 2, "Forest", null, at(1, 20, 0), null);
        field.setText("open end");
        assertShows("Open End\nzaterdag 15 juni 20:00\n", () -> shown(results));
        field.setText("walk");
        assertShows("Forest Walk\nzaterdag 15 juni 23:00 - 01:00\n", () -> shown(results));

        results.getChildAt(0).performClick();
        Intent next = shadowOf(pager.getActivity()).getNextStartedActivity();
        assertEquals(ProgramItemActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Forest Walk", ((ProgramItem) next.getParcelableExtra("extra_program_item")).title);
    }

    @Test
    public void cardHeartTogglesTheStoredFavourite() throws InterruptedException {
        ProgramPagerFragment pager = pager();
        assertShows(DAY1, day(pager, 0));
        RecyclerView grid = (RecyclerView) page(pager, 0).getView().findViewById(R.id.recycler_view);
        // The heart inverts the stored flag: Sunrise Jazz was not a favourite and becomes one,
        // while Night Rock was one and stops being one.
        child(grid, "Sunrise Jazz").findViewById(R.id.add_wrapper).performClick();
        assertTrue(stored(1).added);
        child(grid, "Night Rock").findViewById(R.id.add_wrapper).performClick();
        assertFalse(stored(2).added);
    }

    @Test
    public void timetableShowsADayPerTabAndARowPerSpot() throws InterruptedException {
        // With no end time an item has no length, so the timetable leaves it out.
        item(5, "Open End", 2, "Forest", null, at(1, 20, 0), null);
        ProgramTimetableFragment timetable = (ProgramTimetableFragment) programTab();
        RecyclerView list = timetable.mRecyclerView;
        Map<String, Integer> rows = new HashMap<>();
        // Each read stores the first line and top of every visible child; cells on one spot's row
        // share a top, and the returned names are sorted and joined.
        Supplier<String> texts = () -> {
            rows.clear();
            shown(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                rows.put(AppHost.texts(list.getChildAt(i)).split("\n")[0], list.getChildAt(i).getTop());
            }
            return String.join(",", new java.util.TreeSet<>(rows.keySet()));
        };
        // Both spot names appear as row labels beside their day-one items; Open End is left out.
        assertShows("Forest,Late Jazz,Main stage,Night Rock,Sunrise Jazz", texts);
        assertEquals(rows.get("Forest"), rows.get("Night Rock"));
        assertEquals(rows.get("Main stage"), rows.get("Sunrise Jazz"));
        assertEquals(rows.get("Main stage"), rows.get("Late Jazz"));
        assertFalse(rows.get("Forest").equals(rows.get("Main stage")));

        // A long press toggles the favourite, both ways.
        child(list, "Sunrise Jazz").performLongClick();
        assertTrue(stored(1).added);
        // The reloaded cell shows the favourite filled, white on the spot colour.
        assertTrue(AppHost.until(() -> !shown(list).isEmpty() && ((TextView) child(list, "Sunrise Jazz").findViewById(R.id.title)).getCurrentTextColor() == Color.WHITE));
        child(list, "Sunrise Jazz").performLongClick();
        assertFalse(stored(1).added);

        // Selecting the second tab swaps the rows to that day: only Forest with Forest Walk.
        timetable.mTabs.getTabAt(1).select();
        assertShows("Forest,Forest Walk", texts);

        // Back on the screen once its tags have loaded, an item with two of the selected tags shows once.
        selectJazzAndHeavyOfThree();
        ProgramTimetableFragment filtered = (ProgramTimetableFragment) programTab();
        // The tags button shows once the tags have loaded; pausing and resuming the newest
        // activity then reloads the rows with the stored selection.
        AppHost.until(() -> filtered.mTagsButton.getVisibility() == View.VISIBLE);
        started.get(started.size() - 1).pause().resume();
        AppHost.until(() -> shown(filtered.mRecyclerView).contains("Night Rock"));
        // Splitting on the title gives one more part than its occurrences, so length minus 1
        // counts how often Sunrise Jazz shows.
        assertEquals(1, shown(filtered.mRecyclerView).split("Sunrise Jazz").length - 1);

        // The layout switch relaunches the main screen as a new, cleared task.
        timetable.mLayoutSwitch.performClick();
        // The first timetable, still held by the test, is used to press the switch.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, shadowOf(timetable.getActivity()).getNextStartedActivity().getFlags());
    }

    @Test
    public void detailShowsTheItemAndLinksItsTags() throws InterruptedException {
        ProgramItemActivity activity = start(ProgramItemActivity.class, new Intent().putExtra("extra_program_item", sunrise));
        CollapsingToolbarLayout header = (CollapsingToolbarLayout) activity.findViewById(R.id.collapsing_toolbar);
        assertEquals("Sunrise Jazz", header.getTitle().toString());
        // The title shows expanded over the header image, so the header is taller than its toolbar.
        assertTrue(header.getHeight() > activity.findViewById(R.id.toolbar).getHeight());
        // Time range first, then the weekday and date.
        assertEquals("20:00 - 21:30, vrijdag, 14 juni", ((TextView) activity.findViewById(R.id.time)).getText().toString());
        assertEquals("Main stage", ((TextView) activity.findViewById(R.id.stage)).getText().toString());
        // The HTML bold tags are gone from the shown text.
        assertEquals("Smooth tunes", ((TextView) activity.findViewById(R.id.body)).getText().toString());
        ViewGroup tags = (ViewGroup) activity.findViewById(R.id.tags_flex_box_layout);
        assertShows("Jazz\n", () -> AppHost.texts(tags));

        tags.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProgramByTagActivity.class.getName(), next.getComponent().getClassName());
        // The tag row opens ProgramByTagActivity with the same Tag as extra_tag.
        assertEquals(jazz, next.getParcelableExtra("extra_tag"));

        // The heart stores the favourite, both ways.
        activity.findViewById(R.id.fab).performClick();
        assertTrue(stored(1).added);
        activity.findViewById(R.id.fab).performClick();
        assertFalse(stored(1).added);
    }

    @Test
    public void detailWithoutDescriptionShowsTheSpotsAndNoStage() {
        ProgramItemActivity activity = start(ProgramItemActivity.class, new Intent().putExtra("extra_program_item", nightRock));
        // Without a description, the body falls back to the stored spot's description; without a
        // spotName, the stage row is hidden.
        assertEquals("Among the trees", ((TextView) activity.findViewById(R.id.body)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.stage_wrapper).getVisibility());

        // A stage name without a stored spot opens nothing.
        ProgramItem unplaced = item(5, "Pop-up", 0, "Tent", null, at(0, 10, 0), at(0, 11, 0));
        activity = start(ProgramItemActivity.class, new Intent().putExtra("extra_program_item", unplaced));
        activity.findViewById(R.id.stage_wrapper).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void programByTagShowsOnlyThatTag() throws InterruptedException {
        ProgramByTagActivity activity = start(ProgramByTagActivity.class, new Intent().putExtra("extra_tag", jazz));
        ProgramPagerFragment pager = (ProgramPagerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals("Program: Jazz", pager.mTitleView.getText().toString());
        assertEquals(View.VISIBLE, pager.mUpView.getVisibility());
        // Only items of the Jazz groups (1 and 3) are shown, and the second day reports none.
        assertShows("Sunrise Jazz\n20:00 \u2022 Main stage\nLate Jazz\n22:00 \u2022 Main stage\n", day(pager, 0));
        assertShows("No program items found\n", day(pager, 1));

        // Started without extra_tag, the activity finishes at once.
        assertTrue(start(ProgramByTagActivity.class, new Intent()).isFinishing());
    }
}
