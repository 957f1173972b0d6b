/*
 * Gives rows of view type 0 or 1 half the spacing on every side, so two neighbouring items sit one
 * full spacing apart while the outer edges get half. Other view types get no offset.
 */
package nl.rendaria.ui.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ProgramGridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public ProgramGridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int viewType = parent.getAdapter().getItemViewType(position);
        if (viewType == 1 || viewType == 0) {
            // Integer division: a spacing of 10 gives 5 px per side, and 9 gives 4.
            outRect.set(spacing / 2, spacing / 2, spacing / 2, spacing / 2);
        }
    }
}
