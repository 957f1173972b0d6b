/*
 * Wraps the card-button list item, a FrameLayout root holding one button. The static table puts
 * the button at index 1 of the array that mapBindings returns, and the constructor casts it from
 * there. The dirty-flag methods share mDirtyFlags under the object's lock. invalidateAll() sets
 * the flag, and executeBindings() copies and zeroes it.
 */
package nl.rendaria.app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;

import nl.rendaria.app.R;

public class ListItemCardButtonBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the button needs an id entry. The root is always slot 0 and needs none.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1l;
    public final android.widget.Button button;
    private final android.widget.FrameLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.button, 1);
    }

    public ListItemCardButtonBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Size 2: the root plus the button.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.button = (android.widget.Button) bindings[1];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Removes the layout tag from the root now that bind() has checked it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // Written under the lock shared with hasPendingBindings() and executeBindings().
        // requestRebind() is then called outside that lock.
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
        // Returns false for every variable id because the layout has none.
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
    public static ListItemCardButtonBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The expected tag ends in _0 and must match exactly. Any other value throws before
        // construction.
        if (!"layout/list_item_card_button_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemCardButtonBinding(bindingComponent, view);
    }
}
