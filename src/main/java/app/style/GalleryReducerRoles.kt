package app.style

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import app.compose.ComposeUtils

// Mode 0 of GalleryReducer (the dimmed backdrop), not built yet: its Compose short names are
// nowhere. Modes 1 and 2 are built in GalleryReducer.kt.
public class GalleryReducer(public val mode: Int) : Function3<Any?, Any?, Any?, Any?> {

  public override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (mode) {
    0 -> {
      p1 as u.w_2
      val composer = p2 as T.n_2?
      (p3 as Number).toInt()
      ComposeUtils.box(
        composer,
        androidx.compose.foundation.a_2.b(
          Modifier.fillMaxSize(),
          ca.a_2.c(0.3f, m0.u_2.e),
          androidx.compose.ui.graphics.RectangleShape,
        ),
      )
      Unit
    }

    else -> throw NoWhenBranchMatchedException()
  }
}
