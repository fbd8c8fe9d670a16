/*
 * Releases a fixed android.view.Surface each time it runs as a two-argument suspend lambda. invoke
 * casts the FrameSource and continuation, and create builds a new instance carrying only the
 * surface. invokeSuspend rethrows a failed resume result, then calls Surface.release and returns
 * Unit.
 */
package app.cache.eviction;

import android.view.Surface;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.network2.FrameSource;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReleaseSurfaceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Surface surface;

    public ReleaseSurfaceCoroutine(Surface surface, Continuation continuation) {
        super(2, continuation);
        this.surface = surface;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The incoming source is not stored, so every run acts the same whatever source triggered
        // it.
        return new ReleaseSurfaceCoroutine(this.surface, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ReleaseSurfaceCoroutine) create((FrameSource) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Release comes after throwOnFailure, so a failed resume leaves the surface untouched.
        this.surface.release();
        return Unit.INSTANCE;
    }
}
