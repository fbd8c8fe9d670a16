// Compose's Spacer under the name the sticker panel calls.
package spacers

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun spacer(modifier: Modifier) = Spacer(modifier)
