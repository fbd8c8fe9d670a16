/*
 * Coroutine body that forwards its receiver, a CoroutineMarker, to the onEvent function and
 * returns whatever that function returns. create stores the receiver in L$0 on the new instance
 * and invokeSuspend reads it back, so create must run before invokeSuspend, as invoke ensures.
 */
package reels;

import app.commands.CoroutineMarker;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class ReelEventCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final Function1 $onEvent;

    public ReelEventCollector(Function1 function1, Continuation continuation) {
        super(2, continuation);
        this.$onEvent = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ReelEventCollector reelEventCollector = new ReelEventCollector(this.$onEvent, continuation);
        reelEventCollector.L$0 = obj;
        return reelEventCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineMarker; any other receiver fails the cast before
        // the body runs.
        return ((ReelEventCollector) create((CoroutineMarker) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return this.$onEvent.invoke((CoroutineMarker) this.L$0);
    }
}
