/*
 * Binding class for the fragment_artist layout. It exposes an ImageView and a RecyclerView under a
 * private FrameLayout root and binds no variables. bind() accepts a view only when its tag names
 * this layout, and the constructor picks the views out of one mapBindings pass. The dirty flags
 * follow the ViewDataBinding cycle, but executeBindings only resets them.
 */
package nl.rendaria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import nl.rendaria.app.R;

public class FragmentArtistBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The image id comes from nl.rendaria.app R, while recycler_view comes from the
     * nl.rendaria.wonderfeel R class. Slots 1 and 2 sit after the root in slot 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(nl.rendaria.wonderfeel.R.id.recycler_view, 2);
    }
    // views
    public final android.widget.ImageView image;
    private final android.widget.FrameLayout rootLayout;
    public final android.support.v7.widget.RecyclerView recyclerView;

    private long mDirtyFlags = -1;
    public FragmentArtistBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size is 3: the root plus the two views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.image = (android.widget.ImageView) bindings[1];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Once the root's tag is cleared, a repeat bind() on the same view throws.
        this.rootLayout.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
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
        // Refuses every variable id, since this layout declares none.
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

    public static FragmentArtistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentArtistBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With no parent, the layout is inflated unattached, and its root must carry the
        // layout/fragment_artist_0 tag to pass bind().
        return bind(inflater.inflate(nl.rendaria.wonderfeel.R.layout.fragment_artist, null, false), bindingComponent);
    }

    public static FragmentArtistBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_artist_0".equals(view.getTag())) {
            return new FragmentArtistBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
