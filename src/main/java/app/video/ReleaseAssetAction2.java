package app.video;

import assets.TextureInfo;
import app.util3.s_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.coroutines5.j;

/**
 * Releases the texture of a TextureInfo.
 */
public final class ReleaseAssetAction2 extends j implements Function2 {
    public final TextureInfo asset;

    public ReleaseAssetAction2(TextureInfo asset, mk.a_2 continuation) {
        this.asset = asset;
        super(2, continuation);
    }

    @Override
    public final mk.a_2 create(Object obj, mk.a_2 continuation) {
        // A fresh instance releases the same texture info.
        return new ReleaseAssetAction2(this.asset, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope or the cast throws.
        return ((ReleaseAssetAction2) create((CoroutineScope) obj, (mk.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        nk.a_2 coroutineSingletons = nk.a_2.COROUTINE_SUSPENDED;
        s_2.b(obj);
        // No null check: the texture must be present or this throws.
        this.asset.texture.release();
        return Unit.INSTANCE;
    }
}
