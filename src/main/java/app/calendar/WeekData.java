/*
 * One calendar row of seven day slots, indexed 0 to 6, filled by CalendarAdapter.updateData.
 */
package app.calendar;

public class WeekData {
    public DayActivity[] ActivityDay = new DayActivity[7];
}
