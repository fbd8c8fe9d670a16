/*
 * Single-method callback that receives a DelegatingEntityStore together with a Layer.
 */
package app.callback;

import app.coroutines2.DelegatingEntityStore;
import app.datatypes.Layer;

public interface ResultHandler {
    void handle(DelegatingEntityStore state, Layer index);
}
