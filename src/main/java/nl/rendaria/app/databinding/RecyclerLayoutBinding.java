/*
 * Wraps the recycler_layout layout: a FrameLayout root holding a RecyclerView and a ProgressBar.
 * The layout can be inflated through DataBindingUtil, or an existing view can be bound after its
 * root tag is checked. The constructor places each mapBindings slot into its field, stores this
 * binding on the root and schedules a rebind with invalidateAll. Since no variables or observed
 * fields are accepted, executeBindings only resets the pending flags.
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

import nl.rendaria.wonderfeel.R;

public class RecyclerLayoutBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // recycler_view maps to index 1 and progress to index 2. Index 0 always holds the
        // FrameLayout root.
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(nl.rendaria.app.R.id.progress, 2);
    }
    // views
    private final FrameLayout root;
    public final ProgressBar progress;
    public final RecyclerView recyclerView;
    private long mDirtyFlags = -1;

    public RecyclerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots. The casts below read root from 0, progress from 2 and the recycler from 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.root = (FrameLayout) bindings[0];
        // Clears the root's layout tag. The two inner views were found by id and keep their own
        // tags.
        this.root.setTag(null);
        this.progress = (ProgressBar) bindings[2];
        this.recyclerView = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Requests a pass only after the flag is set, so hasPendingBindings is already true when
        // the pass is scheduled.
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
        // Every variable id is refused, because there are none to store.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // One locked read and reset, so no invalidation is lost between the two steps.
            mDirtyFlags = 0;
        }
    }

    /**
     * Uses the default component held by DataBindingUtil.
     */
    public static RecyclerLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates recycler_layout under root. The view is added to root only when attachToRoot is
        // true.
        return DataBindingUtil.inflate(inflater, R.layout.recycler_layout, root, attachToRoot, bindingComponent);
    }
        public static RecyclerLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
            // The tag must be exactly this string. A null tag or another layout's tag throws.
            if (!"layout/recycler_layout_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new RecyclerLayoutBinding(bindingComponent, view);
        }
}
