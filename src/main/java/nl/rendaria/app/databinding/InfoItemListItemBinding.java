/*
 * Binding class for the info_item_list_item layout, whose root is a single TextView. The two
 * inflate overloads create the view under an optional parent through DataBindingUtil, and bind()
 * wraps an existing view after checking its layout tag. There are no variables, so the rebind
 * cycle only sets and clears the dirty flags. Here R is imported from nl.rendaria.wonderfeel, so
 * the layout id below comes from that class.
 */
package nl.rendaria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.rendaria.wonderfeel.R;

public class InfoItemListItemBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No inner view has an id, so the map is null and mapBindings fills one slot with the root
     * TextView.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    public final android.widget.TextView textView;

    private long mDirtyFlags = -1;
    public InfoItemListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.textView = (android.widget.TextView) bindings[0];
        // Clearing the tag on the root means bind() on this same view would throw afterwards.
        this.textView.setTag(null);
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

    public static InfoItemListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The parent supplies layout parameters. With attachToRoot false, the caller adds the view
        // to the parent itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static InfoItemListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // This goes through DataBindingUtil.inflate, which picks the binding for the layout id and
        // returns it through its generic return type, instead of calling bind() directly.
        return DataBindingUtil.inflate(inflater, R.layout.info_item_list_item, root, attachToRoot, bindingComponent);
    }

    public static InfoItemListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the layout/info_item_list_item_0 tag; any other value throws a
        // RuntimeException.
        if ("layout/info_item_list_item_0".equals(view.getTag())) {
            return new InfoItemListItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
