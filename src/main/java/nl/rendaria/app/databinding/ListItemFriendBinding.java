/*
 * Binds the friend list item: a RelativeLayout root with a picture, a nearby-spot text, a name
 * text and an update-time text. The static table assigns the four ids slots 1 to 4 in that order,
 * and the constructor casts each slot back to its field. bind() guards construction with a tag
 * check. invalidateAll(), hasPendingBindings() and executeBindings() coordinate through
 * mDirtyFlags under the object's lock.
 */
package nl.rendaria.app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;

import nl.rendaria.app.R;

public class ListItemFriendBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here decide the array index each field reads. For example, R.id.update_time
     * maps to 4, so updateTime is cast from bindings[4].
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1l;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView nearbySpot;
    public final android.widget.TextView updateTime;
    public final android.widget.TextView userName;
    public final android.widget.ImageView userPicture;

    static {
        sViewsWithIds.put(R.id.user_picture, 1);
        sViewsWithIds.put(R.id.nearby_spot, 2);
        sViewsWithIds.put(R.id.user_name, 3);
        sViewsWithIds.put(R.id.update_time, 4);
    }

    public ListItemFriendBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 plus the four mapped ids at 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag once the check in bind() no longer needs it.
        this.rootLayout.setTag(null);
        this.nearbySpot = (android.widget.TextView) bindings[2];
        this.updateTime = (android.widget.TextView) bindings[4];
        this.userName = (android.widget.TextView) bindings[3];
        this.userPicture = (android.widget.ImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks a pending rebind. 1 is used here, and executeBindings()
            // returns it to 0.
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
        // No variables are declared, so every id returns false.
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
    public static ListItemFriendBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag must equal this layout's exact tag string, or a RuntimeException is thrown.
        if (!"layout/list_item_friend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemFriendBinding(bindingComponent, view);
    }
}
