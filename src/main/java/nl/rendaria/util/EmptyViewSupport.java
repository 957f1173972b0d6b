/*
 * Shows or hides an empty-state view for a RecyclerView adapter. An adapter data observer,
 * registered in the constructor, recomputes visibility on every insert, remove, change or full
 * refresh. setEmptyView must be called before anything becomes visible.
 */
package nl.rendaria.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import nl.rendaria.app.R;

public class EmptyViewSupport {

    /**
     * Typed as the raw Adapter so it can wrap any adapter; only getItemCount is used.
     */
    private final RecyclerView.Adapter adapter;

    private View emptyView;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateVisibility();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateVisibility();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            updateVisibility();
        }

        @Override
        public void onChanged() {
            updateVisibility();
        }

    };

    public static EmptyViewSupport forAdapter(RecyclerView.Adapter adapter) {
        return new EmptyViewSupport(adapter);
    }

    public EmptyViewSupport(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        this.adapter.registerAdapterDataObserver(observer);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        // Stores this helper on the view under the empty_view_support tag key.
        this.emptyView.setTag(R.id.empty_view_support, this);
        // Applies the current item count straight away instead of waiting for the next adapter
        // event.
        updateVisibility();
    }

    /**
     * The view only moves between VISIBLE and GONE. A view that is not VISIBLE, including
     * INVISIBLE, is shown when the count is 0, and a visible view is hidden when the count is
     * above 0. Without an empty view set, nothing happens.
     */
    protected void updateVisibility() {
        if (emptyView != null) {
            if (emptyView.getVisibility() == View.VISIBLE) {
                // Check if it can be removed
                if (adapter.getItemCount() > 0) {
                    emptyView.setVisibility(View.GONE);
                }
            } else {
                // Check if it can be shown
                if (adapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
