package nl.rendaria.helpers;

import android.graphics.Color;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import nl.rendaria.wonderfeel.R;

/**
 * One instance is shared by ArtistActivity and ArtistFragment. The activity hands over its toolbar
 * and title; the fragment's list scroll then decides their look. Over the header image the toolbar
 * is transparent and the title hidden; once the first card reaches the toolbar, the toolbar turns
 * primaryColor and the title shows.
 */
public class ArtistDetailToolbarController extends RecyclerView.OnScrollListener {

    private View toolbar;
    private View title;

    public ArtistDetailToolbarController() {
    }

    /**
     * Called on every resume, so the activity in front owns the views.
     */
    public void setViews(View toolbar, View title) {
        this.toolbar = toolbar;
        this.title = title;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (toolbar == null) return;
        View first = recyclerView.getChildAt(0);
        boolean overContent = first != null && (recyclerView.getChildAdapterPosition(first) > 0 || first.getTop() <= toolbar.getBottom());
        toolbar.setBackgroundColor(overContent ? ResourcesCompat.getColor(toolbar.getResources(), R.color.primaryColor, null) : Color.TRANSPARENT);
        title.setVisibility(overContent ? View.VISIBLE : View.INVISIBLE);
    }
}
