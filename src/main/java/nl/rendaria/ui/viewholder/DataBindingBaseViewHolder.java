/*
 * Keeps the generated data-binding object alongside the holder, using its root as the row view.
 */
package nl.rendaria.ui.viewholder;

import android.databinding.ViewDataBinding;

/**
 * Base ViewHolder that uses data binding
 */
public abstract class DataBindingBaseViewHolder<I, B extends ViewDataBinding> extends BaseViewHolder<I> {
    protected final B binding;

    public DataBindingBaseViewHolder(B binding) {
        // The binding's root becomes the holder's itemView, and subclasses reach child views
        // through the binding field.
        super(binding.getRoot());
        this.binding = binding;
    }
}
