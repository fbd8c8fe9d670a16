/*
 * Suspend lambda of two parameters. When run, it unpacks state and effect from the captured
 * Updated value, passes them with the captured key and extra object to an Applier, and returns
 * Unit without suspending.
 */
package app.reel.sink;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DispatchTask extends SuspendLambda implements Function2<Object, Object, Object> {
    
    public final Applier handler;
    public final Object key;
    public final Updated pair;
    public final Object extra;
    
    public DispatchTask(Applier handler, Object key, Updated pair, Object extra, Continuation continuation) {
        super(2, continuation);
        this.handler = handler;
        this.key = key;
        this.pair = pair;
        this.extra = extra;
    }
    
    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Ignores value and copies handler, key, pair and extra into a new instance tied to
        // completion.
        return new DispatchTask(this.handler, this.key, this.pair, this.extra, completion);
    }
    
    @Override
    public final Object invoke(Object scope, Object completion) {
        // Casts the arguments to CoroutineScope and Continuation, builds a fresh instance and runs
        // it at once with Unit.
        return ((DispatchTask) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Updated pair = this.pair;
        Object state = pair.getState();
        Action effect = pair.getEffect();
        // The argument order is key, state, extra, effect, which differs from the field order.
        // State and effect are read from pair when the task runs, not at construction.
        this.handler.apply(this.key, state, this.extra, effect);
        return Unit.INSTANCE;
    }
}
