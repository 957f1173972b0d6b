/*
 * Binds the program card item, the largest layout here, with eight views. The root is a
 * SquaredCardView exposed as a public field. Inside it are a background RatioImageView, a live-now
 * wrapper, a text wrapper with title and subtitle, and an add wrapper with an add ImageView. The
 * static table numbers these ids 1 to 7, and the constructor casts each slot of the mapBindings
 * array to its field. bind() checks the tag first, and mDirtyFlags coordinates rebinds under the
 * object's lock.
 */
package nl.rendaria.app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.widget.FrameLayout;
import android.widget.TextView;

import nl.rendaria.app.R;

public class ListItemProgramBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Orders the seven ids into slots 1 to 7. For example, R.id.add maps to 7, so add is cast from
     * bindings[7].
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1l;
    public final android.widget.ImageView add;
    public final FrameLayout addWrapper;
    public final nl.rendaria.ui.view.RatioImageView backgroundImage;
    public final FrameLayout liveNowWrapper;
    /**
     * Unlike most roots in these bindings, this one is public, so callers can reach the card
     * directly.
     */
    public final nl.rendaria.ui.view.SquaredCardView rootLayout;
    public final TextView subtitle;
    public final android.widget.LinearLayout textWrapper;
    public final TextView title;

    static {
        sViewsWithIds.put(R.id.background_image, 1);
        sViewsWithIds.put(R.id.live_now_wrapper, 2);
        sViewsWithIds.put(R.id.text_wrapper, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.subtitle, 5);
        sViewsWithIds.put(R.id.add_wrapper, 6);
        sViewsWithIds.put(R.id.add, 7);
    }

    public ListItemProgramBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root at 0 plus seven mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.add = (android.widget.ImageView) bindings[7];
        this.addWrapper = (FrameLayout) bindings[6];
        this.backgroundImage = (nl.rendaria.ui.view.RatioImageView) bindings[1];
        this.liveNowWrapper = (FrameLayout) bindings[2];
        this.rootLayout = (nl.rendaria.ui.view.SquaredCardView) bindings[0];
        // Clears the layout tag on the root card after bind() has checked it.
        this.rootLayout.setTag(null);
        this.subtitle = (TextView) bindings[5];
        this.textWrapper = (android.widget.LinearLayout) bindings[3];
        this.title = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Marks a rebind as pending. requestRebind() follows once the lock is released.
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
        // There are no variables, so every id is refused.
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
    public static ListItemProgramBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A tag mismatch throws before any field is assigned.
        if (!"layout/list_item_program_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemProgramBinding(bindingComponent, view);
    }
}
