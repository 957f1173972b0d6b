/*
 * Shows the rows of a cursor as program items in search result holders.
 */
package nl.rendaria.adapters;

import android.view.ViewGroup;

import nl.rendaria.model.sync.ProgramItem;
import nl.rendaria.ui.viewholder.ProgramSearchViewHolder;

public class ProgramItemsSearchAdapter extends CursorAdapter<ProgramSearchViewHolder> {

    @Override
    public ProgramSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProgramSearchViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ProgramSearchViewHolder holder, int position) {
        holder.bind(getProgramItem(position));
    }

    /**
     * Returns null when the cursor can't move to the position, as getObjectAt does.
     */
    public ProgramItem getProgramItem(int position) {
        return getObjectAt(ProgramItem.class, position);
    }
}
