/*
 * Reduces the dashboard state for each navigation action: it logs both, then either returns a copy
 * with a new selected index or update snapshot, or keeps the state and emits an effect (route
 * navigation or subscription check) for the view model to run.
 */
package app.navigation3

import app.logging.Logger2
import app.reel.sink.UpdateBuilder

class DashboardReducer : (UpdateBuilder, Any?, Any?) -> Any? {
    override fun invoke(builder: UpdateBuilder, current: Any?, action: Any?): Any? = with(builder) {
        val state = current as ScreenState
        val event = action as NavigationAction
        Logger2.log("DashboardViewModel", { state.toString() })
        Logger2.log("DashboardViewModel", { event.toString() })
        when (event) {
            is NavigateToRoute -> {
                withEffect(state, NavigateRoute(event.route))
            }
            is SelectPage -> {
                withState(state.copy(selectedIndex = event.index))
            }
            RefreshRequest -> {
                withEffect(state, SubscriptionCheckEffect)
            }
            is NavigatePage -> {
                // Maps the page's ordinal to the same index, so the page with ordinal 2 selects
                // index 2; any ordinal above 2 throws.
                withState(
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
                withState(state.copy(appUpdateState = event.state))
            }
        }
    }
}
