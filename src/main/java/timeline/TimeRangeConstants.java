/*
 * Declares a single shared DispatchHolder constant, built once with the argument 16.
 */
package timeline;

import app.dispatch4.DispatchHolder;

public interface TimeRangeConstants {

    DispatchHolder EMPTY_INDEX_KEY = new DispatchHolder(16);
}
