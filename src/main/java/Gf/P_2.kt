package Gf

import androidx.compose.runtime.Composer
import app.ui4.StateHolder
import compat.compose
import paywall.ui.Content

/** The reel export screen's panel (q_2.q's ModalContentPanel): what its state holder holds, while it holds one. */
class P_2(private val hostState: StateHolder, @Suppress("UNUSED_PARAMETER") kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.compose { hostState.Content() }
}
