/*
 * Suspend lambda run on a DelegatingEntityStore. It clears the store's entities, starts layer jobs
 * for a list built from the given items and one Layer, then reports that layer through a callback.
 * All three steps run in this order within one call, and it never suspends.
 */
package app.effect;

import app.coroutines2.DelegatingEntityStore;
import app.ui.paywall.PaywallComposablesKt;

import app.datatypes.Layer;

import hk.K_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ApplyAttributesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;

    public final ReplaceEffectHandler host;

    public final List items;

    public final Layer profile;

    public final Function2 callback;

    /**
     * Holds the handler, items, layer and callback by reference until the block runs.
     */
    public ApplyAttributesCoroutine(ReplaceEffectHandler replaceEffectHandler, List list, Layer layer, Function2 function2, Continuation continuation) {
        super(2, continuation);
        this.host = replaceEffectHandler;
        this.items = list;
        this.profile = layer;
        this.callback = function2;
    }

    /**
     * Copies the captured values into a fresh instance bound to the given store, and invoke then
     * runs it at once with Unit.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Layer layer = this.profile;
        Function2 function2 = this.callback;
        ApplyAttributesCoroutine applyAttributesCoroutine = new ApplyAttributesCoroutine(this.host, this.items, layer, function2, continuation);
        applyAttributesCoroutine.scope = value;
        return applyAttributesCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object store, Object continuation) {
        return ((ApplyAttributesCoroutine) create((DelegatingEntityStore) store, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        DelegatingEntityStore store = (DelegatingEntityStore) this.scope;
        // Cleanup comes before any new jobs are started in this call.
        PaywallComposablesKt.cleanupEntities(store);
        Collection collection = (Collection) this.items;
        Layer layer = this.profile;
        // The list handed to startLayerJobs comes from K_2.d0 applied to the layer and the items,
        // not from items directly.
        ArrayList list = K_2.d0(layer, collection);
        PaywallComposablesKt.startLayerJobs(store, this.host, list);
        // The callback receives the layer's id and the layer itself once its jobs have been
        // started.
        this.callback.invoke(layer.id, layer);
        return Unit.INSTANCE;
    }
}
