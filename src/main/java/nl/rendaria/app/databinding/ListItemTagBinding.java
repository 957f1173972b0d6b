/*
 * Wraps the list_item_tag layout: a FrameLayout root around a TextView. It can inflate the layout
 * itself with a detached root, or bind a view that was already inflated, after checking the root's
 * tag. The constructor fills both view fields from the mapBindings array, stores this binding on
 * the root and calls invalidateAll to schedule a pass. That pass, executeBindings, only clears
 * mDirtyFlags, because no variables or observed fields are accepted.
 */
package nl.rendaria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import nl.rendaria.app.R;

public class ListItemTagBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // R.id.text maps to index 1. The FrameLayout root always takes index 0.
        sViewsWithIds.put(R.id.text, 1);
    }
    // views
    public final FrameLayout frame;
    public final TextView text;
    /**
     * Every bit is set at the start, so a pending rebind is reported from construction on.
     */
    private long mDirtyFlags = -1;

    public ListItemTagBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: frame at index 0 and text at index 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.frame = (FrameLayout) bindings[0];
        // Only frame carried the layout tag that bind checked. text is located by id, so its tag
        // is left as it is.
        this.frame.setTag(null);
        this.text = (TextView) bindings[1];
        setRootTag(root);
        // This call needs the fields assigned first, because it can schedule executeBindings.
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
        // With no variables, every variableId returns false and nothing is stored.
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

    /**
     * Uses the process-wide default component, which is whatever DataBindingUtil currently holds.
     */
    public static ListItemTagBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemTagBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With a null parent and no attach, the root's layout params are not applied and the view
        // stays detached, so the caller must add it to a parent.
        return bind(inflater.inflate(nl.rendaria.wonderfeel.R.layout.list_item_tag, null, false), bindingComponent);
    }
        public static ListItemTagBinding bind(View view, DataBindingComponent bindingComponent) {
            // The inflated root must carry exactly this tag, or construction is refused.
            if (!"layout/list_item_tag_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new ListItemTagBinding(bindingComponent, view);
        }
}
