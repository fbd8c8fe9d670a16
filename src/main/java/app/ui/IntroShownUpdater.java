/*
 * Coroutine body that turns a Boolean into an UpdateIntroShown action and sends it to the sink.
 * invoke unboxes the flag, create copies the sink into a fresh instance holding that flag, and
 * invokeSuspend emits the action without suspending.
 */
package app.ui;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.reel.sink.Sink;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntroShownUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Stays false on an instance made directly by the constructor; only copies made by create
     * carry the real flag.
     */
    public boolean introShown;
    public final Sink sink;

    public IntroShownUpdater(Sink sink, Continuation continuation) {
        super(2, continuation);
        this.sink = sink;
    }

    @Override 
    public Continuation create(Object obj, Continuation continuation) {
        IntroShownUpdater updater = new IntroShownUpdater(this.sink, continuation);
        updater.introShown = ((Boolean) obj).booleanValue();
        return updater;
    }

    @Override 
    public Object invoke(Object obj, Object obj2) {
        // A null argument fails here with a NullPointerException on unboxing, before anything
        // reaches the sink.
        return ((IntroShownUpdater) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.sink.invoke(new UpdateIntroShown(this.introShown));
        return Unit.INSTANCE;
    }
}
