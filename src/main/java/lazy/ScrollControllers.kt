// Compose's LazyListState under the names the sticker panel uses.
package lazy

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable

typealias ScrollController = LazyListState

@Composable
fun rememberScrollController(): ScrollController = rememberLazyListState()
