package nl.rendaria.helpers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Moves parallaxView along with a scroll at factor times the scroll distance, so it lags behind
 * the content around it. Works as a RecyclerView scroll listener, where scrollSource is a view
 * inside a list item, and as a view-tree scroll listener, where scrollSource is the scrolling view.
 */
public class ParallaxScroller extends RecyclerView.OnScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    private final View scrollSource;
    private final View parallaxView;
    private final float factor;

    public ParallaxScroller(View scrollSource, View parallaxView, float factor) {
        this.scrollSource = scrollSource;
        this.parallaxView = parallaxView;
        this.factor = factor;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The list item holding scrollSource; null while that item is not on screen. It lags only
        // once it has scrolled past the top of the list.
        View item = recyclerView.findContainingItemView(scrollSource);
        if (item != null) {
            parallaxView.setTranslationY(-Math.min(item.getTop(), 0) * factor);
        }
    }

    @Override
    public void onScrollChanged() {
        parallaxView.setTranslationY(scrollSource.getScrollY() * factor);
    }
}
