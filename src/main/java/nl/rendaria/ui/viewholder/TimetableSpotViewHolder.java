/*
 * Shows a spot's name on a background of the spot's own dominant color.
 */
package nl.rendaria.ui.viewholder;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import nl.rendaria.app.databinding.TimetableSpotBinding;
import nl.rendaria.model.sync.Spot;
import nl.rendaria.wonderfeel.R;

public class TimetableSpotViewHolder extends DataBindingBaseViewHolder<Spot, TimetableSpotBinding> {

    public TimetableSpotViewHolder(ViewGroup parent) {
        super(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.timetable_spot, parent, false));
    }

    @Override
    public void bind(Spot spot) {
        binding.text.setText(spot.name);
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
        // dominantColor must be a valid color string such as "#RRGGBB".
        itemView.setBackgroundColor(Color.parseColor(spot.dominantColor));
    }
}
