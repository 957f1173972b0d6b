/*
 * Shows the rows of a cursor as pages: each bind reads the row at its position as a Page and hands
 * it to a PageViewHolder.
 */
package nl.rendaria.adapters;

import android.view.ViewGroup;

import nl.rendaria.model.sync.Page;
import nl.rendaria.ui.viewholder.PageViewHolder;

public class PagesAdapter extends CursorAdapter<PageViewHolder> {

    @Override
    public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PageViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(PageViewHolder holder, int position) {
        Page page = getObjectAt(Page.class, position);
        holder.bind(page);
    }
}
