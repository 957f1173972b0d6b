/*
 * Shows a tag label. applySelectedStyle switches the row between a solid and a lined label icon,
 * both tinted secondaryColor, with white or secondaryColor text. It remembers the last style
 * applied so repeated calls with the same state do nothing.
 */
package nl.rendaria.ui.viewholder;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import nl.rendaria.app.databinding.ListItemTagBinding;
import nl.rendaria.model.sync.Tag;
import nl.rendaria.wonderfeel.R;

public class TagViewHolder extends DataBindingBaseViewHolder<Tag, ListItemTagBinding> {

    /**
     * Null means no style has been applied yet, so the first applySelectedStyle call always
     * applies one.
     */
    private Boolean selected;

    public TagViewHolder(ViewGroup parent) {
        super(ListItemTagBinding.inflate(LayoutInflater.from(parent.getContext())));
    }

    @Override
    public void bind(Tag tag) {
        this.binding.text.setText(tag.label);
    }

    public void applySelectedStyle(boolean selected) {
        // Returns early when the state is unchanged, which avoids loading and tinting a drawable
        // again.
        if (this.selected == null || selected != this.selected) {
            Drawable icon = ContextCompat.getDrawable(binding.text.getContext(), selected ? R.drawable.ic_label_solid_dynamic : R.drawable.ic_label_lined);
            // SRC_IN paints the color only where the icon is opaque, so the icon keeps its shape.
            icon.setColorFilter(
                    ContextCompat.getColor(binding.text.getContext(), R.color.secondaryColor),
                    PorterDuff.Mode.SRC_IN);
            // Saved before setBackground because a new background can change the padding; only the
            // left padding is restored, and the other sides keep their values after the change.
            int left = binding.text.getPaddingLeft();
            binding.text.setBackground(icon);
            binding.text.setPadding(left, binding.text.getPaddingTop(), binding.text.getPaddingRight(), binding.text.getPaddingBottom());
            // Selected tags get white text on the solid icon; unselected ones use secondaryColor.
            binding.text.setTextColor(ContextCompat.getColor(binding.text.getContext(), selected ? android.R.color.white : R.color.secondaryColor));
            this.selected = selected;
        }
    }
}
