/*
 * Shows a list of mixed objects: program items, String[] headers, and image, toolbar and summary
 * list items. getItemViewType maps each object to a number from 0 to 4, createItemViewHolder
 * builds the matching holder, and onBindViewHolder passes the raw object to its bind. getItemId
 * derives a stable id from each object, taken from its _id where it is a model and otherwise from
 * the hash of one of its text fields.
 */
package nl.rendaria.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import nl.rendaria.model.ImageListItem;
import nl.rendaria.model.SummaryListItem;
import nl.rendaria.model.ToolbarListItem;
import nl.rendaria.model.sync.BaseModel;
import nl.rendaria.model.sync.ProgramItem;
import nl.rendaria.ui.viewholder.BaseViewHolder;
import nl.rendaria.ui.viewholder.ImageItemViewHolder;
import nl.rendaria.ui.viewholder.ProgramHeaderItemViewHolder;
import nl.rendaria.ui.viewholder.ProgramItemLargeViewHolder;
import nl.rendaria.ui.viewholder.SummaryItemViewHolder;
import nl.rendaria.ui.viewholder.ToolbarItemViewHolder;

// Works with program items, String[] headers and items implementing ImageListItem, ToolbarListItem or SummaryListItem.
public class MultiTypeAdapter<VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Filled only by setItems, which copies the given elements.
     */
    private List<Object> items = new ArrayList<>();

    public MultiTypeAdapter() {
        // Set hasStableIds to true. 'getItemId' derives an id from each item.
        setHasStableIds(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Takes the numbers from getItemViewType; any other number throws a RuntimeException.
     */
    public VH createItemViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                viewHolder = new ProgramItemLargeViewHolder(parent);
                break;
            case 1:
                viewHolder = new ProgramHeaderItemViewHolder(parent);
                break;
            case 2:
                viewHolder = new ImageItemViewHolder(parent);
                break;
            case 3:
                viewHolder = new ToolbarItemViewHolder(parent);
                break;
            case 4:
                viewHolder = new SummaryItemViewHolder(parent);
        }
        if (viewHolder != null) {
            return (VH) viewHolder;
        } else {
            throw new RuntimeException("Invalid ViewHolder with viewType: " + viewType);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        // The checks run in order, so an object implementing several of the interfaces gets the
        // type of the first match; anything else, null included, throws.
        if (item instanceof ProgramItem) {
            // Program item
            return 0;
        } else if (item instanceof String[]) {
            // Program detail list header
            return 1;
        } else if (item instanceof ImageListItem) {
            // Item implementing ImageListItem
            return 2;
        } else if (item instanceof ToolbarListItem) {
            // Item implementing ToolbarListItem
            return 3;
        } else if (item instanceof SummaryListItem) {
            // Item implementing SummaryListItem
            return 4;
        } else {
            throw new RuntimeException("Invalid object type");
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(VH holder, int index) {
        Object item = items.get(index);
        holder.bind(item);
    }

    /**
     * Copies the elements, and no change is notified here.
     */
    public void setItems(List<Object> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public Object getItem(int index) {
        return items.get(index);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        Object o = items.get(position);
        // -1 equals RecyclerView.NO_ID, so null items, headers with one element and summary items
        // without text all share that id.
        if (o == null) {
            return -1;
        }

        // ProgramItem is checked before BaseModel because a ProgramItem is also a BaseModel. An
        // item from the added list gets the hash of its id's decimal text instead, so id 42 gives
        // "42".hashCode() = 52 * 31 + 50 = 1662 rather than 42.
        if (o instanceof ProgramItem) {
            if (((ProgramItem) o).addedList) {
                return String.valueOf(((ProgramItem) o)._id).hashCode();
            } else {
                return ((ProgramItem) o)._id;
            }
        }

        if (o instanceof BaseModel) {
            return ((BaseModel) o)._id;
        }

        if (o instanceof String[]) {
            if (((String[]) o).length > 1) {
                // Headers are keyed by their second element, so two headers with equal second
                // strings share an id.
                return ((String[]) o)[1].hashCode();
            } else {
                return -1;
            }
        }

        // A toolbar item with a null title falls through to the later checks and, unless it
        // matches one of them, ends at its toString hash.
        if (o instanceof ToolbarListItem && ((ToolbarListItem) o).title != null) {
            return ((ToolbarListItem) o).title.hashCode();
        }

        if (o instanceof ImageListItem) {
            if (((ImageListItem) o).url != null) {
                return ((ImageListItem) o).url.hashCode();
            } else {
                return o.toString().hashCode();
            }
        }

        if (o instanceof SummaryListItem) {
            if (((SummaryListItem) o).summary != null) {
                return ((SummaryListItem) o).summary.hashCode();
            } else {
                return -1;
            }
        }

        return o.toString().hashCode();
    }
}
