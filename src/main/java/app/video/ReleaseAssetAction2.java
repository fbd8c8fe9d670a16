/*
 * Coroutine body that releases the texture of the captured TextureInfo in one step and returns
 * Unit.INSTANCE. Unlike the Image-based actions it has no null branch, so the TextureInfo's
 * texture must be set or the call throws NullPointerException.
 */
package app.video;

import assets.TextureInfo;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Releases the texture of a TextureInfo.
 */
public final class ReleaseAssetAction2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TextureInfo asset;

    public ReleaseAssetAction2(TextureInfo asset, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.asset = asset;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Copies the TextureInfo into the new instance and drops the scope.
        return new ReleaseAssetAction2(this.asset, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Every invoke runs a fresh instance, resumed with Unit.
        return ((ReleaseAssetAction2) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A failed resume value was rethrown just above, so release runs only on a successful
        // start.
        this.asset.texture.release();
        return Unit.INSTANCE;
    }
}
