/*
 * Combines poll and next, and adds a third suspend-style call, readFrame.
 */
package app.media12;

import kotlin.coroutines.Continuation;

public interface FrameSource extends FramePoller, FrameCollector {
   Object readFrame(Continuation continuation);
}
