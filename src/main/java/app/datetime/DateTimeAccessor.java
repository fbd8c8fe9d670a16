/*
 * Read and write access to year, month, day and hour as boxed Integer values, so each of them can
 * be null.
 */
package app.datetime;

public interface DateTimeAccessor {

    void setDay(Integer value);

    Integer getYear();

    void setYear(Integer value);

    Integer getMonth();

    void setMonth(Integer value);

    Integer getDay();

    Integer getHour();

    void setHour(Integer value);
    
}
