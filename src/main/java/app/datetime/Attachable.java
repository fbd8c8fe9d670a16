/*
 * A listener that can also be attached to a FormatSpec target.
 */
package app.datetime;

import fieldspec.FormatSpec;

public interface Attachable extends Listener {
    void attach(FormatSpec target);
}
