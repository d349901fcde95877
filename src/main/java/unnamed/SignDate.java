/*
 * Immutable calendar day. Because its month follows java.util.Calendar, converting from
 * OnDateSetListener's one-based month means subtracting 1.
 */
package unnamed;

/**
 * A signed day for CalendarView; month is zero-based as in java.util.Calendar.
 */
public class SignDate {
    private final int year;
    private final int month;
    private final int day;

    public SignDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
