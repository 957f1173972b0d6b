/*
 * Program-schedule queries over the app's content provider. They list each festival day between
 * the earliest start and the latest end, find the next or ongoing item, pick display colours, and
 * decide between the timetable and simple layouts. Day boundaries are computed by formatDate,
 * which counts times before six in the morning as the previous day.
 */
package nl.rendaria.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.format.DateUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import nl.rendaria.model.sync.Date;
import nl.rendaria.model.sync.Event;
import nl.rendaria.model.sync.ProgramItem;
import nl.rendaria.model.sync.Spot;
import nl.rendaria.wonderfeel.R;
import nl.littlerobots.cupboard.tools.provider.UriHelper;
import nl.qbusict.cupboard.CupboardFactory;

public class ProgramUtils {

    /**
     * Returns formatted day labels from the earliest startDate through the latest endDate. Returns
     * an empty list for a null context or when there are no program items.
     */
    public static List<String> getProgramDates(Context context) {
        if (context == null) return new ArrayList<>();

        // Get first program item
        Cursor startCursor = CupboardFactory.cupboard().withContext(context)
                .query(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(ProgramItem.class), ProgramItem.class)
                .orderBy("startDate ASC")
                .getCursor();
        // Sorting by startDate ascending and reading only the first row gives the earliest item.
        ProgramItem startItem = CupboardFactory.cupboard().withCursor(startCursor).iterate(ProgramItem.class).get(true);

        if (startItem == null) {
            return new ArrayList<>();
        }

        // Get last program item
        Cursor endCursor = CupboardFactory.cupboard().withContext(context)
                .query(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(ProgramItem.class), ProgramItem.class)
                .orderBy("endDate DESC")
                .getCursor();
        // Sorting by endDate descending makes this first row the item that ends last.
        ProgramItem endItem = CupboardFactory.cupboard().withCursor(endCursor).iterate(ProgramItem.class).get(true);

        List<String> dateList = new ArrayList<>();
        DateFormat dateFormat = DateFormat.getDateInstance();
        String firstDay = formatDate(startItem.startDate, dateFormat);
        Date workingDay = new Date();
        // Steps from the first start time in whole days, comparing formatted strings until the
        // last day's label is reached. Example: a start on 10 Jul at 14:00 and an end on 12 Jul at
        // 02:00 shift to 10 Jul 08:00 and 11 Jul 20:00. The loop adds 11 Jul and stops, giving [10
        // Jul, 11 Jul].
        workingDay.setTime(startItem.startDate.getTime());
        String currentDay = formatDate(workingDay, dateFormat);
        String lastDay = formatDate(endItem.endDate, dateFormat);

        // The first label already equals currentDay, so the loop adds only the later days.
        dateList.add(firstDay);
        while (!currentDay.equals(lastDay)) {
            workingDay.setTime(workingDay.getTime() + DateUtils.DAY_IN_MILLIS);
            currentDay = formatDate(workingDay, dateFormat);
            dateList.add(currentDay);
        }

        return dateList;
    }

    public static String formatDate(Date date, DateFormat dateFormat) {
        Date dateForFormatting = new Date();
        // Subtracts six hours (1000 * 3600 * 6 ms) before formatting, so a time of 03:00 is
        // labelled with the previous day.
        dateForFormatting.setTime(date.getTime() - (1000 * 3600 * 6));
        return dateFormat.format(dateForFormatting);
    }

    public static int getDominantColor(Context context, ProgramItem program) {
        // Parses the item's colour string with Color.parseColor and falls back to the
        // secondaryColor resource when none is set.
        return program.dominantColor != null ? Color.parseColor(program.dominantColor) : ContextCompat.getColor(context, R.color.secondaryColor);
    }

    public static int getDominantColor(Context context, Spot spot) {
        return spot.dominantColor != null ? Color.parseColor(spot.dominantColor) : ContextCompat.getColor(context, R.color.secondaryColor);
    }

    public static @Nullable
    ProgramItem getNextProgramItem(Context context) {
        // Returns the earliest item whose start lies after the current time, or null if none does.
        Cursor cursor = CupboardFactory.cupboard().withContext(context)
                .query(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(ProgramItem.class), ProgramItem.class)
                .orderBy("startDate ASC")
                .withSelection("startDate > ?", String.valueOf(new Date().getTime()))
                .getCursor();
        return CupboardFactory.cupboard().withCursor(cursor).iterate(ProgramItem.class).get(true);
    }

    public static @Nullable
    ProgramItem getCurrentProgramItem(Context context) {
        // Filters on end time and orders by start time, so this is the earliest-starting item not
        // yet finished, which may not have started.
        Cursor cursor = CupboardFactory.cupboard().withContext(context)
                .query(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(ProgramItem.class), ProgramItem.class)
                .orderBy("startDate ASC")
                .withSelection("endDate > ?", String.valueOf(new Date().getTime()))
                .getCursor();
        return CupboardFactory.cupboard().withCursor(cursor).iterate(ProgramItem.class).get(true);
    }

    public static boolean useTimetable(Context context, @Nullable Event event) {
        // Default when the event doesn't specify a layout
        boolean defaultValue = true;

        // Set default based on event
        if (event != null) {
            if (Event.LAYOUT_SIMPLE.equals(event.programLayout)) {
                defaultValue = false;
            } else if (Event.LAYOUT_TIMETABLE.equals(event.programLayout)) {
                defaultValue = true;
            }
        }

        // Check preferences
        SharedPreferences preferences = context.getSharedPreferences("shared_preferences", Context.MODE_PRIVATE);
        // A stored use_timetable preference overrides the event's layout. Without one,
        // LAYOUT_SIMPLE gives false, and any other or missing layout gives true.
        return preferences.getBoolean("use_timetable", defaultValue);
    }

}
