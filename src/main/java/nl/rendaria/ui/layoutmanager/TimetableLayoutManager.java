/*
 * Lays out timetable program items in a RecyclerView as a grid that scrolls both ways. Items are
 * grouped into one row per run of equal spotId, placed horizontally by start time relative to the
 * earliest start rounded down to the hour, sized by duration, and spaced vertically by a fixed row
 * pitch. setProgramItems must run before layout, because it fills the rows and time bounds that
 * fillGrid, both scroll methods and the smooth scroller read. Adapter positions run row by row
 * over the items, and each row's sticky header is requested at programItems.size() plus the row
 * index. Scrolling moves children by pixel offsets, pins the headers after a set shift, then calls
 * fillGrid to attach or fetch views for the rows from the top row down.
 */
package nl.rendaria.ui.layoutmanager;

import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nl.rendaria.app.R;
import nl.rendaria.model.sync.Date;
import nl.rendaria.model.sync.ProgramItem;

import org.parceler.apache.commons.collections.CollectionUtils;

public class TimetableLayoutManager extends RecyclerView.LayoutManager {

    private static final String TAG = TimetableLayoutManager.class.getSimpleName();

    /**
     * Own copy of the caller's items. Because rows are cut from it in order, an item's index here
     * is also its adapter position.
     */
    private List<ProgramItem> programItems = new ArrayList<>();
    /**
     * Consecutive runs of items sharing a spotId; rowCount + col over these lists reproduces the
     * programItems index.
     */
    private List<List<ProgramItem>> rows = new ArrayList<>();
    /**
     * Row header views added during a layout pass. Horizontal scrolling detaches them so that part
     * of a shift skips them.
     */
    private List<View> stickyViews = new ArrayList<>();

    /**
     * Earliest start floored to a whole hour and latest end raised to one; both stay null while
     * there are no items.
     */
    private Date startTime;
    private Date endTime;

    private final int pixelsPerHour;
    private final int rowSpacing;
    private final int topMargin;
    private final int startPadding;
    private final int endPadding;
    private final int trailingSpace;

    /**
     * Pixels scrolled from the content origin. Scrolling, a fresh layout and resetScrollOffsets
     * all write these.
     */
    public int horizontalOffset = 0;
    public int verticalOffset = 0;
    /**
     * How far the sticky headers have been moved left by horizontal scrolling; a layout pass
     * places new headers at -stickyShift.
     */
    private int stickyShift = 0;
    private int itemHeight;

    public TimetableLayoutManager(int pixelsPerHour, int itemHeight, int rowSpacing, int topMargin, int startPadding, int endPadding, int trailingSpace) {
        this.pixelsPerHour = pixelsPerHour;
        this.itemHeight = itemHeight;
        this.rowSpacing = rowSpacing;
        this.topMargin = topMargin;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.trailingSpace = trailingSpace;
    }

    /**
     * Item references are copied, so later changes to the caller's list have no effect until this
     * is called again. With isSorted true the filter is skipped as well, so items must already be
     * valid and grouped by spotId, because rebuildRows starts a new row at each spotId change. No
     * layout is requested here.
     */
    public void setProgramItems(@NonNull List<ProgramItem> programItems, boolean isSorted) {
        this.programItems.clear();
        this.programItems.addAll(programItems);

        if (!isSorted) {
            // Drops invalid items and sorts the rest by spot and start time.
            sortProgramItems(this.programItems);
        }

        stickyViews.clear();
        rebuildRows();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
        } else {
            // No children means a first layout or one after removeAllViews in onAdapterChanged, so
            // scroll state starts from zero.
            if (getChildCount() == 0) {
                horizontalOffset = 0;
                verticalOffset = 0;
                stickyShift = 0;
            }

            // Everything is scrapped first, so fillGrid finds no tagged children and fetches each
            // item view through the recycler, placing it by the stored offsets.
            detachAndScrapAttachedViews(recycler);
            stickyViews.clear();
            fillGrid(recycler, 1);
        }
    }

    /**
     * Acquire and attach/detach views to/from the Recycler.
     *
     * @param recycler
     * @param layoutPass 1 => layout pass, 0 => scrolling pass.
     */
    private void fillGrid(RecyclerView.Recycler recycler, int layoutPass) {
        //Get existing views so we can reduce, reuse, recycle
        SparseArray<View> existingViews = new SparseArray<View>(getChildCount());
        // Only children carrying the position tag are collected and detached; untagged children
        // stay attached.
        if (getChildCount() != 0) {
            for (int i = 0; i < getChildCount(); i++) {
                final View child = getChildAt(i);
                if (child.getTag(R.id.custom_timetable_layout_manager) == null) {
                    continue;
                }
                // Keyed by adapter position so the loop below can reuse a view already showing the
                // same item.
                int pos = (Integer)child.getTag(R.id.custom_timetable_layout_manager);
                existingViews.put(pos, child);
            }

            // Detach all our Views.
            for (int i = 0; i < existingViews.size(); ++i) {
                detachView(existingViews.valueAt(i));
            }
        }

        int topRow = getTopRowIndex();

        if (rows.size() > 0) {
            // The visible time window feeds only the log line; every item of each row from topRow
            // down is laid out regardless of it.
            double hours = getVisibleHours();
            Date visibleStartTime = getVisibleStartTime();
            Date visibleEndTime = getVisibleEndTime(hours, visibleStartTime);
            Log.d(TAG, "fillGrid: visibleStartTime: " + visibleStartTime + ", visibleEndTime: " + visibleEndTime);

            // Reference child for the scroll pass. It is looked up after the detach loop, so only
            // children still attached at that point are searched.
            View staleView = findFirstTaggedView();

            int row;
            int rowCount = 0;
            for (row = 0; row < rows.size(); row++) {
                // Skipped rows still advance rowCount so positions stay aligned: with rows of 3
                // and 2 items and topRow 2, the first item drawn gets position 5.
                if (row < topRow) {
                    rowCount += rows.get(row).size();
                    continue;
                }

                int col;
                for (col = 0; col < rows.get(row).size(); col++) {
                    ProgramItem programItem = rows.get(row).get(col);

                    final int desiredPosition = rowCount + col;
                    View existingView = existingViews.get(desiredPosition);
                    boolean newView = false;
                    if (existingView == null) {
                        existingView = recycler.getViewForPosition(desiredPosition);
                        newView = true;
                    }
                    // The tags record position, row and content-space offsets. Later passes use
                    // them to match views to positions and to recover the current scroll from a
                    // child's on-screen place.
                    existingView.setTag(R.id.custom_timetable_layout_manager, rowCount + col);
                    existingView.setTag(R.id.custom_timetable_layout_row, row);

                    final long startMilliseconds = programItem.startDate.getTime() - startTime.getTime();
                    // Content x of the item is hours after startTime times pixelsPerHour, plus
                    // both paddings. For example, an item starting 1.5 h after startTime at 200 px
                    // per hour, with paddings 120 and 10, gives 300 + 130 = 430.
                    int leftOffset = (int) (((double)startMilliseconds / (60*60*1000)) * pixelsPerHour) + startPadding + endPadding;
                    existingView.setTag(R.id.custom_timetable_top_offset, row * (itemHeight + rowSpacing));
                    existingView.setTag(R.id.custom_timetable_left_offset, leftOffset);

                    if (newView) {
                        final long durationMilliseconds = programItem.endDate.getTime() - programItem.startDate.getTime();
                        // Duration in hours times pixelsPerHour, truncated; a 45 minute item at
                        // 200 px per hour is 150 px wide.
                        final int itemWidth = (int)(((double)durationMilliseconds / (60*60*1000)) * pixelsPerHour) ;
                        addView(existingView, col);
                        Log.d(TAG, "fillGrid: Adding new view");
                        // A positive width in the layout params makes the measure spec exactly
                        // itemWidth, whatever width is passed as used.
                        existingView.getLayoutParams().width = itemWidth;
                        measureChildWithMargins(existingView, startPadding, itemHeight);
                        int top = row * (itemHeight + rowSpacing) + topMargin;

                        // A layout pass places the view by subtracting the stored scroll offsets
                        // from content coordinates.
                        if (layoutPass == 1) {
                            leftOffset -= horizontalOffset;
                            top -= verticalOffset;
                        } else {
                            // A scroll pass derives the shift from a child already on screen. Its
                            // stored content left minus its decorated left is the horizontal
                            // scroll, so stored 430 drawn at 130 gives 300. Its decorated top
                            // minus stored top and topMargin is the vertical shift. Without such a
                            // child, no shift is applied.
                            if (staleView != null) {
                                int screenOffset = (Integer)staleView.getTag(R.id.custom_timetable_left_offset) - getDecoratedLeft(staleView);
                                Log.d(TAG, "fillGrid: screenOffset: " + screenOffset + ", leftOffset: " + horizontalOffset + ", getDecoratedLeft(topView): " + getDecoratedLeft(staleView) + ", R.id.custom_timetable_left_offset: " + staleView.getTag(R.id.custom_timetable_left_offset));
                                leftOffset -= screenOffset;
                                int offset = (int) staleView.getTag(R.id.custom_timetable_top_offset);
                                top += getDecoratedTop(staleView) - offset - topMargin;
                            }
                        }
                        layoutDecorated(existingView, leftOffset, top, leftOffset + itemWidth, top + itemHeight);
                        if (col == rows.get(row).size() - 1) {
                            // The sticky header for a row is fetched only when the row's last item
                            // is newly added; it is kept on a layout pass and recycled otherwise.
                            existingView = recycler.getViewForPosition(programItems.size() + row);
                            if (layoutPass == 1) {
                                // Starting at -stickyShift gives a header laid out after scrolling
                                // the same leftward shift as the headers already moved.
                                layoutDecorated(existingView, -stickyShift, top, startPadding - stickyShift, top + itemHeight);
                                addView(existingView);
                                measureChildWithMargins(existingView, pixelsPerHour, itemHeight);
                                stickyViews.add(existingView);
                            } else {
                                recycler.recycleView(existingView);
                            }
                        }
                    } else {
                        // A reused view keeps its current on-screen place, since the scroll
                        // methods already moved it with offsetChildren; it is only reattached.
                        attachView(existingView, col);
                        // Removed so the final loop recycles only views that no row claimed.
                        existingViews.remove(desiredPosition);
                        Log.d(TAG, "fillGrid: attachingView");
                    }
                }
                rowCount += rows.get(row).size();
            }
        }

        /*Finally, remove leftover views that are no longer displayed */
        for (int i = 0; i < existingViews.size(); i++) {
            recycler.recycleView(existingViews.valueAt(i));
        }
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        // Dropping all views leaves the next layout with no children, which resets the scroll
        // state.
        removeAllViews();
    }

    @Override
    public void scrollToPosition(final int position) {}

    /**
     * requestLayout makes onLayoutChildren lay every view out again from the zeroed offsets.
     */
    public void resetScrollOffsets() {
        horizontalOffset = 0;
        verticalOffset = 0;
        stickyShift = 0;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, final RecyclerView.State state, final int position) {
        // Positions at or past getItemCount are logged and ignored.
        if (position >= getItemCount()) {
            Log.e(TAG, "Cannot scroll to " + position + ", item count " + getItemCount());
        } else {
            Context context = recyclerView.getContext();
            // Instantiate object of LinearSmoothScroller class to smooth scroll the item.
            LinearSmoothScroller smoothScroller = new LinearSmoothScroller(context) {

                @Override
                protected void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
                    super.onTargetFound(targetView, state, action);
                }

                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    // Only item positions get a direction; header positions return a zero vector.
                    if (targetPosition < programItems.size()) {
                        ProgramItem programItem = programItems.get(targetPosition);
                        java.util.Date visibleStartTime = getVisibleStartTime();

                        //Column or H-axis
                        int x;
                        // The horizontal sign compares the item's start with the time at the left
                        // edge; -1 means the item starts before the visible window.
                        if (programItem.startDate.before(visibleStartTime)) {
                            x = -1;
                        } else if (visibleStartTime.before(programItem.startDate)) {
                            x = 1;
                        } else {
                            x = 0;
                        }

                        Log.d(TAG, "smoothScrollToPosition: computeScrollVectorForPosition: visibleStartTime = " + visibleStartTime + ", programItem.startDate = " + programItem.startDate + ", x = " + x);

                        //Row or V-axis
                        int y;
                        int targetRow = 0;
                        // Counts rows whose cumulative end is at or below targetPosition. With
                        // rows of 3, 2 and 4 items, position 4 passes row 0 (end 3) and stops at
                        // row 1 (end 5), so targetRow is 1.
                        for (int row = 0, rowEnd = 0; row < rows.size() && targetPosition >= (rowEnd += rows.get(row).size()); row++) {
                            targetRow++;
                        }

                        // The vertical direction is the sign of targetRow compared with the
                        // current top row.
                        int topRow = getTopRowIndex();
                        if (targetRow < topRow) {
                            y = -1;
                        } else if (targetRow > topRow) {
                            y = 1;
                        } else {
                            y = 0;
                        }

                        return new PointF(x, y);
                    } else {
                        return new PointF(0, 0);
                    }
                }
            };

            //Target position you want your layout to scroll
            smoothScroller.setTargetPosition(position);

            //Scroll to position
            startSmoothScroll(smoothScroller);
        }
    }

    /**
     * Returns the first child carrying a position tag, or null when none does; fillGrid and
     * getTopRowIndex use it as the reference view.
     */
    private View findFirstTaggedView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getTag(R.id.custom_timetable_layout_manager) != null) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Maps that child's position to its row by walking the rows in position order. Returns 0 when
     * there are no children, no tagged child, or the position lies past the last item.
     */
    private int getTopRowIndex() {
        int topRow = 0;

        int j, k;
        if (getChildCount() > 0) {
            View staleView = findFirstTaggedView();

            if (staleView != null) {
                int staleViewPos = (Integer) staleView.getTag(R.id.custom_timetable_layout_manager);

                k = 0;
                for (int i = 0; i < rows.size(); i++) {
                    for (j = 0; j < rows.get(i).size(); j++) {
                        if (staleViewPos == k) {
                            topRow = i;
                            return topRow;
                        }
                        k++;
                    }
                }
            }
        } else {
            topRow = 0;
        }
        return topRow;
    }

    /**
     * For example, a 1000 px viewport at 200 px per hour gives 5 hours. While horizontalOffset is
     * below the padding sum, that sum is subtracted from the width.
     */
    public double getVisibleHours() {
        // The padding sum lies before startTime in content space, so it takes part of the viewport
        // only while the scroll has not yet passed it.
        if (horizontalOffset < startPadding + endPadding) {
            return (double) (getViewportWidth() - (startPadding + endPadding)) / pixelsPerHour;
        } else {
            return (double) getViewportWidth() / pixelsPerHour;
        }
    }

    public Date getVisibleStartTime() {
        Date retVal;
        if (startTime != null) {
            retVal = new Date();
            // Adds the scrolled pixels converted to milliseconds: 300 px at 200 px per hour is 1.5
            // hours, so 5,400,000 ms after startTime. The result is null before any items are set.
            retVal.setTime((long) (startTime.getTime() + (double) horizontalOffset / pixelsPerHour * (60 * 60 * 1000)));
            retVal.setTimezone(startTime.getTimezone());
        } else {
            retVal = null;
        }
        return retVal;
    }

    /**
     * Returns endTime itself when it falls inside the window, otherwise a new Date at
     * visibleStartTime plus hours. Both endTime and visibleStartTime are dereferenced, so neither
     * may be null.
     */
    @NonNull
    public Date getVisibleEndTime(double hours, Date visibleStartTime) {
        Date visibleEndTime = endTime;
        if (visibleEndTime.getTime() > visibleStartTime.getTime() + (hours * (60 * 60 * 1000))) {
            visibleEndTime = new Date();
            visibleEndTime.setTime((long) (visibleStartTime.getTime() + (hours * (60 * 60 * 1000))));
            visibleEndTime.setTimezone(this.endTime.getTimezone());
        }
        return visibleEndTime;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    /**
     * Changes the given list in place: CollectionUtils.filter removes items failing the predicate,
     * then sorting makes each spot's items adjacent, as rebuildRows needs. startDate is read
     * without a null check, so any item with a spot and an end must also have a start.
     */
    public static void sortProgramItems(List<ProgramItem> programItems) {

        // Keep only items with a spot, an end, and a duration of more than zero and at most 24 hours.
        CollectionUtils.filter(programItems, object -> {
            boolean retVal;
            if (object instanceof ProgramItem && ((ProgramItem) object).spot != null && ((ProgramItem) object).endDate != null) {
                ProgramItem item = (ProgramItem) object;
                long duration = item.endDate.getTime() - item.startDate.getTime();
                retVal = duration > 0 && duration <= 86400000L;
            }
            else {
                retVal = false;
            }
            return retVal;
        });

        Collections.sort(programItems, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareItems((ProgramItem) lhs, (ProgramItem) rhs);
            }
            public int compareItems(ProgramItem lhs, ProgramItem rhs) {
                int compareVal;
                // Items sort by spot name ignoring case, then by spot id, then by start time.
                // Items of one spot with equal starts compare as equal.
                compareVal = lhs.spot.name.compareToIgnoreCase(rhs.spot.name);
                // The spotId tie-break keeps two spots sharing a name from interleaving, which
                // would split them into several rows.
                if (compareVal == 0) {
                    compareVal = Integer.compare(lhs.spotId, rhs.spotId);
                }
                if (compareVal == 0) {
                    if (lhs.startDate.getTime() < rhs.startDate.getTime()) {
                        compareVal = -1;
                    } else if (lhs.startDate.getTime() > rhs.startDate.getTime()) {
                        compareVal = 1;
                    } else {
                        compareVal = 0;
                    }
                }
                return compareVal;
            }
        });
    }

    /**
     * Cuts programItems into rows at each change of spotId and tracks the overall start and end;
     * the items are never reordered here.
     */
    private void rebuildRows() {
        rows.clear();
        startTime = null;
        endTime = null;

        if (programItems.size() > 0) {
            // These first reference the first item's own Date objects; the rounding below replaces
            // them with new Dates rather than changing those.
            startTime = programItems.get(0).startDate;
            endTime = programItems.get(0).endDate;

            ProgramItem lastProgramItem = null;
            List<ProgramItem> row = null;
            for (int i = 0; i < programItems.size(); i++) {
                ProgramItem programItem = programItems.get(i);

                if (lastProgramItem == null || programItem.spotId != lastProgramItem.spotId) {
                    if (row != null) {
                        rows.add(row);
                    }
                    row = new ArrayList<>();
                }

                if (programItem.startDate.before(startTime)) {
                    startTime = programItem.startDate;
                }
                if (programItem.endDate.after(endTime)) {
                    endTime = programItem.endDate;
                }
                row.add(programItem);
                lastProgramItem = programItem;
            }
            // The last row is added after the loop, since rows are only pushed when the next spot
            // begins.
            rows.add(row);

            //Round the start time down and the end time up to a whole hour.
            Date startTimeNew = new Date();
            // Flooring works on milliseconds since the epoch, so hour boundaries are UTC ones:
            // 09:20 UTC becomes 09:00.
            startTimeNew.setTime(startTime.getTime() - (startTime.getTime() % (60 * 60 * 1000)));
            startTimeNew.setTimezone(startTime.getTimezone());
            startTime = startTimeNew;

            Date endTimeNew = new Date();
            // An end at 17:05 UTC is raised to 18:00; one at exactly 17:00 has mod 0 and stays.
            long mod = endTime.getTime() % (60 * 60 * 1000);
            if (mod > 0) {
                endTimeNew.setTime(endTime.getTime() - mod + (60 * 60 * 1000));
            } else {
                endTimeNew.setTime(endTime.getTime());
            }
            endTimeNew.setTimezone(endTime.getTimezone());
            endTime = endTimeNew;
        }
    }

    /**
     * @see {@link RecyclerView.LayoutManager#getWidth()}
     */
    public int getViewportWidth() {
        return getWidth() - getPaddingRight() - getPaddingLeft();
    }

    /**
     * @see {@link RecyclerView.LayoutManager#getHeight()}
     */
    private int getViewportHeight() {
        // topMargin is taken off too, since rows start below it.
        return getHeight() - getPaddingBottom() - getPaddingTop() - topMargin;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int delta;
        Log.d(TAG, "scrollHorizontallyBy: dx: " + dx);
        // Without children there is nothing to move, and 0 reports no scroll.
        if (getChildCount() == 0) {
            delta = 0;
        } else {
            View lastChild = getChildAt(getChildCount() - 1);

            // Scrolling is refused when the whole time span fits in the visible hours. Scrolling
            // back toward the start is still allowed while horizontalOffset is not zero.
            if ((horizontalOffset == 0 || dx > 0) && (endTime.getTime() - startTime.getTime() <= getVisibleHours() * (60 * 60 * 1000))) {
                delta = 0;
            } else {
                boolean atLeftEdge = horizontalOffset + dx <= 0;
                // Full content width in pixels: for 9 hours at 200 px per hour, with paddings 120
                // and 10 and trailingSpace 50, 1800 + 180 = 1980.
                int contentWidth = (int)(((double)(endTime.getTime() - startTime.getTime()) / (60 * 60 * 1000)) * pixelsPerHour) + startPadding + endPadding + trailingSpace;
                boolean atRightEdge = horizontalOffset + dx + getViewportWidth() >= contentWidth;

                int amountToScroll;
                if (dx > 0) {
                    // Near the right edge, the step is clamped so the viewport's right side lands
                    // on contentWidth. With viewport 1000, content 1980, offset 950, dx 50 and no
                    // right padding, amountToScroll is -30, so delta is -30 and the offset ends at
                    // 980.
                    if (atRightEdge) {
                        if (horizontalOffset + dx + getViewportWidth() >= contentWidth) {
                            amountToScroll = getViewportWidth() - contentWidth + horizontalOffset + getPaddingRight();
                            if (amountToScroll > 0) {
                                amountToScroll = 0;
                            }
                        } else {
                            amountToScroll = getViewportWidth() - (getDecoratedRight(lastChild) + pixelsPerHour) + getPaddingRight();
                        }
                        delta = Math.max(-dx, amountToScroll);
                    } else {
                        delta = -dx;
                    }
                } else {
                    // Near the left edge, the step stops at offset zero plus left padding: with
                    // offset 30, dx -50 and no left padding, delta is 30.
                    if (atLeftEdge) {
                        delta = Math.min(-dx, horizontalOffset + getPaddingLeft());
                    } else {
                        delta = -dx;
                        Log.d(TAG, "scrollHorizontallyBy: delta: " + delta);
                    }
                }

                // delta is the pixel shift applied to children, the negative of the scroll, so
                // subtracting it advances the offset.
                horizontalOffset -= delta;

                // While content moves left, headers travel with it until stickyShift reaches
                // startPadding - endPadding. Beyond that the headers are detached, because
                // offsetChildrenHorizontal moves only attached children, so only the items shift.
                if (delta < 0) {
                    if (horizontalOffset > startPadding - endPadding) {
                        int remainingDelta;
                        if (stickyShift < startPadding - endPadding) {
                            // With startPadding 120, endPadding 10, stickyShift 100 and delta -30:
                            // stickyDelta is -10, all children move 10 px, stickyShift becomes
                            // 110, and the other 20 px move the items only.
                            int stickyDelta = stickyShift - (startPadding - endPadding);
                            if (stickyDelta < delta) {
                                stickyDelta = delta;
                            }
                            offsetChildrenHorizontal(stickyDelta);
                            remainingDelta = delta - stickyDelta;
                            stickyShift -= stickyDelta;
                        } else {
                            remainingDelta = delta;
                        }
                        for (View stickyView:stickyViews) {
                            detachView(stickyView);
                        }
                        offsetChildrenHorizontal(remainingDelta);
                        for (View stickyView:stickyViews) {
                            attachView(stickyView);
                            // Header width shrinks as the offset grows past startPadding, never
                            // below 0; setLayoutParams asks for a new layout with it.
                            stickyView.getLayoutParams().width = Math.max(0, startPadding - horizontalOffset);
                            stickyView.setLayoutParams(stickyView.getLayoutParams());
                        }
                    } else {
                        offsetChildrenHorizontal(delta);
                        stickyShift -= delta;
                    }
                } else {
                    // While content moves right, headers first travel back by at most stickyShift;
                    // once that reaches 0, the rest of the shift again moves only the items.
                    if (delta > 0) {
                        if (stickyShift > delta) {
                            offsetChildrenHorizontal(delta);
                            stickyShift -= delta;
                        } else {
                            int remainingDelta;
                            if (stickyShift > 0) {
                                offsetChildrenHorizontal(stickyShift);
                                remainingDelta = delta - stickyShift;
                                stickyShift -= stickyShift;
                            } else {
                                remainingDelta = delta;
                            }
                            for (View stickyView:stickyViews) {
                                detachView(stickyView);
                            }
                            offsetChildrenHorizontal(remainingDelta);
                            for (View stickyView:stickyViews) {
                                attachView(stickyView);
                                stickyView.getLayoutParams().width = Math.max(0, startPadding - horizontalOffset);
                                stickyView.setLayoutParams(stickyView.getLayoutParams());
                            }
                        }
                    }
                }

                // New views are then fetched and placed relative to a child already on screen.
                fillGrid(recycler, 0);
                // The sign is flipped back so RecyclerView gets the distance scrolled in the
                // direction of dx.
                delta = -delta;
            }
        }
        return delta;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int delta;
        if (getChildCount() == 0) {
            delta = 0;
        } else {
            View lastChild = getChildAt(getChildCount() - 1);

            // Vertical scrolling is refused when all rows fit in the viewport height, unless
            // scrolling back up from a non-zero offset.
            if ((verticalOffset == 0 || dy > 0) && (rows.size() * (itemHeight + rowSpacing) <= getViewportHeight())) {
                delta = 0;
            } else {
                boolean atTopEdge = verticalOffset + dy <= 0;
                int contentHeight = rows.size() * (itemHeight + rowSpacing);
                boolean atBottomEdge = verticalOffset + dy + getViewportHeight() >= contentHeight;
                int amountToScroll;

                if (dy > 0) {
                    // With viewport height 600, content 1056, offset 440, dy 30 and no bottom
                    // padding, amountToScroll is -16, so the offset ends at 456 and the last row
                    // meets the bottom.
                    if (atBottomEdge) {
                        if (verticalOffset + dy + getViewportHeight() >= contentHeight) {
                            amountToScroll = getViewportHeight() - contentHeight + verticalOffset + getPaddingBottom();
                            if (amountToScroll > 0) {
                                amountToScroll = 0;
                            }
                        } else {
                            amountToScroll = getViewportHeight() - getDecoratedBottom(lastChild) + getPaddingBottom();
                        }
                        delta = Math.max(-dy, amountToScroll);
                    } else {
                        delta = -dy;
                    }
                } else {
                    if (atTopEdge) {
                        delta = Math.min(-dy, verticalOffset + getPaddingTop());
                    } else {
                        delta = -dy;
                    }
                }

                // Unlike the horizontal case, every child, headers included, moves by the full
                // delta. fillGrid runs before verticalOffset is updated because its scroll pass
                // reads positions from a child on screen, not from the offset.
                offsetChildrenVertical(delta);
                fillGrid(recycler, 0);

                verticalOffset -= delta;
                delta = -delta;
            }
        }
        return delta;
    }

}
