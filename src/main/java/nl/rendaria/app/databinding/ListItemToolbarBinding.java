/*
 * Wraps the list_item_toolbar layout: a LinearLayout container that holds title and time
 * TextViews. bind checks the root's tag and then constructs the binding. The constructor casts
 * each slot of the mapBindings array into its field, stores this binding on the root and schedules
 * a rebind through invalidateAll. No variables or field changes are accepted, so executeBindings
 * only resets the dirty flags.
 */
package nl.rendaria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import nl.rendaria.app.R;

public class ListItemToolbarBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // title maps to index 1 and time to index 2. Index 0 is reserved for the container root.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.time, 2);
    }
    // views
    public final TextView time;
    public final TextView title;
    public final LinearLayout container;
    private long mDirtyFlags = -1;

    public ListItemToolbarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: container 0, title 1, time 2. The casts below must use these same indexes.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.time = (TextView) bindings[2];
        this.title = (TextView) bindings[1];
        this.container = (LinearLayout) bindings[0];
        // The container held the layout tag checked by bind, so it is cleared here. title and time
        // were found by id.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags with one bit and asks the base class to schedule executeBindings.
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
        // Always false: no variable id is handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so a change never leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing inside the lock keeps a concurrent invalidateAll from being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

        public static ListItemToolbarBinding bind(View view, DataBindingComponent bindingComponent) {
            // A null or foreign tag throws a RuntimeException that names the tag it found.
            if (!"layout/list_item_toolbar_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new ListItemToolbarBinding(bindingComponent, view);
        }
}
