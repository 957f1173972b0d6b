/*
 * Builds five tabs with none selected. It then either reselects the saved tab, letting the
 * fragment manager restore its fragment, or reads the launching intent to choose a tab and
 * fragment. User taps go through onTabSelected, which creates that tab's default fragment. Opens
 * from code go through openTab, which selects the tab silently and shows the given fragment. While
 * the activity is resumed, EventBus events let other code ask for a tab or a fragment. The
 * selected tab index survives recreation.
 */
package nl.rendaria.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import java.util.Arrays;
import java.util.List;

import nl.rendaria.app.databinding.ActivityMainBinding;
import nl.rendaria.event.OpenFragmentEvent;
import nl.rendaria.event.TabOpenEvent;
import nl.rendaria.helpers.SyncStarter;
import nl.rendaria.model.sync.Spot;
import nl.rendaria.modules.EventProvider;
import nl.rendaria.provider.SyncStatusProvider;
import nl.rendaria.ui.fragments.FriendsFragment;
import nl.rendaria.ui.fragments.MapFragmentBuilder;
import nl.rendaria.ui.fragments.PagesFragment;
import nl.rendaria.ui.fragments.ProgramPagerFragment;
import nl.rendaria.ui.fragments.ProgramTimetableFragment;
import nl.rendaria.ui.fragments.SpotSearchFragmentBuilder;
import nl.rendaria.ui.fragments.StreamFragment;
import nl.rendaria.util.ProgramUtils;
import nl.rendaria.util.SchemeParser;
import nl.rendaria.wonderfeel.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher. One tab per section: stream, program, map, friends and pages, in that order;
 * TabOpenEvent and OpenFragmentEvent use these indices. The selected tab's fragment fills
 * fragment_container. The "tab" extra ("program", "map", "locations", "friends" or "pages") or an
 * "extra_spot" picks the first screen.
 */
public class MainActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Entry i names tab i, so indexOf maps a "tab" extra to its position; a missing or unknown
     * name gives -1.
     */
    private static final List<String> TAB_NAMES = Arrays.asList("stream", "program", "map", "friends", "pages");

    /**
     * These four fields are filled by component.inject in onCreate.
     */
    SyncStatusProvider syncStatusProvider;
    SchemeParser schemeParser;
    EventProvider eventProvider;
    SyncStarter syncStarter;

    private ActivityMainBinding binding;
    private TabLayout tabs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        component.inject(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        tabs = (TabLayout) findViewById(R.id.tabs);
        // false adds the tab without selecting it, so no tab is chosen until the restore or the
        // intent picks one.
        tabs.addTab(tabs.newTab().setIcon(R.drawable.logo).setText(R.string.stream), false);
        tabs.addTab(tabs.newTab().setIcon(R.drawable.ic_program).setText(R.string.program), false);
        tabs.addTab(tabs.newTab().setIcon(R.drawable.ic_locations).setText(R.string.map), false);
        tabs.addTab(tabs.newTab().setIcon(R.drawable.ic_friends).setText(R.string.friends), false);
        tabs.addTab(tabs.newTab().setIcon(R.drawable.ic_info).setText(R.string.info_title), false);
        if (savedInstanceState != null) {
            // The fragment manager restores the fragment; only the tab is selected again.
            tabs.getTabAt(savedInstanceState.getInt("selected_tab")).select();
        }
        // Added only after the restored selection, so reselecting the tab does not replace the
        // restored fragment with a new one.
        tabs.addOnTabSelectedListener(this);

        // On recreation the intent was already handled; handling it again would replace the
        // restored fragment.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        }
        // Called on every create, including recreation.
        syncStarter.startSyncIfDue();
    }

    private void handleIntent(Intent intent) {
        // A link to another screen opens it over the stream; a link to a tab sets the "tab" extra.
        if (intent.getData() != null) {
            Intent link = schemeParser.parseIntent(this, intent.getData(), true);
            // A target other than MainActivity is started as its own screen. A MainActivity target
            // only lends its extras, such as "tab", to this intent.
            if (link != null && !MainActivity.class.getName().equals(link.getComponent().getClassName())) {
                startActivity(link);
            } else if (link != null) {
                // Copies the link's extras into the launching intent, so the reads below see them.
                intent.putExtras(link);
            }
        }

        Spot spot = intent.getParcelableExtra("extra_spot");
        String tab = intent.getStringExtra("tab");
        if (spot != null) {
            // MapFragment selects the spot, then removes the extra.
            openTab(2, new MapFragmentBuilder().setSpot(spot).build());
        } else if ("locations".equals(tab)) {
            openTab(2, new SpotSearchFragmentBuilder().build());
        } else {
            // Example: "friends" gives 3, while a null or unknown tab gives -1, which is raised to
            // 0, the stream tab.
            int index = Math.max(0, TAB_NAMES.indexOf(tab));
            openTab(index, createFragment(index));
        }
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case 1:
                // Timetable or pager is chosen each time this tab's fragment is created, from the
                // event current at that moment.
                return ProgramUtils.useTimetable(this, eventProvider.getEvent()) ? ProgramTimetableFragment.newInstance() : ProgramPagerFragment.newInstance();
            case 2:
                return new MapFragmentBuilder().build();
            case 3:
                return FriendsFragment.newInstance();
            case 4:
                return PagesFragment.newInstance();
            default:
                // Index 0 and any other value not listed give the stream.
                return StreamFragment.newInstance();
        }
    }

    /**
     * Selects the tab without its listener, so only the given fragment is shown.
     */
    private void openTab(int index, Fragment fragment) {
        // With the listener attached, select would call onTabSelected and show the tab's default
        // fragment, which the given fragment would then have to replace.
        tabs.removeOnTabSelectedListener(this);
        tabs.getTabAt(index).select();
        tabs.addOnTabSelectedListener(this);
        showFragment(fragment);
    }

    private void showFragment(Fragment fragment) {
        // replace keeps a single fragment in the container. Nothing goes on the back stack, so
        // back does not return to the previous tab's fragment.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Each selection builds a new fragment; reselecting the current tab does nothing.
        showFragment(createFragment(tab.getPosition()));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * A null containerId shows the fragment in the current tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenFragmentEvent event) {
        // Example: a containerId of 2 selects the map tab and shows event.fragment there.
        openTab(event.containerId != null ? event.containerId : tabs.getSelectedTabPosition(), event.fragment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TabOpenEvent event) {
        // Shows the tab's default fragment, as a tap would, but through openTab.
        openTab(event.tabIndex, createFragment(event.tabIndex));
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        // Unregistered while paused, so no fragment is committed after the state is saved.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate to select this tab again after recreation.
        outState.putInt("selected_tab", tabs.getSelectedTabPosition());
    }
}
