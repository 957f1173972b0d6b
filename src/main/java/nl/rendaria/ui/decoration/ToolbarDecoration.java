/*
 * Pins a copy of the list's toolbar row to the top of a RecyclerView. Once the first visible
 * position reaches stickyPosition, onDrawOver draws a detached LinearLayout wrapping an inflated
 * toolbar layout with the given title, plus a shadow below it. Before that point, it draws the
 * shadow under any visible child with id R.id.toolbar. The detached view is measured and laid out
 * once, on the first sticky draw, using the list's measured width. The layout manager must be a
 * LinearLayoutManager.
 */
package nl.rendaria.ui.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import nl.rendaria.wonderfeel.R;

/**
 * Decoration that displays a toolbar above a recyclerview once the toolbar has scrolled out of sight.
 */
public class ToolbarDecoration extends RecyclerView.ItemDecoration {

    private final LinearLayout toolbarContainer;
    private final ViewGroup toolbarLayout;
    private final ColorDrawable toolbarBackground;

    /**
     * Set once and never cleared, so later width changes are not applied to the sticky toolbar.
     */
    private boolean laidOut;

    private final Drawable shadowDrawable;
    private final int stickyPosition;

    public ToolbarDecoration(Context context, String toolbarTitle, int stickyPosition, int stickyBackgroundColor) {

        this.stickyPosition = stickyPosition;

        toolbarContainer = new LinearLayout(context);
        // Inflated without a parent; its size comes from measuring the container that wraps it.
        toolbarLayout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.list_item_toolbar, null, false);
        toolbarBackground = new ColorDrawable(stickyBackgroundColor);
        toolbarLayout.setBackground(toolbarBackground);

        ((TextView) toolbarLayout.findViewById(R.id.title)).setText(toolbarTitle);
        toolbarContainer.addView(toolbarLayout);

        // The shadow is drawn both under the sticky copy and under the in-list toolbar row.
        shadowDrawable = ContextCompat.getDrawable(context, R.drawable.bg_added_bottom);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {

        // An empty list reports NO_POSITION (-1), so the sticky copy stays hidden as long as
        // stickyPosition is not negative.
        int firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        if (firstVisiblePosition >= stickyPosition) {
            if (!laidOut) {
                ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(recyclerView.getMeasuredWidth(),
                        recyclerView.getResources().getDimensionPixelSize(R.dimen.toolbar_height));
                toolbarContainer.setGravity(Gravity.CENTER_VERTICAL);
                toolbarContainer.setLayoutParams(layoutParams);
                // The container is never attached to a window, so it has to be measured and laid
                // out by hand; otherwise it keeps zero size and draws nothing.
                toolbarContainer.measure(View.MeasureSpec.makeMeasureSpec(layoutParams.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY));
                toolbarContainer.layout(0, 0, layoutParams.width, layoutParams.height);
                // Giving the container the toolbar's colour keeps the area around the inflated
                // layout the same colour.
                toolbarContainer.setBackgroundColor(toolbarBackground.getColor());

                laidOut = true;
            }
            // Laid out at 0,0, so the copy is drawn over the top edge of the list.
            toolbarContainer.draw(canvas);
            shadowDrawable.setBounds(0, toolbarContainer.getHeight(), toolbarContainer.getWidth(), toolbarContainer.getHeight() + shadowDrawable.getIntrinsicHeight());
            shadowDrawable.draw(canvas);
        } else {
            int childCount = recyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = recyclerView.getChildAt(i);
                // Before the sticky point, only the real toolbar row gets the shadow under its
                // bottom edge.
                if (view.getId() == R.id.toolbar) {
                    shadowDrawable.setBounds(0, view.getBottom(), view.getRight(), view.getBottom() + shadowDrawable.getIntrinsicHeight());
                    shadowDrawable.draw(canvas);
                }
            }
        }
    }
}
