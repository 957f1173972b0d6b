/*
 * Renders an info item's HTML description with clickable links in the secondary colour.
 */
package nl.rendaria.ui.viewholder;

import android.support.v4.content.res.ResourcesCompat;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import nl.rendaria.app.databinding.InfoItemListItemBinding;
import nl.rendaria.model.InfoItem;
import nl.rendaria.wonderfeel.R;

/**
 * ViewHolder for info items
 */
public class InfoItemViewHolder extends DataBindingBaseViewHolder<InfoItem, InfoItemListItemBinding> {

    public InfoItemViewHolder(ViewGroup parent) {
        super(InfoItemListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        // Link colour and link handling are set once per holder rather than on each bind.
        binding.textView.setLinkTextColor(ResourcesCompat.getColor(itemView.getContext().getApplicationContext().getResources(), R.color.secondaryColor, null));
        // Lets taps on links in the rendered HTML open them.
        binding.textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void bind(InfoItem item) {
        if (item.description != null) {
            // Whitespace is trimmed before the HTML is parsed into styled text.
            binding.textView.setText(Html.fromHtml(item.description.trim()));
        } else {
            // A null description clears the text left by a previous item.
            binding.textView.setText(null);
        }
    }
}
