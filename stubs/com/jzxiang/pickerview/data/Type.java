// Stand-in for the jzxiang picker's Type: which wheels the TimePickerDialog shows.
package com.jzxiang.pickerview.data;

/**
 * Only two types exist here; the library also has others, such as HOURS_MINS and YEAR_MONTH.
 */
public enum Type {
    /** Year, month, day, hour and minute. */
    ALL,
    /** Year, month and day. */
    YEAR_MONTH_DAY
}
