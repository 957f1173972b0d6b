/*
 * Binds an artist's name and a circle-cropped picture into a recycled list row.
 */
package nl.rendaria.ui.viewholder;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import nl.rendaria.app.databinding.ListItemArtistBinding;
import nl.rendaria.model.sync.Artist;
import nl.rendaria.util.CircleTransform;
import nl.rendaria.wonderfeel.R;

/**
 * ViewHolder for artist items
 */
public class ArtistViewHolder extends DataBindingBaseViewHolder<Artist, ListItemArtistBinding> {

    public ArtistViewHolder(ViewGroup parent) {
        super(DataBindingUtil.<ListItemArtistBinding>inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_artist, parent, false));
    }

    @Override
    public void bind(Artist item) {
        // Cancels a pending load from the row's previous artist before starting the new one.
        Glide.clear(binding.picture);

        // Loads the image as a bitmap and applies CircleTransform. RESULT caches only the
        // transformed bitmap on disk, so the circle is not recomputed on a cache hit.
        Glide
                .with(itemView.getContext())
                .load(item.image)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .centerCrop()
                .transform(new BitmapTransformation[]{new CircleTransform(itemView.getContext())})
                .into(binding.picture);

        binding.name.setText(item.name);
    }
}
