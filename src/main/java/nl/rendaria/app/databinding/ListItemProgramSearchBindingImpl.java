/*
 * Implements the program-search binding for a LinearLayout root with title and subtitle. The
 * public constructor calls mapBindings inside the this(...) call, because Java requires the super
 * call first. The finished array is then handed to a private constructor, which passes the two
 * text views up to the abstract parent. That constructor then sets the root field, clears its tag,
 * stores the binding on the root and marks everything dirty.
 */
package nl.rendaria.app.databinding;

import android.databinding.ViewDataBinding;

import nl.rendaria.app.R;

public class ListItemProgramSearchBindingImpl extends ListItemProgramSearchBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Title maps to slot 1 and subtitle to slot 2.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    private long mDirtyFlags = -1l;
    private final android.widget.LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.subtitle, 2);
    }

    public ListItemProgramSearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root_) {
        // The array is built here so the private constructor can cast its entries while calling
        // super.
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 3, sIncludes, sViewsWithIds));
    }
    private ListItemProgramSearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, Object[] bindings) {
        // The parent takes subtitle before title, so slot 2 is passed first and slot 1 second.
        super(bindingComponent, root_, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
}
