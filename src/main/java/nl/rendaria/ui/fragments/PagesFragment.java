/*
 * Shows a grid of Page rows from the content provider, either the top-level pages or the children
 * of a folder page passed as an argument, and opens a page by its type when tapped. newInstance
 * stores the folder in the arguments, and onCreate reads it back into folderPage. onViewCreated
 * sets up the grid and restarts loader 6, whose query in onCreateLoader depends on folderPage.
 * Results flow through onLoadFinished into bindCursor, which swaps the adapter's cursor;
 * onItemClicked reads the Page at the tapped position and picks a target activity or a custom tab.
 */
package nl.rendaria.ui.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.rendaria.adapters.PagesAdapter;
import nl.rendaria.app.databinding.PagesFragmentBinding;
import nl.rendaria.helpers.ItemClickSupport;
import nl.rendaria.model.sync.Page;
import nl.rendaria.ui.activity.PageFileActivity;
import nl.rendaria.ui.activity.PageFolderActivity;
import nl.rendaria.ui.activity.PageImageActivity;
import nl.rendaria.ui.activity.PageTextActivity;
import nl.rendaria.ui.decoration.GridSpacingDecoration;
import nl.rendaria.util.EmptyViewSupport;
import nl.rendaria.util.PageUtils;
import nl.rendaria.util.ScreenUtils;
import nl.rendaria.wonderfeel.R;
import nl.littlerobots.cupboard.tools.provider.UriHelper;

public class PagesFragment extends BaseFragment implements LoaderManager.LoaderCallbacks, ItemClickSupport.OnItemClickListener {

    private PagesAdapter mAdapter;
    private PagesFragmentBinding binding;
    /**
     * Null means the root level; it is set only from the "folder_page" argument in onCreate.
     */
    private Page folderPage;

    @Override
    public void onLoadFinished(Loader loader, Object o) {
        // The raw LoaderCallbacks interface passes untyped objects, so they are cast to the cursor
        // types that loader 6 produces.
        bindCursor((Loader<Cursor>) loader, (Cursor) o);
    }

    public static PagesFragment newInstance() {
        return new PagesFragment();
    }

    public static PagesFragment newInstance(Page folderPage) {

        PagesFragment fragment = new PagesFragment();
        Bundle args = new Bundle();
        args.putParcelable("folder_page", folderPage);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = PagesFragmentBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made with the no-argument newInstance has no arguments, which leaves
        // folderPage null.
        if (getArguments() != null) {
            folderPage = getArguments().getParcelable("folder_page");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // Top padding equal to the status bar height keeps the grid below the status bar.
        view.setPadding(0, ScreenUtils.getStatusBarHeight(getResources()), 0, 0);

        int grid_span_count = getResources().getInteger(R.integer.pages_span_count);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), grid_span_count));
        binding.recyclerView.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.margin_big), grid_span_count));
        mAdapter = new PagesAdapter();
        binding.recyclerView.setAdapter(mAdapter);
        // restartLoader, unlike initLoader, runs the query again each time the view is recreated,
        // so the new adapter gets a fresh cursor; id 6 lives in the activity's loader manager, not
        // the fragment's.
        getActivity().getSupportLoaderManager().restartLoader(6, null, this);
        ItemClickSupport.addTo(binding.recyclerView).setOnItemClickListener(this);

        // Logged only on first creation, not when state is restored after recreation.
        if (savedInstanceState == null) {
            analyticsHelper.logContentView("Info view");
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader cursorLoader = null;

        if (id == 6) {
            cursorLoader = new CursorLoader(getContext());
            cursorLoader.setUri(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(Page.class));
            cursorLoader.setSortOrder("title ASC");

            // Root pages have no parent; for a folder, its _id is bound as the only selection
            // argument.
            if (folderPage == null) {
                cursorLoader.setSelection("parentId IS NULL");
            } else {
                cursorLoader.setSelection("parentId = ?");
                cursorLoader.setSelectionArgs(new String[] { String.valueOf(folderPage._id) });
            }
        }

        // Any id other than 6 yields null.
        return cursorLoader;
    }

    public void bindCursor(Loader<Cursor> loader, Cursor cursor) {

        if (loader.getId() == 6) {
            mAdapter.swapCursor(cursor);
            binding.progress.setVisibility(View.GONE);

            // The empty view is attached only when the cursor has no rows.
            if (cursor.getCount() == 0) {
                EmptyViewSupport.forAdapter(binding.recyclerView.getAdapter()).setEmptyView(binding.emptyView);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        if (loader.getId() == 6) {
            mAdapter.swapCursor(null);
        }
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        Page page = mAdapter.getObjectAt(Page.class, position);

        // Each comparison puts the constant first, so a null type matches no branch and the tap
        // does nothing.
        if (Page.TYPE_TEXT.equals(page.type)) {
            Intent intent = new Intent(getActivity(), PageTextActivity.class);
            intent.putExtra("extra_page", page);
            startActivity(intent);
        } else if (Page.TYPE_WEBPAGE.equals(page.type)) {
            openWebpage(page);
        } else if (Page.TYPE_FILE.equals(page.type)) {
            Intent intent;
            // File pages whose file looks like an image URL open in the image viewer, and all
            // others open in the file viewer.
            if (PageUtils.isImageUrl(page.file)) {
                 intent = new Intent(getActivity(), PageImageActivity.class);
            } else {
                intent = new Intent(getActivity(), PageFileActivity.class);
            }
            intent.putExtra("extra_page", page);
            startActivity(intent);
        } else if (Page.TYPE_FOLDER.equals(page.type)) {
            Intent intent = new Intent(getActivity(), PageFolderActivity.class);
            intent.putExtra("extra_page", page);
            startActivity(intent);
        }
    }

    private void openWebpage(Page page) {
        // The open is logged first, with the page's display name and _id.
        analyticsHelper.logItemViewWithLongId(PageUtils.getDisplayName(page), page._id, "page");
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.launchUrl(getActivity(), Uri.parse(page.url));
    }
}
