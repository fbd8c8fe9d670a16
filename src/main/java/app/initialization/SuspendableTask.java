/*
 * Initializer that runs a stored suspend lambda under a priority, with its name passed to the base
 * class.
 */
package app.initialization;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendableTask extends Initializer {
    public final int priority;
    public final SuspendLambda suspendBlock;

    public SuspendableTask(int i, String str, Function1 function1) {
        super(str);
        // The function must be a SuspendLambda, or this cast throws ClassCastException.
        this.suspendBlock = (SuspendLambda)function1;
        this.priority = i;
    }

    @Override
    public final int getPriority() {
        return this.priority;
    }

    @Override
    public final Object run(Continuation continuation) {
        Object invoke = ((Function1) this.suspendBlock).invoke(continuation);
        // The suspension marker is passed through so the caller suspends, and any finished result
        // is replaced by Unit.
        return invoke == CoroutineSingletons.COROUTINE_SUSPENDED ? invoke : Unit.INSTANCE;
    }
}
