/*
 * Binds a program into a search result row: the title, plus a subtitle with the date, the start
 * time and an optional end time.
 */
package nl.rendaria.ui.viewholder;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.Locale;

import nl.rendaria.app.databinding.ListItemProgramSearchBinding;
import nl.rendaria.helpers.RendaRiaDateFormat;
import nl.rendaria.model.sync.ProgramItem;
import nl.rendaria.wonderfeel.R;

public class ProgramSearchViewHolder extends DataBindingBaseViewHolder<ProgramItem, ListItemProgramSearchBinding> {

    /**
     * Static, so all holders share one formatter instance.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", new Locale("nl"));
    /**
     * A SimpleDateFormat subclass, so its output depends on the patterns that class sets.
     */
    private static final SimpleDateFormat dateFormat = new RendaRiaDateFormat();

    public ProgramSearchViewHolder(ViewGroup parent) {
        super(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_program_search, parent, false));
    }

    @Override
    public void bind(ProgramItem item) {
        // startDate is formatted below with no null check, so bind expects it to be set.
        binding.title.setText(item.title);
        // Renders "date start - end", or "date start" without an end. Both the date and the first
        // time come from startDate.
        binding.subtitle.setText(String.format("%1$s %2$s%3$s", dateFormat.format(item.startDate), timeFormat.format(item.startDate), item.endDate != null ? " - " + timeFormat.format(item.endDate) : ""));
    }
}
