/*
 * Wraps the pages_fragment layout: a FrameLayout root holding a RecyclerView, a ProgressBar and an
 * empty-state TextView. The layout can be inflated through DataBindingUtil with the caller's
 * parent and attach choice, or an existing view can be bound after its root tag is checked. The
 * constructor places the four views from the mapBindings array, stores this binding on the root
 * and calls invalidateAll. Because setVariable and onFieldChange accept nothing, the scheduled
 * executeBindings only clears mDirtyFlags.
 */
package nl.rendaria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import nl.rendaria.wonderfeel.R;

public class PagesFragmentBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The recycler, progress and empty view ids map to indexes 1, 2 and 3, and the root holds
        // index 0. Each id must match the one used in the layout, or its slot stays null.
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(nl.rendaria.app.R.id.progress, 2);
        sViewsWithIds.put(R.id.empty, 3);
    }
    // views
    public final TextView emptyView;
    private final FrameLayout root;
    public final ProgressBar progress;
    public final RecyclerView recyclerView;
    private long mDirtyFlags = -1;

    public PagesFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 4 covers the root plus the three id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // The empty view's field is named emptyView although its id is empty. The field takes
        // whatever view sits in slot 3.
        this.emptyView = (TextView) bindings[3];
        this.root = (FrameLayout) bindings[0];
        // The root's layout tag is removed here, once bind has already checked it.
        this.root.setTag(null);
        this.progress = (ProgressBar) bindings[2];
        this.recyclerView = (RecyclerView) bindings[1];
        setRootTag(root);
        // All fields are set before this call, which marks the binding dirty and schedules a pass.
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
        // No variables exist, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so a change is never reported as one that needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken under the lock, so an invalidateAll on another thread either lands before the
            // reset or sets the flags again afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Delegates with the default component that DataBindingUtil holds.
     */
    public static PagesFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PagesFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates under the given parent. The view is attached to that parent only when
        // attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.pages_fragment, root, attachToRoot, bindingComponent);
    }
        public static PagesFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
            // A view whose root tag differs or is missing is refused with a RuntimeException.
            if (!"layout/pages_fragment_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new PagesFragmentBinding(bindingComponent, view);
        }
}
