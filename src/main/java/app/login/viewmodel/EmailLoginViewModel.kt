/*
 * Drives an email sign-up screen as a state machine. Typing updates whether the input is valid,
 * and submitting enters loading and emits a SignUpWithEmail effect, which handleEffect carries
 * out. A resulting CheckEmail action navigates to email confirmation, and a failure leads to
 * ErrorState. Analytics events carry the screenName read from the saved state handle.
 */
package app.login.viewmodel

import androidx.core.util.PatternsCompat
import androidx.lifecycle.SavedStateHandle
import app.analytics.events2.Analytics
import appconfig.AppConfigRepository
import app.browser.BrowserManager
import callbacks.Callback
import app.backend.UserInfoSource
import app.assets4.DeviceInfoProvider
import effects.wrapEffectHandler
import mvi.BaseViewModel
import effects.ConfigWrapper

class EmailLoginViewModel(
    internal val browserManager: BrowserManager,
    internal val liftBackendDataSource: UserInfoSource,
    internal val liftDeviceInfoProvider: DeviceInfoProvider,
    appConfigRepository: AppConfigRepository,
    private val analytics: Analytics,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel<TermsState, TermsEvent, Exception>() {
    /**
     * Android's email pattern; matches requires the whole text to fit it, so a partial address
     * stays invalid.
     */
    private val emailRegex = PatternsCompat.EMAIL_ADDRESS.toRegex()

    /**
     * Only SignUpWithEmail effects reach handleEffect; any other effect is ignored here.
     */
    override val stateHolder: ConfigWrapper<TermsState> = wrapEffectHandler { scope, effect ->
        if (effect is SignUpWithEmail) {
            handleEffect(scope, effect)
        }
    }
    override val eventHandler: Callback = Callback {
        initialState { TextInputState() }
        state<ErrorState> {
            on<BackButton> {
                // Leaving the error screen records the screen event, then returns to a fresh input
                // state.
                val screenName = AnalyticsParam.ScreenName(name = savedStateHandle.get<String>("screenName") ?: "")
                analytics.track(AnalyticsRequest.CompleteToSetupScreen(screenName))
                transitionTo(TextInputState())
            }
        }
        state<IsLoadingState> {
            on<TextChanged> {
                // Edits made while the request runs leave the state as it is.
                dontTransition()
            }
            // The request failed (handleEffect reports its effect back before the failure's screen opens).
            on<EffectFailed> {
                transitionTo(ErrorState())
            }
        }
        state<TextInputState> {
            on<TextChanged> {
                val emailHasText = action.newText.isNotEmpty()
                val validEmail = emailHasText && action.newText.matches(emailRegex)
                transitionTo(
                    if (validEmail) TextInputState(
                        emailHasText = true,
                        emailValid = true
                    ) else TextInputState(
                        emailHasText = emailHasText,
                        emailValid = false
                    )
                )
            }
            on<SignUp> {
                // The emitted SignUpWithEmail effect is what stateHolder hands to handleEffect.
                transitionTo(IsLoadingState(), SignUpWithEmail(action.email))
            }
        }
        state<NavigableState>(NavMode.AUTOMATIC) {
            // Moves to CompletionLoadingState while the side effect navigates to confirmation with
            // the email and the new-user flag.
            on<CheckEmail> {
                val email = action.email
                NavigationEvent.NavigationCompleted().let { navigationEvent ->
                    transitionTo(
                        CompletionLoadingState(),
                        sideEffect {
                            navigateTo<EmailConfirmationDestination>(navigationEvent, email, action.isNewUser, true, true)
                        }
                    )
                }
            }
            // Each entry into a navigable state records the same screen event as the back action.
            onEnter {
                analytics.track(AnalyticsRequest.CompleteToSetupScreen(AnalyticsParam.ScreenName(name = savedStateHandle.get<String>("screenName") ?: "")))
            }
        }
    }
    /**
     * Errors pass through unchanged.
     */
    override val errorMapper: (Exception) -> Exception = { error -> error }
}
