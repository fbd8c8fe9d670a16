package thread;

import android.os.HandlerThread;

import app.continuation.Continuation;

import app.coroutines5.LambdaContinuation;

import app.intrinsics.CoroutineSingletons;

import app.network2.FrameSource;

import app.util3.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class QuitThreadAction extends LambdaContinuation implements Function2 {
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
        // Each call builds a fresh copy holding the same thread; the first argument must be a
        // FrameSource or the cast throws.
        return ((QuitThreadAction) create((FrameSource) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // quitSafely lets messages already due run before the looper stops; messages dated later
        // are dropped.
        this.thread.quitSafely();
        return Unit.INSTANCE;
    }
}
