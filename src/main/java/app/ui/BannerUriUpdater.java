/*
 * Coroutine body that forwards a PersistentMap to a Sink as an UpdateBannerUri action. invoke
 * builds a fresh instance through create, which copies the sink and stores the map. It then runs
 * invokeSuspend at once, and the body never suspends and returns Unit.
 */
package app.ui;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.reel.sink.Sink;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.collections.immutable.PersistentMap;

public final class BannerUriUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Sink sink;
    /**
     * Set by create on the new instance only, so each call keeps its own map; an instance made
     * directly by the constructor keeps null here.
     */
    public Object map;

    public BannerUriUpdater(Sink sink, Continuation continuation) {
        super(2, continuation);
        this.sink = sink;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        BannerUriUpdater updater = new BannerUriUpdater(this.sink, continuation);
        updater.map = obj;
        return updater;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        return ((BannerUriUpdater) create((PersistentMap) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.sink.invoke(new UpdateBannerUri((PersistentMap) this.map));
        return Unit.INSTANCE;
    }
}
