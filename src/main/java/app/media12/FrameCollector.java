/*
 * Suspend-style contract with a single next call that takes a Continuation.
 */
package app.media12;

import kotlin.coroutines.Continuation;

public interface FrameCollector {
   Object next(Continuation continuation);
}
