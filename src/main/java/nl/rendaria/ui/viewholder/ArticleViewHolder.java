/*
 * Binds an article's title, relative publish time and image into a recycled list row.
 */
package nl.rendaria.ui.viewholder;

import android.databinding.DataBindingUtil;
import android.support.v4.content.res.ResourcesCompat;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import nl.rendaria.app.databinding.ListItemArticleBinding;
import nl.rendaria.model.sync.Article;
import nl.rendaria.wonderfeel.R;

/**
 * ViewHolder for article items
 */
public class ArticleViewHolder extends DataBindingBaseViewHolder<Article, ListItemArticleBinding> {

    public ArticleViewHolder(ViewGroup parent) {
        // Inflates without attaching, leaving the RecyclerView to add the row.
        super(DataBindingUtil.<ListItemArticleBinding>inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_article, parent, false));
    }

    @Override
    public void bind(Article item) {
        binding.title.setText(item.title);
        // Shows the time relative to now, for example "5 minutes ago"; publishDate must be
        // non-null.
        binding.time.setText(DateUtils.getRelativeTimeSpanString(item.publishDate.getTime()));
        binding.time.setTextColor(ResourcesCompat.getColor(binding.time.getContext().getApplicationContext().getResources(), R.color.primaryColor, null));
        // Cancels any image load still pending from the article this recycled row showed before,
        // so an old picture cannot land on the new article.
        Glide.clear(binding.image);

        // ALL caches both the downloaded source and the resized result on disk.
        Glide
                .with(itemView.getContext())
                .load(item.image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.image);
    }
}
