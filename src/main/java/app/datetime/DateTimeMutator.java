/*
 * Paired getters and setters for minute, second, hour of day and weekday as boxed Integer values,
 * plus a zone held as BuildTemplatesState and an offset held as DecimalFraction.
 */
package app.datetime;

import numeric.DecimalFraction;

public interface DateTimeMutator {

    void setMinute(Integer value);

    void setZone(BuildTemplatesState value);

    BuildTemplatesState getZone();

    void setHourOfDay(Integer value);

    Integer getHourOfDay();

    void setSecond(Integer value);

    DecimalFraction getOffset();

    Integer getMinute();

    void setWeekday(Integer value);

    Integer getSecond();

    void setOffset(DecimalFraction value);

    Integer getWeekday();
    
}
