package app.email

import androidx.lifecycle.SavedStateHandle
import app.analytics.events2.Analytics
import app.backend.UserInfoSource
import app.core.BaseViewModel
import app.device.DeviceInfoProvider
import app.facebook.auth.UserStateHolder
import app.intent.SupportEmailSender
import app.util.effectHandlerOf
import app.util.mergeEffects
import appconfig.AppConfigRepository
import kotlinx.datetime.Clock

/** [BaseViewModel] of the check-email screen: waits for the sign-in deeplink and lets the user resend the email. */
internal class CheckEmailViewModel(
    val savedStateHandle: SavedStateHandle,
    val emailManager: SupportEmailSender,
    val liftBackendDataSource: UserInfoSource,
    val liftDeviceInfoProvider: DeviceInfoProvider,
    appConfigRepository: AppConfigRepository,
    val analytics: Analytics,
    val deeplinkAuthManager: UserStateHolder
) : BaseViewModel<State, Action>() {

    /**
     * A missing argument falls back to a default rather than failing.
     */
    val email = savedStateHandle.get<String>("email") ?: ""

    val newUser = savedStateHandle.get<Boolean>("newUser") ?: false

    override val reducer = StateReducer()
    override val onAction: (Action) -> Unit = ReducerFunction(this)

    override val effectHandler = effectHandlerOf(EffectRunner(this))
    /**
     * Both effects start when the view model is created: the resend timer counts from this moment
     * and the deeplink listener waits for the sign-in link.
     */
    override val state = mergeEffects(
        effectHandler(StartResendTimer(Clock.System.now(), RESEND_CODE_TIMEOUT)),
        effectHandler(ListenDeeplink(email, newUser))
    )
}
