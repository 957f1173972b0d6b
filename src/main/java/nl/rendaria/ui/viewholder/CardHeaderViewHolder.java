/*
 * Binds a card header's title in the primary colour, with an optional left icon tinted the same
 * colour.
 */
package nl.rendaria.ui.viewholder;

import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import nl.rendaria.app.databinding.ListItemCardHeaderBinding;
import nl.rendaria.model.CardHeader;
import nl.rendaria.wonderfeel.R;

/**
 * ViewHolder for card header items
 */
public class CardHeaderViewHolder extends DataBindingBaseViewHolder<CardHeader, ListItemCardHeaderBinding> {

    public CardHeaderViewHolder(ViewGroup parent) {
        super(DataBindingUtil.<ListItemCardHeaderBinding>inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_card_header, parent, false));
    }

    @Override
    public void bind(CardHeader item) {
        Drawable d = null;
        // An icon is drawn only when iconResource is non-zero and the device runs Lollipop or
        // later; otherwise d stays null.
        if (item.iconResource != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            d = ContextCompat.getDrawable(binding.header.getContext(), item.iconResource);
            // SRC_IN keeps the icon's shape and replaces its colours with the primary colour.
            d.setColorFilter(ContextCompat.getColor(binding.header.getContext().getApplicationContext(), R.color.primaryColor), PorterDuff.Mode.SRC_IN);
        }

        binding.header.setText(item.title);
        binding.header.setTextColor(ResourcesCompat.getColor(binding.header.getContext().getApplicationContext().getResources(), R.color.primaryColor, null));
        // Places d on the left only; a null d removes an icon left by a previous binding.
        binding.header.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
    }
}
