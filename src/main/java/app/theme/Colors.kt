package app.theme

import androidx.compose.ui.graphics.Color

// The app's light-theme colours, under the names that the screens read from Color.

/** Calls to action and highlights: the app's selection green (colors.xml selection_green). */
val Color.Companion.accent: Color get() = Color(0xFF52C3AD)

/** Titles and body text on light surfaces. */
val Color.Companion.textPrimary: Color get() = Color(0xFF1A1A1A)

/** The same colour under the name the exit dialogs use. */
val Color.Companion.primaryText: Color get() = textPrimary

/** Captions and hints, lighter than [textPrimary]. */
val Color.Companion.textSecondary: Color get() = Color(0xFF8A8A8A)

/** One-dp separator lines. */
val Color.Companion.divider: Color get() = Color(0xFFEDEDED)

/** Card and button outlines. */
val Color.Companion.border: Color get() = Color(0xFFE0E0E0)

/** An icon that is on, and one that is off. */
val Color.Companion.iconActive: Color get() = textPrimary
val Color.Companion.iconInactive: Color get() = Color(0xFFBDBDBD)

/** A selected tab or option's label, and an unselected one's. */
val Color.Companion.selectedTextColor: Color get() = textPrimary
val Color.Companion.unselectedTextColor: Color get() = textSecondary
