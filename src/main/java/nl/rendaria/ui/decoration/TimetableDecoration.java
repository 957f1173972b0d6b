/*
 * Draws the hour grid of a horizontally scrolling timetable laid out by TimetableLayoutManager.
 * onDraw paints one vertical line per hour beneath the rows, and onDrawOver paints a header band
 * with hour labels over them. Both read start and end times from the layout manager and reduce
 * them to hours of the day. Both step right by hourWidth from an x shifted by the manager's
 * horizontalOffset, so lines and labels follow scrolling. Nothing is drawn while the start time is
 * null.
 */
package nl.rendaria.ui.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;

import java.util.Calendar;

import nl.rendaria.model.sync.Date;
import nl.rendaria.ui.layoutmanager.TimetableLayoutManager;

public class TimetableDecoration extends RecyclerView.ItemDecoration {

    private final TimetableLayoutManager layoutManager;
    private final int hourWidth, headerHeight, startInset, endInset;
    private final Paint linePaint, backgroundPaint;
    private final String hourSuffix;
    /**
     * Offset used to centre labels vertically in the header; see the worked numbers where the text
     * is drawn.
     */
    private final float textBaseline;
    private final Rect headerBounds;

    public TimetableDecoration(TimetableLayoutManager layoutManager, int hourWidth, int strokeWidth, String hourSuffix,
                               float fontSize, int headerHeight, int startInset, int endInset, @ColorInt int backgroundColor, @ColorInt int lineColor) {
        this.layoutManager = layoutManager;
        this.hourWidth = hourWidth;
        this.headerHeight = headerHeight;
        this.startInset = startInset;
        this.endInset = endInset;
        this.hourSuffix = hourSuffix;

        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setTextSize(fontSize);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);

        // The width is taken here and refreshed in every onDrawOver, because the viewport width
        // may change after construction.
        headerBounds = new Rect(0, 0, this.layoutManager.getViewportWidth(), this.headerHeight);

        // For headerHeight 48 and fontSize 16, the baseline offset is (48 - 16) / 2 = 16.
        textBaseline = (headerHeight - fontSize) / 2.0f;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Calendar calendar = Calendar.getInstance();
        Date startDate = layoutManager.getStartTime();
        if (startDate != null) {
            calendar.setTime(startDate);
            int firstHour = calendar.get(Calendar.HOUR_OF_DAY);
            calendar.setTime(layoutManager.getEndTime());
            int lastHour = calendar.get(Calendar.HOUR_OF_DAY);

            // A span past midnight wraps: start 22 and end 2 become 22..26, which gives five hour
            // steps.
            if (lastHour < firstHour) {
                lastHour += 24;
            }

            // Both insets are added to the start x, so with offset 0, startInset 10 and endInset 6
            // the first hour sits at x 16; scrolling by horizontalOffset moves it left.
            int left = -layoutManager.horizontalOffset + startInset + endInset;

            int bottom = parent.getHeight();

            for (int i = firstHour; i <= lastHour; i += 1) {
                // Lines left of the view are skipped. Lines start at headerHeight so they never
                // run into the header band.
                if (left >= 0) {
                    c.drawLine(left, headerHeight, left, bottom, linePaint);
                } else if (left > parent.getWidth()) {
                    break;
                }
                left += hourWidth;
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        Calendar calendar = Calendar.getInstance();
        Date startDate = layoutManager.getStartTime();

        if (startDate != null) {
            calendar.setTime(startDate);
            int firstHour = calendar.get(Calendar.HOUR_OF_DAY);
            calendar.setTime(layoutManager.getEndTime());
            int lastHour = calendar.get(Calendar.HOUR_OF_DAY);

            if (lastHour < firstHour) {
                lastHour += 24;
            }

            int left = -layoutManager.horizontalOffset + startInset + endInset;
            int top = headerHeight;

            // Header bounds are refreshed before each draw so the band matches the current
            // viewport.
            headerBounds.right = layoutManager.getViewportWidth();
            headerBounds.bottom = headerHeight;
            c.drawRect(headerBounds, backgroundPaint);

            for (int i = firstHour; i <= lastHour && (left >= 0 || left <= parent.getWidth()); i += 1) {
                String hourText;
                // Hours after 24 are wrapped: 25 prints as 1, while 24 itself prints as 24.
                if (i > 24) {
                    hourText = Integer.toString(i - 24) + hourSuffix;
                } else {
                    hourText = Integer.toString(i) + hourSuffix;
                }
                float textWidth = linePaint.measureText(hourText);
                // With headerHeight 48, textBaseline 16 and text size 16, the label is drawn at y
                // 48 - 16 - 8 = 24, centred horizontally on its hour line.
                if (top > textBaseline) {
                    c.drawText(hourText, left - textWidth / 2.0f, top - textBaseline - linePaint.getTextSize() / 2.0f, linePaint);
                }
                left += hourWidth;
            }
        }
    }
}
