package app.config2

import app.reel.sink.UpdateBuilder
import callback.Callback

/**
 * One Callback serving several reducers, chosen by `$id`. Each branch casts p1 to UpdateBuilder
 * and p2/p3 to its own state and event types, so a mismatched pairing fails with
 * ClassCastException.
 */
internal class StateReducers(private val `$id`: Int) : Callback {
  @Suppress("UNCHECKED_CAST")
  public override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (`$id`) {
      // Navigation reducer. AssetList returns early and skips the gating check below.
      0 -> run {
        val notice = p1 as UpdateBuilder
        val state = p2 as NavigationState
        val event = p3 as PermissionResult
        val newState = when (event) {
          // AssetList completes at once when a route is known, whatever the flags say. Without a
          // route it changes nothing.
          AssetList -> return@run state.navigationRoute?.let {
            notice.withEffect(state, CompleteWithNavigation(it))
          } ?: notice.noEffect(state)
          AllocateBuffersContinuation -> state.copy(allPermissionsComplete = true)
          CollectFloatContinuationB -> state.copy(isMinTimeoutPassed = true)
          BannerFactory -> state.copy(skipAnimation = true)
          is Navigate -> state.copy(navigationRoute = event.navigation)
        }

        // Completion needs all permissions and either skipAnimation or the minimum timeout, plus a
        // non-null route. If the route is missing, the flags are kept and nothing is emitted.
        if (newState.allPermissionsComplete && (newState.skipAnimation || newState.isMinTimeoutPassed)) {
          newState.navigationRoute?.let {
            // skipAnimation navigates directly. Otherwise EffectClose is emitted and the route
            // stays in state.
            return@run if (newState.skipAnimation) {
              notice.withEffect(newState, CompleteWithNavigation(it))
            } else {
              notice.withEffect(newState, EffectClose)
            }
          }
        }

        notice.noEffect(newState)
      }

      // The cases not built yet (StateReducersRoles.kt).
      else -> throw NoWhenBranchMatchedException()
    }

}
