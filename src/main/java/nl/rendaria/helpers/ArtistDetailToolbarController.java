package nl.rendaria.helpers;

import android.graphics.Color;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import nl.rendaria.wonderfeel.R;

/**
 * One instance is shared by ArtistActivity and ArtistFragment. The activity hands over its toolbar;
 * the fragment's list scroll then decides its look. Over the header image the toolbar is
 * transparent; once the first card reaches the toolbar, it turns primaryColor. The title, the
 * artist's name, shows throughout.
 */
public class ArtistDetailToolbarController extends RecyclerView.OnScrollListener {

    private View toolbar;

    public ArtistDetailToolbarController() {
    }

    /**
     * Called on every resume, so the activity in front owns the toolbar.
     */
    public void setViews(View toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (toolbar == null) return;
        View first = recyclerView.getChildAt(0);
        boolean overContent = first != null && (recyclerView.getChildAdapterPosition(first) > 0 || first.getTop() <= toolbar.getBottom());
        toolbar.setBackgroundColor(overContent ? ResourcesCompat.getColor(toolbar.getResources(), R.color.primaryColor, null) : Color.TRANSPARENT);
    }
}
