/*
 * Suspend-style contract with a single poll call that takes a Continuation.
 */
package app.media12;

import kotlin.coroutines.Continuation;

public interface FramePoller {
   Object poll(Continuation continuation);
}
