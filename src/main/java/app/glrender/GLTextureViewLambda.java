/*
 * Suspend lambda that logs a FrameSource under the tag GLTextureView. create puts the FrameSource
 * argument into target on a fresh instance. invokeSuspend wraps target in a DeferredValueSupplier
 * built with the constant 25 and passes that to Logger2.log together with 1, then returns Unit
 * without suspending.
 */
package app.glrender;

import app.network2.FrameSource;
import app.codec.DeferredValueSupplier;
import app.logging.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class GLTextureViewLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only in create, so an instance made directly through the constructor would log with a
     * null FrameSource.
     */
    public Object target;

    public GLTextureViewLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override // app.coroutines5.SuspendLambda
    public final Continuation create(Object value, Continuation continuation) {
        GLTextureViewLambda gLTextureViewLambda = new GLTextureViewLambda(2, continuation);
        gLTextureViewLambda.target = value;
        return gLTextureViewLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        // Going through create keeps each call's argument on its own instance, leaving the shared
        // lambda's target untouched.
        return ((GLTextureViewLambda) create((FrameSource) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // app.coroutines5.SuspendLambda
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before anything is logged.
        ResultKt.throwOnFailure(result);
        FrameSource frameSource = (FrameSource) this.target;
        Logger2.log("GLTextureView", new DeferredValueSupplier(frameSource, 25), 1);
        return Unit.INSTANCE;
    }
}
