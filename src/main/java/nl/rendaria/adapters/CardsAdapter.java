/*
 * Shows a mixed list of card models in a RecyclerView, with one view holder class per model class.
 * getItemViewType maps each model to a number from 1 to 11, createCardViewHolder turns that number
 * back into a holder, and onBindViewHolder passes the model to that holder. The smallItems flag
 * decides whether program items use the small or the large layout, and the view type is also
 * folded into each stable id.
 */
package nl.rendaria.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import nl.rendaria.model.CardButton;
import nl.rendaria.model.CardHeader;
import nl.rendaria.model.InfoItem;
import nl.rendaria.model.Message;
import nl.rendaria.model.sync.Article;
import nl.rendaria.model.sync.Artist;
import nl.rendaria.model.sync.BaseModel;
import nl.rendaria.model.sync.Friend;
import nl.rendaria.model.sync.ProgramItem;
import nl.rendaria.model.sync.Spot;
import nl.rendaria.model.sync.User;
import nl.rendaria.ui.viewholder.ArticleViewHolder;
import nl.rendaria.ui.viewholder.ArtistViewHolder;
import nl.rendaria.ui.viewholder.BaseViewHolder;
import nl.rendaria.ui.viewholder.CardButtonViewHolder;
import nl.rendaria.ui.viewholder.CardHeaderViewHolder;
import nl.rendaria.ui.viewholder.FriendViewHolder;
import nl.rendaria.ui.viewholder.InfoItemViewHolder;
import nl.rendaria.ui.viewholder.MessageViewHolder;
import nl.rendaria.ui.viewholder.ProgramItemLargeViewHolder;
import nl.rendaria.ui.viewholder.ProgramItemSmallViewHolder;
import nl.rendaria.ui.viewholder.SpotViewHolder;
import nl.rendaria.ui.viewholder.UserViewHolder;

public class CardsAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<BaseModel> items = new ArrayList<>();
    /**
     * Read in getItemViewType, so changing it changes both the view type and the id of every
     * program item; set it before the rows are laid out.
     */
    private boolean smallItems;

    public CardsAdapter() {
        // Set hasStableIds to true. 'getItemId' will use the 'item._id' field.
        setHasStableIds(true);
    }

    public void setSmallItems(boolean smallItems) {
        this.smallItems = smallItems;
    }

    /**
     * Must agree with the numbers returned by getItemViewType; any other number gives null.
     */
    public BaseViewHolder createCardViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new CardHeaderViewHolder(parent);
            case 2:
                return new CardButtonViewHolder(parent);
            case 3:
                return new FriendViewHolder(parent);
            case 4:
                return new UserViewHolder(parent);
            case 5:
                return new MessageViewHolder(parent);
            case 6:
                return new ProgramItemLargeViewHolder(parent);
            case 7:
                return new ProgramItemSmallViewHolder(parent);
            case 8:
                return new SpotViewHolder(parent);
            case 9:
                return new ArticleViewHolder(parent);
            case 10:
                return new InfoItemViewHolder(parent);
            case 11:
                return new ArtistViewHolder(parent);
        }
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCardViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        BaseModel item = getItem(position);

        // The checks run in order, so a model that is an instance of several listed classes gets
        // the type of the first match.
        if (item instanceof CardHeader) {
            return 1;
        } else if (item instanceof CardButton) {
            return 2;
        } else if (item instanceof Friend) {
            return 3;
        } else if (item instanceof User) {
            return 4;
        } else if (item instanceof Message) {
            return 5;
        } else if (item instanceof ProgramItem) {
            // Program items all share one model class, so this flag alone picks their layout.
            return smallItems ? 7 : 6;
        } else if (item instanceof Spot) {
            return 8;
        } else if (item instanceof Article) {
            return 9;
        } else if (item instanceof InfoItem) {
            return 10;
        } else if (item instanceof Artist) {
            return 11;
        } else {
            throw new IllegalStateException("Unable to find viewType for object: " + item);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        BaseModel model = getItem(position);
        ((BaseViewHolder<BaseModel>) holder).bind(model);
    }

    /**
     * Copies the given list's elements, so later changes to that list don't reach the adapter; no
     * change is notified here.
     */
    public void setItems(List<BaseModel> list) {
        items.clear();
        items.addAll(list);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The view type (below 16) is folded into the id, so models of different types never
        // share one. A model without an id falls back to its position, counted down from below
        // NO_ID, so that id only stays stable while the row keeps its place.
        Long id = getItem(position)._id;

        if (id != null) {
            // For example, id 5 on a Spot gives 5 * 16 + 8 = 88, and id 3 on a program item gives
            // 54 with large items or 55 with small ones.
            return id * 16 + getItemViewType(position);
        } else {
            // Position 2 gives -1 - 1 - 2 = -4.
            return RecyclerView.NO_ID - 1 - position;
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public BaseModel getItem(int position) {
        return items.get(position);
    }
}
