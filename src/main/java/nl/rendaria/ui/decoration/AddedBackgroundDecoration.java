/*
 * Draws a repeated plus pattern behind the run of visible rows whose ProgramItem has addedList
 * set, with a shadow above that run and a shadow below it. onDraw walks the visible children in
 * order and tracks the run's top and bottom pixel edges. A String[] header row followed by an
 * added ProgramItem starts the run. A ProgramItem whose addedList differs from the item two
 * positions later marks its end. getItemOffsets gives that header row a top offset equal to the
 * top shadow's height, so the shadow drawn above it has room. Both methods cast the adapter to
 * MultiTypeAdapter.
 */
package nl.rendaria.ui.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import nl.rendaria.adapters.MultiTypeAdapter;
import nl.rendaria.model.sync.ProgramItem;
import nl.rendaria.wonderfeel.R;

public class AddedBackgroundDecoration extends RecyclerView.ItemDecoration {

    private final Drawable topBackground, bottomBackground, addIcon;
    private final int bottomPadding;
    private Paint textPaint;

    public AddedBackgroundDecoration(Context context) {
        topBackground = ContextCompat.getDrawable(context, R.drawable.bg_added_top);
        bottomBackground = ContextCompat.getDrawable(context, R.drawable.bg_added_bottom);
        addIcon = ContextCompat.getDrawable(context, R.drawable.ic_plus_repeatable);
        bottomPadding = context.getResources().getDimensionPixelSize(R.dimen.bg_added_bottom_padding);
        textPaint = new Paint();
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.program_nothing_added_text_size));
        textPaint.setColor(ContextCompat.getColor(context, R.color.grey));
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        // Both are pixel y values in the parent; addedTop == 0 is the "not started" marker, so a
        // run whose first row sits exactly at y 0 is picked up again by the next added row.
        int addedTop = 0, addedBottom = 0;

        MultiTypeAdapter adapter = (MultiTypeAdapter) parent.getAdapter();
        for (int i = 0; i < count; ++i) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            // Children being removed or animated out report NO_POSITION (-1); they are skipped so
            // getItem is never called with it.
            if (position < 0) {
                continue;
            }
            Object obj = adapter.getItem(position);
            boolean added = (adapter.getItem(position) instanceof ProgramItem) && (((ProgramItem) adapter.getItem(position)).addedList);
            //flag the top the list
            if (obj instanceof String[] && ((String[]) obj)[1] != null && parent.getAdapter().getItemCount() > position + 1) {
                // Reached only for a String[] whose second element is non-null and that is not the
                // last adapter item; it counts as the run's header when the next item is an added
                // ProgramItem.
                Object nextObj = adapter.getItem(position + 1);
                if (nextObj instanceof ProgramItem && (((ProgramItem) nextObj).addedList)) {
                    // Only the first header found sets the top, so later matches in the same pass
                    // cannot move it down.
                    if (addedTop == 0) {
                        addedTop = view.getTop();
                    }
                    //add the shadow to the top of the planned list.
                    topBackground.setBounds(0, addedTop - topBackground.getIntrinsicHeight(),
                            parent.getMeasuredWidth(), addedTop);
                    topBackground.draw(canvas);
                }
            } else if (position > 0 && parent.getAdapter().getItemCount() > position + 2 &&
                    adapter.getItem(position) instanceof ProgramItem &&
                    adapter.getItem(position + 2) instanceof ProgramItem
                    && (((ProgramItem) adapter.getItem(position)).addedList !=
                            ((ProgramItem) adapter.getItem(position + 2)).addedList)) {
                // Comparing a row with the one two positions later places the end shadow: if rows
                // 5 and 7 differ in addedList, the shadow starts at row 5's bottom plus
                // bottomPadding. Position 0 is never tested.
                addedBottom = view.getBottom() + bottomPadding;
                //add the shadow to the bottom of the planned list.
                bottomBackground.setBounds(0, addedBottom,
                        parent.getMeasuredWidth(), addedBottom + bottomBackground.getIntrinsicHeight());
                bottomBackground.draw(canvas);

            }
            // The first added row sets both edges; each later added row only pushes the bottom
            // down, so the pattern spans from the first to the last added child seen.
            if (addedTop == 0 && added) {
                addedTop = view.getTop();
                addedBottom = view.getBottom() + bottomPadding;
            } else if (added) {
                addedBottom = view.getBottom() + bottomPadding;
            }
        }

        // If no added row and no header were visible, both edges stay 0 and no pattern is drawn.
        if (addedBottom != addedTop) {
            //draw the repeating plus pattern behind the added program items.
            addIcon.setBounds(0, addedTop,
                    parent.getMeasuredWidth(), addedBottom);
            addIcon.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        Object obj = ((MultiTypeAdapter) parent.getAdapter()).getItem(position);
        //if your looking at the top of the added list.
        if (obj instanceof String[]
                && ((String[]) obj)[1] != null && parent.getAdapter().getItemCount() > position + 1) {
            // Uses the same header test as onDraw, so the reserved gap and the drawn top shadow
            // land on the same row.
            Object nextObj = ((MultiTypeAdapter) parent.getAdapter()).getItem(position + 1);
            if (nextObj instanceof ProgramItem && (((ProgramItem) nextObj).addedList)) {
                //add space at the top of the added list to accommodate for the shadow.
                outRect.set(0, topBackground.getIntrinsicHeight(), 0, 0);
            }
        }
    }
}
