/*
 * Binds a card's action button, hiding it when the item has no text.
 */
package nl.rendaria.ui.viewholder;

import android.databinding.DataBindingUtil;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.rendaria.app.databinding.ListItemCardButtonBinding;
import nl.rendaria.model.CardButton;
import nl.rendaria.wonderfeel.R;

/**
 * ViewHolder for card button items
 */
public class CardButtonViewHolder extends DataBindingBaseViewHolder<CardButton, ListItemCardButtonBinding> {

    public CardButtonViewHolder(ViewGroup parent) {
        super(DataBindingUtil.<ListItemCardButtonBinding>inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_card_button, parent, false));
    }

    @Override
    public void bind(CardButton item) {
        // A null text hides the button entirely; any other value shows it.
        if (item.text != null) {
            // The item is stored on the button so its click listener can read back which item was
            // tapped.
            binding.button.setTag(item);
            binding.button.setText(item.text);
            // The listener comes from the item and replaces any listener left from an earlier
            // binding.
            binding.button.setOnClickListener(item.onClickListener);
            binding.button.setTextColor(ResourcesCompat.getColor(binding.button.getContext().getApplicationContext().getResources(), R.color.secondaryColor, null));
            // Visibility must be reset because a recycled row may have been hidden for a text-less
            // item.
            binding.button.setVisibility(View.VISIBLE);
        } else {
            binding.button.setVisibility(View.GONE);
        }
    }
}
