/*
 * Declares one method that returns the Sink exposed as flow.
 */
package app.paywall;

import app.reel.sink.Sink;

public interface FlowSource {
    Sink flow();
}
