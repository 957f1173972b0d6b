/*
 * Binds the message list item, a single TextView that is the layout root. The constructor maps one
 * slot without an id table, takes the message view from index 0 and clears its tag.
 * hasPendingBindings() and executeBindings() then read and reset mDirtyFlags under the object's
 * lock.
 */
package nl.rendaria.app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;

public class ListItemMessageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id table is needed, since the one view is found as the root.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1l;
    public final android.widget.TextView message;

    public ListItemMessageBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, which is the message TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.message = (android.widget.TextView) bindings[0];
        this.message.setTag(null);
        // Runs after the tag is cleared. The constructor then marks everything dirty, so
        // hasPendingBindings() reports true.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Sets the flag under the shared lock. executeBindings() later copies it to a local
            // and zeroes it.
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
        // Every variable id returns false because the layout declares none.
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
    public static ListItemMessageBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws when the view's tag is not this layout's tag, including when it is null.
        if (!"layout/list_item_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemMessageBinding(bindingComponent, view);
    }
}
