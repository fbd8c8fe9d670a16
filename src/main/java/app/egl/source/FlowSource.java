/*
 * Source that exposes a Flow of values together with a string id for the source.
 */
package app.egl.source;

import kotlinx.coroutines.flow.Flow;

public interface FlowSource {
    Flow flow();

    String getId();
}
