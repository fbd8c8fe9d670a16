/*
 * Interface pairing a text label with a handler that receives a WorldBuilder.
 */
package app.callback3;

import app.core.WorldBuilder;

public interface ResultCallback {
    String getLabel();

    void onResult(WorldBuilder builder);
}
