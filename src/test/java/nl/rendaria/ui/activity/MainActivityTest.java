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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import nl.rendaria.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import nl.rendaria.adapters.CardsAdapter;
import nl.rendaria.event.OpenFragmentEvent;
import nl.rendaria.event.TabOpenEvent;
import nl.rendaria.model.CardButton;
import nl.rendaria.model.sync.Date;
import nl.rendaria.model.sync.ProgramItem;
import nl.rendaria.model.sync.Spot;
import nl.rendaria.ui.fragments.FriendsFragment;
import nl.rendaria.ui.fragments.MapFragment;
import nl.rendaria.ui.fragments.PagesFragment;
import nl.rendaria.ui.fragments.ProgramTimetableFragment;
import nl.rendaria.ui.fragments.SpotSearchFragment;
import nl.rendaria.ui.fragments.SpotSearchFragmentBuilder;
import nl.rendaria.ui.fragments.StreamFragment;
import nl.rendaria.wonderfeel.R;
import nl.littlerobots.cupboard.tools.provider.UriHelper;

import static nl.qbusict.cupboard.CupboardFactory.cupboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class MainActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private MainActivity start() {
        return start(new Intent(context, MainActivity.class));
    }

    private static Fragment shown(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static int selectedTab(MainActivity activity) {
        return ((TabLayout) activity.findViewById(R.id.tabs)).getSelectedTabPosition();
    }

    @Test
    public void launcherOpensTheStream() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = start(launch);
        assertTrue(shown(activity) instanceof StreamFragment);
        assertEquals(0, selectedTab(activity));
    }

    @Test
    public void eachTabOpensItsFragment() {
        MainActivity activity = start();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        Class<?>[] expected = {ProgramTimetableFragment.class, MapFragment.class, FriendsFragment.class, PagesFragment.class, StreamFragment.class};
        int[] order = {1, 2, 3, 4, 0};
        for (int i = 0; i < order.length; i++) {
            tabs.getTabAt(order[i]).select();
            assertEquals(expected[i], shown(activity).getClass());
        }
    }

    @Test
    public void tabExtraOpensThatTab() {
        MainActivity activity = start(new Intent(context, MainActivity.class).putExtra("tab", "friends"));
        assertTrue(shown(activity) instanceof FriendsFragment);
        assertEquals(3, selectedTab(activity));

        activity = start(new Intent(context, MainActivity.class).putExtra("tab", "locations"));
        assertTrue(shown(activity) instanceof SpotSearchFragment);
        assertEquals(2, selectedTab(activity));
    }

    @Test
    public void spotExtraOpensTheMap() {
        Spot spot = new Spot();
        spot._id = 7L;
        spot.name = "Main stage";
        MainActivity activity = start(new Intent(context, MainActivity.class).putExtra("extra_spot", spot));
        assertTrue(shown(activity) instanceof MapFragment);
        assertEquals(2, selectedTab(activity));
    }

    @Test
    public void linkToATabOpensThatTab() {
        MainActivity activity = start(new Intent(context, MainActivity.class).setData(Uri.parse("rendaria://pages")));
        assertTrue(shown(activity) instanceof PagesFragment);
        assertEquals(4, selectedTab(activity));
    }

    @Test
    public void eventsOpenTabsAndFragments() {
        MainActivity activity = start();
        EventBus.getDefault().post(new TabOpenEvent(3));
        assertTrue(shown(activity) instanceof FriendsFragment);
        assertEquals(3, selectedTab(activity));

        // A null container keeps the current tab.
        SpotSearchFragment search = new SpotSearchFragmentBuilder().query("bar").build();
        EventBus.getDefault().post(new OpenFragmentEvent(search, null));
        assertEquals(search, shown(activity));
        assertEquals(3, selectedTab(activity));

        EventBus.getDefault().post(new OpenFragmentEvent(search, 2));
        assertEquals(2, selectedTab(activity));
    }

    @Test
    public void streamLinksToTheArtists() throws InterruptedException {
        ProgramItem item = new ProgramItem();
        item._id = 1L;
        item.title = "Opening";
        item.startDate = new Date();
        item.endDate = new Date();
        item.endDate.setTime(item.startDate.getTime() + 3600000L);
        cupboard().withContext(context).put(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(ProgramItem.class), item);

        MainActivity activity = start();
        // No sync service runs here, so the flag set at start-up is cleared by hand.
        activity.syncStatusProvider.syncing = false;
        ((StreamFragment) shown(activity)).loadStreamItems();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        CardsAdapter adapter = (CardsAdapter) list.getAdapter();
        for (int i = 0; i < 200 && adapter.getItemCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        int position = 0;
        while (!(adapter.getItem(position) instanceof CardButton && adapter.getItem(position)._id == R.id.button_show_artists)) {
            position++;
        }
        // Tall enough to lay out every card.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 5000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.button).performClick();
        assertEquals(ArtistsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
