/*
 * Holds one SimpleDateFormat that renders a time as yyyyMMdd-HHmm with English locale rules.
 */
package app.export6;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateStamp {
    public final SimpleDateFormat formatter;

    public DateStamp() {
        this.formatter = new SimpleDateFormat("yyyyMMdd-HHmm", Locale.ENGLISH);
    }
}
