package app.login.viewmodel

import app.analytics.events2.AnalyticsEvent

// The e-mail screen's state machine (EmailLoginViewModel.eventHandler): its states, the events and actions
// it takes besides the screen's own, and what it passes on to the screen (collectLatestEvents).

/** A state the screen navigates from (state<NavigableState>(NavMode.AUTOMATIC)): every state of it. */
interface NavigableState

/** Typing: whether the field has text and whether that text is an e-mail address. */
data class TextInputState(val emailHasText: Boolean = false, val emailValid: Boolean = false) : NavigableState

/** A request runs: typing is ignored. */
open class IsLoadingState : NavigableState

/** The request is done and the screen moves on. */
class CompletionLoadingState : IsLoadingState()

/** The address was refused; back returns to typing. */
class ErrorState : NavigableState

/** How a class of state navigates: AUTOMATIC passes what it does not take on to the screen. */
enum class NavMode { MANUAL, AUTOMATIC }

/**
 * The results' "try again" as the machine takes it (BooleanStateConsumer sends it as EmailLoginEvent): out of
 * ErrorState back to typing; in another state it goes on to the screen (BackAction, its navigation back).
 */
typealias BackButton = emaillogin.EmailLoginEvent

/** The navigation a transition starts. */
sealed class NavigationEvent {
    class NavigationCompleted : NavigationEvent()
}

/** The check-e-mail step as the machine navigates to it; the screen opens CheckEmailRoute with [email] and [isNewUser]. */
data class EmailConfirmationDestination(
    val navigationEvent: NavigationEvent,
    val email: String,
    val isNewUser: Boolean,
    val launchSingleTop: Boolean,
    val restoreState: Boolean,
)

/** The request started and ended (handleEffect), for the screen. */
object LoginSuccess : TermsResult
object LoginFailure : TermsResult

/** The sign-up request failed: no connection, or the backend's or another error. */
object NetworkFailure : TermsAction
object RemoteError : TermsAction

/** The screen's navigation signals (collectLatestEvents). */
typealias BackAction = BackButton
typealias CheckEmailAction = EmailConfirmationDestination
typealias NoInternetAction = NetworkFailure
typealias FailureAction = RemoteError

/** On to the congratulations (collectLatestEvents); the e-mail sign-in ends on the check-e-mail step. */
object CongratsAction : TermsResult

object AnalyticsParam {
    /** The screen the sign-in was opened from (the route's "screenName"). */
    data class ScreenName(val name: String)
}

object AnalyticsRequest {
    /** The e-mail step shown, with the screen the sign-in was opened from. */
    data class CompleteToSetupScreen(val screenName: AnalyticsParam.ScreenName) : AnalyticsEvent
}
