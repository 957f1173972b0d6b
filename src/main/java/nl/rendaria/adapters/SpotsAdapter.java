/*
 * Shows the rows of a cursor as spots: each bind reads the row at its position as a Spot and hands
 * it to a SpotViewHolder.
 */
package nl.rendaria.adapters;

import android.view.ViewGroup;

import nl.rendaria.model.sync.Spot;
import nl.rendaria.ui.viewholder.SpotViewHolder;

public class SpotsAdapter extends CursorAdapter<SpotViewHolder> {

    @Override
    public SpotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpotViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(SpotViewHolder holder, int position) {
        Spot spot = getObjectAt(Spot.class, position);
        holder.bind(spot);
    }
}
