/*
 * Groups list rows into cards. getItemOffsets insets each row according to its view type, and
 * onDraw paints the bg_card drawable behind runs of rows. onDraw keeps a running top and bottom: a
 * type 1 row opens a card above itself, a type 2 row closes the current card and draws it at once,
 * and other types except 5 extend it. A card still open after the last child is drawn up to the
 * last extended bottom. Integer.MIN_VALUE in top means no card is open. Horizontal bounds come
 * from the screen width, not the RecyclerView's width.
 */
package nl.rendaria.ui.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import nl.rendaria.util.ScreenUtils;
import nl.rendaria.wonderfeel.R;

public class CardsDecoration extends RecyclerView.ItemDecoration {

    private final static String TAG = CardsDecoration.class.getSimpleName();

    private final int marginMedium, marginBig, cardSpacing, screenWidth;
    private final int cardSidePadding, cardTopPadding, cardBottomPadding;
    private final Drawable cardBackground;

    public CardsDecoration(Context context) {
        marginMedium = context.getResources().getDimensionPixelSize(R.dimen.margin_medium);
        marginBig = context.getResources().getDimensionPixelSize(R.dimen.margin_big);
        cardSpacing = marginMedium;
        cardBackground = ContextCompat.getDrawable(context, R.drawable.bg_card);
        screenWidth = ScreenUtils.getScreenWidth(context);
        cardTopPadding = context.getResources().getDimensionPixelSize(R.dimen.card_top_padding);
        cardSidePadding = context.getResources().getDimensionPixelSize(R.dimen.card_side_padding);
        cardBottomPadding = context.getResources().getDimensionPixelSize(R.dimen.card_bottom_padding);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = marginMedium;
        int right = screenWidth - marginMedium;

        // MIN_VALUE is the sentinel for "no card open"; bottom is only read once a card is open.
        int top = Integer.MIN_VALUE, bottom = Integer.MIN_VALUE;
        for (int i = 0; i < parent.getChildCount(); ++i) {
            View view = parent.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
            final int viewType = viewHolder.getItemViewType();

            // A type 1 row replaces any open top without drawing it. The card starts marginBig
            // above the row and reaches 2 * marginBig below it.
            if (viewType == 1) {
                top = view.getTop() - marginBig;
                bottom = view.getBottom() + marginBig * 2;
            } else if (viewType == 2) {
                if (top == Integer.MIN_VALUE) {
                    // A card whose opening row is off screen starts above the view. It is drawn
                    // from top - cardTopPadding, so with cardTopPadding 8 the drawable begins at y
                    // -16.
                    top = -cardTopPadding;
                }
                bottom = view.getBottom() + cardBottomPadding;
                // Side padding widens the drawable past the content edges by cardSidePadding on
                // each side.
                cardBackground.setBounds(left - cardSidePadding, top - cardTopPadding, right + cardSidePadding, bottom);
                cardBackground.draw(canvas);
                // Reset so the rows that follow start a new card instead of extending this one.
                top = Integer.MIN_VALUE;
            } else if (viewType != 5) {
                if (top == Integer.MIN_VALUE) {
                    top = -cardTopPadding;
                }
                bottom = view.getBottom() + marginBig * 2;
            }
        }

        // The trailing card loses cardBottomPadding from its bottom. With marginBig 16 and padding
        // 8, it ends 32 - 8 = 24 px below the last extending row.
        if (top != Integer.MIN_VALUE) {
            cardBackground.setBounds(left - cardSidePadding, top - cardTopPadding, right + cardSidePadding, bottom - cardBottomPadding);
            cardBackground.draw(canvas);
        }
        super.onDraw(canvas, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Uses the layout position, so the first row is recognised even while adapter changes are
        // pending.
        int position = parent.getChildLayoutPosition(view);

        int top = 0;
        // Only the first row gets extra space above it, so the first card does not touch the
        // list's top.
        if (position == 0) {
            top = marginMedium;
        }

        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);

        int viewType = viewHolder.getItemViewType();

        // Defaults: with marginMedium 8 and marginBig 16, a row is inset 24 px on each side and
        // has 16 px below it.
        int left = marginBig + marginMedium, right = marginMedium + marginBig, bottom = cardSpacing + marginMedium;

        if (viewType == 1) {
            top += marginBig;
        } else if (viewType == 2) {
            // A type 2 row closes a card; its right inset drops to marginMedium and its bottom gap
            // to cardSpacing.
            right -= marginBig;
            bottom = cardSpacing;
        } else if (viewType == 9) {
            // Type 9 rows get no vertical gap, even at position 0, and are inset only marginMedium
            // on each side.
            top = bottom = 0;
            left -= marginBig;
            right -= marginBig;
        } else if (viewType == 6) {
            // The view's tag must be a Boolean or null; null counts as not mirrored. Mirrored rows
            // get the wide inset on the left and half of marginMedium on the right (4 px for 8),
            // and unmirrored rows the reverse.
            Boolean mirror = (Boolean) view.getTag();
            if (mirror != null && mirror) {
                left = marginMedium + marginBig;
                right = marginMedium / 2;
            } else {
                left = marginMedium / 2;
                right = marginMedium + marginBig;
            }
        } else if (viewType == 7) {
            // Type 7 rows have no vertical gap and a narrow inset of marginMedium on each side.
            top = bottom = 0;
            left = right = marginMedium;
        } else if (viewType == 3) {
            // Types 3, 8 and 11 span the card width. When the row at position-1 has another
            // type, the row is pulled up by marginMedium.
            top = bottom = 0;
            left = right = marginMedium;
            if (position > 0) {
                if (parent.getAdapter().getItemViewType(position - 1) != 3) {
                    top = -marginMedium;
                }
            }
        } else if (viewType == 8) {
            top = bottom = 0;
            left = right = marginMedium;
            if (position > 0) {
                if (parent.getAdapter().getItemViewType(position - 1) != 8) {
                    top = -marginMedium;
                }
            }
        } else if (viewType == 11) {
            top = bottom = 0;
            left = right = marginMedium;
            if (position > 0) {
                if (parent.getAdapter().getItemViewType(position - 1) != 11) {
                    top = -marginMedium;
                }
            }
        }

        // Types not handled above, such as 4, 5 or 10, keep the default insets.
        outRect.set(left, top, right, bottom);
    }
}
