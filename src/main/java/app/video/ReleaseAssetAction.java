/*
 * Coroutine body that frees the GL textures of the captured Image. When b_2.u yields a GifMetadata
 * whose MultipleTextures is set, every TextureInfo in that set has its texture released, and the
 * image's own TextureInfo is left untouched. Otherwise it falls back to the image's TextureInfo
 * and releases that texture. The result is Unit.INSTANCE after the set path or a single release,
 * and null when the fallback finds no texture.
 */
package app.video;

import android.support.v4.media.session.b_2;
import app.gl.Texture;
import app.texture.GifMetadata;
import app.texture.MultipleTextures;
import assets.Image;
import assets.TextureInfo;
import kotlin.ResultKt;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Releases every texture of the asset's multiple-texture set, or else its single texture.
 */
public final class ReleaseAssetAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Image asset;

    public ReleaseAssetAction(Image asset, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.asset = asset;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ReleaseAssetAction(this.asset, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ReleaseAssetAction) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Texture texture;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before either path.
        ResultKt.throwOnFailure(obj);
        Image image = this.asset;
        GifMetadata gifMetadata = b_2.u(image);
        if (gifMetadata != null) {
            MultipleTextures multipleTextures = gifMetadata.getMultipleTextures();
            if (multipleTextures != null) {
                // An empty texture list releases nothing yet still returns Unit.INSTANCE. Each
                // element is cast to TextureInfo and its texture used without a null check, so the
                // list must hold TextureInfo objects that carry textures.
                for (Object textureInfo : multipleTextures.getTextures()) {
                    ((TextureInfo) textureInfo).texture.release();
                }
                return Unit.INSTANCE;
            }
        }
        // Reached when there is no GifMetadata or it has no MultipleTextures.
        TextureInfo textureInfo2 = image.getTextureInfo();
        if (textureInfo2 == null || (texture = textureInfo2.texture) == null) {
            return null;
        }
        texture.release();
        return Unit.INSTANCE;
    }
}
