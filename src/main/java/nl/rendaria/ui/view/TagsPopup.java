/*
 * Shows a dropdown list of tags that the user toggles on and off. Tapping a row adds or removes
 * the tag from the caller's selected list. It also sets the tag's filtered flag and reports the
 * change to an optional listener. The adapter draws each row's state by asking isSelected, so
 * every toggle redraws the list from the shared selected list. Showing and dismissing both run a
 * 200 ms scale, fade and slide animation. The window is only closed once the dismiss animation
 * ends.
 */
package nl.rendaria.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.PopupWindow;

import java.util.List;

import nl.rendaria.adapters.TagsAdapter;
import nl.rendaria.helpers.ItemClickSupport;
import nl.rendaria.model.sync.Tag;
import nl.rendaria.ui.decoration.DividerItemDecoration;
import nl.rendaria.wonderfeel.R;

/**
 * Displays a {@link PopupWindow} for selecting tags.
 */
public class TagsPopup extends PopupWindow implements View.OnClickListener, TagsAdapter.IsTagSelectedQuestion, ItemClickSupport.OnItemClickListener {

    /**
     * Both lists are kept by reference, so clicks change the caller's selected list in place and
     * refresh() picks up outside changes.
     */
    private final List<Tag> tags, selectedTags;
    private OnSelectionChangedListener selectionListener;
    private TagsAdapter adapter;

    public TagsPopup(Context context, List<Tag> allTags, List<Tag> currentlySelectedTags) {
        // The content view comes from a static helper because it must exist before the superclass
        // constructor runs; width is a fixed dimension, height wraps the list.
        super(createContentView(context), context.getResources().getDimensionPixelSize(R.dimen.tags_popup_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.tags = allTags;
        this.selectedTags = currentlySelectedTags;
        initViews();
        // An empty, non-null background, which together with the next two calls lets touches
        // outside the window close it.
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private static View createContentView(Context context) {
        // No root is passed, so the popup's size comes from the width and height given to the
        // PopupWindow constructor.
        return LayoutInflater.from(context).inflate(R.layout.tags_list, null, false);
    }

    private void initViews() {
        View container = getContentView();
        // Header taps go to onClick, which closes the popup.
        container.findViewById(nl.rendaria.app.R.id.header).setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) container.findViewById(nl.rendaria.app.R.id.tags_recycler);

        // The adapter gets this object as its selection source and calls isSelected for each tag
        // it draws.
        adapter = new TagsAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(container.getContext().getResources().getDimensionPixelSize(R.dimen.margin_medium_big)));

        adapter.setTags(tags);
        adapter.notifyDataSetChanged();

        // Row taps are routed to onItemClicked with the adapter position.
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(this);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The window is shown first so the content view exists. It then starts transparent, at
        // half scale and shifted right and up by the offset, and animates back to its resting
        // place.
        super.showAtLocation(parent, gravity, x, y);
        getContentView().setAlpha(0);
        int animationOffset = getContentView().getResources().getDimensionPixelOffset(R.dimen.dropdown_y_animation_offset);
        getContentView().setX(animationOffset);
        getContentView().setY(-animationOffset);
        getContentView().setScaleX(0.5f);
        getContentView().setScaleY(0.5f);
        // Clearing the listener matters because the view's animator keeps the listener set by a
        // previous dismiss, which would otherwise close the window again at the end of this
        // animation.
        getContentView().animate().y(0).x(0)
                .alpha(1)
                .scaleX(1)
                .scaleY(1)
                .setDuration(200)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(null)
                .start();
    }

    @Override
    public void dismiss() {
        int animationOffset = getContentView().getResources().getDimensionPixelOffset(R.dimen.dropdown_y_animation_offset);
        // Plays the show animation in reverse; the window stays open until the animation ends.
        getContentView().animate().y(-animationOffset).x(animationOffset)
                .scaleX(0.5f)
                .scaleY(0.5f)
                .alpha(0)
                .setDuration(200)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Calls PopupWindow's own dismiss; calling this class's dismiss here would
                        // start the animation again instead of closing.
                        TagsPopup.super.dismiss();
                    }
                })
                .start();
    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View view) {
        // Toggles membership. A tag already in the selected list is removed with filtered set to
        // false; otherwise it is added with filtered true. The listener receives the tag and its
        // new state.
        Tag tag = adapter.getTag(position);
        if (selectedTags.contains(tag)) {
            selectedTags.remove(tag);
            tag.filtered = false;
        } else {
            selectedTags.add(tag);
            tag.filtered = true;
        }
        // The whole list is redrawn so every row re-asks isSelected.
        adapter.notifyDataSetChanged();
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(tag, tag.filtered);
        }
    }

    @Override
    public boolean isSelected(Tag tag) {
        // Membership uses List.contains, so it depends on Tag's equals.
        return selectedTags.contains(tag);
    }

    public void setSelectionListener(OnSelectionChangedListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public void onClick(View v) {
        // Only the header closes the popup.
        if (v.getId() == nl.rendaria.app.R.id.header) {
            dismiss();
        }
    }

    public interface OnSelectionChangedListener {
        /**
         * Called to process selection changes
         */
        void onSelectionChanged(Tag selectedTag, boolean isSelected);
    }

    /**
     * Redraws the rows after the tag or selected lists were changed from outside.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }
}
