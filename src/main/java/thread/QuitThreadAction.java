/*
 * Suspend block that stops a HandlerThread by calling quitSafely and then returns Unit. It
 * finishes without suspending, and invoke casts its receiver to FrameSource.
 */
package thread;

import android.os.HandlerThread;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.network2.FrameSource;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class QuitThreadAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HandlerThread thread;

    public QuitThreadAction(HandlerThread handlerThread, Continuation continuation) {
        super(2, continuation);
        this.thread = handlerThread;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new QuitThreadAction(this.thread, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A receiver that is not a FrameSource fails here with a ClassCastException.
        return ((QuitThreadAction) create((FrameSource) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // quitSafely lets messages that are already due run before the looper ends, while messages
        // scheduled for later are dropped. It returns false when the thread's looper is not
        // running.
        this.thread.quitSafely();
        return Unit.INSTANCE;
    }
}
