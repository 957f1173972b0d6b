/*
 * Binds the card-header item, whose single view is a TextView that is also the layout root.
 * mapBindings is asked for one slot and needs no id table, so the header comes from index 0. Like
 * the other bindings, the flag state lives in mDirtyFlags and is guarded by the object's monitor.
 */
package nl.rendaria.app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;

public class ListItemCardHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Left null because the only view, the header, is the root and is found without an id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * All bits are set at first. The constructor's invalidateAll() replaces this with 0x1.
     */
    private long mDirtyFlags = -1l;
    public final android.widget.TextView header;

    public ListItemCardHeaderBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // With one slot, index 0 holds the root, which here is the header itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.header = (android.widget.TextView) bindings[0];
        // The header's tag is cleared because, as the root, it carried the layout tag that bind()
        // checked.
        this.header.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1l;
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
        // Any variable id is refused, since the layout binds no variables.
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
    public static ListItemCardHeaderBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A wrong or missing tag ends the call with a RuntimeException that quotes the tag it
        // found.
        if (!"layout/list_item_card_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemCardHeaderBinding(bindingComponent, view);
    }
}
