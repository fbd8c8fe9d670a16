/*
 * Builds a disposable effect that keeps a ResumeEventObserver registered on a lifecycle for as
 * long as the effect lives.
 */
package app.billing

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle as ComposeOwner

class LifecycleEffectFactory(
    private val owner: ComposeOwner,
    private val callbackState: T.b1<*>,
    private val mode: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override operator fun invoke(scope: DisposableEffectScope): DisposableEffectResult = when (mode) {
        0 -> {
            // Mode 0 pairs with observer mode 0, and every other mode uses observer mode 1.
            val observer = ResumeEventObserver(callbackState, 0)
            owner.addObserver(observer)
            // Removes the same instance it added.
            scope.onDispose { owner.removeObserver(observer) }
        }

        else -> {
            val observer = ResumeEventObserver(callbackState, 1)
            owner.addObserver(observer)
            scope.onDispose { owner.removeObserver(observer) }
        }
    }
}
