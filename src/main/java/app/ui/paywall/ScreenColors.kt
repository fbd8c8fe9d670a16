package app.ui.paywall

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** The light screens' background (the reel export screen, whose bar icons are the dark AppBarColors). */
object ColorUtils {
    val backgroundColor: Color get() = Color.White
}

/** A full screen's background shape. */
object Shapes {
    val defaultShape: Shape get() = RectangleShape
}
