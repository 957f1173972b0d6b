/*
 * Separates list items with a thin coloured line. getItemOffsets reserves a gap of dividerWidth
 * above every adapter item except position 0, and onDrawOver draws the line along the top edge of
 * each visible child after the first.
 */
package nl.rendaria.ui.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import nl.rendaria.wonderfeel.R;

public class ArticlesDecoration extends RecyclerView.ItemDecoration {

    private final int dividerWidth;
    private final Paint dividerPaint;

    public ArticlesDecoration(Context context) {
        // Density is truncated to whole pixels: 2.0 or 2.75 gives 2 px, 1.5 gives 1 px, and any
        // density below 1 gives 0, which leaves no gap.
        dividerWidth = (int) context.getResources().getDisplayMetrics().density;
        dividerPaint = new Paint();
        dividerPaint.setColor(ContextCompat.getColor(context, R.color.news_divider_color));
        dividerPaint.setStrokeWidth(dividerWidth);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position > 0) {
            outRect.set(0, dividerWidth, 0, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {

        // Draw a separating line between each item
        for (int i = 1; i < parent.getChildCount(); ++i) {
            // The line sits at the child's top, inside the gap reserved above it. It is drawn over
            // the children, so it stays visible even where a child's content would cover the gap.
            View view = parent.getChildAt(i);
            canvas.drawLine(0, view.getTop(), view.getRight(), view.getTop(), dividerPaint);
        }
    }
}
