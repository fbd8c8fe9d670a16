package app.ui.theme

import androidx.compose.ui.graphics.Color

/** The dimmed backdrop behind a loading overlay. */
val Color.Companion.OverlayBackground: Color get() = Color(0x99000000)

/** The spinner of a loading overlay, drawn over [OverlayBackground]. */
val Color.Companion.ProgressIndicatorColor: Color get() = Color.White
