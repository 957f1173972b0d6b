/*
 * Shows one program day's items in a grid, filtered by the parent pager's favorites flag and tag
 * selection. newInstance stores the day string and loader id as arguments; onCreate injects the
 * loader provider and parses the day into a Date; onViewCreated reads the filters and builds the
 * grid. Each onResume or onDataChanged restarts the loader, onCreateLoader turns the current
 * filter state into SQL, and onLoadFinished swaps the cursor into the adapter and, on the first
 * load of today's page, scrolls to the next or current item.
 */
package nl.rendaria.ui.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import nl.rendaria.RendaRiaApplication;
import nl.rendaria.adapters.ProgramItemsAdapter;
import nl.rendaria.helpers.ItemClickSupport;
import nl.rendaria.helpers.RawQueryLoader;
import nl.rendaria.model.ProgramPagerChildContract;
import nl.rendaria.model.ProgramPagerContract;
import nl.rendaria.model.sync.ProgramItem;
import nl.rendaria.model.sync.Tag;
import nl.rendaria.ui.activity.ProgramItemActivity;
import nl.rendaria.ui.decoration.ProgramGridSpacingDecoration;
import nl.rendaria.ui.transitions.CrossfadeTransition;
import nl.rendaria.util.EmptyViewSupport;
import nl.rendaria.util.ProgramUtils;
import nl.rendaria.wonderfeel.R;
import nl.littlerobots.cupboard.tools.provider.UriHelper;

public class ProgramDayGridFragment extends BaseFragment implements LoaderManager.LoaderCallbacks, ItemClickSupport.OnItemClickListener, ProgramPagerChildContract {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.empty)
    TextView mEmptyText;

    @BindView(nl.rendaria.app.R.id.loading)
    ProgressBar mLoading;

    /**
     * Switches which view stands in for an empty adapter: the progress bar while a query runs, the
     * empty-text view after a load.
     */
    private EmptyViewSupport emptyViewSupport;
    @Inject
    Provider<RawQueryLoader> rawQueryLoaderProvider;
    private ProgramItemsAdapter adapter;
    /**
     * Stays true until the grid has been scrolled to today's next or current item once; it is
     * saved with the instance state so a recreated fragment does not scroll again.
     */
    private boolean firstQuery = true;
    private Date date;
    private int loaderId;
    /**
     * Filter state copied from the parent by loadFavorites and loadTags; favorites is false and
     * the tag lists stay null when the parent does not implement ProgramPagerContract.
     */
    private boolean favorites;
    private List<Tag> allTags;
    private List<Tag> selectedTags;

    /**
     * The day string must be in the DateFormat.getDateInstance() format, because onCreate parses
     * it with that formatter and onLoadFinished compares it with today's date formatted the same
     * way.
     */
    public static ProgramDayGridFragment newInstance(String day, int loaderId) {

        ProgramDayGridFragment fragment = new ProgramDayGridFragment();
        Bundle args = new Bundle();
        args.putString("day", day);
        args.putInt("loader_id", loaderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RendaRiaApplication.getComponent(getContext()).inject(this);
        String day = getArguments().getString("day");
        try {
            // An unparseable day is rethrown as a RuntimeException, so the fragment fails at
            // creation instead of querying without a date.
            date = DateFormat.getDateInstance().parse(day);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        loaderId = getArguments().getInt("loader_id");
        // Only a restored state overrides the default of true.
        if (null != savedInstanceState)
            firstQuery = savedInstanceState.getBoolean("first_query", true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("first_query", firstQuery);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_program, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The filters must be read before onResume restarts the loader, since onCreateLoader
        // builds its query from these fields.
        loadFavorites();
        loadTags();
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), getResources().getInteger(R.integer.program_grid_column_count));
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new ProgramGridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.margin_medium)));

        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);

        adapter = new ProgramItemsAdapter();
        mRecyclerView.setAdapter(adapter);
        emptyViewSupport = EmptyViewSupport.forAdapter(adapter);
        // The progress bar is the empty view until the first load finishes, when onLoadFinished
        // switches it to mEmptyText.
        emptyViewSupport.setEmptyView(mLoading);

        mLoading.getIndeterminateDrawable().setColorFilter(
                ResourcesCompat.getColor(mLoading.getContext().getApplicationContext().getResources(), R.color.secondaryColor, null),
                PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarting rather than initializing the loader makes onCreateLoader run again, so
        // filters changed while paused take effect.
        reloadPrograms();
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        RawQueryLoader loader = null;


        if (id == loaderId) {
            // Tag joins are used when exactly one tag is selected and the known tag list is null
            // or has one entry, or when some but not all known tags are selected. Example: 2 of 5
            // selected gives true; 0 or 5 of 5 selected gives false, and every item of the day is
            // shown.
            boolean joins = selectedTags != null && selectedTags.size() == 1 && (allTags == null || allTags.size() == 1)
                    || (selectedTags != null && allTags != null && selectedTags.size() != 0 && selectedTags.size() != allTags.size());

            StringBuilder sql = new StringBuilder();
            // DISTINCT keeps an item once when it matches several selected tags through the join.
            sql.append("SELECT DISTINCT p.* FROM ProgramItem AS p");
            if (joins) {
                sql.append(" INNER JOIN Taggable AS te ON p.taggableId = te.taggableId");
                sql.append(" INNER JOIN Tag AS t ON te.tagId = t._id");
            }

            // The start bound is exclusive and the end bound inclusive.
            sql.append(" WHERE startDate > ? AND startDate <= ?");
            List<String> selectionArgs = new ArrayList<>();
            // a program day runs from 06:00 until 06:00 the next day
            long dayStartOffset = 6 * 60 * 60 * 1000;
            // For a date that parses to midnight T, the window is (T + 21,600,000 ms, T +
            // 108,000,000 ms].
            selectionArgs.add(String.valueOf(date.getTime() + dayStartOffset));
            selectionArgs.add(String.valueOf(date.getTime() + dayStartOffset + 24 * 60 * 60 * 1000L));

            if (favorites) {
                // Only rows whose added column is 1 remain when the parent shows favorites.
                sql.append(" AND added = ?");
                selectionArgs.add(String.valueOf(1));
            }

            if (joins) {
                // The tag tests are ORed inside parentheses so they stay grouped under the date
                // and favorites conditions. For tag ids 3 and 7 this appends " AND ( t._id = ? OR
                // t._id = ?)" with the args "3" and "7".
                sql.append(" AND (");
                for (int i = 0; i < selectedTags.size(); i++) {
                    Tag tag = selectedTags.get(i);
                    if (i != 0)
                        sql.append(" OR");
                    sql.append(" t._id = ?");
                    // Arguments are added in placeholder order: the two date bounds, then the
                    // favorites flag, then the tag ids.
                    selectionArgs.add(String.valueOf(tag._id));
                }
                sql.append(")");
            }

            sql.append(" ORDER BY startDate ASC");


            loader = rawQueryLoaderProvider.get();
            loader.setQuery(sql.toString());
            loader.setSelectionArgs(selectionArgs.toArray(new String[selectionArgs.size()]));
            loader.setContentUri(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(ProgramItem.class));
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Log.d(ProgramDayGridFragment.class.getSimpleName(), "onLoadFinished: ");
        // A load can finish after the fragment has left its activity; the views are then left
        // untouched.
        if (getActivity() == null) {
            return;
        }
        Cursor cursor = (Cursor) data;
        adapter.swapCursor(cursor);
        // The empty message depends on whether the favorites filter is on.
        mEmptyText.setText(favorites ? R.string.error_add_favorites : R.string.error_search_program_items);
        emptyViewSupport.setEmptyView(mEmptyText);

        mLoading.setVisibility(View.GONE);

        // The scroll only applies on the page whose day equals today's formatted date. It first
        // looks for the next upcoming item, then for the running one. firstQuery stays true when
        // neither is in the adapter, so a later load tries again.
        if (firstQuery) {
            String today = ProgramUtils.formatDate(new nl.rendaria.model.sync.Date(), DateFormat.getDateInstance());
            if (today.equals(getArguments().getString("day"))) {
                int index = adapter.indexOf(ProgramUtils.getNextProgramItem(getContext()));
                if (-1 == index) {
                    index = adapter.indexOf(ProgramUtils.getCurrentProgramItem(getContext()));
                }
                if (-1 != index) {
                    mRecyclerView.scrollToPosition(index);
                    firstQuery = false;
                }
            }
        }

    }

    @Override
    public void onLoaderReset(Loader loader) {

        // Drops the adapter's cursor when the loader resets.
        adapter.swapCursor(null);
    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View view) {
        ProgramItem item = adapter.getProgramItem(position);
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), ProgramItemActivity.class).putExtra("extra_program_item", item);

        boolean useTransition = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        intent.putExtra("extra_with_crossfade_transition", useTransition);

        // Setup the transition to the detail activity
        Bundle options = null;
        if (useTransition) {
            CrossfadeTransition.putTransitionName(intent, view);
            options = CrossfadeTransition.makeTransitionBundle(getActivity(), view);
        }

        startActivity(intent, options);
    }

    private void reloadPrograms() {
        // The loader lives in the activity's loader manager, so each page's loaderId has to differ
        // from the other pages sharing that activity.
        getActivity().getSupportLoaderManager().restartLoader(loaderId, null, this);
    }

    @Override
    public void onDataChanged() {
        if (getActivity() != null && emptyViewSupport != null) {
            emptyViewSupport.setEmptyView(mLoading);
            mEmptyText.setVisibility(View.GONE);
            loadFavorites();
            loadTags();
            reloadPrograms();
        }
    }

    private void loadTags() {
        // Without a ProgramPagerContract parent, the tag lists keep their previous values.
        if (getParentFragment() instanceof ProgramPagerContract) {
            allTags = ((ProgramPagerContract) getParentFragment()).getAllTags();
            selectedTags = ((ProgramPagerContract) getParentFragment()).getSelectedTags();
        }
    }

    private void loadFavorites() {
        // Reset first, so favorites ends up false when the parent does not implement the contract.
        favorites = false;
        if (getParentFragment() instanceof ProgramPagerContract) {
            favorites = ((ProgramPagerContract) getParentFragment()).showFavorites();
        }
    }
}
