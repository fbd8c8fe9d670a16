/*
 * Suspending update contract taking a transform and the caller's Continuation.
 */
package datastore;

import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;

public interface ItemUpdater {
    Object update(Function1 function1, Continuation continuation);
}
