package app.video;

import android.opengl.GLES20;
import app.gl.Texture;
import assets.FramebufferInfo;
import assets.Image;
import assets.TextureInfo;
import app.util3.s_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.coroutines5.j;

/**
 * Deletes the asset's framebuffer, if any, then releases its texture, if any.
 */
public final class DeleteFramebufferAction extends j implements Function2 {
    public final Image asset;

    public DeleteFramebufferAction(Image asset, mk.a_2 continuation) {
        this.asset = asset;
        super(2, continuation);
    }

    @Override
    public final mk.a_2 create(Object obj, mk.a_2 continuation) {
        return new DeleteFramebufferAction(this.asset, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope or the cast throws.
        return ((DeleteFramebufferAction) create((CoroutineScope) obj, (mk.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Texture texture;
        nk.a_2 coroutineSingletons = nk.a_2.COROUTINE_SUSPENDED;
        s_2.b(obj);
        Image image = this.asset;
        // GL calls here need a current GL context on the calling thread.
        FramebufferInfo framebufferInfo = image.framebufferInfo;
        if (framebufferInfo != null) {
            // The framebuffer goes first, whether or not a texture exists; GL ignores id 0.
            GLES20.glDeleteFramebuffers(1, new int[]{framebufferInfo.framebufferId}, 0);
        }
        TextureInfo textureInfo = image.getTextureInfo();
        // Returns null without a texture even if a framebuffer was just deleted.
        if (textureInfo == null || (texture = textureInfo.texture) == null) {
            return null;
        }
        texture.release();
        return Unit.INSTANCE;
    }
}
