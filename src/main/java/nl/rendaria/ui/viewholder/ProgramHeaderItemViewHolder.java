/*
 * Binds a program header from a two-element array: index 0 is the section label and index 1 is the
 * day label.
 */
package nl.rendaria.ui.viewholder;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.rendaria.app.databinding.ListItemProgramHeaderBinding;
import nl.rendaria.wonderfeel.R;

/**
 * ViewHolder for program header items
 */
public class ProgramHeaderItemViewHolder extends DataBindingBaseViewHolder<String[], ListItemProgramHeaderBinding> {

    public ProgramHeaderItemViewHolder(ViewGroup parent) {
        super(DataBindingUtil.<ListItemProgramHeaderBinding>inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_program_header, parent, false));
    }

    @Override
    public void bind(String[] item) {
        // The array needs at least two elements. Each null entry hides its label, so {null,
        // "Friday"} shows only the day.
        if (item[0] != null) {
            binding.section.setText(item[0]);
            binding.section.setVisibility(View.VISIBLE);
        } else {
            binding.section.setVisibility(View.GONE);
        }

        // Visibility is set in both branches because a recycled row may have had this label
        // hidden.
        if (item[1] != null) {
            binding.day.setText(item[1]);
            binding.day.setVisibility(View.VISIBLE);
        } else {
            binding.day.setVisibility(View.GONE);
        }
    }
}
