/*
 * Shows a summary's HTML as styled text with links that can be tapped. The constructor sets up the
 * link color and the click handling once, and bind only swaps the text.
 */
package nl.rendaria.ui.viewholder;

import android.databinding.DataBindingUtil;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import nl.rendaria.app.databinding.ListItemSummaryBinding;
import nl.rendaria.model.SummaryListItem;
import nl.rendaria.wonderfeel.R;

public class SummaryItemViewHolder extends DataBindingBaseViewHolder<SummaryListItem, ListItemSummaryBinding> {

    public SummaryItemViewHolder(ViewGroup parent) {
        super(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_summary, parent, false));
        // Links use secondaryColor, read through the application context's resources.
        binding.body.setLinkTextColor(ResourcesCompat.getColor(parent.getContext().getApplicationContext().getResources(), R.color.secondaryColor, null));
        // Without LinkMovementMethod, the links in the HTML text would not respond to taps.
        binding.body.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void bind(SummaryListItem item) {
        if (item.summary != null) {
            binding.body.setText(Html.fromHtml(item.summary));
        } else {
            // Cleared so a recycled row does not show the previous summary.
            binding.body.setText("");
        }
    }
}
