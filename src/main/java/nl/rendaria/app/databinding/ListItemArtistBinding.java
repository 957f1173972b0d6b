/*
 * Holds the artist list-item views: a RelativeLayout root, a name text and a picture image. bind()
 * accepts a view only when its tag names this layout. The constructor then fills the fields from
 * the array that mapBindings returns, with the root at index 0, the picture at 1 and the name at
 * 2. The constructor ends with invalidateAll(), so every new binding starts with a rebind pending.
 */
package nl.rendaria.app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;

import nl.rendaria.app.R;

public class ListItemArtistBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are array indexes. Both entries must stay in step with the
     * casts in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 with all bits set, and invalidateAll() later sets it to 1. Any nonzero value
     * means a rebind is pending.
     */
    private long mDirtyFlags = -1l;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView name;
    public final android.widget.ImageView picture;

    static {
        sViewsWithIds.put(R.id.picture, 1);
        sViewsWithIds.put(R.id.name, 2);
    }

    public ListItemArtistBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0 plus the picture and name ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that bind() checked, before setRootTag(root) runs.
        this.rootLayout.setTag(null);
        this.name = (android.widget.TextView) bindings[2];
        this.picture = (android.widget.ImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1l;
        }
        // Schedules executeBindings() through the base class. The flag is set before this call, so
        // the scheduled pass finds it set.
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
        // No variables exist for this layout, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the same lock as hasPendingBindings(). Afterwards it
        // returns false until invalidateAll() runs again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ListItemArtistBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is null or names another layout is rejected here, before any field is
        // filled.
        if (!"layout/list_item_artist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemArtistBinding(bindingComponent, view);
    }
}
