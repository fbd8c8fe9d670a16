// activity-compose's BackHandler under the name the sticker panel calls.
package backhandler

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

@Composable
fun backHandler(enabled: Boolean = true, onBack: () -> Unit) = BackHandler(enabled, onBack)
