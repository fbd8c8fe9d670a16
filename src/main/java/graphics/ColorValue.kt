package graphics

/** The project's name for Compose's packed color value class. */
typealias ColorValue = androidx.compose.ui.graphics.Color
