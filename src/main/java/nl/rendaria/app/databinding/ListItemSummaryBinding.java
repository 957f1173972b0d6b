/*
 * Wraps the list_item_summary layout: a LinearLayout root that holds a body TextView. The static
 * bind accepts only a root tagged for this layout. The constructor places both views through
 * mapBindings, stores this binding on the root and marks it dirty. Since setVariable and
 * onFieldChange refuse every input, a rebind only resets mDirtyFlags and leaves the views
 * untouched.
 */
package nl.rendaria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import nl.rendaria.app.R;

public class ListItemSummaryBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // R.id.body goes to slot 1 of the mapBindings array, and slot 0 is always the root.
        sViewsWithIds.put(R.id.body, 1);
    }
    // views
    public final TextView body;
    /**
     * The root stays private, so callers reach only body.
     */
    private final LinearLayout container;
    /**
     * All bits set at first, so hasPendingBindings is true until executeBindings has run once.
     */
    private long mDirtyFlags = -1;

    public ListItemSummaryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 2 covers the root at index 0 and body at index 1. Together with the id table, these
        // indexes decide the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.body = (TextView) bindings[1];
        this.container = (LinearLayout) bindings[0];
        // Only the root carried the layout tag, so only it is cleared. body was found by its id.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // invalidateAll sets the single bit and requests a rebind, so hasPendingBindings stays
            // true until the scheduled executeBindings zeroes it.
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
        // No variable ids are known, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and zeroes the flags in one locked step, so an invalidateAll racing with it still leaves
     * hasPendingBindings true for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

        public static ListItemSummaryBinding bind(View view, DataBindingComponent bindingComponent) {
            // A missing or different tag throws before any view is cast, so a wrong layout never
            // reaches the casts in the constructor.
            if (!"layout/list_item_summary_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new ListItemSummaryBinding(bindingComponent, view);
        }
}
