/*
 * Checks the main screen's navigation and its stream. Tabs, deep links and event-bus events all
 * decide which fragment fills the container and which tab is selected; shown idles the main looper
 * first so pending fragment changes have landed. The stream test stores news, a program item and a
 * friend, registers two API users sharing locations, lets the start-up sync run, and checks the
 * stream's sections, the stored friend's synced location, that no cursor on the news stays open,
 * what two taps open, and the spot row's decoration after a reload.
 */
package nl.rendaria.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import nl.littlerobots.cupboard.tools.provider.UriHelper;
import nl.rendaria.AppHost;
import nl.rendaria.AppTestRunner;
import nl.rendaria.adapters.CardsAdapter;
import nl.rendaria.event.OpenFragmentEvent;
import nl.rendaria.event.TabOpenEvent;
import nl.rendaria.helpers.ApiHelper;
import nl.rendaria.model.CardButton;
import nl.rendaria.model.sync.Article;
import nl.rendaria.model.sync.Date;
import nl.rendaria.model.sync.Friend;
import nl.rendaria.model.sync.ProgramItem;
import nl.rendaria.model.sync.Spot;
import nl.rendaria.model.sync.User;
import nl.rendaria.ui.fragments.FriendsFragment;
import nl.rendaria.ui.fragments.MapFragment;
import nl.rendaria.ui.fragments.PagesFragment;
import nl.rendaria.ui.fragments.ProgramTimetableFragment;
import nl.rendaria.ui.fragments.SpotSearchFragment;
import nl.rendaria.ui.fragments.SpotSearchFragmentBuilder;
import nl.rendaria.ui.fragments.StreamFragment;
import nl.rendaria.wonderfeel.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class MainActivityTest {

    /**
     * The API the stream test registers users with and posts status updates to.
     */
    @Rule
    public final AppHost.Api api = new AppHost.Api();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Idling after setup runs work the activity posted while starting, such as its first fragment.
     */
    private static MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private MainActivity start() {
        return start(new Intent(context, MainActivity.class));
    }

    /**
     * Fragment changes are committed on the main looper, so it is idled before reading the
     * container.
     */
    private static Fragment shown(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static int selectedTab(MainActivity activity) {
        return ((TabLayout) activity.findViewById(R.id.tabs)).getSelectedTabPosition();
    }

    @Test
    public void eachTabOpensItsFragment() {
        MainActivity activity = start();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        Class<?>[] expected = {ProgramTimetableFragment.class, MapFragment.class, FriendsFragment.class, PagesFragment.class, StreamFragment.class};
        // Tabs are selected in this order and expected[i] belongs to order[i]: tab 1 timetable, 2
        // map, 3 friends, 4 pages, then 0 stream.
        int[] order = {1, 2, 3, 4, 0};
        for (int i = 0; i < order.length; i++) {
            tabs.getTabAt(order[i]).select();
            assertEquals(expected[i], shown(activity).getClass());
        }
    }

    @Test
    public void linkToATabOpensThatTab() {
        // The pages link selects tab 4, the same tab as PagesFragment above.
        MainActivity activity = start(new Intent(context, MainActivity.class).setData(Uri.parse("rendaria://pages")));
        assertTrue(shown(activity) instanceof PagesFragment);
        assertEquals(4, selectedTab(activity));
    }

    @Test
    public void eventsOpenTabsAndFragments() {
        MainActivity activity = start();
        // Posting on the default bus switches tabs just like a tap.
        EventBus.getDefault().post(new TabOpenEvent(3));
        assertTrue(shown(activity) instanceof FriendsFragment);
        assertEquals(3, selectedTab(activity));

        // A null container keeps the current tab.
        SpotSearchFragment search = new SpotSearchFragmentBuilder().query("bar").build();
        EventBus.getDefault().post(new OpenFragmentEvent(search, null));
        assertEquals(search, shown(activity));
        assertEquals(3, selectedTab(activity));

        // A container index selects that tab along with the fragment.
        EventBus.getDefault().post(new OpenFragmentEvent(search, 2));
        assertEquals(2, selectedTab(activity));
    }

    @Test
    public void streamShowsNewsFriendsUpcomingProgramAndNearbySpots() throws Exception {
        Article article = new Article();
        article._id = 99L;
        article.title = "Doors open at eight";
        article.publishDate = new Date();
        AppHost.put(article);
        ProgramItem item = new ProgramItem();
        item._id = 99L;
        item.title = "Late opening";
        item.startDate = new Date();
        item.endDate = new Date();
        item.endDate.setTime(item.startDate.getTime() + 3600000L);
        AppHost.put(item);
        // Anna, a Facebook friend, shares her place by the Forest Stage (spot 2); the user stands by the Main Stage (spot 1).
        User me = ApiHelper.registerUser(context, null);
        // Registers a second user and keeps only the access token from the JSON response.
        String anna = api.post("users/", null, "grant_type=user").replaceAll(".*\"access_token\":\"(\\w+)\".*", "$1");
        // The second user posts a profile and a location.
        api.post("status/updates/", anna, "{\"data\":{\"profile\":{\"facebook_id\":\"fb-anna\",\"name\":\"Anna\"},"
                + "\"location\":[{\"latitude\":\"52.0921\",\"longitude\":\"5.1231\",\"time\":\"1751700000\"}]}}");
        // The app's user lists the second user as a friend and posts their own location.
        api.post("status/updates/", me.access_token, "{\"data\":{\"friends\":[{\"facebook_id\":\"fb-anna\"}],"
                + "\"location\":[{\"latitude\":\"52.0909\",\"longitude\":\"5.1211\",\"time\":\"1751700000\"}]}}");
        Friend friend = new Friend();
        friend.facebookId = "fb-anna";
        friend.name = "Anna";
        // A local friend row with the same id, which the sync fills in.
        AppHost.put(friend);

        // Started by the launcher intent, as the app is opened normally.
        MainActivity activity = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        AppHost.settle(); // the start-up sync
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // (?s) lets .* span rows, so only the order of the four sections and their first entries
        // matters.
        String pattern = "(?s)News\nDoors open at eight\n.*Friends\nAnna\n.*Upcoming program\nLate opening\n.*Locations\nMain Stage\n.*";
        AppHost.until(() -> AppHost.texts(AppHost.laidOut(list)).matches(pattern));
        String shown = AppHost.texts(list);
        assertTrue(shown, shown.matches(pattern));
        // The sync has written the friend's latitude and nearby spot 2 into the local row.
        Friend stored = AppHost.find(Friend.class, "facebookId = ?", "fb-anna");
        assertEquals("52.0921", stored.latitude);
        assertEquals(Long.valueOf(2), stored.nearbySpot);
        // The stream's loads leave no cursor open on the news.
        assertTrue(shadowOf(context.getContentResolver()).getContentObservers(UriHelper.with(AppHost.AUTHORITY).getUri(Article.class)).isEmpty());

        // Position 1 is the first article, right under the News header.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Long.valueOf(99), ((Article) opened.getParcelableExtra("extra_news_item"))._id);

        int position = 0;
        // Scans for the card button with the show-artists id; the loop runs past the end if the
        // stream has none.
        while (!(adapter(list).getItem(position) instanceof CardButton && adapter(list).getItem(position)._id == R.id.button_show_artists)) {
            position++;
        }
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.button).performClick();
        assertEquals(ArtistsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Reloaded while scrolled down to the spots, the first spot row still pulls up under its header.
        while (!(adapter(list).getItem(position) instanceof Spot)) {
            position++;
        }
        list.scrollToPosition(position);
        // Rebinding while scrolled stands in for a reload at that position.
        adapter(list).notifyDataSetChanged();
        // Measured and laid out at a fixed 720 by 600 so the rows are bound and decorated.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 600);
        View spot = list.findViewHolderForAdapterPosition(position).itemView;
        // The first spot row gets a negative top decoration of margin_medium, which pulls it up
        // under its header.
        assertEquals(-context.getResources().getDimensionPixelSize(R.dimen.margin_medium), list.getLayoutManager().getTopDecorationHeight(spot));
    }

    private static CardsAdapter adapter(RecyclerView list) {
        return (CardsAdapter) list.getAdapter();
    }
}
