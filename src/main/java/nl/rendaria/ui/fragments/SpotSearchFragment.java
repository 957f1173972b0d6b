/*
 * Lists spots of type cafe, activity, restaurant or stage that are not map-only, filtered by the
 * name typed into the search field. Each text change stores query and restarts loader 1;
 * onCreateLoader builds the selection from query, and the resulting cursor is swapped into
 * SpotsAdapter. A starting query can come from the arguments. A tap opens SpotActivity, and the
 * floating button posts an event that opens a map with the current query.
 */
package nl.rendaria.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import nl.rendaria.adapters.SpotsAdapter;
import nl.rendaria.event.OpenFragmentEvent;
import nl.rendaria.helpers.ItemClickSupport;
import nl.rendaria.model.sync.Spot;
import nl.rendaria.ui.activity.SpotActivity;
import nl.rendaria.util.EmptyViewSupport;
import nl.rendaria.util.ScreenUtils;
import nl.rendaria.util.SearchTextWatcher;
import nl.rendaria.wonderfeel.R;
import nl.littlerobots.cupboard.tools.provider.UriHelper;

import org.greenrobot.eventbus.EventBus;

public class SpotSearchFragment extends BaseFragment
        implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener,
        ItemClickSupport.OnItemClickListener, SearchTextWatcher.OnSearchChangedListener {

    /**
     * Null means no name filter; read when the loader is created and when the map is opened.
     */
    String query;

    @BindView(R.id.search)
    AutoCompleteTextView mSearch;

    @BindView(R.id.empty)
    TextView mEmptyText;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.cancel_search)
    ImageView mCancelSearch;

    @BindView(nl.rendaria.app.R.id.fab)
    FloatingActionButton mFab;

    private SpotsAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This throws if the arguments bundle is absent; SpotSearchFragmentBuilder.build always
        // sets one.
        SpotSearchFragmentBuilder.restoreState(this);
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_spot_search, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        view.setPadding(0, ScreenUtils.getStatusBarHeight(getResources()), 0, 0);

        adapter = new SpotsAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
        mCancelSearch.setOnClickListener(this);

        int secondaryColor = ResourcesCompat.getColor(getResources(), R.color.secondaryColor, null);
        mFab.setBackgroundTintList(ColorStateList.valueOf(secondaryColor));
        mFab.setOnClickListener(this);


        // A restored query is put back with the cursor at its end. The watcher is added after
        // this, so restoring the text does not trigger onQueryChanged.
        if (query != null) {
            mSearch.setText(query);
            mSearch.setSelection(query.length());

            if (mCancelSearch.getVisibility() != View.VISIBLE) {
                mCancelSearch.setVisibility(View.VISIBLE);
            }
        }

        // Runs after query is restored, so the first load is already filtered.
        getActivity().getSupportLoaderManager().restartLoader(1, null, this);

        SearchTextWatcher searchTextWatcher = new SearchTextWatcher();
        searchTextWatcher.setListener(this);
        mSearch.addTextChangedListener(searchTextWatcher);
        mSearch.setHighlightColor(secondaryColor);
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Make sure command is send to close keyboard
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Hides the keyboard on the search action; returning false leaves the action
                    // to default handling.
                    InputMethodManager inputMgr = (InputMethodManager)
                            v.getContext()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);

                    inputMgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

                return false;
            }
        });

        mEmptyText.setText(R.string.error_search_places);
        EmptyViewSupport.forAdapter(adapter).setEmptyView(mEmptyText);

        if (savedInstanceState == null) {
            analyticsHelper.logContentView("Location view");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroyView() {
        // Detaching the adapter makes the RecyclerView release its views and stop observing the
        // adapter; onViewCreated creates a new adapter.
        mRecyclerView.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {

        if (v == mCancelSearch) {
            // Only the field is cleared here; query itself changes in onQueryChanged and
            // onQueryCleared.
            mSearch.setText("");
        } else if (v == mFab) {
            EventBus.getDefault().post(new OpenFragmentEvent(new MapFragmentBuilder().setQuery(query).build(), null));
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader loader = new CursorLoader(getContext());

        switch (id) {
            case 1:
                loader.setUri(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(Spot.class));

                // With query "bar" the name filter is LIKE '%bar%' on top of the type and mapOnly
                // filters; with no query, only the latter apply.
                if (query != null) {
                    loader.setSelection("(name LIKE ? AND " +
                            "(type = ? OR type = ? OR type = ? OR type = ?)) AND mapOnly = ?");
                    // The query is wrapped in % for a substring match, so "o'neil" becomes
                    // "%o'neil%". Typed % and _ still act as LIKE wildcards. Args fill the
                    // placeholders in order: name, four types, then mapOnly "0".
                    loader.setSelectionArgs(new String[]{"%" + query + "%",
                            "cafe", "activity", "restaurant", "stage", "0"});
                } else {
                    loader.setSelection("(type = ? OR type = ? OR type = ? OR type = ?) AND mapOnly = ?");
                    loader.setSelectionArgs(new String[]{"cafe", "activity", "restaurant", "stage", "0"});
                }

                loader.setSortOrder("name * 1, name"); // Cast to integer to fake that strings are numbers (will set "x" first, instead of "0, 1, x")
                break;
        }

        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        bindResults(loader, data);
    }


    public void bindResults(Loader<Cursor> loader, Cursor data) {
        adapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // With query null, the next loader built returns the unfiltered list.
        query = null;
    }


    @Override
    public void onQueryChanged(String query) {
        this.query = query;

        // Restarting id 1 goes back through onCreateLoader, so the new query takes effect; the
        // cancel icon shows while there is text.
        getActivity().getSupportLoaderManager().restartLoader(1, null, this);

        if (mCancelSearch.getVisibility() != View.VISIBLE) {
            mCancelSearch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onQueryCleared() {
        this.query = null;

        // The same restart with a null query lists every matching spot again, and the cancel icon
        // is hidden.
        getActivity().getSupportLoaderManager().restartLoader(1, null, this);

        if (mCancelSearch.getVisibility() != View.GONE) {
            mCancelSearch.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {

        if (getActivity() != null) {
            getActivity().startActivity(new Intent(getActivity(), SpotActivity.class)
                    .putExtra("extra_spot", adapter.getObjectAt(Spot.class, position)));
        }

        // The current query, possibly null, is logged on every tap, even when no activity is
        // started.
        analyticsHelper.logSearch(query, "Location search");
    }

}
