/*
 * Shows one day of the program as a timetable grid, with one tab per program date. onViewCreated
 * wires a RecyclerView to a TimetableLayoutManager and an hour-line decoration. An AsyncTask then
 * loads the dates and picks the selected day on a background thread, and afterwards adds the tabs
 * and starts loader 7. onCreateLoader queries the program items in that day's window, joining on
 * tags when a tag filter applies, and onLoadFinished feeds the result to both the layout manager
 * and the adapter. Tab changes, fab clicks, tag selection changes, resumes and long-press
 * favourite toggles all lead back to reloadPrograms.
 */
package nl.rendaria.ui.fragments;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nl.rendaria.adapters.TimetableProgramAdapter;
import nl.rendaria.helpers.ItemClickSupport;
import nl.rendaria.model.sync.BaseModel;
import nl.rendaria.model.sync.ProgramItem;
import nl.rendaria.model.sync.Spot;
import nl.rendaria.model.sync.Tag;
import nl.rendaria.ui.activity.ProgramItemActivity;
import nl.rendaria.ui.activity.SpotActivity;
import nl.rendaria.ui.decoration.TimetableDecoration;
import nl.rendaria.ui.layoutmanager.TimetableLayoutManager;
import nl.rendaria.ui.transitions.CrossfadeTransition;
import nl.rendaria.ui.view.SearchableRecyclerCardView;
import nl.rendaria.util.CupboardLoader;
import nl.rendaria.util.EmptyViewSupport;
import nl.rendaria.util.ProgramUtils;
import nl.rendaria.wonderfeel.R;
import nl.littlerobots.cupboard.tools.provider.UriHelper;
import nl.qbusict.cupboard.CupboardFactory;

public class ProgramTimetableFragment extends ProgramBaseFragment implements TabLayout.OnTabSelectedListener,
        AdapterView.OnItemSelectedListener,
        ItemClickSupport.OnItemLongClickListener,
        SearchableRecyclerCardView.OnSearchChangedListener
{

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty)
    TextView mEmptyText;
    @BindView(nl.rendaria.app.R.id.loading)
    ProgressBar mLoading;
    @BindView(nl.rendaria.app.R.id.tabs)
    TabLayout mTabs;
    @BindView(nl.rendaria.app.R.id.title)
    TextView mTitleView;
    @BindView(R.id.toolbar)
    ViewGroup mToolbar;

    public static Fragment newInstance() {
        return new ProgramTimetableFragment();
    }

    private TimetableProgramAdapter programAdapter;
    private TimetableLayoutManager layoutManager;
    private List<String> dates;
    /**
     * The day shown, parsed from a date string. It stays null until the background task finishes,
     * or for good if there are no dates, and reloadPrograms does nothing while it is null.
     */
    private Date selectedDate;

    /**
     * Shows the loading spinner first and swaps it for the empty text once a load has finished or
     * no day is available.
     */
    private EmptyViewSupport emptyViewSupport;

    public ProgramTimetableFragment() {
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_timetable, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mToolbar.setBackgroundColor(ResourcesCompat.getColor(getActivity().getResources(), R.color.primaryColor, null));
        mTitleView.setText(R.string.program);

        programAdapter = new TimetableProgramAdapter();

        layoutManager = new TimetableLayoutManager(getResources().getDimensionPixelSize(R.dimen.timetable_hour_width),
                getResources().getDimensionPixelSize(R.dimen.timetable_item_height),
                getResources().getDimensionPixelSize(R.dimen.timetable_row_margin),
                getResources().getDimensionPixelSize(R.dimen.timetable_hours_bar_height),
                getResources().getDimensionPixelSize(R.dimen.timetable_spot_width),
                getResources().getDimensionPixelSize(R.dimen.timetable_spot_margin_right),
                getResources().getDimensionPixelSize(R.dimen.margin_big));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(programAdapter);
        // The decoration receives the same layout manager and width dimensions, so the hour lines
        // and labels line up with the items it places.
        mRecyclerView.addItemDecoration(new TimetableDecoration(layoutManager,
                getResources().getDimensionPixelSize(R.dimen.timetable_hour_width),
                getResources().getDimensionPixelSize(R.dimen.hour_lines_width),
                getResources().getString(R.string.hour_suffix),
                getResources().getDimension(R.dimen.hour_text_size),
                getResources().getDimensionPixelSize(R.dimen.timetable_hours_bar_height),
                getResources().getDimensionPixelSize(R.dimen.timetable_spot_width),
                getResources().getDimensionPixelSize(R.dimen.timetable_spot_margin_right),
                ResourcesCompat.getColor(getResources(), R.color.hour_bar_color, null),
                ResourcesCompat.getColor(getResources(), R.color.hour_color, null)));


        // Taps reach onItemClicked and long presses reach onItemLongClick.
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this)
                .setOnItemLongClickListener(this);

        // The context is captured on the main thread so the background work does not have to query
        // the fragment for it.
        final Context context = getContext();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // dates and selectedDate are written here, on the background thread, and first
                // read in onPostExecute on the main thread.
                dates = ProgramUtils.getProgramDates(context);
                if (dates.size() > 0) {
                    // A saved "date" restores the previously chosen day; otherwise the first date
                    // is used. A parse failure leaves selectedDate null.
                    if (savedInstanceState != null && savedInstanceState.containsKey("date")) {
                        selectedDate = new Date(savedInstanceState.getLong("date"));
                    }else {
                        String firstDate = dates.get(0);
                        try {
                            selectedDate = DateFormat.getDateInstance().parse(firstDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void v) {
                // When no day could be chosen, the empty text replaces the spinner, and
                // reloadPrograms then starts no loader.
                addTabs();
                if (selectedDate == null) {
                    emptyViewSupport.setEmptyView(mEmptyText);
                    mLoading.setVisibility(View.GONE);
                }
                reloadPrograms();
            }
        }.execute();
        // This is created after execute(), but onPostExecute is posted to the main thread, which
        // is still busy in this method, so emptyViewSupport is set before it is used there.
        emptyViewSupport = EmptyViewSupport.forAdapter(programAdapter);
        emptyViewSupport.setEmptyView(mLoading);

        mLoading.getIndeterminateDrawable().setColorFilter(ResourcesCompat.getColor(mLoading.getContext().getApplicationContext().getResources(), R.color.secondaryColor, null), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onDestroyView() {
        // Detaches the listener so the TabLayout of a destroyed view no longer triggers reloads.
        if (mTabs != null) {
            mTabs.removeOnTabSelectedListener(this);
        }
        super.onDestroyView();
    }

    /**
     * Adds one tab per date in list order, so tab positions index into dates, and selects the tab
     * whose parsed date equals selectedDate.
     */
    private void addTabs() {
        for (String date : dates) {
            TabLayout.Tab tab = mTabs.newTab().setText(date);
            mTabs.addTab(tab);
            try {
                if (DateFormat.getDateInstance().parse(date).equals(selectedDate)) {
                    tab.select();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Registered only after all tabs exist, so selecting tabs during setup does not fire
        // onTabSelected and start extra loads.
        mTabs.addOnTabSelectedListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // dates is null until the first background load has finished; after that, each resume
        // reloads the current day.
        if (dates != null) {
            reloadPrograms();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v == mFab) {
            // Scrolling restarts at the top left before the fresh load.
            layoutManager.resetScrollOffsets();
            reloadPrograms();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only when a day is known; the restore path checks for the key.
        if (selectedDate != null) {
            outState.putLong("date", selectedDate.getTime());
        }
    }

    @Override
    public void onSelectionChanged(Tag tag, boolean selected) {
        super.onSelectionChanged(tag, selected);
        reloadPrograms();
    }

    @Override
    public Date getReferenceDate() {
        return selectedDate;
    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View v) {
        // Only taps on the timetable are handled here; other lists go to the base class. A program
        // item opens its detail screen with a crossfade only on Lollipop and newer, and the
        // transition bundle stays null on older releases. A spot opens SpotActivity.
        if (parent == mRecyclerView) {
            BaseModel item = programAdapter.getModel(position);
            if (item instanceof ProgramItem) {
                ProgramItem pi = (ProgramItem) programAdapter.getModel(position);
                Intent showProgramItem = new Intent(v.getContext(), ProgramItemActivity.class);
                showProgramItem.putExtra("extra_program_item", pi);

                boolean crossFade = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
                showProgramItem.putExtra("extra_with_crossfade_transition", crossFade);
                Bundle transitionBundle = null;
                if (crossFade) {
                    CrossfadeTransition.putTransitionName(showProgramItem, v);
                    transitionBundle = CrossfadeTransition.makeTransitionBundle(getActivity(), v);
                }

                startActivity(showProgramItem, transitionBundle);
            }else if (item instanceof Spot) {
                Spot spot = (Spot) programAdapter.getModel(position);
                Intent showSpot = new Intent(v.getContext(), SpotActivity.class);
                showSpot.putExtra("extra_spot", spot);
                startActivity(showSpot);
            }
        }
        else {
            super.onItemClicked(parent, position, v);
        }
    }

    @Override
    public boolean onItemLongClick(RecyclerView recyclerView, int position, View v) {

        // Long-pressing a program item flips its "added" flag through the content provider,
        // matching the row by _id: an item with added false is updated to true. The list is then
        // reloaded and true is returned to consume the press; any other model returns false.
        if (programAdapter.getModel(position) instanceof ProgramItem) {
            final ProgramItem pi = (ProgramItem) programAdapter.getModel(position);

            ContentValues values = new ContentValues();
            values.put("added", !pi.added);

            CupboardFactory.cupboard().withContext(getContext())
                    .update(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(ProgramItem.class),
                            values, String.format("%s = ?", "_id"), String.valueOf(pi._id));

            reloadPrograms();
        }else {
            return false;
        }

        return true;
    }

    /**
     * restartLoader replaces any running load with id 7, and forceLoad starts it at once. It needs
     * a chosen day and an attached activity, whose loader manager is used.
     */
    private void reloadPrograms() {
        if (selectedDate != null) {
            if (getActivity() != null) {
                getActivity().getSupportLoaderManager().restartLoader(7, null, this).forceLoad();
            }
        }
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        Log.d(ProgramDayGridFragment.class.getSimpleName(), "onCreateLoader: 1");
        if (id == 7) {
            // rawSql ends up false, giving a plain query with no tag filter, when selectedTags or
            // allTags is null, no tag is selected, or every tag is selected. The only exception is
            // exactly one selected tag, which always uses the join. For example, 2 of 5 selected
            // gives raw SQL, 3 of 3 gives plain, and 1 of 1 gives raw.
            boolean rawSql = true;
            if (selectedTags == null || selectedTags.size() != 1 || (allTags != null && allTags.size() != 1)) {
                if (selectedTags == null || allTags == null || selectedTags.size() == 0 || selectedTags.size() == allTags.size()) {
                    rawSql = false;
                }
            }

            // The loader runs loadEntities on the background thread, fills each item's spot with
            // one provider query per item by spotId, and sorts the list for the timetable layout.
            CupboardLoader<ProgramItem> loader = new CupboardLoader<ProgramItem>(getContext(), ProgramItem.class) {
                @Override
                public List<ProgramItem> loadInBackground() {
                    return loadEntities();
                }

                @Override
                public List<ProgramItem> loadEntities() {
                    List<ProgramItem> items = super.loadEntities();
                    for (ProgramItem item : items) {
                        item.spot = CupboardFactory.cupboard().withContext(getContext())
                                .query(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(Spot.class),Spot.class)
                                .withSelection("_id = ?", new String[]{String.valueOf(item.spotId)}).get();
                    }
                    TimetableLayoutManager.sortProgramItems(items);
                    Log.d(ProgramDayGridFragment.class.getSimpleName(), "loadInBackground: 3");
                    return items;
                }
            };

            // A day runs from 6 hours after midnight until 6 hours after the next midnight
            if (rawSql) {
                StringBuilder sb = new StringBuilder();
                sb.append("SELECT ")
                        .append("DISTINCT p.*")
                        .append(" FROM ProgramItem AS p");
                // The joins yield one row per matching tag, so DISTINCT keeps an item tagged with
                // two selected tags from appearing twice.
                sb.append(" INNER JOIN Taggable AS te ON p.taggableId = te.taggableId");
                sb.append(" INNER JOIN Tag AS t ON te.tagId = t._id");

                sb.append(" WHERE startDate > ? AND startDate <= ?");

                List<String> selectionArgs = new ArrayList<>();
                // The constants are 6 and 24 hours in milliseconds: for a selectedDate t, the
                // window is startDate in (t + 21,600,000, t + 108,000,000].
                selectionArgs.add(String.valueOf(selectedDate.getTime() + 21600000L));
                selectionArgs.add(String.valueOf(selectedDate.getTime() + 86400000L + 21600000L));

                // Arguments are appended in placeholder order: the two window bounds, then the
                // optional 1 for favourites, then one id per tag.
                if (favoritesOnly) {
                    sb.append(" AND added = ?");
                    selectionArgs.add(String.valueOf(1));
                }

                // The tag tests are ORed inside parentheses so they do not bind with the preceding
                // ANDs. With two tags, for example, this adds " AND ( t._id = ? OR t._id = ?)".
                sb.append(" AND ("); // Begin selected tags

                for (int i = 0; i < selectedTags.size(); i++) {
                    Tag t = selectedTags.get(i);
                    if (i != 0) {
                        sb.append(" OR");
                    }
                    sb.append(" t._id = ?");
                    selectionArgs.add(String.valueOf(t._id));
                }
                sb.append(")"); // End selected tags

                sb.append(" ORDER BY startDate ASC");

                loader.setRawSql(sb.toString());
                loader.setRawArgs(selectionArgs.toArray(new String[selectionArgs.size()]));
            } else {
                // The plain path queries the ProgramItem provider URI. With favouritesOnly the
                // argument array is rebuilt with a third value of 1 to match the added
                // placeholder.
                String selection = "startDate > ? AND startDate <= ?";
                String[] selectionArgs = new String[]{
                        String.valueOf(selectedDate.getTime() + 21600000L),
                        String.valueOf(selectedDate.getTime() + 86400000L + 21600000L)
                };
                if (favoritesOnly) {
                    selection = selection + " AND added = ?";
                    selectionArgs = new String[]{
                            String.valueOf(selectedDate.getTime() + 21600000L),
                            String.valueOf(selectedDate.getTime() + 86400000L + 21600000L),
                            String.valueOf(1)
                    };
                }
                loader.setUri(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(ProgramItem.class));

                loader.setSelection(selection);
                loader.setSelectionArgs(selectionArgs);
            }

            return loader;
        }else {
            return super.onCreateLoader(id, args);
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // Results are applied only while the fragment is attached. The layout manager receives the
        // items before the adapter notifies, so positions are computed for the new list.
        if (loader.getId() == 7 && getActivity() != null) {
            List<ProgramItem> items = (List<ProgramItem>) data;

            layoutManager.setProgramItems(items, true);
            programAdapter.setProgramItems(items);
            programAdapter.notifyDataSetChanged();

            // The empty message depends on whether only favourites were requested; it shows only
            // when the adapter is empty.
            mEmptyText.setText(favoritesOnly ?
                    R.string.error_add_favorites : R.string.error_search_program_items);
            emptyViewSupport.setEmptyView(mEmptyText);

            mLoading.setVisibility(View.GONE);
        }else {
            super.onLoadFinished(loader, data);
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        programAdapter.setProgramItems(null);
    }

    /**
     * Does the same as tab selection, taking position as an index into dates; a parse failure
     * keeps the previous day.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            selectedDate = DateFormat.getDateInstance().parse(dates.get(position));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        reloadPrograms();
        layoutManager.resetScrollOffsets();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            // Tab positions match the dates list because addTabs adds tabs in that order.
            selectedDate = DateFormat.getDateInstance().parse(dates.get(tab.getPosition()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        reloadPrograms();
        // Resetting the scroll after the reload call makes the new day start at the top left.
        layoutManager.resetScrollOffsets();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
