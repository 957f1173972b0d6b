/*
 * Binding class for the grid_item_timetable_program_item layout. It exposes a public root
 * FrameLayout with a title and a subtitle TextView. bind() accepts a view only when its tag names
 * this layout, and the constructor takes the three views from one mapBindings pass. There are no
 * variables, so executeBindings only clears the dirty flags set by invalidateAll.
 */
package nl.rendaria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import nl.rendaria.app.R;

public class GridItemTimetableProgramItemBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * title is slot 1 and subtitle is slot 2, with slot 0 reserved for the root, hence the size of
     * 3 below.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.subtitle, 2);
    }
    // views
    public final android.widget.FrameLayout rootLayout;
    public final android.widget.TextView subtitle;
    public final android.widget.TextView title;

    private long mDirtyFlags = -1;
    public GridItemTimetableProgramItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // The root is exposed publicly here, so callers can reach the item's outer frame directly.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitle = (android.widget.TextView) bindings[2];
        this.title = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static GridItemTimetableProgramItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatched or already cleared tag throws, so each root view can back only one binding.
        if ("layout/grid_item_timetable_program_item_0".equals(view.getTag())) {
            return new GridItemTimetableProgramItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
