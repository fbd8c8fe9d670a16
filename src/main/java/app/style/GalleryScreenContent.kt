/*
 * Replays one captured call to q_2.i, passing the current composer along with the stored gallery
 * arguments.
 */
package app.style

import androidx.compose.material3.SheetState
import kotlinx.collections.immutable.PersistentList
import androidx.compose.ui.Modifier

/**
 * Recomposes the gallery screen with the captured arguments.
 */
public class GalleryScreenContent(
  public val state: StateProvider,
  public val modifier: Modifier,
  public val directories: PersistentList,
  public val actions: SheetState,
  public val enabled: Boolean,
  public val changedBits: Int,
  public val defaultBits: Int,
) : Function2<T.n_2?, Int, Unit> {

  public override fun invoke(composer: T.n_2?, changed: Int) {
    // The changed argument goes unused; changedBits with bit 0 forced on is passed through R, so a
    // changedBits of 6 becomes 7.
    kotlin.jvm.internal.q_2.i(
      state,
      modifier,
      directories,
      actions,
      enabled,
      composer,
      T.s_2.R(changedBits or 1),
      defaultBits,
    )
  }
}
