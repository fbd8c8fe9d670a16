/*
 * Coroutine body that asks Google Play services for the device's advertising identifier, using the
 * provider's appCore as the context, and returns the id string or null. A caller starts it through
 * invoke, which builds a fresh copy with create and runs invokeSuspend once. The body has no
 * suspension point, so the blocking lookup runs on whatever dispatcher the caller picked.
 * Exceptions from the lookup are caught and wrapped with createFailure instead of escaping.
 */
package app.assets4;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import app.logging.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class AdvertisingIdFetcher extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final DeviceInfoProvider provider;
    /**
     * Receives the CoroutineScope given to create; invokeSuspend reads it back, but the lookup
     * never uses it.
     */
    public Object scope;

    public AdvertisingIdFetcher(final DeviceInfoProvider provider, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.provider = provider;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        final AdvertisingIdFetcher advertisingIdFetcher = new AdvertisingIdFetcher(provider, continuation);
        advertisingIdFetcher.scope = obj;
        return advertisingIdFetcher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation runs a new instance, so the scope field is never shared between calls.
        return ((AdvertisingIdFetcher) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        final CoroutineScope coroutineScope = (CoroutineScope) scope;
        try {
            final kotlin.Result.Companion companion = kotlin.Result.Companion;
            // getAdvertisingIdInfo blocks while it talks to Play services and can throw when they
            // are missing or unreachable; the catch keeps those errors in this coroutine.
            obj = AdvertisingIdClient.getAdvertisingIdInfo(provider.appCore);
        } catch (final Throwable t) {
            final kotlin.Result.Companion companion2 = kotlin.Result.Companion;
            obj = kotlin.ResultKt.createFailure(t);
        }
        // A non-null throwable from this helper is only logged under the "DeviceInfoProvider" tag;
        // execution continues to the cast below.
        final Throwable t2 = gk.q_2.a(obj);
        if (t2 != null) {
            final Logger2 logger = Logger2.INSTANCE;
            Logger2.error("", "DeviceInfoProvider", t2);
        }
        // When obj is a gk.r_2 instance the cast is skipped and info is null, so the method
        // returns a null id.
        final AdvertisingIdClient.Info info = (AdvertisingIdClient.Info) ((obj instanceof gk.r_2) ? null : obj);
        String id;
        if (info != null) {
            id = info.getId();
        } else {
            id = null;
        }
        return id;
    }
}
