/*
 * Shows the rows of a cursor as articles: each bind reads the row at its position as an Article
 * and hands it to a new or reused ArticleViewHolder.
 */
package nl.rendaria.adapters;

import android.view.ViewGroup;

import nl.rendaria.model.sync.Article;
import nl.rendaria.ui.viewholder.ArticleViewHolder;

public class ArticlesAdapter extends CursorAdapter<ArticleViewHolder> {

    @Override
    public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ArticleViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ArticleViewHolder holder, int position) {
        Article article = getObjectAt(Article.class, position);
        holder.bind(article);
    }
}
