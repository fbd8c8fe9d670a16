package app.ui4

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import compat.compose

// Its first members (over a component registry that no file defines) wait in CompositionHostRoles.kt (README).
object CompositionHost {
    /**
     * A screen's host (the reels maker's ReelContent): [content] in a box of [modifier], under the locals that
     * [providers] makes of the host's dialog state ([SelectionState]: FunctionDispatcher 5), with that dialog over
     * it while it shows.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun ProvideCompositionLocals(modifier: Modifier, providers: Function1<*, *>, content: Function2<*, *, *>, composer: Composer, changed: Int) =
        composer.compose { Host(modifier, providers as (SelectionState) -> Array<ProvidedValue<*>>, content as (Composer, Int) -> Unit) }

    @Composable
    private fun Host(modifier: Modifier, providers: (SelectionState) -> Array<ProvidedValue<*>>, content: (Composer, Int) -> Unit) {
        val dialog = remember { SelectionState() }
        val values = remember(dialog) { providers(dialog) }
        CompositionLocalProvider(*values) {
            Box(modifier) {
                content(currentComposer, 0)
                if (dialog.isVisible.value) dialog.content?.invoke { dialog.isVisible.value = false }
            }
        }
    }
}
