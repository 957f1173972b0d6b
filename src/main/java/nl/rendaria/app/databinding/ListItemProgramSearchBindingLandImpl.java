/*
 * Implements the program-search binding in the same way as ListItemProgramSearchBindingImpl, for a
 * LinearLayout root with title and subtitle. The public constructor builds the three-slot array
 * inside this(...), so the private constructor can hand slot 2 as subtitle and slot 1 as title to
 * the abstract parent. The constructor then sets the root, clears its tag and calls
 * invalidateAll(), which leaves mDirtyFlags set until executeBindings() zeroes it.
 */
package nl.rendaria.app.databinding;

import android.databinding.ViewDataBinding;

import nl.rendaria.app.R;

public class ListItemProgramSearchBindingLandImpl extends ListItemProgramSearchBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot numbers match those of the other search binding: title at 1, subtitle at 2.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    private long mDirtyFlags = -1l;
    private final android.widget.LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.subtitle, 2);
    }

    public ListItemProgramSearchBindingLandImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root_) {
        // mapBindings runs before super because its result is an argument to the delegated
        // constructor.
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 3, sIncludes, sViewsWithIds));
    }
    private ListItemProgramSearchBindingLandImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, Object[] bindings) {
        // The argument order follows the parent constructor: subtitle from slot 2, then title from
        // slot 1.
        super(bindingComponent, root_, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag(root_) runs.
        this.rootLayout.setTag(null);
        setRootTag(root_);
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
        // Every variable id is refused, since none are declared.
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
}
