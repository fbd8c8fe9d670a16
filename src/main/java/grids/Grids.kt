// Compose's LazyVerticalGrid under the name the sticker panel calls; its content is a compiled-form
// (LazyGridScope) -> Unit object, run in the grid's scope.
package grids

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun lazyVerticalGrid(
    columns: GridCells,
    modifier: Modifier,
    state: LazyGridState,
    contentPadding: PaddingValues,
    content: (Any) -> Any?,
) = LazyVerticalGrid(columns, modifier, state, contentPadding) { content(this) }
