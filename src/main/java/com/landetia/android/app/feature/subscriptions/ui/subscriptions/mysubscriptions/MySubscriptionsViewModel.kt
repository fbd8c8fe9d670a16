/*
 * Drives the my-subscriptions screen, whose state flow starts from the initial state passed
 * through the state factory. observeSubscriptions streams subscription status from the
 * subscription manager into a UI event sink. contactSupport records a screen view, then tries to
 * open a support email and logs when that fails. Both suspend functions cast their injected
 * dependency to a concrete implementation and throw a ClassCastException if another one is
 * supplied.
 */
package com.landetia.android.app.feature.subscriptions.ui.subscriptions.mysubscriptions

import a10.BaseViewModel
import ak.SubscriptionsFlow
import b10.UiEventSink
import b10.UiStateFlow
import dl.Analytics
import dl.ScreenViewEvent
import dl.SubscriptionScreen
import ep.OpenEmailContactSupportUseCaseImpl
import ez.OpenEmailContactSupportUseCase
import ly.ContactSupportFailedMessage
import ly.MySubscriptionsAction
import ly.MySubscriptionsInitial
import ly.MySubscriptionsStateFactory
import ly.MySubscriptionsUiState
import m0.StateCollector
import mp.SubscriptionManagerImpl
import p30.AllSubscriptions
import p30.SubscriptionManager
import p40.Logger
import qx.mutableUiStateFlow
import qx.stateProperty
import rm.ConnectionManagerImpl
import sm.ConnectionManager
import wy.BrowserManager

class MySubscriptionsViewModel(
    val browserManager: BrowserManager,
    val subscriptionManager: SubscriptionManager,
    val openEmailContactSupportUseCase: OpenEmailContactSupportUseCase,
    val analytics: Analytics,
    connectionManager: ConnectionManagerImpl,
) : BaseViewModel() {

    /**
     * The constructor takes the concrete ConnectionManagerImpl, but it is exposed only through the
     * ConnectionManager interface.
     */
    val connectionManager: ConnectionManager = connectionManager

    override val stateHolder = MySubscriptionsUiState

    override val actionHandler = MySubscriptionsAction

    override val stateFactory = stateProperty(MySubscriptionsStateFactory(this, 0))

    /**
     * This depends on stateFactory already being set, so it must stay below it.
     */
    override val stateFlow =
        mutableUiStateFlow(stateFactory.invoke(MySubscriptionsInitial) as UiStateFlow)

    // Collects subscription updates and forwards them to the sink.
    suspend fun observeSubscriptions(sink: UiEventSink) {
        // The flow is built from the manager's statusSource together with AllSubscriptions. The
        // cast requires the injected manager to be SubscriptionManagerImpl.
        val subscriptions = SubscriptionsFlow(
            (subscriptionManager as SubscriptionManagerImpl).statusSource,
            AllSubscriptions,
            4,
        )
        subscriptions.collect(StateCollector(11, sink, this))
    }

    suspend fun contactSupport() {
        analytics.track(ScreenViewEvent(SubscriptionScreen.Subscriptions))
        // The screen-view event above is tracked whether or not this call succeeds. A false result
        // means the email could not be opened.
        val opened = (openEmailContactSupportUseCase as OpenEmailContactSupportUseCaseImpl).execute()
        if (!opened) {
            // A failure is only logged. No event reaches the sink or the UI, so the user gets no
            // feedback from this method.
            Logger.logLazy(null, ContactSupportFailedMessage, 3)
        }
    }
}
