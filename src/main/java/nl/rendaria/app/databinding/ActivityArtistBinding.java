/*
 * Binding class for the activity_artist layout; it exposes views and binds no variables. bind()
 * accepts a view only when its tag names this layout. The constructor then finds the root and
 * three views with ids in one mapBindings pass and stores them in the public fields. The
 * dirty-flag methods keep the ViewDataBinding contract, but executeBindings only clears the flags
 * because there is nothing to bind.
 */
package nl.rendaria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import nl.rendaria.app.R;

public class ActivityArtistBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root
     * view, so the size passed below (4) is one more than the three entries here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.title, 3);
    }
    // views
    public final android.widget.FrameLayout fragmentContainer;
    public final android.widget.FrameLayout rootLayout;
    public final android.widget.TextView title;
    public final android.support.v7.widget.Toolbar toolbar;

    /**
     * Starts with every bit set. invalidateAll narrows it to bit 1, and executeBindings resets it
     * to 0, which is what makes hasPendingBindings return false.
     */
    private long mDirtyFlags = -1;
    public ActivityArtistBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.fragmentContainer = (android.widget.FrameLayout) bindings[1];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Once the root's layout tag is cleared, a later bind() on the same view fails the tag
        // check and throws.
        this.rootLayout.setTag(null);
        this.title = (android.widget.TextView) bindings[3];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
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

    public static ActivityArtistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityArtistBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout resource comes from the nl.rendaria.wonderfeel R class, while the view ids
        // come from nl.rendaria.app R. The inflated view has no parent and still has to pass
        // bind()'s tag check.
        return bind(inflater.inflate(nl.rendaria.wonderfeel.R.layout.activity_artist, null, false), bindingComponent);
    }

    public static ActivityArtistBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_artist_0".equals(view.getTag())) {
            return new ActivityArtistBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
