/*
 * Binds the page list item: a FrameLayout root holding a RatioImageView and a title TextView. The
 * static table sends the image to slot 1 and the title to slot 2 of the mapBindings array, and the
 * constructor casts them from there. Tag checking in bind() and the dirty-flag handshake follow
 * the same pattern as the other list-item bindings.
 */
package nl.rendaria.app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.widget.TextView;

import nl.rendaria.app.R;

public class ListItemPageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The image id maps to slot 1 and the title to slot 2. These must agree with the casts below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1l;
    public final nl.rendaria.ui.view.RatioImageView image;
    private final android.widget.FrameLayout rootLayout;
    public final TextView title;

    static {
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.title, 2);
    }

    public ListItemPageBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root plus the image and title.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // The cast is to RatioImageView, so the layout's view with this id must be of that type.
        this.image = (nl.rendaria.ui.view.RatioImageView) bindings[1];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root tag after bind() has checked it.
        this.rootLayout.setTag(null);
        this.title = (TextView) bindings[2];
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
        // No variables are declared, so false is returned for every id.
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
    public static ListItemPageBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view not tagged for this layout is refused before a binding is built.
        if (!"layout/list_item_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemPageBinding(bindingComponent, view);
    }
}
