/*
 * Binds a program into a timetable grid cell: the title, a "start - end" line and a color. The
 * color comes from the spot's dominantColor when present, otherwise from ProgramUtils. Added items
 * get a filled background and white text. Other items get a SquareDrawable background and text in
 * the program color. From API 21 on, the cell also gets a ripple foreground and a transition name.
 */
package nl.rendaria.ui.viewholder;

import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.Locale;

import nl.rendaria.app.databinding.GridItemTimetableProgramItemBinding;
import nl.rendaria.model.sync.ProgramItem;
import nl.rendaria.ui.drawable.SquareDrawable;
import nl.rendaria.util.ProgramUtils;
import nl.rendaria.wonderfeel.R;

public class TimetableProgramItemViewHolder extends DataBindingBaseViewHolder<ProgramItem, GridItemTimetableProgramItemBinding> {

    /**
     * One formatter per holder, giving 24-hour times.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.GERMANY);

    public TimetableProgramItemViewHolder(ViewGroup parent) {
        super(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.grid_item_timetable_program_item, parent, false));
    }

    @Override
    public void bind(ProgramItem programItem) {
        binding.title.setText(programItem.title);
        // Both dates are formatted with no null check. For example, 20:00 and 21:30 give "20:00 -
        // 21:30".
        binding.subtitle.setText(String.format("%s - %s", timeFormat.format(programItem.startDate), timeFormat.format(programItem.endDate)));

        int programColor;
        // The spot's dominantColor string, such as "#FF8800", is parsed with Color.parseColor;
        // without a spot or color, the color comes from ProgramUtils.
        if(programItem.spot != null && programItem.spot.dominantColor != null) {
            programColor = Color.parseColor(programItem.spot.dominantColor);
        } else {
            programColor = ProgramUtils.getDominantColor(binding.title.getContext(), programItem);
        }
        if (programItem.added) {
            binding.rootLayout.setBackgroundColor(programColor);
            binding.title.setTextColor(Color.WHITE);
            binding.subtitle.setTextColor(Color.WHITE);
        } else {
            // Non-added items get a SquareDrawable built from the program color, white and the
            // program_item_edge_thickness dimension in pixels.
            binding.rootLayout.setBackground(new SquareDrawable(programColor, Color.WHITE, binding.rootLayout.getResources().getDimensionPixelSize(R.dimen.program_item_edge_thickness)));
            binding.title.setTextColor(programColor);
            binding.subtitle.setTextColor(programColor);
        }

        if (Build.VERSION.SDK_INT >= 21) {
            // The ripple is white over the filled background and uses the program color otherwise,
            // so it contrasts with what is underneath.
            int rippleColor = programItem.added ? ContextCompat.getColor(binding.title.getContext(), android.R.color.white) : programColor;
            // A single empty state set matches every state, so the ripple always uses rippleColor.
            RippleDrawable rippleDrawable = new RippleDrawable(new ColorStateList(
                    new int[][]{new int[]{}},
                    new int[]{rippleColor}
            ), null, null);
            binding.rootLayout.setForeground(rippleDrawable);
            binding.rootLayout.setTransitionName(String.valueOf(programItem._id));
        }
    }
}
