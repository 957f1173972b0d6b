/*
 * Binds the small program item, a single TextView that is the layout root. It adds static
 * inflate() methods beside bind(). The three-argument inflate() passes the default component to
 * the four-argument one, which inflates the layout through DataBindingUtil. bind() wraps an
 * existing view after checking its tag. The constructor maps one slot without an id table, clears
 * the root's tag and marks the binding dirty.
 */
package nl.rendaria.app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;

public class ListItemProgramItemSmallBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the sole view is the root and is found without an id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1l;
    public final android.widget.TextView text;

    public ListItemProgramItemSmallBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // One slot, index 0, holding the root TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.text = (android.widget.TextView) bindings[0];
        // The root's layout tag is cleared after the tag check has passed.
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Sets the flag under the lock that hasPendingBindings() and executeBindings() also
            // take.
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
    public static ListItemProgramItemSmallBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, passing DataBindingUtil.getDefaultComponent() as the
        // component, so both overloads share one inflate path.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ListItemProgramItemSmallBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The layout id comes from the nl.rendaria.wonderfeel R class, not the app R class.
        // The cast throws ClassCastException if the inflated layout yields another binding type.
        return android.databinding.DataBindingUtil.inflate(inflater, nl.rendaria.wonderfeel.R.layout.list_item_program_item_small, root, attachToRoot, bindingComponent);
    }
    public static ListItemProgramItemSmallBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view's tag must name this layout exactly, or construction is refused with a
        // RuntimeException.
        if (!"layout/list_item_program_item_small_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemProgramItemSmallBinding(bindingComponent, view);
    }
}
