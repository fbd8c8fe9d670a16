// The dialog host's controller under the name the sticker panel calls: app.ui4's rememberDialogController
// with no default colour.
package dialogs

import androidx.compose.runtime.Composable
import app.ui4.CountingDialogController
import app.ui4.rememberDialogController

@Composable
fun rememberCountingDialogController(): CountingDialogController = rememberDialogController()
