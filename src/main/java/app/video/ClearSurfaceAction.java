package app.video;

import app.gl.Texture;
import assets.Image;
import assets.TextureInfo;
import app.util3.s_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.coroutines5.j;

/**
 * Releases the texture of the asset's texture info, if any.
 */
public final class ClearSurfaceAction extends j implements Function2 {
    public final Image asset;

    public ClearSurfaceAction(Image asset, mk.a_2 continuation) {
        this.asset = asset;
        super(2, continuation);
    }

    @Override
    public final mk.a_2 create(Object obj, mk.a_2 continuation) {
        // A fresh instance releases the texture of the same asset.
        return new ClearSurfaceAction(this.asset, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope or the cast throws.
        return ((ClearSurfaceAction) create((CoroutineScope) obj, (mk.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Texture texture;
        nk.a_2 coroutineSingletons = nk.a_2.COROUTINE_SUSPENDED;
        s_2.b(obj);
        Image image = this.asset;
        TextureInfo textureInfo = image.getTextureInfo();
        // Missing texture info or texture is not an error; the caller gets null instead of Unit.
        if (textureInfo == null || (texture = textureInfo.texture) == null) {
            return null;
        }
        texture.release();
        return Unit.INSTANCE;
    }
}
