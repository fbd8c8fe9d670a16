/*
 * Replaces a GifRenderer's frame target as a coroutine step. It first clears frameTarget, then
 * creates a new Framebuffer from the stored index only if the renderer is still running. create
 * copies the renderer and index into a fresh instance, and invoke runs that instance with Unit.
 */
package app.gif;

import gl.Framebuffer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FrameBufferSetup extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final GifRenderer state;
    public final int index;

    public FrameBufferSetup(GifRenderer gifRenderer, int i, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.state = gifRenderer;
        this.index = i;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new FrameBufferSetup(this.state, this.index, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((FrameBufferSetup) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the step was resumed with a failure result.
        kotlin.ResultKt.throwOnFailure(obj);
        GifRenderer gifRenderer = this.state;
        // Cleared before the running check so a stopped renderer is left with no target rather
        // than an old one. GifFrameRenderer then skips drawing because it sees null.
        gifRenderer.frameTarget = null;
        if (!gifRenderer.running) {
            return Unit.INSTANCE;
        }
        gifRenderer.frameTarget = new Framebuffer(this.index);
        return Unit.INSTANCE;
    }
}
