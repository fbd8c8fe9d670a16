/*
 * Runs the subscription management screen on a BaseViewModel store, which turns sink events into
 * state through mapState and into work through mapEffects. mapState rebuilds the state from the
 * saved state handle each time, so the subscription and its offered action always come from the
 * route arguments. A press on cancel or restore is tracked, then either opens the Play
 * subscriptions page or calls the cancel or restore repository. Each repository result goes back
 * into the sink as an action and is also queued on a channel that the screen reads as one-time
 * messages. Failures are also tracked in analytics and logged.
 */
package app.signin.flow

import androidx.lifecycle.SavedStateHandle
import app.analytics.events2.Analytics
import app.analytics.events2.CancelSubscriptionPressed
import app.analytics.events2.ErrorKind
import app.analytics.events2.RestorePurchasePressed
import app.analytics.events2.SettingsTab
import app.analytics.events2.SubscriptionCancellationError
import app.billing.StateReducer
import app.browser.BrowserManager
import arrow.core.Either.Left
import arrow.core.Either.Right
import app.logging.Logger2
import app.nav.SubscriptionCollectCoroutine
import app.nav.SubscriptionRoute2
import androidx.navigation.NavController
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import app.reel.repository.NetworkErrorState
import app.reel.repository.NoConnectionError
import app.reel.repository.ReelRepositoryHolder
import app.reel.repository.SinkRepositoryHolder
import app.reel.repository.SubscriptionError
import app.reel.sink.RunnableEffect
import base.BaseViewModel
import app.reel.sink.Sink
import app.subscriptions.SubscriptionsManager
import app.subscriptions2.GooglePlayProvider
import app.subscriptions2.SubscriptionsManager as SubscriptionManager
import com.landetia.android.app.R
import app.reel.sink.Action
import callback.Callback

class SubscriptionManagementViewModel(
    private val browserManager: BrowserManager,
    private val savedStateHandle: SavedStateHandle,
    private val cancelSubscriptionUseCase: ReelRepositoryHolder,
    private val restoreSubscriptionUseCase: SinkRepositoryHolder,
    private val subscriptionManager: SubscriptionManager,
    private val analytics: Analytics
) : BaseViewModel() {
    /**
     * The base class receives this object through effectChannel.
     */
    private val effectSink = StateReducer(1)

    /**
     * Reads the subscription from saved state twice per mapping. actionStatus is null when none is
     * stored, CANCEL when it is cancellable, otherwise RESTORE. Example: a stored non-cancellable
     * subscription from a provider other than Google Play gives RESTORE, so a later open action
     * calls restoreSubscription.
     */
    private val mapState: (Sink) -> SubscriptionManagementState = { sink ->
        val subscription = SubscriptionRoute2.readSubscription(savedStateHandle)
        SubscriptionManagementState(
            sink = sink,
            subscription = subscription,
            actionStatus = SubscriptionRoute2.readSubscription(savedStateHandle)?.let { if (it.isCancellable) ActionStatus.CANCEL else ActionStatus.RESTORE }
        )
    }

    /**
     * Anything outside the three handled effect groups throws, so a new SubscriptionEffect needs
     * its own branch here.
     */
    private val mapEffects: (SubscriptionEffect) -> RunnableEffect = { effect: SubscriptionEffect ->
        when (effect) {
            BuildTemplatesState -> RunnableEffect(this::checkEligibility)
            is NavigateBack -> RunnableEffect { sendEffect(Back(effect.subscription)) }
            // Both open effects share one path: read the current state, track the press, then act.
            // With no subscription stored, nothing happens.
            OpenCancellation, OpenRestoration -> RunnableEffect { sink ->
                val subscription = (stateFlow().value as SubscriptionManagementState).subscription
                if (subscription != null) {
                    val action = (stateFlow().value as SubscriptionManagementState).actionStatus
                    val provider = subscription.provider
                    val id = subscription.id
                    when (action) {
                        // Google Play subscriptions are tracked with an empty id, all others with
                        // their own id.
                        ActionStatus.CANCEL -> analytics.track(CancelSubscriptionPressed(id = if (provider is GooglePlayProvider) "" else id))
                        ActionStatus.RESTORE -> {
                            val subscriptionId = if (provider is GooglePlayProvider) "" else id
                            analytics.track(RestorePurchasePressed(SettingsTab.Subscriptions, subscriptionId))
                        }

                        else -> Unit
                    }
                    // Google Play subscriptions are managed on the Play Store page, so neither
                    // repository is called for them.
                    when (provider) {
                        is GooglePlayProvider -> browserManager.open("https://play.google.com/store/account/subscriptions")
                        else -> when ((stateFlow().value as SubscriptionManagementState).actionStatus) {
                            ActionStatus.CANCEL -> cancelSubscription(id, sink)
                            ActionStatus.RESTORE -> restoreSubscription(id, sink)
                            null -> Unit
                            // Any other status cancels as well
                            else -> if (subscription.isCancellable) cancelSubscription(id, sink) else cancelSubscription(id, sink)
                        }
                    }
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /** The screen's state (app.nav.ScreenContent 1). */
    @Suppress("UNCHECKED_CAST")
    val state: StateFlow<SubscriptionManagementState> get() = stateFlow() as StateFlow<SubscriptionManagementState>

    /** Where the screen's events go: the store's sink. */
    val onAction: Sink get() = sink

    /**
     * Buffered, so send suspends only when the buffer is full. receiveAsFlow hands each status to
     * just one collector, so a message is not shown twice.
     */
    private val actionStatuses = Channel<UnregisterDeviceContinuation>(Channel.BUFFERED)

    /** The outcomes of a cancel or restore (Success, Failure), each shown once (collectStateJob). */
    val messages: Flow<UnregisterDeviceContinuation> = actionStatuses.receiveAsFlow()

    /**
     * The caller waits here while the buffer is full, which delays its remaining steps.
     */
    private suspend fun showActionStatus(status: UnregisterDeviceContinuation) = actionStatuses.send(status)

    /** Hands the screen's close (Back, with the subscription as it is now) to [navigator] until the screen leaves. */
    suspend fun collectNavigation(navigator: NavController) = SubscriptionCollectCoroutine(this, navigator)()

    /**
     * The base class works with untyped functions, so the typed mappers are cast; the lambdas then
     * cast the state back to SubscriptionManagementState.
     */
    @Suppress("UNCHECKED_CAST")
    override val stateMapper: Function1<Any?, Any?> get() = mapState as Function1<Any?, Any?>

    @Suppress("UNCHECKED_CAST")
    override val effectMapper: Function1<Any?, Any?> get() = mapEffects as Function1<Any?, Any?>

    override val effectChannel: Callback get() = effectSink

    /** The store starts with the Google Play renewal check (checkEligibility). */
    override val initialEffect: Action get() = mapEffects(BuildTemplatesState)

    /**
     * Only Google Play subscriptions are checked. If no subscription is stored or queryPurchases
     * returns null, nothing is sent to the sink.
     */
    private suspend fun checkEligibility(sink: Sink) {
        val subscription = (stateFlow().value as SubscriptionManagementState).subscription ?: return

        when (subscription.provider) {
            is GooglePlayProvider -> {
                // The cast requires the injected manager to be the app.subscriptions
                // SubscriptionsManager.
                val isActive = (subscriptionManager as SubscriptionsManager).queryPurchases() ?: return
                // The result reaches the state only through the store, as UpdateSubscriptionValue.
                sink.invoke(UpdateSubscriptionValue(isActive))
            }

            else -> Unit
        }
    }

    /**
     * On Left, the user sees a message, the store gets SubscriptionActionFailed and the error is
     * logged. On Right, SubscriptionCancelled goes to the store before the Success message is
     * queued.
     */
    private suspend fun cancelSubscription(id: String, sink: Sink) {
        when (val result = cancelSubscriptionUseCase.repository.cancel(id)) {
            is Left -> {
                showErrorMessage(result.value, R.string.subscription_cancellation_error)
                sink.invoke(SubscriptionActionFailed)
                Logger2.log(2, "Cancel subscription error: ${result.value}", "SubscriptionManagementViewModel")
            }

            is Right -> {
                sink.invoke(SubscriptionCancelled)
                showActionStatus(Success(R.string.subscription_cancelled))
            }
        }
    }

    /**
     * Picks the analytics kind and message by error type. No connection sends InternetConnection
     * with no code and the network message. NetworkErrorState sends its errorCode and the caller's
     * message. Any other error sends no code. Example: a NetworkErrorState from restore shows
     * subscription_restore_error.
     */
    private suspend fun showErrorMessage(error: SubscriptionError, errorStringId: Int) {
        when (error) {
            is NoConnectionError -> {
                analytics.track(SubscriptionCancellationError(ErrorKind.InternetConnection, ""))
                showActionStatus(Failure(R.string.subscription_network_error))
            }

            is NetworkErrorState -> {
                analytics.track(SubscriptionCancellationError(ErrorKind.Cancellation, error.errorCode.toString()))
                showActionStatus(Failure(errorStringId))
            }

            else -> {
                analytics.track(SubscriptionCancellationError(ErrorKind.Cancellation, ""))
                showActionStatus(Failure(errorStringId))
            }
        }
    }

    /**
     * Same steps as cancelSubscription, but with the restore repository, SubscriptionRestored and
     * the restored message.
     */
    private suspend fun restoreSubscription(id: String, sink: Sink) {
        when (val result = restoreSubscriptionUseCase.repository.restore(id)) {
            is Left -> {
                showErrorMessage(result.value, R.string.subscription_restore_error)
                sink.invoke(SubscriptionActionFailed)
                Logger2.log(2, "Restore subscription error: ${result.value}", "SubscriptionManagementViewModel")
            }

            is Right -> {
                sink.invoke(SubscriptionRestored)
                showActionStatus(Success(R.string.subscription_restored))
            }
        }
    }
}
