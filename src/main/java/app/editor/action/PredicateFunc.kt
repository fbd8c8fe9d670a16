package app.editor.action

import app.config2.AppConfigViewModel
import app.config2.CompleteWithNavigation
import app.config2.ConfigCheckContinuation
import app.config2.ConfigSetContinuation
import app.config2.DelayedCollectContinuation
import app.config2.EffectBack
import app.config2.EffectClose
import app.config2.EffectDismiss
import app.config2.EffectNone
import app.config2.onboardingCheck
import app.config2.ScreenEffect
import app.config2.splashNavigation
import app.reel.sink.RunnableEffect

/**
 * Chooses a behaviour by `kind`, casting target and p1 for that case. Any other kind returns
 * target unchanged and ignores p1.
 */
class PredicateFunc(
  val target: Any?,
  val kind: Int,
) :
    Function1<Any?, Any?> {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?): Any? {
    when (kind) {
      2 -> {
        val result = p1 as ScreenEffect
        val viewModel = target as AppConfigViewModel
        return (
          when (result) {
            EffectNone -> RunnableEffect(onboardingCheck(viewModel))
            is CompleteWithNavigation -> RunnableEffect(splashNavigation(viewModel, result))
            // Only this effect leaves out the view model.
            EffectBack -> RunnableEffect(DelayedCollectContinuation())
            EffectDismiss -> RunnableEffect(ConfigCheckContinuation(viewModel))
            EffectClose -> RunnableEffect(ConfigSetContinuation(viewModel))
          }
          )
      }
      // The kinds not built yet (PredicateFuncRoles.kt).
      0, 1, 3, 4, 5, 6 -> throw NoWhenBranchMatchedException()
      else -> {
        return target
      }
    }
  }
}
