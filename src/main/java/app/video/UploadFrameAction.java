package app.video;

import app.asset.ResultDispatcher;
import assets.Image;
import app.util3.s_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.coroutines5.j;

/**
 * Dispatches the asset to the cache with the flag set.
 */
public final class UploadFrameAction extends j implements Function2 {
    public final ResultDispatcher cache;
    public final Image asset;

    public UploadFrameAction(ResultDispatcher cache, Image asset, mk.a_2 continuation) {
        this.cache = cache;
        this.asset = asset;
        super(2, continuation);
    }

    @Override
    public final mk.a_2 create(Object obj, mk.a_2 continuation) {
        // Each new coroutine instance targets the same cache and asset.
        return new UploadFrameAction(this.cache, this.asset, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope or the cast throws.
        return ((UploadFrameAction) create((CoroutineScope) obj, (mk.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        nk.a_2 coroutineSingletons = nk.a_2.COROUTINE_SUSPENDED;
        s_2.b(obj);
        // Only the flag value true is ever passed from here, so this action cannot dispatch with
        // it cleared.
        this.cache.dispatch(this.asset, true);
        return Unit.INSTANCE;
    }
}
