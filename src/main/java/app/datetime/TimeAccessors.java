/*
 * Getters and setters for hour, minute and second as boxed Integer values, and for an enabled flag
 * as a boxed Boolean.
 */
package app.datetime;

public interface TimeAccessors {

    void setMinute(Integer value);

    void setSecond(Integer value);

    Integer getMinute();

    Integer getHour();

    Integer getSecond();

    Boolean isEnabled();

    void setEnabled(Boolean value);

    void setHour(Integer value);
    
}
