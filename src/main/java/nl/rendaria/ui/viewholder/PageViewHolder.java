/*
 * Binds a page's image and title into a list row.
 */
package nl.rendaria.ui.viewholder;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import nl.rendaria.app.databinding.ListItemPageBinding;
import nl.rendaria.model.sync.Page;
import nl.rendaria.wonderfeel.R;

/**
 * ViewHolder for page items
 */
public class PageViewHolder extends DataBindingBaseViewHolder<Page, ListItemPageBinding> {

    public PageViewHolder(ViewGroup parent) {
        super(DataBindingUtil.<ListItemPageBinding>inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_page, parent, false));
    }

    @Override
    public void bind(Page item) {
        // Loads item.image with Glide's default caching and no transformation.
        Glide
                .with(itemView.getContext())
                .load(item.image)
                .into(binding.image);

        binding.title.setText(item.title);
    }
}
