/*
 * Shows a spot's name, with an optional second line giving its distance, and puts an icon chosen
 * by the spot's type on the left.
 */
package nl.rendaria.ui.viewholder;

import android.databinding.DataBindingUtil;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import nl.rendaria.app.databinding.ListItemSpotBinding;
import nl.rendaria.model.sync.Spot;
import nl.rendaria.wonderfeel.R;

public class SpotViewHolder extends DataBindingBaseViewHolder<Spot, ListItemSpotBinding> {

    public SpotViewHolder(ViewGroup parent) {
        super(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_spot, parent, false));
    }

    @Override
    public void bind(Spot item) {
        // The default icon; it stays for any type not matched below, including null.
        int icon = R.drawable.ic_attraction_round;
        String title = item.name;
        // A distance of zero or less shows only the name.
        if(item.distance > 0) {
            // The distance is rounded first, so 123.6 becomes 124 in the distance_in_meters
            // string.
            String distance = binding.text.getResources().getString(R.string.distance_in_meters, Math.round(item.distance));
            SpannableString spannable = new SpannableString(title+"\n"+ distance);
            // The +1 skips the newline. For the title "Cafe" (4 chars), the small_bold span runs
            // from index 5 to the end of the distance text.
            int start = title.length()+1;
            spannable.setSpan(new TextAppearanceSpan(binding.text.getContext(), R.style.small_bold), start, start+distance.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.text.setText(spannable);
        } else {
            binding.text.setText(title);
        }

        // equals is called on the literal, so a null type falls through to the default icon
        // without throwing.
        if("activity".equals(item.type) || "artist".equals(item.type)) {
            icon = R.drawable.ic_attraction_round;
        } else if("cafe".equals(item.type)) {
            icon = R.drawable.ic_cafe_round;
        } else  if("stage".equals(item.type)) {
            icon = R.drawable.ic_stage_round;
        } else  if("restaurant".equals(item.type)) {
            icon = R.drawable.ic_food_round;
        }

        // Passing 0 for the other three sides means no drawable on them.
        binding.text.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
    }
}
