/*
 * Binds a message's text into a list row.
 */
package nl.rendaria.ui.viewholder;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import nl.rendaria.app.databinding.ListItemMessageBinding;
import nl.rendaria.model.Message;
import nl.rendaria.wonderfeel.R;

/**
 * ViewHolder for message items
 */
public class MessageViewHolder extends DataBindingBaseViewHolder<Message, ListItemMessageBinding> {

    public MessageViewHolder(ViewGroup parent) {
        super(DataBindingUtil.<ListItemMessageBinding>inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_message, parent, false));
    }

    @Override
    public void bind(Message item) {
        // The whole row shows only the message text; no other view is changed on rebind.
        binding.message.setText(item.text);
    }
}
