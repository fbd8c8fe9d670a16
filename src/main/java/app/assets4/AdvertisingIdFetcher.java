package app.assets4;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import app.logging.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Two-argument coroutine body that looks up the advertising id and returns the id string or null.
 */
public final class AdvertisingIdFetcher extends ok.j implements Function2 {
    public final DeviceInfoProvider provider;
    public Object scope;

    public AdvertisingIdFetcher(final DeviceInfoProvider provider, mk.a_2 continuation) {
        super(2, continuation);
        this.provider = provider;
    }

    @Override
    public final mk.a_2 create(Object obj, mk.a_2 continuation) {
        final AdvertisingIdFetcher advertisingIdFetcher = new AdvertisingIdFetcher(provider, continuation);
        advertisingIdFetcher.scope = obj;
        return advertisingIdFetcher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AdvertisingIdFetcher) create((CoroutineScope) obj, (mk.a_2) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final nk.a_2 coroutine_SUSPENDED = nk.a_2.COROUTINE_SUSPENDED;
        gk.s_2.b(obj);
        final CoroutineScope coroutineScope = (CoroutineScope) scope;
        try {
            final gk.q_2.a_2 companion = gk.q_2.L;
            // getAdvertisingIdInfo blocks and throws on the main thread, so run this off it. Any
            // Throwable from it is caught here and logged below.
            obj = AdvertisingIdClient.getAdvertisingIdInfo(provider.appCore);
        } catch (final Throwable t) {
            final gk.q_2.a_2 companion2 = gk.q_2.L;
            obj = gk.s_2.a(t);
        }
        final Throwable t2 = gk.q_2.a(obj);
        if (t2 != null) {
            final Logger2 logger = Logger2.INSTANCE;
            Logger2.error("", "DeviceInfoProvider", t2);
        }
        // Only a result that is not a gk.r_2 is read as Info. Otherwise the id is null.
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
