/*
 * An interface whose implementors share one tag constant, MarkerComponentTag.INSTANCE.
 */
package app.markers;

import app.wrap.SizedIterable;

public interface MarkerComponent extends SizedIterable {
    public static final MarkerComponentTag TAG = MarkerComponentTag.INSTANCE;
}
