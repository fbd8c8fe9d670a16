/*
 * Contract for types that expose a Sink through getFlow.
 */
package app.processing;

import app.reel.sink.Sink;

public interface AnalyzingSource {
    Sink getFlow();
}
