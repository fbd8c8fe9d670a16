package app.video;

import android.graphics.SurfaceTexture;
import assets.TextureInfo;
import app.util3.s_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.coroutines5.j;

/**
 * Detaches a SurfaceTexture from its GL context, then releases the texture.
 */
public final class DetachSurfaceAction extends j implements Function2 {
    public final TextureInfo asset;

    public DetachSurfaceAction(TextureInfo asset, mk.a_2 continuation) {
        this.asset = asset;
        super(2, continuation);
    }

    @Override
    public final mk.a_2 create(Object obj, mk.a_2 continuation) {
        return new DetachSurfaceAction(this.asset, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope or the cast throws.
        return ((DetachSurfaceAction) create((CoroutineScope) obj, (mk.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        nk.a_2 coroutineSingletons = nk.a_2.COROUTINE_SUSPENDED;
        s_2.b(obj);
        TextureInfo textureInfo = this.asset;
        // Any external texture that is not a SurfaceTexture is ignored.
        Object obj2 = textureInfo.externalTexture;
        if (obj2 != null) {
            // Detaching requires the GL context the SurfaceTexture is attached to, so this must
            // run on that context's thread.
            if (!(obj2 instanceof SurfaceTexture)) {
                obj2 = null;
            }
            if (obj2 != null) {
                ((SurfaceTexture) obj2).detachFromGLContext();
            }
        }
        // Released in every case, after any detach; a null texture here throws.
        textureInfo.texture.release();
        return Unit.INSTANCE;
    }
}
