/*
 * Suspend lambda run on a DelegatingEntityStore. It clears the store's entities, starts layer jobs
 * for the given id list, then calls the callback with the id of the Layer that K_2.N returns for
 * the extras list, or null. It never suspends.
 */
package app.effect;

import app.coroutines2.DelegatingEntityStore;
import app.ui.paywall.PaywallComposablesKt;

import app.datatypes.Layer;

import hk.K_2;

import java.util.ArrayList;
import java.util.UUID;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CollectIdsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;

    public final ReplaceEffectHandler host;

    public final ArrayList ids;

    public final ArrayList extras;

    public final Function2 callback;

    /**
     * Both lists are stored by reference, so changes the caller makes before the block runs are
     * visible here.
     */
    public CollectIdsCoroutine(ReplaceEffectHandler replaceEffectHandler, ArrayList idList, ArrayList extraList, Function2 function2, Continuation continuation) {
        super(2, continuation);
        this.host = replaceEffectHandler;
        this.ids = idList;
        this.extras = extraList;
        this.callback = function2;
    }

    /**
     * Copies the captured handler, lists and callback into a new instance bound to the given
     * store.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ArrayList extraList = this.extras;
        Function2 function2 = this.callback;
        ArrayList idList = this.ids;
        CollectIdsCoroutine collectIdsCoroutine = new CollectIdsCoroutine(this.host, idList, extraList, function2, continuation);
        collectIdsCoroutine.scope = value;
        return collectIdsCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object store, Object continuation) {
        return ((CollectIdsCoroutine) create((DelegatingEntityStore) store, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        DelegatingEntityStore store = (DelegatingEntityStore) this.scope;
        PaywallComposablesKt.cleanupEntities(store);
        ArrayList list = this.ids;
        PaywallComposablesKt.startLayerJobs(store, this.host, list);
        // When K_2.N yields null the callback gets a null id. A non-null result must be a Layer or
        // the cast throws.
        Layer layer = (Layer) K_2.N(this.extras);
        UUID uuid = layer != null ? layer.id : null;
        // The second argument is always null, whereas ApplyAttributesCoroutine passes the layer.
        this.callback.invoke(uuid, null);
        return Unit.INSTANCE;
    }
}
