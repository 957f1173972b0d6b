/*
 * Card that inflates a search bar with start and cancel icons, a result list and an error text,
 * and lets its host open, close and size it. Typed text reaches onQueryChanged or onQueryCleared
 * through a SearchTextWatcher; a change records the query and forwards it to the registered
 * listener, while clearing empties the adapter and recomputes the height. updateHeight reads
 * searchOpen, the error text's visibility and the adapter's item count, so setRecyclerAdapter must
 * run first. animateSearch opens or closes with a circular reveal, and cancel and back replay its
 * stored geometry to close.
 */
package nl.rendaria.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import nl.rendaria.RendaRiaApplication;
import nl.rendaria.adapters.CursorAdapter;
import nl.rendaria.helpers.ItemClickSupport;
import nl.rendaria.modules.EventProvider;
import nl.rendaria.util.EmptyViewSupport;
import nl.rendaria.util.ScreenUtils;
import nl.rendaria.util.SearchTextWatcher;
import nl.rendaria.wonderfeel.R;

public class SearchableRecyclerCardView extends CardView implements View.OnClickListener, ItemClickSupport.OnItemClickListener, SearchTextWatcher.OnSearchChangedListener {

    private static final String TAG = SearchableRecyclerCardView.class.getSimpleName();
    @BindView(R.id.search_results)
    RecyclerView mRecyclerView;
    @BindView(R.id.search_error)
    TextView mDownloadError;
    @BindView(R.id.search)
    AutoCompleteTextView mSearch;
    @BindView(R.id.start_search)
    ImageView mStartSearch;
    @BindView(R.id.cancel_search)
    ImageView mCancelSearch;
    @Inject
    EventProvider eventProvider;
    private OnSearchChangedListener searchChangedListener;
    private OnVisibilityChangedListener visibilityListener;
    /**
     * Set by setSearchOpen and animateSearch and read by updateHeight to choose between the
     * collapsed and open heights.
     */
    private boolean searchOpen;

    private ItemClickSupport.OnItemClickListener itemClickListener;
    /**
     * Height of one single-line material row: the whole card when closed and the base that every
     * open height adds to.
     */
    private int collapsedHeight;
    /**
     * Null before any text and after clearing; while null the empty view keeps the error text
     * hidden.
     */
    private String currentQuery;
    /**
     * Radius and centre of the last animateSearch call, kept so closing from cancel or back
     * shrinks the same circle; all 0 before the first call.
     */
    private float revealRadius;
    private int revealCenterX;
    private int revealCenterY;

    public SearchableRecyclerCardView(Context context) {
        super(context);
        setup(null);
    }

    public SearchableRecyclerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(attrs);
    }

    public SearchableRecyclerCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(attrs);
    }

    private void setup(AttributeSet attrs) {
        Log.d(TAG, "setup: ");
        // Inflating into this card must come before binding, which finds the views among the
        // inflated children, and binding before every use of the fields.
        LayoutInflater.from(getContext()).inflate(R.layout.searchable_recycler_card_view, this);
        ButterKnife.bind(this, this);

        RendaRiaApplication.getComponent(getContext()).inject(this);
        if (eventProvider.getEvent() != null && eventProvider.getEvent().accentColor != null) {
            // accentColor must be a string Color.parseColor accepts, such as "#RRGGBB", or this
            // throws IllegalArgumentException during construction.
            int eventAccentColor = Color.parseColor(eventProvider.getEvent().accentColor);
            mCancelSearch.getDrawable().setColorFilter(eventAccentColor, PorterDuff.Mode.SRC_IN);
            mStartSearch.getDrawable().setColorFilter(eventAccentColor, PorterDuff.Mode.SRC_IN);
        }

        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, nl.rendaria.app.R.styleable.SearchableRecyclerCardView, 0, 0);
            // An absent attribute keeps the layout's own text.
            String downloadError = a.getString(nl.rendaria.app.R.styleable.SearchableRecyclerCardView_noResultsText);
            String searchHint = a.getString(nl.rendaria.app.R.styleable.SearchableRecyclerCardView_hintText);
            if (downloadError != null)
                mDownloadError.setText(downloadError);
            if (searchHint != null)
                mSearch.setHint(searchHint);
            a.recycle();
        }
        collapsedHeight = getResources().getDimensionPixelSize(R.dimen.material_row_single);
        SearchTextWatcher watcher = new SearchTextWatcher();
        watcher.setListener(this);
        mSearch.addTextChangedListener(watcher);
        mCancelSearch.setOnClickListener(this);
        // Back on the search field closes search like the cancel button, once on key up, and
        // consumes the key.
        mSearch.setOnKeyListener((v, keyCode, event) -> {
            boolean handled = false;
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP)
                    onClick(mCancelSearch);
                handled = true;
            }
            return handled;
        });
    }


    public void setRecyclerAdapter(CursorAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Item clicks come back to onItemClicked, which forwards them to the listener set by
        // setOnItemClickListener.
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
        new EmptyViewSupport(adapter) {
            @Override
            protected void updateVisibility() {
                // With no query yet the error text stays hidden even though the adapter is empty;
                // otherwise the default empty-view rule applies.
                if (currentQuery == null)
                    mDownloadError.setVisibility(GONE);
                else
                    super.updateVisibility();
            }
        }.setEmptyView(mDownloadError);
    }

    public void updateHeight() {
        final int maxVisibleItems = 3;

        // Started before the height changes so ChangeBounds can capture the old bounds and animate
        // to the new ones on API 19 and up.
        if (Build.VERSION.SDK_INT >= 19)
            TransitionManager.beginDelayedTransition(this, new ChangeBounds());
        // Closed gives collapsedHeight; a visible error text adds one material row; otherwise each
        // result adds one search row up to three, so with row height R, 2 results give
        // collapsedHeight + 2R and 7 give collapsedHeight + 3R.
        if (!searchOpen)
            getLayoutParams().height = collapsedHeight;
        else if (mDownloadError.getVisibility() == VISIBLE) {
            getLayoutParams().height = collapsedHeight +
                    getResources().getDimensionPixelSize(R.dimen.material_row_single);
        } else {
            ViewGroup.LayoutParams params = getLayoutParams();
            int height = collapsedHeight;
            height += getResources().getDimensionPixelSize(R.dimen.program_search_height) *
                    (mRecyclerView.getAdapter().getItemCount() > maxVisibleItems ?
                            maxVisibleItems :
                            mRecyclerView.getAdapter().getItemCount());
            params.height = height;
        }
        // Reassigning the same params, mutated in place above, makes the card lay itself out again
        // at the new height.
        setLayoutParams(getLayoutParams());
    }

    /**
     * Switches state with no animation or keyboard change; the listener hears the new visibility
     * before the card's own fields change.
     */
    public void setSearchOpen(boolean searchOpen) {
        if (visibilityListener != null)
            visibilityListener.onVisibilityChanged(searchOpen ? VISIBLE : GONE);
        this.searchOpen = searchOpen;
        setVisibility(searchOpen ? VISIBLE : GONE);
    }

    public void animateSearch(final float revealRadius, int centerX, int centerY, final boolean open) {
        if (visibilityListener != null)
            visibilityListener.onVisibilityChanged(open ? VISIBLE : GONE);
        this.revealRadius = revealRadius;
        this.revealCenterX = centerX;
        this.revealCenterY = centerY;
        this.searchOpen = open;
        Animator anim = null;
        // Opening grows the circle from 0 to revealRadius and closing shrinks it back to 0; below
        // API 21 anim stays null and visibility switches at once.
        if (Build.VERSION.SDK_INT >= 21)
            anim = ViewAnimationUtils.createCircularReveal(this, centerX, centerY, open ? 0 : revealRadius, open ? revealRadius : 0);
        // When closing, GONE waits for the animation's end so the shrinking circle stays visible;
        // when opening, the card is shown before the reveal starts.
        if (open)
            setVisibility(VISIBLE);
        else if (anim != null)
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setVisibility(GONE);
                }
            });
        else
            setVisibility(GONE);
        if (anim != null)
            anim.start();
        if (open) {
            mSearch.requestFocus();
            ScreenUtils.showKeyboard(mSearch);
        } else
            ScreenUtils.hideKeyboard(mSearch);
    }

    public void setOnItemClickListener(ItemClickSupport.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View v) {
        if (itemClickListener != null)
            itemClickListener.onItemClicked(parent, position, v);
    }

    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return mRecyclerView.getAdapter();
    }

    @Override
    public void onQueryChanged(String query) {
        currentQuery = query;
        if (searchChangedListener != null)
            searchChangedListener.onQueryChanged(currentQuery);
        // Returns to the first row so results for the new query show from the top.
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onQueryCleared() {
        currentQuery = null;
        ((CursorAdapter) mRecyclerView.getAdapter()).swapCursor(null);
        updateHeight();
    }

    public void setOnSearchChangedListener(OnSearchChangedListener listener) {
        this.searchChangedListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == mCancelSearch) {
            // The field is emptied before the card closes, using the geometry stored by the last
            // animateSearch call.
            mSearch.setText("");
            animateSearch(revealRadius, revealCenterX, revealCenterY, false);
        }
    }

    public void setOnVisibilityChangedListener(OnVisibilityChangedListener visibilityChangedListener) {
        this.visibilityListener = visibilityChangedListener;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Log.d(TAG, "onSaveInstanceState: ");
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        // Only the visibility is stored; searchOpen, the query and the results are not, so after a
        // restore searchOpen keeps whatever value it has.
        ss.visibility = getVisibility();
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Log.d(TAG, "onRestoreInstanceState: " + state);
        // A state of any other type belongs to the superclass and is passed on unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        setVisibility(ss.visibility);
    }

    public interface OnVisibilityChangedListener {
        void onVisibilityChanged(int visibility);
    }

    public interface OnSearchChangedListener {
        void onQueryChanged(String query);
    }

    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {

                    @Override
                    public SavedState createFromParcel(Parcel p) {
                        return new SavedState(p);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
        int visibility;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // Reads in the same order writeToParcel writes: the superclass state first, then the
            // visibility int.
            visibility = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(visibility);
        }
    }
}
