/*
 * Effect step that is run with a Sink and a suspend-lambda argument.
 */
package app.reel.sink;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public interface Action {
    
    public abstract Object run(Sink arg1, SuspendLambda arg2);
}
