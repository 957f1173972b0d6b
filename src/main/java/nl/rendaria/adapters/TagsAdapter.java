/*
 * Shows a list of tags and styles each one as selected or not by asking the callback given to the
 * constructor. The callback is asked again each time a row binds, so a changed selection only
 * shows once that row binds again.
 */
package nl.rendaria.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import nl.rendaria.model.sync.Tag;
import nl.rendaria.ui.viewholder.TagViewHolder;

public class TagsAdapter extends RecyclerView.Adapter {

    private List<Tag> tags = new ArrayList<>();
    private IsTagSelectedQuestion selectedQuestion;

    public interface IsTagSelectedQuestion {
        boolean isSelected(Tag tag);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTag((TagViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTagViewHolder(parent, viewType);
    }

    /**
     * The callback must not be null, since bindTag calls it for every row.
     */
    public TagsAdapter(@NonNull IsTagSelectedQuestion selectedQuestion) {
        this.selectedQuestion = selectedQuestion;
    }

    /**
     * viewType is ignored; every row uses the same holder class.
     */
    public TagViewHolder createTagViewHolder(ViewGroup parent, int viewType) {
        return new TagViewHolder(parent);
    }

    public void bindTag(TagViewHolder holder, int position) {
        Tag tag = tags.get(position);
        holder.bind(tag);
        holder.applySelectedStyle(selectedQuestion.isSelected(tag));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    /**
     * Keeps the given list itself rather than a copy, and leaves the list held before as it was.
     * The adapter is not notified here.
     */
    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    @Override
    public long getItemId(int position) {
        // Uses the tag's own _id as the row id.
        return this.tags.get(position)._id;
    }

    public Tag getTag(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return tags.get(position);
    }
}
