/*
 * Contract for a task with a priority that runs as a Kotlin suspend call.
 */
package app.initialization;

import kotlin.coroutines.Continuation;

public interface Suspendable {
    int getPriority();

    Object run(Continuation continuation);
}
