package nl.rendaria.ui.viewholder;

import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.Locale;

import nl.rendaria.app.databinding.ListItemProgramItemSmallBinding;
import nl.rendaria.model.sync.ProgramItem;
import nl.rendaria.wonderfeel.R;

public class ProgramItemSmallViewHolder extends DataBindingBaseViewHolder<ProgramItem, ListItemProgramItemSmallBinding> {

    /**
     * These formats are static and shared by every holder. SimpleDateFormat is not thread-safe, so
     * bind only from one thread.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", new Locale("nl"));
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, d MMMM", new Locale("nl"));

    public ProgramItemSmallViewHolder(ViewGroup parent) {
        super(ListItemProgramItemSmallBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        binding.text.setLinkTextColor(ResourcesCompat.getColor(itemView.getContext().getApplicationContext().getResources(), R.color.secondaryColor, null));
    }

    @Override
    public void bind(ProgramItem item) {
        // Renders "start - end, weekday, day month" with Dutch names ("start, ..." without an
        // end). The date comes from startDate only, so an item ending after midnight still shows
        // its start day.
        binding.text.setText(String.format("%1$s%2$s, %3$s", timeFormat.format(item.startDate), item.endDate != null ? " - " + timeFormat.format(item.endDate) : "", dateFormat.format(item.startDate)));
    }
}
