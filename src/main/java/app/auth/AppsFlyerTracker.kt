package app.auth

import app.analytics.events2.Analytics
import app.analytics.events2.ConversionData
import app.core2.FiltersPlugin
import app.dispatch4.DispatchHolder
import app.flow4.ChannelSharedFlow
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkListener
import com.landetia.android.app.AppCore
import kotlinx.coroutines.CoroutineScope

class AppsFlyerTracker(
    val context: AppCore,
    val scope: CoroutineScope,
    val analytics: Analytics
) :
    InsetState {


    /**
     * Lazy, so AppsFlyerLib.getInstance() runs on first getAppsFlyer call, not at construction.
     */
    private val appsFlyerLazy = lazy { AppsFlyerLib.getInstance() }
    override val priority: Int
        get() = 3
    private val deepLinkHandler = FiltersPlugin()

    /**
     * conversionListener and startChannel are declared below but set during construction, so they
     * are ready before this runs.
     */
    override suspend fun initialize() {
        // Options are set before init, and init comes before start, the order the AppsFlyer SDK
        // expects.
        getAppsFlyer().setDebugLog(false)
        // Zero means every launch counts as a new session, with no minimum gap.
        getAppsFlyer().setMinTimeBetweenSessions(0)
        getAppsFlyer().init(APPS_FLYER_DEV_KEY, conversionListener, context)
        getAppsFlyer().start(context, APPS_FLYER_DEV_KEY, deepLinkHandler)
        // Deep links arriving through this subscription reach the same deepLinkHandler that was
        // passed to start. The timeout is DEFAULT_TIMEOUT converted to milliseconds.
        getAppsFlyer().subscribeForDeepLink(DeepLinkListener {
            deepLinkHandler.onDeepLinking(it)
        }, ActionDispatcher.DEFAULT_TIMEOUT.inWholeMilliseconds)
    }

    /**
     * Tied to the tracker's scope; sendEffect pushes decoded frames into it.
     */
    val startChannel = ChannelSharedFlow<DecodedFrame>(this.scope)

    /**
     * Receives this tracker, and init passes it to AppsFlyer as the conversion listener.
     */
    val conversionListener = DispatchHolder(this)

    fun getAppsFlyer(): AppsFlyerLib {
        return appsFlyerLazy.value
    }

    companion object {
        private const val APPS_FLYER_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY"


        // Forwards the AppsFlyer attribution fields to analytics.
        fun trackAttribution(
            tracker: AppsFlyerTracker,
            map: Map<String, String?>
        ) {
            // A missing key and a null value both become null. Arguments are positional, so their
            // order must match ConversionData's parameters.
            val j1 = ConversionData(
                map.get("media_source"),
                map.get("campaign"),
                map.get("af_c_id"),
                map.get("adset"),
                map.get("adset_id"),
                map.get("af_ad"),
                map.get("af_ad_id"),
                map.get("af_id"),
                map.get("af_sub1"),
                map.get("af_sub2"),
                map.get("af_sub3"),
                map.get("af_sub4"),
                map.get("af_sub5"),
                map.get("advertising_id")
            )
            tracker.analytics.track(
                j1
            )
        }
    }
}
