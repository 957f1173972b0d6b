/*
 * Shows one Spot as a grid: header rows for its image, toolbar and description, followed by the
 * program items held at that spot. The spot comes from the "extra_spot" argument. The loader with
 * id 0 queries program items by the spot's _id, and bindItems rebuilds the adapter list from each
 * cursor it receives. Tapping a program item opens ProgramItemActivity. Add-button events received
 * while the fragment is resumed toggle an item's added flag and write the item back to the
 * provider.
 */
package nl.rendaria.ui.fragments;

import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import nl.rendaria.adapters.MultiTypeAdapter;
import nl.rendaria.event.AddButtonClickedEvent;
import nl.rendaria.helpers.DbUtils;
import nl.rendaria.helpers.ItemClickSupport;
import nl.rendaria.model.ImageListItem;
import nl.rendaria.model.SummaryListItem;
import nl.rendaria.model.ToolbarListItem;
import nl.rendaria.model.sync.ProgramItem;
import nl.rendaria.model.sync.Spot;
import nl.rendaria.ui.activity.MainActivity;
import nl.rendaria.ui.activity.ProgramItemActivity;
import nl.rendaria.ui.decoration.AddedBackgroundDecoration;
import nl.rendaria.ui.decoration.ProgramGridSpacingDecoration;
import nl.rendaria.ui.decoration.ToolbarDecoration;
import nl.rendaria.ui.transitions.CrossfadeTransition;
import nl.rendaria.util.EmptyUtils;
import nl.rendaria.util.ProgramUtils;
import nl.rendaria.util.ScreenUtils;
import nl.rendaria.wonderfeel.R;
import nl.littlerobots.cupboard.tools.provider.UriHelper;
import nl.qbusict.cupboard.CupboardFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.parceler.apache.commons.lang.StringUtils;

public class SpotFragment extends BaseFragment implements
        LoaderManager.LoaderCallbacks<Cursor>, ItemClickSupport.OnItemClickListener {

    /**
     * Set in onCreate from the argument that newInstance stores; later callbacks dereference it
     * without a null check.
     */
    Spot spot;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Created in setupRecyclerView and refilled by bindItems; the span lookup and the click
     * handler read items from it by adapter position.
     */
    private MultiTypeAdapter adapter;

    // Creation helpers

    public static SpotFragment newInstance(Parcelable spot) {
        SpotFragment fragment = new SpotFragment();

        Bundle args = new Bundle();
        args.putParcelable("extra_spot", spot);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spot = getArguments().getParcelable("extra_spot");
        setHasOptionsMenu(true);
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_spot, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Colors
        int dominantColor = ProgramUtils.getDominantColor(getContext(), spot);

        // Set status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and above, the status bar takes a color derived from the spot's dominant
            // color.
            Window window = getActivity().getWindow();
            window.setStatusBarColor(ScreenUtils.toStatusBarColor(dominantColor));
        }

        // The adapter must exist before the loader starts, because bindItems calls
        // adapter.setItems.
        setupRecyclerView();

        // Id 0 is the only id onCreateLoader builds. SpotSearchFragment uses id 1 on the same
        // activity loader manager, so the two loaders stay apart. restartLoader discards any
        // earlier loader with this id and runs the query again.
        getActivity().getSupportLoaderManager().restartLoader(0, null, this);

        // A null state means a first creation rather than a recreation, so the view is logged
        // once, under "Location" when the spot has no name.
        if (savedInstanceState == null) {

            String name = spot.name == null ? "Location" : spot.name;
            analyticsHelper.logItemViewWithLongId(name, spot._id, "location");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only show option to see on map if its an actual spot
        if (!EmptyUtils.isZero(spot.latitude) && !EmptyUtils.isZero(spot.longitude)) {
            // The menu is hidden if either coordinate is zero, so a spot at latitude 0 and
            // longitude 5 gets no map entry.
            inflater.inflate(R.menu.spot_menu, menu);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == nl.rendaria.app.R.id.map) {

            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("extra_spot", spot);
                // NEW_TASK with CLEAR_TASK ends the current task first, so MainActivity becomes
                // the new root and back does not return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void setupRecyclerView() {
        final int columnCount = getResources().getInteger(R.integer.program_grid_column_count);

        GridLayoutManager manager = new GridLayoutManager(getContext(), columnCount);
        // Header rows span every column and each ProgramItem spans one. With a column count of 2,
        // [image, toolbar, summary, p1, p2, p3] lays out as three full rows, then p1 and p2 side
        // by side, then p3 alone.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // If we are showing the title or description text, make sure it spans the whole width
                if (!(adapter.getItem(position) instanceof ProgramItem)) {
                    return columnCount;
                }

                return 1;
            }
        });

        mRecyclerView.setLayoutManager(manager);

        mRecyclerView.addItemDecoration(new ProgramGridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.margin_medium)));
        mRecyclerView.addItemDecoration(new AddedBackgroundDecoration(getContext()));
        mRecyclerView.addItemDecoration(new ToolbarDecoration(getContext(), spot.name, 1, Color.parseColor(spot.dominantColor)));

        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);

        adapter = new MultiTypeAdapter();

        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with register in onResume, so AddButtonClickedEvent is handled only while the
        // fragment is resumed.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(AddButtonClickedEvent addButtonClickedEvent) {
        ProgramItem programItem = addButtonClickedEvent.programItem;
        // The event's object is changed in place and written to the ProgramItem URI. The adapter
        // is not touched here; the list only changes when the loader delivers a cursor.
        programItem.added = !programItem.added;

        CupboardFactory
                .cupboard()
                .withContext(getContext())
                .put(
                        UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(ProgramItem.class),
                        ProgramItem.class, programItem);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader loader = null;

        switch (id) {
            case 0:
                loader = new CursorLoader(getContext());
                loader.setUri(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(ProgramItem.class));
                // Selects rows whose spotId equals this spot's _id, earliest startDate first, with
                // the id passed as a bound argument.
                loader.setSelection("spotId = ?");
                loader.setSelectionArgs(new String[]{String.valueOf(spot._id)});
                loader.setSortOrder("startDate ASC");
                break;
        }

        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        bindItems(loader, data);
    }


    public void bindItems(Loader<Cursor> loader, Cursor data) {
        // The delivery is dropped if the fragment is detached, since getResources needs a context,
        // or if onLoaderReset has abandoned the loader.
        if (getActivity() == null || loader.isAbandoned()) {
            return;
        }

        Resources resources = getResources();

        List<Object> items = new ArrayList<>();

        // The order is fixed: optional image, toolbar, optional description, then one entry per
        // cursor row. For example, with an image, a description and 3 program rows the adapter
        // gets 6 items.
        if (spot.image != null) {
            items.add(new ImageListItem(spot.image, spot.dominantColor != null ? Color.parseColor(spot.dominantColor) : null));
        }

        items.add(new ToolbarListItem(spot.name, null, Color.parseColor(spot.dominantColor), null));

        if (!StringUtils.isEmpty(spot.description)) {
            items.add(new SummaryListItem(spot.description));
        }
        items.addAll(DbUtils.toListItems(data, resources));

        // Repopulate adapter
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Abandoning the loader makes bindItems ignore any later delivery from it.
        loader.abandon();
    }


    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        Object item = adapter.getItem(position);

        // Only program items can be opened
        if (item instanceof ProgramItem && getActivity() != null) {
            // The boolean picks the transition bundle and is also sent as an extra, so
            // ProgramItemActivity knows whether to run the crossfade; below Lollipop the bundle
            // stays null.
            boolean withCrossfadeTransition = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

            // Construct an intent for ProgramItemActivity
            Intent intent = new Intent(getActivity(), ProgramItemActivity.class)
                    .putExtra("extra_program_item", (Parcelable) item);

            // Add flag to indicate that an Crossfade animation is want when starting the ProgramItemActivity
            intent.putExtra("extra_with_crossfade_transition", withCrossfadeTransition);

            Bundle animation = null;


            if (withCrossfadeTransition) {
                CrossfadeTransition.putTransitionName(intent, v);
                animation = CrossfadeTransition.makeTransitionBundle(getActivity(), v);
            }

            getActivity().startActivity(intent, animation);

        }
    }
}
