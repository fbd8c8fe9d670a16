// Compose's Crossfade and lifecycle's viewModel under the names the sticker panel calls. The crossfade's
// content is a compiled-form composable lambda, so it goes through the Java bridge E5.q_2.b with the composer.
package composeutils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** Crossfade(targetState, label = label, content = content); modifier and animation spec default (mask 6). */
@Composable
fun crossfade(targetState: Any?, label: String, content: ComposableLambda) =
    E5.q_2.b(targetState, Modifier, null, label, content, currentComposer, 0, 6)

@Composable
fun <VM : ViewModel> viewModel(
    modelClass: Class<VM>,
    owner: ViewModelStoreOwner,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras,
): VM = androidx.lifecycle.viewmodel.compose.viewModel(modelClass, owner, null, factory, extras)
