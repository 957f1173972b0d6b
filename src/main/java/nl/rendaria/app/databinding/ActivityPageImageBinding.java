/*
 * Binding class for the activity_page_image layout. It exposes an ImageView, a progress bar and an
 * empty-state text view, and binds no variables. bind() checks the root's tag, and the constructor
 * fills the view fields from one mapBindings pass over the root. The rebind cycle only moves the
 * dirty flags, because executeBindings has no views to update. The root FrameLayout stays private.
 */
package nl.rendaria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import nl.rendaria.app.R;

public class ActivityPageImageBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots: image_view is 1, progress is 2 and empty is 3, with slot 0 reserved for the root,
     * hence the size of 4 below. The empty id comes from the nl.rendaria.wonderfeel R class; the
     * others come from nl.rendaria.app R.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_view, 1);
        sViewsWithIds.put(R.id.progress, 2);
        sViewsWithIds.put(nl.rendaria.wonderfeel.R.id.empty, 3);
    }
    // views
    public final android.widget.TextView emptyView;
    public final android.widget.ImageView imageView;
    private final android.widget.FrameLayout rootLayout;
    public final android.widget.ProgressBar progressBar;

    /**
     * -1 means all bits are dirty; invalidateAll sets it to 1, and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1;
    public ActivityPageImageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyView = (android.widget.TextView) bindings[3];
        this.imageView = (android.widget.ImageView) bindings[1];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clearing the tag means bind() on this same view again would find no matching tag and
        // throw.
        this.rootLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[2];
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
        // No variables exist for this layout, so every id is refused with false.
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

    public static ActivityPageImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPageImageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and not attached; the caller must add the returned
        // root to a container itself.
        return bind(inflater.inflate(nl.rendaria.wonderfeel.R.layout.activity_page_image, null, false), bindingComponent);
    }

    public static ActivityPageImageBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_page_image_0".equals(view.getTag())) {
            return new ActivityPageImageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
