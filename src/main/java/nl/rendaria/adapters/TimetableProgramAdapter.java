/*
 * Shows a timetable of program items followed by spot rows, kept in two lists that setProgramItems
 * rebuilds together. Positions below the item count map to program items and use view type 0, and
 * later positions map to spots and use type 1. getModel, getItemViewType and createItemViewHolder
 * all rely on that split.
 */
package nl.rendaria.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import nl.rendaria.model.sync.BaseModel;
import nl.rendaria.model.sync.ProgramItem;
import nl.rendaria.model.sync.Spot;
import nl.rendaria.ui.viewholder.BaseViewHolder;
import nl.rendaria.ui.viewholder.TimetableProgramItemViewHolder;
import nl.rendaria.ui.viewholder.TimetableSpotViewHolder;

/**
 * Lists the program items first, followed by the spot of each run of items that share a spot id.
 */
public class TimetableProgramAdapter extends RecyclerView.Adapter {

    private List<ProgramItem> programItems = new ArrayList<>();
    private List<Spot> spots = new ArrayList<>();

    public TimetableProgramAdapter() {
        setHasStableIds(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public BaseViewHolder<? extends BaseModel> createItemViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 0 gets a spot holder.
        if (viewType == 0) {
            return new TimetableProgramItemViewHolder(parent);
        }
        return new TimetableSpotViewHolder(parent);
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(getModel(position));
    }

    public BaseModel getModel(int position) {
        BaseModel model;
        // With 4 items, position 5 maps to spots.get(1).
        if (position < programItems.size()) {
            model = programItems.get(position);
        } else {
            model = spots.get(position - programItems.size());
        }
        return model;
    }

    @Override
    public int getItemCount() {
        return programItems.size() + spots.size();
    }

    public void setProgramItems(List<ProgramItem> results) {
        this.programItems.clear();
        this.spots.clear();
        if (results != null) {
            this.programItems.addAll(results);
        }

        // Starts at -1, so the first item adds its spot unless its spotId is -1. Spot ids [3, 3,
        // 5, 3] give three spot rows, for spots 3, 5 and 3 again, and seven rows in all; items
        // have to be grouped by spot for each spot to appear once.
        int spotId = -1;
        for (ProgramItem programItem: programItems) {
            if (programItem.spotId != spotId) {
                spotId = programItem.spotId;
                spots.add(programItem.spot);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // For a spot at position 5 the id is -1 - 1 - 5 = -7.
        BaseModel item = getModel(position);
        if (item != null) {
            if (item instanceof ProgramItem) {
                return item._id;
            }
            // Every position past the program items holds a spot. A spot can head more than one
            // run and share its id with an item, so each header gets an id of its own below
            // RecyclerView.NO_ID.
            return RecyclerView.NO_ID - 1 - position;
        }
        // Reached when the list holds null at this position.
        return position;
    }

    @Override
    public int getItemViewType(int index) {
        return index < programItems.size() ? 0 : 1;
    }
}
