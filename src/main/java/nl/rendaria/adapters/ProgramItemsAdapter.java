/*
 * Shows the rows of a cursor as program items in large holders, and finds the row of a given item
 * by its id.
 */
package nl.rendaria.adapters;

import android.view.ViewGroup;

import nl.rendaria.model.sync.ProgramItem;
import nl.rendaria.ui.viewholder.ProgramItemLargeViewHolder;

public class ProgramItemsAdapter extends CursorAdapter<ProgramItemLargeViewHolder> {

    @Override
    public ProgramItemLargeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProgramItemLargeViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ProgramItemLargeViewHolder holder, int position) {
        holder.bind(getProgramItem(position));
    }

    public ProgramItem getProgramItem(int position) {
        return getObjectAt(ProgramItem.class, position);
    }

    // Because we're using 'getItemId', which uses the cursors '_ID' field, we can get the index.
    public int indexOf(ProgramItem programItem) {
        if (programItem == null) {
            return -1;
        }
        // Scans every row and compares the item's _id with getItemId, which moves the cursor to
        // each row in turn; the first match wins, and no match or a null item gives -1.
        for (int i = 0; i < getItemCount(); i++) {
            if (programItem._id == getItemId(i)) {
                return i;
            }
        }
        return -1;
    }
}
