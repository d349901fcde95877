/*
 * Callback for a picked date; the month is one-based here, unlike SignDate.
 */
package unnamed;

/**
 * 日期选择回调: month counts from 1.
 */
public interface OnDateSetListener {

    void onDateSet(int year, int month, int day);
}
