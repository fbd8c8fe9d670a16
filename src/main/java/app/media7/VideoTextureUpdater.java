/*
 * Suspend lambda that calls updateTexImage on one SurfaceTexture when invoked with a
 * CoroutineScope. It returns Unit and never suspends.
 */
package app.media7;

import android.graphics.SurfaceTexture;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class VideoTextureUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SurfaceTexture texture;

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // The scope argument is dropped. The new instance gets the same texture, so every copy
        // updates the same SurfaceTexture.
        return new VideoTextureUpdater(this.texture, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a CoroutineScope or null, otherwise the cast throws.
        return ((VideoTextureUpdater)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // Android requires updateTexImage to run on the thread that owns the texture's OpenGL ES
        // context, so the thread that runs this lambda matters.
        this.texture.updateTexImage();
        return Unit.INSTANCE;
    }

    public VideoTextureUpdater(SurfaceTexture texture, Continuation $completion) {
        // Arity is fixed at 2: the scope and the continuation.
        super(2, $completion);
        this.texture = texture;
    }
}
