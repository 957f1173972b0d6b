package nl.rendaria.ui.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int spanCount;

    public GridSpacingDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);

        // The outer edges (first and last column, first and last row) get full spacing and the
        // inner ones half, so two neighbouring halves add up to one spacing. spanCount must not be zero.
        int left = position % spanCount == 0 ? spacing : spacing / 2;
        int top = position < spanCount ? spacing : (spacing / 2);
        int right = (position % spanCount == spanCount - 1) ? spacing : spacing / 2;

        int adapterSize = parent.getAdapter().getItemCount();

        int bottom = (position >= (adapterSize - 1) / spanCount * spanCount) ? spacing : spacing / 2;

        outRect.set(left, top, right, bottom);
    }
}
