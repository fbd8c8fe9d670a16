package app.email

import androidx.lifecycle.SavedStateHandle
import app.analytics.events2.Analytics
import app.backend.UserInfoSource
import app.assets4.DeviceInfoProvider
import app.facebook.auth.UserStateHolder
import app.intent.SupportEmailSender
import app.reel.sink.Action
import app.reel.sink.CombinedEffect
import app.reel.sink.Sink
import appconfig.AppConfigRepository
import base.BaseViewModel
import kotlinx.datetime.Clock
import util.DistanceUtil
import kotlin.time.Duration.Companion.minutes

/** [BaseViewModel] of the check-email screen: waits for the sign-in deeplink and lets the user resend the email. */
internal class CheckEmailViewModel(
    val savedStateHandle: SavedStateHandle,
    val emailManager: SupportEmailSender,
    val liftBackendDataSource: UserInfoSource,
    val liftDeviceInfoProvider: DeviceInfoProvider,
    appConfigRepository: AppConfigRepository,
    val analytics: Analytics,
    val deeplinkAuthManager: UserStateHolder
) : BaseViewModel() {

    /**
     * A missing argument falls back to a default rather than failing.
     */
    val email = savedStateHandle.get<String>("email") ?: ""

    val newUser = savedStateHandle.get<Boolean>("newUser") ?: false

    override val effectChannel = StateReducer()
    override val stateMapper: (Any?) -> Any? = { sink -> ReducerFunction(email, newUser)(sink as Sink) }

    override val effectMapper = DistanceUtil.distanceToLambda(EffectRunner(this))
    /**
     * Both effects start when the view model is created: the resend timer counts from this moment
     * and the deeplink listener waits for the sign-in link.
     */
    override val initialEffect: Action = CombinedEffect(listOf(
        effectMapper(StartTimer(Clock.System.now(), RESEND_CODE_TIMEOUT)) as Action,
        effectMapper(ListenDeeplink(email, newUser)) as Action
    ))

    /** The screen's effects and sink as the coroutines call them. */
    suspend fun runEffect(signal: ContinuationCallback) = sendEffect(signal)

    fun sink(): Sink = sink

    companion object {
        /** How long the resend button waits after a code is sent (ResendTimeouts.java's value). */
        val RESEND_CODE_TIMEOUT = 1.minutes
    }
}
