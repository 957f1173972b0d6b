/*
 * Shows one article as a vertical list built from the Article parcelable passed in the arguments.
 * onViewCreated reads the article, then setupList builds up to three rows for the adapter: an
 * optional image, a title row with relative publish time, and the content summary. The recycler
 * view is bound by the base class before onViewCreated runs, and analytics for the article are
 * logged only on a fresh creation.
 */
package nl.rendaria.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import nl.rendaria.adapters.MultiTypeAdapter;
import nl.rendaria.model.ImageListItem;
import nl.rendaria.model.SummaryListItem;
import nl.rendaria.model.ToolbarListItem;
import nl.rendaria.model.sync.Article;
import nl.rendaria.ui.decoration.ProgramGridSpacingDecoration;
import nl.rendaria.ui.decoration.ToolbarDecoration;
import nl.rendaria.wonderfeel.R;

public class ArticleFragment extends BaseFragment {

    /**
     * The key stored here must match the one read back in onViewCreated.
     */
    public static ArticleFragment newInstance(Parcelable item) {
        ArticleFragment fragment = new ArticleFragment();
        Bundle args = new Bundle();
        args.putParcelable("extra_news_item", item);
        fragment.setArguments(args);
        return fragment;
    }

    private MultiTypeAdapter adapter;
    Article article;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The parcelable passed to newInstance must be an Article, or this assignment throws.
        article = getArguments().getParcelable("extra_news_item");
        // setupList reads the article's title, image, date and content, so the article must be
        // assigned before it.
        setupList();
        // A non-null saved state means the view is being restored, so the item view is logged only
        // once per fresh opening.
        if (savedInstanceState == null) {
            analyticsHelper.logItemViewWithLongId(article.title == null ? "" : article.title, article._id, "article");
        }
    }

    private void setupList() {
        int primaryColor = ResourcesCompat.getColor(getContext().getApplicationContext().getResources(), R.color.primaryColor, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new ProgramGridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.margin_medium)));
        // The toolbar decoration gets the same title and primary colour as the toolbar row added
        // below.
        mRecyclerView.addItemDecoration(new ToolbarDecoration(getContext().getApplicationContext(), article.title, 1, primaryColor));
        adapter = new MultiTypeAdapter<>();
        mRecyclerView.setAdapter(adapter);
        // With an image the list is [image, toolbar, summary]; without one it is [toolbar,
        // summary].
        List<Object> items = new ArrayList<>();

        if (article.image != null) {
            items.add(new ImageListItem(article.image));
        }
        // publishDate must be non-null here; its millisecond time is turned into a relative string
        // such as "2 hours ago".
        items.add(new ToolbarListItem(article.title, DateUtils.getRelativeTimeSpanString(article.publishDate.getTime()).toString(), primaryColor, null));
        items.add(new SummaryListItem(article.content));
        adapter.setItems(items);
    }
}
