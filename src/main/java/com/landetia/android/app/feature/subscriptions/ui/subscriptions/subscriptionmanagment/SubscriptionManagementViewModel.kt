/*
 * Backs the subscription management screen. refreshRenewalStatus reports a renewal status, while
 * cancelSubscription and restoreSubscription call their repositories and turn each result into
 * sink events and one-off messages. Failures from both go through showError, which picks the shown
 * message and the analytics error type from the kind of SubscriptionError. The subscription is
 * read from the store's current state, so a refresh does nothing until that state holds one.
 */
package com.landetia.android.app.feature.subscriptions.ui.subscriptions.subscriptionmanagment

import a10.BaseViewModel
import a9.Failure
import a9.Success
import androidx.lifecycle.SavedStateHandle
import b10.UiEventSink
import com.landetia.android.app.R
import dl.Analytics
import dl.ErrorEvent
import dl.ErrorType
import ky.CancelSubscriptionUseCase
import ky.CancellationError
import ky.NetworkError
import ky.RestoreSubscriptionUseCase
import ky.SubscriptionError
import mp.SubscriptionManagerImpl
import ny.OperationFailed
import ny.RenewalStatusLoaded
import ny.ShowError
import ny.ShowMessage
import ny.SubscriptionCancelled
import ny.SubscriptionManagementActionFactory
import ny.SubscriptionManagementState
import ny.SubscriptionManagementUiState
import ny.SubscriptionRestored
import p30.ManagedSubscriptionStatus
import p30.SubscriptionManager
import p40.Logger
import qx.stateProperty
import wy.BrowserManager

class SubscriptionManagementViewModel(
    val browserManager: BrowserManager,
    val savedStateHandle: SavedStateHandle,
    val cancelSubscriptionUseCase: CancelSubscriptionUseCase,
    val restoreSubscriptionUseCase: RestoreSubscriptionUseCase,
    val subscriptionManager: SubscriptionManager,
    val analytics: Analytics,
) : BaseViewModel() {

    override val stateHolder = SubscriptionManagementUiState

    /**
     * Two SubscriptionManagementActionFactory instances, built with different numeric arguments,
     * serve as the action handler and the state factory.
     */
    override val actionHandler = SubscriptionManagementActionFactory(this, 1)

    override val stateFactory = stateProperty(SubscriptionManagementActionFactory(this, 0))

    // Only store-managed subscriptions report a renewal status.
    suspend fun refreshRenewalStatus(sink: UiEventSink) {
        // Reads the current state snapshot. The cast assumes the store always holds a
        // SubscriptionManagementState.
        val subscription = (store.state.value as SubscriptionManagementState).subscription
        // Returns without sending any event when no subscription is loaded yet or its status is
        // not a ManagedSubscriptionStatus.
        if (subscription == null || subscription.status !is ManagedSubscriptionStatus) {
            return
        }
        // A null result means no status was obtained. The cast throws if an implementation other
        // than SubscriptionManagerImpl is injected.
        val renewing = (subscriptionManager as SubscriptionManagerImpl).fetchRenewalStatus()
        // A null status is dropped silently, so the UI keeps whatever renewal state it already
        // had.
        if (renewing != null) {
            sink.invoke(RenewalStatusLoaded(renewing))
        }
    }

    suspend fun cancelSubscription(
        id: String,
        sink: UiEventSink,
    ) {
        // Failure and Success are handled by two independent checks, so a result that is neither
        // sends nothing at all.
        val result = cancelSubscriptionUseCase.repository.cancelSubscription(id)
        if (result is Failure) {
            // The cast assumes every Failure from this repository carries a SubscriptionError.
            val error = result.error as SubscriptionError
            // showError runs first, so the error message is sent before the sink is told the
            // operation failed.
            showError(error, R.string.subscription_cancellation_error)
            sink.invoke(OperationFailed)
            Logger.log("Cancel subscription error: $error", "SubscriptionManagementViewModel", 2)
        }
        if (result is Success) {
            // On success the sink is told of the cancellation first, and then a confirmation
            // message is sent.
            sink.invoke(SubscriptionCancelled)
            send(ShowMessage(R.string.subscription_cancelled))
        }
    }

    /**
     * Network errors ignore messageRes and always show the network message, while every other
     * error shows messageRes. Analytics records InternetConnection for network errors and
     * Cancellation for all others, with a reason only for CancellationError. For example, a
     * restore failure of neither kind is still tracked as Cancellation with an empty reason.
     */
    suspend fun showError(error: SubscriptionError, messageRes: Int) {
        if (error is NetworkError) {
            analytics.track(ErrorEvent(ErrorType.InternetConnection, ""))
            send(ShowError(R.string.subscription_network_error))
            return
        }
        if (error is CancellationError) {
            analytics.track(ErrorEvent(ErrorType.Cancellation, error.reason.toString()))
            send(ShowError(messageRes))
            return
        }
        analytics.track(ErrorEvent(ErrorType.Cancellation, ""))
        send(ShowError(messageRes))
    }

    suspend fun restoreSubscription(
        id: String,
        sink: UiEventSink,
    ) {
        // Follows the same order as cancelSubscription but uses the restore repository call, the
        // restore error message and the SubscriptionRestored event.
        val result = restoreSubscriptionUseCase.repository.restoreSubscription(id)
        if (result is Failure) {
            val error = result.error as SubscriptionError
            showError(error, R.string.subscription_restore_error)
            sink.invoke(OperationFailed)
            Logger.log("Restore subscription error: $error", "SubscriptionManagementViewModel", 2)
        }
        if (result is Success) {
            sink.invoke(SubscriptionRestored)
            send(ShowMessage(R.string.subscription_restored))
        }
    }
}
