package app.auth

import app.analytics.events2.Analytics
import app.analytics.events2.ConversionData
import app.dispatch4.DispatchHolder
import app.flow4.ChannelSharedFlow
import app.initialization.Initializer
import app.logging.Logger2
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.landetia.android.app.AppCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

class AppsFlyerTracker(
    val context: AppCore,
    val scope: CoroutineScope,
    val analytics: Analytics
) :
    Initializer("AppsFlyer"), AppsFlyerManager {


    /**
     * Lazy, so AppsFlyerLib.getInstance() runs on first getAppsFlyer call, not at construction.
     */
    private val appsFlyerLazy = lazy { AppsFlyerLib.getInstance() }
    override fun getPriority(): Int = 3

    /** AppsFlyer's start answer is only logged; a sign-in link it resolves goes out on [startChannel]. */
    private val deepLinkHandler = object : AppsFlyerRequestListener, DeepLinkListener {
        override fun onSuccess() {
            Logger2.info("AppFlyer started successfully", "DefaultAppFlyerManager")
        }

        override fun onError(errorCode: Int, message: String) {
            Logger2.error("AppFlyer launch failed to be sent:\nError code: $errorCode\nError description: $message", "DefaultAppFlyerManager")
        }

        override fun onDeepLinking(result: DeepLinkResult) {
            if (result.status != DeepLinkResult.Status.FOUND) return
            val link = result.deepLink
            // The token is the link's temporary_token, or its deep_link_value when that is missing
            // or blank; the campaign tells an e-mail sign-in link from a web payment's.
            val token = link.getStringValue("temporary_token")?.takeUnless { it.isBlank() }
                ?: link.deepLinkValue?.takeUnless { it.isBlank() }
                ?: return Logger2.warn("Failed to fetch `temporary_token` or `deep_link_value` field", "DefaultAppFlyerManager")
            val email = link.getStringValue("email")
            val frame = when (link.campaign) {
                "email-auth" -> Email(email, token)
                "wp_in_app" -> WebPaymentInApp(email, token)
                else -> Unknown(email, token)
            }
            scope.launch { sendEffect(this@AppsFlyerTracker, frame) }
        }
    }

    /**
     * conversionListener and startChannel are declared below but set during construction, so they
     * are ready before this runs.
     */
    override suspend fun run() {
        // Options are set before init, and init comes before start, the order the AppsFlyer SDK
        // expects.
        getAppsFlyer().setDebugLog(false)
        // Zero means every launch counts as a new session, with no minimum gap.
        getAppsFlyer().setMinTimeBetweenSessions(0)
        getAppsFlyer().init(APPS_FLYER_DEV_KEY, conversionListener, context)
        getAppsFlyer().start(context, APPS_FLYER_DEV_KEY, deepLinkHandler)
        // Deep links arriving through this subscription reach the same deepLinkHandler that was
        // passed to start. The timeout is DEEP_LINK_TIMEOUT converted to milliseconds.
        getAppsFlyer().subscribeForDeepLink(DeepLinkListener {
            deepLinkHandler.onDeepLinking(it)
        }, DEEP_LINK_TIMEOUT.inWholeMilliseconds)
    }

    /**
     * Tied to the tracker's scope; sendEffect pushes decoded frames into it.
     */
    internal val startChannel = ChannelSharedFlow<DecodedFrame>(this.scope)

    /**
     * Receives this tracker, and init passes it to AppsFlyer as the conversion listener.
     */
    val conversionListener = DispatchHolder(this, 0)

    fun getAppsFlyer(): AppsFlyerLib {
        return appsFlyerLazy.value
    }

    companion object {
        private const val APPS_FLYER_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY"

        /** How long AppsFlyer waits to resolve a deep link. */
        private val DEEP_LINK_TIMEOUT = 3.seconds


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
