/*
 * Invoked as a composable body, draws the icon for iconId when one is set, and both mode values
 * route to the same selectionText call.
 */
package app.style

import androidx.compose.ui.Modifier
import icons.Preconditions

/**
 * Draws the icon with the resource id [iconId], if any.
 */
public class IconResourceComposable(public val mode: Int, public val iconId: Int?) :
  Function3<Any?, Any?, Any?, Any> {

  public override fun invoke(
    p0: Any?,
    p1: Any?,
    p2: Any?,
  ): Any = when (mode) {
    0 -> selectionText(p0 as u.w_2, p1 as T.n_2?, (p2 as Number).toInt())

    else -> selectionText(p0 as u.w_2, p1 as T.n_2?, (p2 as Number).toInt())
  }

  private fun selectionText(
    scope: u.w_2,
    composer: T.n_2?,
    changed: Int,
  ) {
    val icon = iconId

    // A null iconId emits nothing, and invoke still returns Unit as its result.
    if (icon != null) {
      Preconditions.icon(
        icon,
        48,
        composer,
        androidx.compose.foundation.layout.d_2.i(
          androidx.compose.foundation.layout.a_2.j(Modifier, 8),
          20,
        ),
      )
    }
  }
}
