/*
 * Wraps the timetable_spot layout, whose root is a single ForegroundTextView. bind checks the
 * root's tag, and the constructor then collects that view, stores this binding on the root and
 * calls invalidateAll. Because setVariable and onFieldChange accept nothing, the scheduled
 * executeBindings only zeroes mDirtyFlags and sets no text.
 */
package nl.rendaria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.anttek.foreground.widget.ForegroundTextView;

public class TimetableSpotBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, only the root is collected.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final ForegroundTextView text;
    /**
     * Starts with all bits set, so hasPendingBindings is true before the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public TimetableSpotBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A one-slot array: index 0 is the root ForegroundTextView, cast directly into text.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.text = (ForegroundTextView) bindings[0];
        // Drops the layout tag so the view's ordinary tag is free again.
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value counts as pending, so this one bit is enough.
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
        // No variable ids are known, so the result is always false.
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

        public static TimetableSpotBinding bind(View view, DataBindingComponent bindingComponent) {
            // A root without this exact tag, including one with a null tag, is refused with a
            // RuntimeException.
            if (!"layout/timetable_spot_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new TimetableSpotBinding(bindingComponent, view);
        }
}
