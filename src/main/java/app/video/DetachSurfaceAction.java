/*
 * Coroutine body for a TextureInfo whose externalTexture may be a SurfaceTexture. That
 * SurfaceTexture is detached from the GL context first, and the texture is released afterwards.
 * Any other kind of external object, or none, skips the detach. It always returns Unit.INSTANCE
 * and never suspends.
 */
package app.video;

import android.graphics.SurfaceTexture;
import assets.TextureInfo;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Detaches a SurfaceTexture from its GL context, then releases the texture.
 */
public final class DetachSurfaceAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TextureInfo asset;

    public DetachSurfaceAction(TextureInfo asset, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.asset = asset;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Copies only the captured TextureInfo; the scope argument is unused.
        return new DetachSurfaceAction(this.asset, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((DetachSurfaceAction) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before either step.
        ResultKt.throwOnFailure(obj);
        TextureInfo textureInfo = this.asset;
        Object obj2 = textureInfo.externalTexture;
        if (obj2 != null) {
            // An object of another type is treated as absent rather than cast, so no
            // ClassCastException can arise here.
            if (!(obj2 instanceof SurfaceTexture)) {
                obj2 = null;
            }
            if (obj2 != null) {
                ((SurfaceTexture) obj2).detachFromGLContext();
            }
        }
        // The texture is read without a null check, so a TextureInfo given here must carry a
        // texture or this throws NullPointerException.
        textureInfo.texture.release();
        return Unit.INSTANCE;
    }
}
