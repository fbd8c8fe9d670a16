package app.billing

import androidx.compose.runtime.Composable
import app.reel.sink.Sink
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * My subscriptions as its destination (app.nav.ScreenContent 0) calls it: [subscriptionsScreen] over
 * [state], whose events go to [onAction] (the view model's sink), with [notifications] if any.
 */
@Composable
fun MySubscriptionsScreen(state: MySubscriptionsState, onAction: Sink, notifications: Flow<ScaffoldController.Notification>?) =
    subscriptionsScreen(state.copy(sink = onAction), notifications ?: emptyFlow())
