/*
 * Lists all articles from the content provider, newest first, and opens an article when its row is
 * tapped. After the view is bound, setupList installs the adapter and click listener, then the
 * loader is restarted; onCreateLoader shows the progress bar and builds a cursor query sorted by
 * publish date, and onLoadFinished hands the cursor to the adapter and hides the bar.
 * onLoaderReset detaches the cursor. A tap reads the Article at that position from the adapter and
 * passes it to ArticleActivity.
 */
package nl.rendaria.ui.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;

import nl.rendaria.adapters.ArticlesAdapter;
import nl.rendaria.helpers.ItemClickSupport;
import nl.rendaria.model.sync.Article;
import nl.rendaria.ui.activity.ArticleActivity;
import nl.rendaria.ui.decoration.ArticlesDecoration;
import nl.rendaria.wonderfeel.R;
import nl.littlerobots.cupboard.tools.provider.UriHelper;

public class ArticlesFragment extends BaseFragment implements  LoaderManager.LoaderCallbacks<Cursor>, ItemClickSupport.OnItemClickListener {

    /**
     * Holds the cursor-backed adapter; it is replaced on every new view, so loader callbacks
     * always feed the current one.
     */
    private ArticlesAdapter adapter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(android.R.id.progress)
    ProgressBar progressBar;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recycler, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter and click support must exist before the loader is started, because its
        // callbacks use the adapter.
        setupList();
        // Loader id 1 lives in this fragment's own LoaderManager, so it goes with the fragment.
        // Restarting, rather than initialising, makes every new view run a fresh query into its
        // new adapter.
        getLoaderManager().restartLoader(1, null, this);
        if (savedInstanceState == null) {
            analyticsHelper.logContentView("News view");
        }
    }

    private void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new ArticlesDecoration(getContext()));

        adapter = new ArticlesAdapter();
        recyclerView.setAdapter(adapter);

        ItemClickSupport.addTo(recyclerView)
                .setOnItemClickListener(this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Any id other than 1 returns a null loader.
        CursorLoader loader = null;

        switch (id) {
            case 1: {
                loader = new CursorLoader(getContext());
                loader.setUri(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(Article.class));
                loader.setSortOrder("publishDate DESC");
                // The bar is shown when a query is created and hidden in onLoadFinished once the
                // cursor arrives.
                progressBar.setVisibility(View.VISIBLE);
                break;
            }
        }

        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        switch (loader.getId()) {
            case 1: {
                // swapCursor gives the adapter the new cursor; a later load replaces it again.
                adapter.swapCursor(data);
                progressBar.setVisibility(View.GONE);
                break;
            }
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Dropping the cursor stops the adapter from reading one the loader is about to close.
        adapter.swapCursor(null);
    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View v) {
        // A tap arriving after the fragment has left its activity is ignored.
        if (getActivity() != null) {
            // The extra key is the same string ArticleFragment stores and reads the article under.
            getActivity().startActivity(new Intent(getActivity(), ArticleActivity.class).putExtra("extra_news_item", adapter.getObjectAt(Article.class, position)));
        }
    }
}
