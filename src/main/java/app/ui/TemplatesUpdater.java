/*
 * Coroutine body that wraps a PersistentMap in a TemplatesLoaded action and sends it to the sink.
 * It uses the same create-then-invokeSuspend flow as BannerUriUpdater, and each invoke makes a
 * fresh instance, so no map is shared between calls.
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

public final class TemplatesUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Sink sink;
    public Object map;

    public TemplatesUpdater(Sink sink, Continuation continuation) {
        super(2, continuation);
        this.sink = sink;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        TemplatesUpdater updater = new TemplatesUpdater(this.sink, continuation);
        updater.map = obj;
        return updater;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        return ((TemplatesUpdater) create((PersistentMap) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows when the resumed result holds a failure; with the Unit that
        // invoke passes in, it returns normally and the action is sent.
        ResultKt.throwOnFailure(obj);
        this.sink.invoke(new TemplatesLoaded((PersistentMap) this.map));
        return Unit.INSTANCE;
    }
}
