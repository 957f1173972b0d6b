/*
 * Adds dividerHeight of empty space below every item except the last adapter item; nothing is
 * drawn, so whatever lies behind the list shows through the gap.
 */
package nl.rendaria.ui.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    int dividerHeight;

    public DividerItemDecoration(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        // With a single item, count - 1 is 0, so that item gets no gap. A child with NO_POSITION
        // (-1) still gets one.
        if (itemPosition != parent.getAdapter().getItemCount() - 1) {
            outRect.set(0, 0, 0, dividerHeight);
        }
    }
}
