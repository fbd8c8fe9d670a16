/*
 * Chooses the composable for the current RenderMode and forwards the transition and animated
 * scopes. The call-to-action and install views get click callbacks that wrap onClose. Only the
 * call-to-action and download views receive the controller.
 */
package app.flow8

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.reel.ActionThunk
import androidx.compose.animation.AnimatedContentScope
import u.m0_2

@Composable
fun ContentTransitionRenderer(
    transitionScope: m0_2,
    controller: PaywallStateHolder,
    onClose: (Any?) -> Unit,
    animatedScope: AnimatedContentScope,
    renderMode: RenderMode
) {
    // Ordinals: 0 = call to action, 1 = download progress, 2 = install.
    when (renderMode.ordinal) {
        0 -> {
            // Keying remember on onClose keeps the same thunk across recompositions and rebuilds
            // it only when onClose changes.
            val onClick: () -> Unit = remember(onClose) { ActionThunk(6, onClose) }
            CtaContent(transitionScope, animatedScope, controller, onClick)
        }

        1 -> {
            DownloadContent(transitionScope, animatedScope, controller)
        }

        2 -> {
            // Same keyed memoisation as the call-to-action branch, with code 7.
            val onClick: () -> Unit = remember(onClose) { ActionThunk(7, onClose) }
            InstallContent(transitionScope, animatedScope, onClick)
        }

        else -> throw NoWhenBranchMatchedException()
    }
}
