package app.navigation3

import logging.log
import reducer.Reducer
import store.ReducerResult
import store.ReducerScope

class DashboardReducer : Reducer<ScreenState, NavigationAction> {
    override fun ReducerScope.invoke(state: ScreenState, event: NavigationAction): ReducerResult {
        // Both state and event are logged on every call.
        log(tag = "DashboardViewModel") { state.toString() }
        log(tag = "DashboardViewModel") { event.toString() }
        return when (event) {
            is NavigateToRoute -> {
                // State is unchanged; navigation happens only in the effect.
                withEffect(state, NavigateRoute(event.route))
            }
            is SelectPage -> {
                next(state.copy(selectedIndex = event.index))
            }
            RefreshRequest -> {
                withStoreEffect(state, effects(SubscriptionCheckEffect))
            }
            is NavigatePage -> {
                // Only the first three page ordinals map to tabs; any other page throws.
                next(
                    state.copy(
                        selectedIndex = when (event.page.ordinal) {
                            0 -> 0
                            1 -> 1
                            2 -> 2
                            else -> throw NoWhenBranchMatchedException()
                        }
                    )
                )
            }
            is SetUpdateState -> {
                next(state.copy(appUpdateState = event.state))
            }
        }
    }
}
