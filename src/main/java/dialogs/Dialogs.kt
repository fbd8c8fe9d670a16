// The dialog host's controller and the message bar under the names the sticker panel calls: app.ui4's
// rememberDialogController with no default colour, and LocalSystemUi.
package dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import app.ui4.CountingDialogController
import app.ui4.LocalSystemUiProvider
import app.ui4.MessageNotifier
import app.ui4.rememberDialogController

@Composable
fun rememberCountingDialogController(): CountingDialogController = rememberDialogController()

/** The screens' message bar (LocalSystemUiProvider.LocalSystemUi, which MainActivity provides), as the panel reads it. */
@Suppress("UNCHECKED_CAST")
val LocalMessageNotifier: ProvidableCompositionLocal<MessageNotifier> =
    LocalSystemUiProvider.LocalSystemUi as ProvidableCompositionLocal<MessageNotifier>
