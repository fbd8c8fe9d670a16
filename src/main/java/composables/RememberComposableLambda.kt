// rememberComposableLambda as the sticker panel calls it from source (key, block): b0.d_2 hands on to the runtime's.
package composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

@Composable
fun rememberComposableLambda(key: Int, block: Any): ComposableLambda = b0.d_2.c(key, block, currentComposer)
