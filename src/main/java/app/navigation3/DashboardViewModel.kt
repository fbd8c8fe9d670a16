/*
 * Holds the dashboard's store, built from the reducer and an effect mapper that turns each
 * navigation effect into an action. The start effect combines the app-update collector and the
 * onboarding marker. Route commands travel apart from state through a conflated channel that the
 * screen reads as events, while dispatcher feeds actions to the store.
 */
package app.navigation3

import app.analytics.events2.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appconfig.AppConfigRepository
import app.reel.sink.Action
import app.reel.sink.Applier
import app.reel.sink.CombinedEffect
import app.reel.sink.Consumer2
import app.reel.sink.MvuConfig
import app.reel.sink.Sink
import app.reel.sink.Store
import app.update.InAppUpdateManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import app.subscriptions2.SubscriptionsManager
import app.textedit.ContentMapper

class DashboardViewModel(
    val subscriptionsManager: SubscriptionsManager,
    val appConfigRepository: AppConfigRepository,
    val appUpdateManager: InAppUpdateManager,
    val analytics: Analytics
) : ViewModel() {
    /**
     * Conflated, so if two routes are sent before anyone reads them, only the latest is kept.
     */
    val actionChannel = Channel<RouteCommand>(Channel.CONFLATED)
    val state: StateFlow<Any?>
    val events: Flow<RouteCommand>
    val dispatcher: Sink

    init {
        // Called for each effect the store emits and also twice here to build the start effect;
        // each call makes a new action bound to this view model.
        val effects: (Any?) -> Any? = { effect ->
            when (val navigationEffect = effect as NavigationEffect) {
                is NavigateRoute -> ActionSender(this, navigationEffect)
                AppUpdateEffect -> DashboardLauncher(this)
                OnboardingEffect -> ConfigFetcher(this)
                SubscriptionCheckEffect -> SubscriptionRefresher(this)
            }
        }
        val store = Store(
            ContentMapper(21),
            DashboardReducer(),
            CombinedEffect(listOf(effects(AppUpdateEffect) as Action, effects(OnboardingEffect) as Action)),
            effects,
            MvuConfig(uncaughtExceptionHandler = ErrorLogger(), scope = viewModelScope),
            Consumer2 { _, _ -> },
            Applier { _, _, _, _ -> },
        )
        state = store.state
        events = actionChannel.receiveAsFlow()
        dispatcher = store.sink
    }
}
