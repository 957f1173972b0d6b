/*
 * Binding class for the fragment_map layout. It exposes a MapView, a search card with an
 * AppAutoCompleteTextView, a cancel icon, a results list, an error text and a floating action
 * button. Instances come only from bind(), which checks the root's layout tag. The constructor
 * then assigns all seven views from one mapBindings pass. No variables are bound, so the rebind
 * cycle just sets and clears the dirty flags.
 */
package nl.rendaria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import nl.rendaria.app.R;

public class FragmentMapBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Seven ids map to slots 1 through 7, so mapBindings below needs 8 slots, with slot 0 for the
     * root. The search and cancel_search ids come from the nl.rendaria.wonderfeel R class; the
     * rest come from nl.rendaria.app R.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mapview, 1);
        sViewsWithIds.put(R.id.search_card, 2);
        sViewsWithIds.put(nl.rendaria.wonderfeel.R.id.search, 3);
        sViewsWithIds.put(nl.rendaria.wonderfeel.R.id.cancel_search, 4);
        sViewsWithIds.put(R.id.search_results, 5);
        sViewsWithIds.put(R.id.search_error, 6);
        sViewsWithIds.put(R.id.fab, 7);
    }
    // views
    public final android.widget.ImageView cancelSearch;
    public final android.support.design.widget.FloatingActionButton fab;
    public final com.mapbox.mapboxsdk.maps.MapView mapView;
    private final android.widget.FrameLayout rootLayout;
    public final nl.rendaria.ui.view.AppAutoCompleteTextView search;
    public final android.support.v7.widget.CardView searchCard;
    public final android.widget.TextView searchError;
    public final android.support.v7.widget.RecyclerView searchResults;

    private long mDirtyFlags = -1;
    public FragmentMapBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Each cast must match the class of the view carrying that id in the layout, or
        // construction throws ClassCastException. For example, slot 3 must hold an
        // AppAutoCompleteTextView.
        this.cancelSearch = (android.widget.ImageView) bindings[4];
        this.fab = (android.support.design.widget.FloatingActionButton) bindings[7];
        this.mapView = (com.mapbox.mapboxsdk.maps.MapView) bindings[1];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared, so a second bind() on the same view fails the tag check.
        this.rootLayout.setTag(null);
        this.search = (nl.rendaria.ui.view.AppAutoCompleteTextView) bindings[3];
        this.searchCard = (android.support.v7.widget.CardView) bindings[2];
        this.searchError = (android.widget.TextView) bindings[6];
        this.searchResults = (android.support.v7.widget.RecyclerView) bindings[5];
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
                // Stays true until executeBindings has consumed the flag set by invalidateAll.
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

    public static FragmentMapBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged layout/fragment_map_0 is accepted; anything else throws a
        // RuntimeException naming the tag that was found.
        if ("layout/fragment_map_0".equals(view.getTag())) {
            return new FragmentMapBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
