/*
 * Binds a friend row with a circular avatar, name, nearby spot name and last location update time.
 * The spot name is read from the content provider by the friend's spot id. The row is enabled only
 * when the friend is nearby and has a sync time.
 */
package nl.rendaria.ui.viewholder;

import android.databinding.DataBindingUtil;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import nl.rendaria.app.databinding.ListItemFriendBinding;
import nl.rendaria.model.sync.Friend;
import nl.rendaria.model.sync.Spot;
import nl.rendaria.util.CircleTransform;
import nl.rendaria.wonderfeel.R;
import nl.littlerobots.cupboard.tools.provider.UriHelper;
import nl.qbusict.cupboard.CupboardFactory;

/**
 * ViewHolder for friend items
 */
public class FriendViewHolder extends DataBindingBaseViewHolder<Friend, ListItemFriendBinding> {

    public FriendViewHolder(ViewGroup parent) {
        super(DataBindingUtil.<ListItemFriendBinding>inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_friend, parent, false));
    }

    @Override
    public void bind(Friend item) {
        // Cancels a pending avatar load from the row's previous friend.
        Glide.clear(binding.userPicture);

        // The avatar is loaded as a bitmap and cut into a circle; the transformed result is cached
        // on disk.
        Glide
                .with(itemView.getContext())
                .load(item.avatar)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .centerCrop()
                .transform(new BitmapTransformation[]{new CircleTransform(itemView.getContext())})
                .into(binding.userPicture);

        binding.userName.setText(item.name);

        if (item.nearbySpot != null) {
            // Queries the provider for the spot whose _id equals nearbySpot, reading only the name
            // column; get() yields the match or null.
            Spot spot = CupboardFactory.cupboard().withContext(itemView.getContext()).query(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(Spot.class), Spot.class)
                    .withProjection(new String[]{"name"})
                    .withSelection("_id = ?", new String[]{String.valueOf(item.nearbySpot)})
                    .get();

            // A spot id with no matching record hides the label, just as a null id does.
            if (spot != null) {
                binding.nearbySpot.setText(spot.name);
                binding.nearbySpot.setVisibility(View.VISIBLE);
            } else {
                binding.nearbySpot.setVisibility(View.GONE);
            }
        } else {
            binding.nearbySpot.setVisibility(View.GONE);
        }

        // Both conditions are needed. For example, isNearby true with no latestLocationSync gives
        // empty text and a disabled row.
        if (item.isNearby && item.latestLocationSync != null) {
            binding.updateTime.setText(DateUtils.getRelativeTimeSpanString(item.latestLocationSync.getTime()));
            itemView.setEnabled(true);
        } else {
            // Text is cleared so a recycled row does not keep the previous friend's time.
            binding.updateTime.setText("");
            itemView.setEnabled(false);
        }
    }
}
