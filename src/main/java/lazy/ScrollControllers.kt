// Compose's LazyListState and LazyListScope under the names the sticker panel and the music picker's scroll jobs use.
package lazy

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyListScope as ComposeLazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable

typealias ScrollController = LazyListState

typealias LazyListScope = ComposeLazyListScope

@Composable
fun rememberScrollController(): ScrollController = rememberLazyListState()
