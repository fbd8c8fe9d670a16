package app.navigation3

import app.analytics.events2.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appconfig.AppConfigRepository
import app.update.InAppUpdateManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import store.Dispatcher
import store.StoreConfig
import store.createStore
import store.effectFactory
import store.mergeEffects
import subscriptions.Subscriptions

class DashboardViewModel(
    val subscriptionsManager: Subscriptions,
    val appConfigRepository: AppConfigRepository,
    val appUpdateManager: InAppUpdateManager,
    val analytics: Analytics
) : ViewModel() {
    /**
     * Conflated: send never suspends, and only the latest unread action is kept.
     */
    val actionChannel = Channel<RouteCommand>(Channel.CONFLATED)
    val state: StateFlow<ScreenState>
    val events: Flow<RouteCommand>
    val dispatcher: Dispatcher

    init {
        val effects = effectFactory { effect: NavigationEffect ->
            when (effect) {
                is NavigateRoute -> ActionSender(this, effect)
                // Each effect gets its own handler; ActionSender depends on this mapping for its
                // cast.
                AppUpdateEffect -> DashboardLauncher(this)
                OnboardingEffect -> ConfigFetcher(this)
                SubscriptionCheckEffect -> SubscriptionRefresher(this)
            }
        }
        val store = createStore(
            { ScreenState() },
            DashboardReducer(),
            mergeEffects(effects(AppUpdateEffect), effects(OnboardingEffect)),
            effects,
            StoreConfig(scope = viewModelScope),
            {},
            {},
            ErrorLogger()
        )
        state = store.state
        // Each action reaches only one collector.
        events = actionChannel.receiveAsFlow()
        dispatcher = store.dispatcher
    }
}
