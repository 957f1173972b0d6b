/*
 * Binds the program-header item: a LinearLayout root with a section text and a day text. The
 * static table puts section at slot 1 and day at slot 2, and the constructor reads both from the
 * mapBindings array after fetching the root from slot 0. Like the others, the class keeps one
 * dirty flag under its own lock. Construction ends with invalidateAll(), so a fresh binding
 * reports pending work.
 */
package nl.rendaria.app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;

import nl.rendaria.app.R;

public class ListItemProgramHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Section maps to 1 and day to 2, matching the casts in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1l;
    public final android.widget.TextView day;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView section;

    static {
        sViewsWithIds.put(R.id.section, 1);
        sViewsWithIds.put(R.id.day, 2);
    }

    public ListItemProgramHeaderBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root, section and day.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.day = (android.widget.TextView) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root once bind() has used it.
        this.rootLayout.setTag(null);
        this.section = (android.widget.TextView) bindings[1];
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
            // Nonzero flags mean pending. The flag stays 1 from invalidateAll() until
            // executeBindings() resets it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so false is returned for any id.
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
    public static ListItemProgramHeaderBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the found tag when it does not match.
        if (!"layout/list_item_program_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemProgramHeaderBinding(bindingComponent, view);
    }
}
