// Compose's grid cells and grid state under the names the sticker panel uses.
package lazygrid

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable

typealias FixedCells = GridCells.Fixed

@Composable
fun rememberGridState(): LazyGridState = rememberLazyGridState()
