/*
 * Binds a full-width image row whose image moves at a parallax rate while the list scrolls.
 */
package nl.rendaria.ui.viewholder;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import nl.rendaria.app.databinding.ListItemImageBinding;
import nl.rendaria.helpers.ParallaxScroller;
import nl.rendaria.model.ImageListItem;
import nl.rendaria.wonderfeel.R;

/**
 * ViewHolder for image items
 */
public class ImageItemViewHolder extends DataBindingBaseViewHolder<ImageListItem, ListItemImageBinding> {

    /**
     * The parent must be a RecyclerView, because the cast would fail otherwise. Each holder adds
     * its own ParallaxScroller with factor 0.5 to that list.
     */
    public ImageItemViewHolder(ViewGroup parent) {
        super(DataBindingUtil.<ListItemImageBinding>inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_image, parent, false));
        ((RecyclerView) parent).addOnScrollListener(new ParallaxScroller(binding.image, binding.image, 0.5f));
    }

    @Override
    public void bind(ImageListItem item) {
        // The colour shows behind the image while it loads; without one, the layout's grey.
        if (item.backgroundColor != null) {
            binding.image.setBackgroundColor(item.backgroundColor);
        } else {
            binding.image.setBackgroundResource(R.color.grey);
        }
        // Cancels a load from the previous item so a stale image cannot replace this one.
        Glide.clear(binding.image);

        // ALL caches both the source and the resized image on disk.
        Glide
                .with(binding.image.getContext())
                .load(item.url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.image);
    }
}
