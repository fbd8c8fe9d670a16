// Compose's LazyRow under the name the sticker panel calls; its content is a compiled-form
// (LazyListScope) -> Unit object, run in the row's scope.
package rows

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun lazyRow(
    modifier: Modifier,
    state: LazyListState,
    contentPadding: PaddingValues,
    horizontalArrangement: Arrangement.Horizontal,
    content: (Any?) -> Any?,
) = LazyRow(modifier, state, contentPadding, horizontalArrangement = horizontalArrangement) { content(this) }
