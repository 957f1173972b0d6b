package nl.rendaria.app.databinding;

import android.databinding.ViewDataBinding;

import nl.rendaria.app.R;

public class ListItemProgramSearchBindingImpl extends ListItemProgramSearchBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    private long mDirtyFlags = -1l;
    private final android.widget.LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.subtitle, 2);
    }

    public ListItemProgramSearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root_) {
        // The bindings array is built inside this(...) because super(...) must be the first
        // statement, and the super call already needs the views.
        this(bindingComponent, root_, a(bindingComponent, root_, 3, sIncludes, sViewsWithIds));
    }
    private ListItemProgramSearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, Object[] bindings) {
        // The base parameter order is subtitle then title, so slot 2 goes first. Both are
        // TextViews, so swapping them would compile and run silently.
        super(bindingComponent, root_, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        a(root_);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
            mDirtyFlags = 0x1l;
        }
        e();
    }

    @Override
    public boolean c() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
