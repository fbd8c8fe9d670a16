/*
 * Coroutine body that releases the Texture found through the captured Image's TextureInfo,
 * completing in one step. It returns Unit.INSTANCE once a texture has been released, or null when
 * the Image lacks a TextureInfo or the info lacks a texture, letting the caller see whether a
 * release happened.
 */
package app.video;

import app.gl.Texture;
import assets.Image;
import assets.TextureInfo;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Releases the texture of the asset's texture info, if any.
 */
public final class ReleaseSurfaceAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Image asset;

    public ReleaseSurfaceAction(Image asset, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.asset = asset;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The scope argument is discarded; the new instance keeps only the asset.
        return new ReleaseSurfaceAction(this.asset, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A new instance is made per call and started immediately with Unit.
        return ((ReleaseSurfaceAction) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Texture texture;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Failure results are rethrown before the texture lookup.
        ResultKt.throwOnFailure(obj);
        Image image = this.asset;
        TextureInfo textureInfo = image.getTextureInfo();
        if (textureInfo == null || (texture = textureInfo.texture) == null) {
            return null;
        }
        texture.release();
        return Unit.INSTANCE;
    }
}
