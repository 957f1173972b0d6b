/*
 * Abstract base for program screens that adds a search card, a tags filter popup, a layout toggle
 * and a favorites toggle. One onCreateLoader serves two loaders: id 8 loads each tag used by a
 * program item into allTags and selectedTags, and id 0 runs the text search whose cursor feeds the
 * search card's adapter. Typed text arrives through onQueryChanged, which stores searchQuery and
 * restarts loader 0. Tag toggles and add-button events from EventBus are written straight to the
 * content provider. Subclasses supply getReferenceDate, which orders search results, and the
 * filter state is exposed through showFavorites, getSelectedTags and getAllTags.
 */
package nl.rendaria.ui.fragments;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import nl.rendaria.RendaRiaApplication;
import nl.rendaria.adapters.CursorAdapter;
import nl.rendaria.adapters.ProgramItemsSearchAdapter;
import nl.rendaria.event.AddButtonClickedEvent;
import nl.rendaria.helpers.ItemClickSupport;
import nl.rendaria.helpers.RawQueryLoader;
import nl.rendaria.model.ProgramPagerContract;
import nl.rendaria.model.sync.Event;
import nl.rendaria.model.sync.ProgramItem;
import nl.rendaria.model.sync.Tag;
import nl.rendaria.modules.EventProvider;
import nl.rendaria.ui.activity.MainActivity;
import nl.rendaria.ui.activity.ProgramItemActivity;
import nl.rendaria.ui.view.SearchableRecyclerCardView;
import nl.rendaria.ui.view.TagsPopup;
import nl.rendaria.util.ProgramUtils;
import nl.rendaria.util.ScreenUtils;
import nl.rendaria.wonderfeel.R;
import nl.littlerobots.cupboard.tools.provider.UriHelper;
import nl.qbusict.cupboard.CupboardFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.parceler.apache.commons.collections.CollectionUtils;
import org.parceler.apache.commons.collections.Predicate;

import uk.co.deanwild.materialshowcaseview.IShowcaseListener;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public abstract class ProgramBaseFragment extends BaseFragment implements LoaderManager.LoaderCallbacks, View.OnClickListener, ItemClickSupport.OnItemClickListener, ProgramPagerContract, SearchableRecyclerCardView.OnSearchChangedListener, TagsPopup.OnSelectionChangedListener {

    private static final String TAG = ProgramBaseFragment.class.getSimpleName();

    /**
     * onCreateLoader calls get() once for each loader it builds.
     */
    @Inject
    Provider<RawQueryLoader> rawQueryLoaderProvider;

    @Inject
    EventProvider eventProvider;

    /**
     * Set only by onQueryChanged; loader 0 builds its LIKE patterns from it.
     */
    String searchQuery;
    ProgramItemsSearchAdapter searchAdapter;


    @BindView(R.id.root)
    ViewGroup mRoot;

    @BindView(R.id.searchable_recycler_card_view)
    SearchableRecyclerCardView mSearchableRecyclerCardView;

    @BindView(R.id.search_button)
    ImageView mSearchButton;

    @BindView(R.id.tags_button)
    ImageView mTagsButton;

    @BindView(R.id.layout_switch)
    ImageView mLayoutSwitch;

    @BindView(R.id.fab)
    FloatingActionButton mFab;

    /**
     * Toggled by the fab, restored from saved state, and exposed through showFavorites.
     */
    boolean favoritesOnly;
    /**
     * allTags comes from loader 8 or saved state and stays null until one of them supplies it,
     * which keeps the tags popup from opening. selectedTags holds the tags whose filtered flag is
     * set.
     */
    protected List<Tag> allTags;
    protected List<Tag> selectedTags;
    /**
     * Non-null only when the "extra_tag" argument is present. It then replaces selectedTags in
     * getSelectedTags, restricts the search to that tag and keeps loader 8 from starting.
     */
    protected Tag filterTag;
    /**
     * Held only while the popup is open, so a finished tag load can refresh it; onDismiss sets it
     * back to null.
     */
    private TagsPopup tagsPopup;
    /**
     * Read from saved state in onViewCreated and applied in onActivityCreated.
     */
    boolean searchVisible;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields marked @Inject are filled here, before onViewCreated reads eventProvider.
        RendaRiaApplication.getComponent(getContext()).inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null && getArguments().containsKey("extra_tag")) {
            filterTag = getArguments().getParcelable("extra_tag");
        } else {
            view.setPadding(0, ScreenUtils.getStatusBarHeight(getResources()), 0, 0);
        }

        Log.d(TAG, "onViewCreated: ");
        if (savedInstanceState != null) {
            searchVisible = savedInstanceState.getBoolean("search_visible", false);
            favoritesOnly = savedInstanceState.getBoolean("show_favorites", false);
            allTags = savedInstanceState.getParcelableArrayList("all_tags");
            selectedTags = savedInstanceState.getParcelableArrayList("selected_tags");
            // Only the fab icon is applied here; the other restored values are used later or read
            // on demand.
            mFab.setImageResource(favoritesOnly ? R.drawable.ic_heart : R.drawable.ic_heart_outlined);
        }
        mFab.setBackgroundTintList(ColorStateList.valueOf(ResourcesCompat.getColor(getResources(), R.color.secondaryColor, null)));
        mSearchButton.setOnClickListener(this);
        mTagsButton.setOnClickListener(this);
        // A simple-layout event hides the switch. Otherwise the icon shows the layout a tap would
        // switch to: a grid icon while the timetable is in use, and a timetable icon otherwise.
        if (eventProvider.getEvent() != null && Event.LAYOUT_SIMPLE.equals(eventProvider.getEvent().programLayout)) {
            mLayoutSwitch.setVisibility(View.GONE);
        } else if (ProgramUtils.useTimetable(getContext(), eventProvider.getEvent())) {
            mLayoutSwitch.setImageResource(R.drawable.ic_grid);
        } else {
            mLayoutSwitch.setImageResource(R.drawable.ic_timetable);
        }
        mLayoutSwitch.setOnClickListener(this);
        mFab.setOnClickListener(this);

        searchAdapter = new ProgramItemsSearchAdapter();
        mSearchableRecyclerCardView.setRecyclerAdapter(searchAdapter);
        mSearchableRecyclerCardView.setOnItemClickListener(this);
        mSearchableRecyclerCardView.setOnSearchChangedListener(this);
        mSearchableRecyclerCardView.clearFocus();

        // Loader 8 starts only when there is no filter tag, so a tag-filtered fragment never fills
        // allTags from the database and never sets the tags button's visibility here. After a
        // restore, restartLoader discards any old result and reloads the tags.
        if (filterTag == null) {
            if (savedInstanceState == null) {
                getLoaderManager().initLoader(8, null, this);
            } else {
                getLoaderManager().restartLoader(8, null, this);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (searchVisible) {

            mSearchableRecyclerCardView.setSearchOpen(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered only while resumed, so add-button events posted while paused are not handled
        // here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(AddButtonClickedEvent event) {
        // The flag is flipped on the posted item object itself and then saved by _id; with no
        // context, only the in-memory flip happens.
        event.programItem.added = !event.programItem.added;
        if (getContext() != null) {
            ContentValues cv = new ContentValues(1);
            cv.put("added", event.programItem.added);
            CupboardFactory.cupboard().withContext(getContext()).update(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(ProgramItem.class), cv, "_id = ?", String.valueOf(event.programItem._id));
        }
    }

    /**
     * Distance from a corner to the middle of the opposite edge of a width by height box, used as
     * the search reveal radius; height/2 is integer division. Example: width 1000 and height 96
     * give hypot(1000, 48), about 1001.2.
     */
    float calculateRadius(int width, int height) {
        return (float) Math.hypot(width, height / 2);
    }

    /**
     * X of the search icon's centre: the measured width minus two small margins, minus half an
     * icon, minus one icon width for each visible tags or layout button. Example with width 1080,
     * margin 8, icon 48 and both buttons visible: 1080 - 16 - 24 - 96 = 944.
     */
    int calculateSearchX() {
        int iconHeight = getResources().getDimensionPixelSize(R.dimen.material_row_single);
        int position = getView().getMeasuredWidth() - getResources().getDimensionPixelSize(R.dimen.margin_small) * 2;
        position = position - iconHeight / 2;
        int icons = 0;

        if (mTagsButton.getVisibility() == View.VISIBLE) {
            icons++;
        }
        if (mLayoutSwitch.getVisibility() == View.VISIBLE) {
            icons++;
        }

        position = position - icons * iconHeight;
        return position;
    }

    int getIconRadius() {
        return getResources().getDimensionPixelSize(R.dimen.material_row_single) / 2;
    }

    void reloadSearchResults() {
        // Uses the activity's loader manager, while loader 8 uses the fragment's own.
        getActivity().getSupportLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public void onClick(View v) {
        if (v == mSearchButton) {

            // Opens the card only when it is hidden; a tap while it is showing does nothing.
            if (mSearchableRecyclerCardView.getVisibility() == View.GONE) {
                searchVisible = true;
                mSearchableRecyclerCardView.animateSearch(calculateRadius(getView().getMeasuredWidth() - getResources().getDimensionPixelSize(R.dimen.margin_small), getResources().getDimensionPixelSize(R.dimen.material_row_single)), calculateSearchX(), getIconRadius(), true);
            }

        } else if (v == mTagsButton) {
            showTagsPopup();
        } else if (v == mLayoutSwitch) {
            SharedPreferences preferences = getActivity().getSharedPreferences("shared_preferences", Context.MODE_PRIVATE);
            // Stores the opposite of the layout now in use, then restarts MainActivity on the
            // program tab in a cleared task, so the other layout is built from scratch.
            preferences.edit().putBoolean("use_timetable", !ProgramUtils.useTimetable(getContext(), eventProvider.getEvent())).apply();
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.putExtra("tab", "program");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (v == mFab) {
            // Only the flag and the icon change here; the value is read through showFavorites.
            favoritesOnly = !favoritesOnly;
            mFab.setImageResource(favoritesOnly ? R.drawable.ic_heart : R.drawable.ic_heart_outlined);
        }
    }

    private void showTagsPopup() {
        // Does nothing until tags are known, or once the fragment has no context.
        if (allTags != null && getContext() != null) {
            tagsPopup = new TagsPopup(getContext(), allTags, selectedTags);
            tagsPopup.setSelectionListener(this);
            // Anchored to the top right corner and shifted by the medium margin on each axis.
            tagsPopup.showAtLocation(mTagsButton, Gravity.TOP | Gravity.RIGHT, -getResources().getDimensionPixelOffset(R.dimen.margin_medium), getResources().getDimensionPixelOffset(R.dimen.margin_medium));
            tagsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    clearTagsPopup();
                }
            });
        }
    }

    void clearTagsPopup() {
        tagsPopup = null;
    }

    @Override
    public void onQueryChanged(String newText) {
        searchQuery = newText;
        reloadSearchResults();
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        RawQueryLoader loader = null;

        if (id == 0) {
            loader = rawQueryLoaderProvider.get();
            Date date = getReferenceDate();
            // Single quotes are removed from searchQuery before it goes into both LIKE patterns,
            // so an item matches when its title or a tag label contains the text. The LEFT JOINs
            // keep items that have no tags, and GROUP BY p._id turns one row per matching tag into
            // one row per item.
            String query = "SELECT p.* FROM ProgramItem AS p " +
                    " LEFT JOIN Taggable AS te ON p.taggableId = te.taggableId" +
                    " LEFT JOIN Tag AS t ON te.tagId = t._id" +
                    " WHERE (p.title LIKE '%" + searchQuery.replace("'", "") + "%'" +
                    " OR t.label LIKE '%" + searchQuery.replace("'", "") + "%')";


            List<String> selectionArgs = new ArrayList<>();

            if (filterTag != null) {
                // With a filter tag, only items that carry it qualify; its id becomes the first
                // selection argument, ahead of the two date bounds.
                query += " AND t._id = ?";
                selectionArgs.add(String.valueOf(filterTag._id));
            }

            query += " GROUP BY p._id";


            if (date != null) {
                // Items starting within the day after the reference date (shifted by six hours) come first
                query += " ORDER BY CASE WHEN startDate > ? AND startDate <= ? THEN 0 ELSE 1 END";
                // Example: for reference time T the bounds are T+21600000 and T+108000000
                // milliseconds. Items whose startDate falls in that window sort before all others,
                // and neither group gets a further ordering.
                selectionArgs.add(String.valueOf(date.getTime() + 21600000L));
                selectionArgs.add(String.valueOf(date.getTime() + 86400000L + 21600000L));
            } else {
                query += " ORDER BY p.startDate ASC";
            }

            loader.setSelectionArgs(selectionArgs.toArray(new String[selectionArgs.size()]));
            loader.setQuery(query);
        } else if (id == 8) {
            loader = rawQueryLoaderProvider.get();
            loader.setQuery("SELECT t.* FROM Tag AS t" +
                    " INNER JOIN Taggable AS te ON te.tagId = t._id" +
                    " INNER JOIN ProgramItem AS p ON p.taggableId = te.taggableId" +
                    " GROUP BY t._id" +
                    " ORDER BY label ASC");
            loader.setContentUri(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(Tag.class));
        }

        return loader;
    }

    @Override
    public void onLoadFinished(Loader loader, Object o) {
        Log.d(TAG, "onLoadFinished: 1");
        if (getActivity() != null) {
            if (loader.getId() == 0) {
                // The cursor replaces the one in the search adapter, and updateHeight resizes the
                // card only while the fragment is attached.
                Cursor cursor = (Cursor) o;
                ((CursorAdapter) mSearchableRecyclerCardView.getRecyclerViewAdapter()).swapCursor(cursor);

                if (isAdded()) {
                    Log.d(TAG, "onLoadFinished: 2");
                    mSearchableRecyclerCardView.updateHeight();
                }
            } else if (loader.getId() == 8) {
                // Rows from loader 8 become Tag objects. selectedTags keeps its list instance but
                // is refilled with the tags whose filtered flag is set, which replaces any
                // restored selection.
                allTags = CupboardFactory.cupboard().withCursor((Cursor) o).list(Tag.class);

                if (selectedTags == null) {
                    selectedTags = new ArrayList<>();
                }
                selectedTags.clear();
                selectedTags.addAll(allTags);

                // CollectionUtils.filter removes, in place, each element for which evaluate
                // returns false.
                CollectionUtils.filter(selectedTags, new Predicate() {
                    @Override
                    public boolean evaluate(Object o) {
                        return ((Tag) o).filtered;
                    }
                });

                if (allTags != null && allTags.size() > 0) {
                    mTagsButton.setVisibility(View.VISIBLE);
                    // The showcase is tried two seconds later, and showTagsShowcase then checks
                    // again that the fragment is attached, not paused and visible to the user.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showTagsShowcase();
                        }
                    }, 2000);
                } else {
                    mTagsButton.setVisibility(View.GONE);
                }
                // An open popup is refreshed so it shows the newly loaded tags.
                if (tagsPopup != null) {
                    tagsPopup.refresh();
                }
            }
        }
    }

    void showTagsShowcase() {
        // singleUse with "tags_showcase_id" lets the library show this hint only once; dismissing
        // it opens the tags popup.
        if (getActivity() != null && !isPaused() && getUserVisibleHint()) {
            new MaterialShowcaseView.Builder(getActivity())
                    .setTarget(mTagsButton)
                    .setTitleText(R.string.tags_showcase_title)
                    .setContentText(R.string.tags_showcase_description)
                    .setDismissOnTouch(true)
                    .setListener(new IShowcaseListener() {

                        @Override
                        public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {

                        }

                        @Override
                        public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
                            showTagsPopup();
                        }
                    })
                    .singleUse("tags_showcase_id")
                    .show();
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View view) {
        // The item is read from the search adapter, so the position refers to search results; the
        // query is logged after the activity starts.
        ProgramItem item = searchAdapter.getProgramItem(position);
        Intent intent = new Intent(view.getContext(), ProgramItemActivity.class);
        intent.putExtra("extra_program_item", item);
        startActivity(intent);

        analyticsHelper.logSearch(searchQuery, "Program search");
    }

    @Override
    public boolean showFavorites() {
        return favoritesOnly;
    }

    /**
     * Sets the reference time for ordering search results; null falls back to ascending startDate.
     */
    public abstract Date getReferenceDate();

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("show_favorites", favoritesOnly);
        // Search visibility is saved from the card's actual state, not from searchVisible. The tag
        // lists are saved as copies, or as null when they were never loaded.
        outState.putBoolean("search_visible", mSearchableRecyclerCardView.getVisibility() == View.VISIBLE);
        outState.putParcelableArrayList("all_tags", allTags == null ? null : new ArrayList<Parcelable>(allTags));
        outState.putParcelableArrayList("selected_tags", selectedTags == null ? null : new ArrayList<Parcelable>(selectedTags));
        Log.d(TAG, "onSaveInstanceState: " );
    }

    @Override
    public void onSelectionChanged(Tag tag, boolean isSelected) {
        // Saves the tag's current filtered value to its row, matched by _id.
        ContentValues cv = new ContentValues(1);
        cv.put("filtered", tag.filtered);
        CupboardFactory.cupboard().withContext(getContext()).update(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(Tag.class), cv, "_id = ?", String.valueOf(tag._id));
    }

    @Nullable
    @Override
    public List<Tag> getSelectedTags() {

        // A filter tag overrides the selection with an immutable list that holds only that tag.
        return filterTag == null ? selectedTags : Collections.singletonList(filterTag);
    }

    @Nullable
    @Override
    public List<Tag> getAllTags() {
        return allTags;
    }
}
