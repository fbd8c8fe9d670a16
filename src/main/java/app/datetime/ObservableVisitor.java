/*
 * A Modifier2 that can also observe a FormatSpec target.
 */
package app.datetime;

import fieldspec.FormatSpec;

public interface ObservableVisitor extends Modifier2 {
    void observe(FormatSpec target);
}
