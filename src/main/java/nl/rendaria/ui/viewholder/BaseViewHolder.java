/*
 * Base list row holder that fills its view from an item of type I.
 */
package nl.rendaria.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base ViewHolder
 */
public abstract class BaseViewHolder<I> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Must fully reset every view it touches, because holders are reused for different items.
     */
    public abstract void bind(I item);
}
