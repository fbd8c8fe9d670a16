package app.compose3

import androidx.compose.ui.graphics.Color

/** The dark background the reel template preview lays its white text and controls on. */
val Color.Companion.Background: Color get() = Color(0xFF000000)
