/*
 * Wraps the list_item_spot layout, whose root is a single TextView, and tracks whether a rebind is
 * pending. The static bind checks the root's layout tag and then builds the binding. The
 * constructor collects the view, stores this binding on the root and calls invalidateAll, which
 * sets the flags and schedules executeBindings. Since setVariable and onFieldChange accept
 * nothing, executeBindings only clears the flags and writes nothing to the view.
 */
package nl.rendaria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class ListItemSpotBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, mapBindings collects only the tagged root.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final TextView text;
    /**
     * Starts with every bit set, so hasPendingBindings reports pending work even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1;

    public ListItemSpotBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has size 1, and the root TextView lands at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.text = (TextView) bindings[0];
        // Removes the layout tag that bind checked, leaving the view's plain tag free.
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough here, since any nonzero value makes hasPendingBindings report
            // true.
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

        public static ListItemSpotBinding bind(View view, DataBindingComponent bindingComponent) {
            // A view with no tag fails here too, because equals on the literal returns false for
            // null.
            if (!"layout/list_item_spot_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new ListItemSpotBinding(bindingComponent, view);
        }
}
