/*
 * Builds every view once in the constructor for the month current at that moment: a title, a
 * weekday header, then day cells in rows of seven with blank cells before day 1 and after the last
 * day. dayViews holds each day's cell at index day - 1, so setSelectCalendarDays restyles cells
 * without walking the rows. The year and month are fixed at construction, so a view kept across a
 * month change still shows the old month.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.List;

/**
 * Month view of the current month, one row per week starting on Sunday. The days given to
 * setSelectCalendarDays that fall in this month are shown selected, on a circle in the selection
 * colour.
 */
public class CalendarView extends LinearLayout {
    /**
     * month is Calendar's zero-based month, and SignDate.getMonth is compared with it directly.
     */
    private final int year;
    private final int month;
    private final TextView[] dayViews;
    private int selectionColor = Color.BLUE;

    public CalendarView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        int padding = (int) (6 * getResources().getDisplayMetrics().density);

        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setPadding(padding, padding, padding, padding);
        // Example: month 0 prints as 01.
        title.setText(String.format("%d-%02d", year, month + 1));
        addView(title);

        // getShortWeekdays is indexed by Calendar.SUNDAY through SATURDAY (1 to 7), and index 0 is
        // unused, hence the loop bounds.
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        LinearLayout header = newRow(context);
        for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
            header.addView(newCell(context, weekdays[i], padding), cellParams());
        }

        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Number of blank cells before day 1: 0 when the month starts on a Sunday, 6 when it
        // starts on a Saturday.
        int leading = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayViews = new TextView[days];
        LinearLayout row = null;
        // Example: a 30-day month starting on a Wednesday has leading 3 and 33 cells in five rows.
        // Cell 3 is day 1, and a new row starts at every multiple of 7.
        for (int cell = 0; cell < leading + days; cell++) {
            if (cell % 7 == 0) {
                row = newRow(context);
            }
            int day = cell - leading + 1;
            TextView view = newCell(context, day > 0 ? String.valueOf(day) : "", padding);
            if (day > 0) {
                dayViews[day - 1] = view;
            }
            row.addView(view, cellParams());
        }
        // pad the last week to seven cells so the columns line up
        for (int cell = (leading + days) % 7; cell > 0 && cell < 7; cell++) {
            // In the same example 33 % 7 = 5, so cells 5 and 6 are added as blanks. A count that
            // is a multiple of 7 gives 0 and adds none.
            row.addView(newCell(context, "", padding), cellParams());
        }
    }

    public void setSelectionColor(int selectionColor) {
        // Only applies to later setSelectCalendarDays calls.
        this.selectionColor = selectionColor;
    }

    public void setSelectCalendarDays(List<SignDate> signDates) {
        // Every day is cleared first, so each call replaces the previous selection instead of
        // adding to it.
        for (TextView dayView : dayViews) {
            dayView.setSelected(false);
            dayView.setBackgroundDrawable(null);
        }
        for (SignDate date : signDates) {
            // Dates in another year or month, or beyond this month's days, are skipped. A
            // duplicate date just selects the same day again, and a null list throws.
            if (date.getYear() == year && date.getMonth() == month
                    && date.getDay() >= 1 && date.getDay() <= dayViews.length) {
                TextView dayView = dayViews[date.getDay() - 1];
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(selectionColor);
                // Each selected day gets its own circle drawable.
                dayView.setBackgroundDrawable(circle);
                dayView.setSelected(true);
            }
        }
    }

    private LinearLayout newRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        // Rows are added to this view as they are created, so they stack in creation order.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private static TextView newCell(Context context, String text, int padding) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(padding, padding, padding, padding);
        cell.setText(text);
        return cell;
    }

    private static LayoutParams cellParams() {
        // Width 0 with weight 1 splits each row into seven equal columns.
        return new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
    }
}
