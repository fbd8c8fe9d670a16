package appconfig

import app.network.model.LiftDeviceId
import app.network.model.LiftDeviceToken
import kotlin.time.Duration
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * Holds only the data source passed in; the app's settings are read and written through it, the
 * preferences file (AppConfigPreferences) being the one source the app makes.
 */
class AppConfigRepository(val appConfigDataSource: AppConfigDataSource) {
    val preferences: AppConfigPreferences
        get() = appConfigDataSource as AppConfigPreferences

    /** The device's id on the backend, once its registration has been stored. */
    suspend fun getDeviceId(): LiftDeviceId? = preferences.deviceId.get()?.let(::LiftDeviceId)

    /** The device's session token on the backend, once its registration has been stored. */
    suspend fun getDeviceToken(): LiftDeviceToken? = preferences.deviceToken.get()?.let(::LiftDeviceToken)

    /**
     * The number support finds this install by, written in the support e-mail: the device's id on
     * the backend, once its registration has been stored.
     */
    suspend fun getSupportCaseNumber(): LiftDeviceId? = getDeviceId()

    /**
     * The splash's config load (its permission request is forced when this answers true): whether
     * this is the app's first launch. The first load answers true and clears the stored flag.
     */
    suspend fun load(): Boolean {
        refresh()
        val firstLaunch = preferences.firstLaunch.get() != false
        if (firstLaunch) preferences.firstLaunch.set(false)
        return firstLaunch
    }

    /** Whether this process started as the app's first launch, once refresh has read it. */
    private var launchedFirst: Boolean? = null

    /**
     * The start's AppLaunch task (ResultReporter): reads once per process whether this launch is the
     * app's first, before the splash's load() clears the stored flag.
     */
    suspend fun refresh() {
        if (launchedFirst == null) launchedFirst = preferences.firstLaunch.get() != false
    }

    /** Whether this process started as the app's first launch (refresh reads it). */
    suspend fun isEnabled(): Boolean = launchedFirst == true

    suspend fun isOnboardingPassed(): Boolean = preferences.onboardingPassed.get() == true

    suspend fun markOnboardingPassed() {
        preferences.onboardingPassed.set(true)
    }

    /**
     * Whether the app's configuration lets every user in without a subscription. No such flag
     * reaches this app (nothing sets one): the subscription gate stays in force, and only a
     * purchase opens it.
     */
    suspend fun isFreeAccessEnabled(): Boolean = false

    /**
     * The pop-up's install age (PopupSubscribed): the time since the install time the
     * preferences keep (installTimestamp, an instant's text), which the first ask records.
     */
    suspend fun durationSinceInstall(): Duration {
        val now = Clock.System.now()
        val installed = preferences.installTimestamp.get()?.let(Instant::parse)
            ?: now.also { preferences.installTimestamp.set(it.toString()) }
        return now - installed
    }

    /** Set by the premium pop-up as it starts (EnableAppConfig); nothing in the tree reads it. */
    var enabled: Boolean = false
}
