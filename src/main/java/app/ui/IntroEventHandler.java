/*
 * Coroutine body run for an IntroEvent that writes a log entry whatever the event is. create
 * ignores its argument, so the event is not kept. invokeSuspend hands Logger2 a kind 0
 * ConstantProvider, whose message text is produced only when it is invoked.
 */
package app.ui;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.logging.Logger2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntroEventHandler extends SuspendLambda implements Function2<Object, Object, Object> {

    public IntroEventHandler(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        return new IntroEventHandler(2, continuation);
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        // The cast still requires an IntroEvent, so any other value throws ClassCastException
        // before logging.
        return ((IntroEventHandler) create((IntroEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Logger2.INSTANCE.log(null, new ConstantProvider(0), 0);
        return Unit.INSTANCE;
    }
}
