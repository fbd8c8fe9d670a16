/*
 * Coroutine body that frees the GL resources of the captured Image: first the framebuffer named in
 * its FramebufferInfo, then the Texture in its TextureInfo. The two steps are independent, so a
 * missing framebuffer does not stop the texture release. It returns Unit.INSTANCE only when a
 * texture was released, and null otherwise, even if a framebuffer was deleted.
 */
package app.video;

import android.opengl.GLES20;
import app.gl.Texture;
import assets.FramebufferInfo;
import assets.Image;
import assets.TextureInfo;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Deletes the asset's framebuffer, if any, then releases its texture, if any.
 */
public final class DeleteFramebufferAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Image asset;

    public DeleteFramebufferAction(Image asset, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.asset = asset;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The new instance keeps the asset and ignores the scope argument.
        return new DeleteFramebufferAction(this.asset, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteFramebufferAction) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Texture texture;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before any GL call.
        ResultKt.throwOnFailure(obj);
        Image image = this.asset;
        FramebufferInfo framebufferInfo = image.framebufferInfo;
        if (framebufferInfo != null) {
            // Count 1 with offset 0 deletes just the one id at index 0 of the array. Like any
            // GLES20 call, it acts on the GL context current on the calling thread.
            GLES20.glDeleteFramebuffers(1, new int[]{framebufferInfo.framebufferId}, 0);
        }
        TextureInfo textureInfo = image.getTextureInfo();
        // A missing TextureInfo or texture yields null, with nothing more released.
        if (textureInfo == null || (texture = textureInfo.texture) == null) {
            return null;
        }
        texture.release();
        return Unit.INSTANCE;
    }
}
