/*
 * Wraps the list_item_user layout: a RelativeLayout root holding a picture ImageView, a name
 * TextView and a logged-in warning TextView. bind checks the root's tag, then the constructor
 * casts each mapBindings slot into its field, stores this binding on the root and schedules a
 * rebind. Since setVariable and onFieldChange accept nothing, executeBindings does no more than
 * clear mDirtyFlags.
 */
package nl.rendaria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import nl.rendaria.app.R;

public class ListItemUserBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The picture, name and warning views map to indexes 1, 2 and 3. The root keeps index 0.
        sViewsWithIds.put(R.id.user_picture, 1);
        sViewsWithIds.put(R.id.user_name, 2);
        sViewsWithIds.put(R.id.user_logged_in_warning, 3);
    }
    // views
    public final TextView loggedInWarning;
    public final TextView userName;
    public final ImageView userPicture;
    /**
     * The root is private, and inside the constructor its name is shadowed by the View parameter.
     */
    private final RelativeLayout root;
    private long mDirtyFlags = -1;

    public ListItemUserBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root, then the picture, the name and the warning, in that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.root = (RelativeLayout) bindings[0];
        // Only the root had the layout tag, so only its tag is cleared.
        this.root.setTag(null);
        this.loggedInWarning = (TextView) bindings[3];
        this.userName = (TextView) bindings[2];
        this.userPicture = (ImageView) bindings[1];
        // root here is the constructor parameter, not the field. Both refer to one view, since
        // mapBindings puts the root at index 0.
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
        // Rejects every variable id, because this binding has none to set.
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

        public static ListItemUserBinding bind(View view, DataBindingComponent bindingComponent) {
            // Throws unless the root's tag matches this layout exactly. A null tag also fails.
            if (!"layout/list_item_user_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new ListItemUserBinding(bindingComponent, view);
        }
}
