package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// The app's colours: its light-theme colours, under the names that the screens read from Color, and
// the two themes' colour schemes (AppThemes).

/** Calls to action and highlights: the app's selection green (colors.xml selection_green). */
val Color.Companion.accent: Color get() = Color(0xFF52C3AD)

/** Titles and body text on light surfaces. */
val Color.Companion.textPrimary: Color get() = Color(0xFF1A1A1A)

/** The same colour under the name the exit dialogs use. */
val Color.Companion.primaryText: Color get() = textPrimary

/** Captions and hints, lighter than [textPrimary]. */
val Color.Companion.textSecondary: Color get() = Color(0xFF8A8A8A)

/** A note under the main text, lighter than [textSecondary] (the music card's "failed to load" line). */
val Color.Companion.textTertiary: Color get() = Color(0xFFBDBDBD)

/** The colours of an error's and a success's message, packed as MessageNotifier takes them (ErrorSnackbarCollector). */
val ErrorColor: Long get() = app.compose3.ComposeIconHolder.Error
val SuccessColor: Long get() = Color(0xFF38A58F).value.toLong()

/** The text colours under the names My subscriptions reads. */
object ColorValue {
    val primaryText: Color get() = Color.textPrimary
    val secondaryText: Color get() = Color.textSecondary
}

/** The buttons' and messages' colours (PrimaryShimmerColors, SecondaryShimmerColors, SwitchingCollector), packed as Long. */
object AppColors {
    val accent: Long get() = Color.accent.value.toLong()

    /** A disabled button's accent (SecondaryShimmerColors' container): the accent at alpha 0.2, as PrimaryShimmerColors dims it. */
    val accentDisabled: Long get() = m0.u_2.b(0.2f, accent)

    /** A message's colour (the reel export's): an information, as a success's; an error's. */
    val Info: Long get() = SuccessColor
    val Error: Long get() = ErrorColor

    /** A top bar's centred title (the remove-background intro's). */
    val titleText: Color get() = Color.textPrimary
}

/** The top bars' content (title and icons). */
object AppBarColors {
    val content: Color get() = Color.textPrimary
}

/** The music picker's regenerate label and its progress ring (RegenerateBox). */
val Color.Companion.labelText: Color get() = textPrimary
val Color.Companion.progressIndicator: Color get() = accent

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

/**
 * The default theme's colours: dark, under the splash's half-white text; the accent as primary.
 * The app's dark grey (its inactive tint and shades) as background.
 */
val defaultColors: ColorScheme = darkColorScheme(
    primary = Color.accent,
    background = Color(0xFF212121),
    surface = Color(0xFF212121),
    onBackground = Color.White,
    onSurface = Color.White,
)

/** The alternate (light) theme's colours: the light-theme colours above, on white. */
val alternateColors: ColorScheme = lightColorScheme(
    primary = Color.accent,
    background = Color.White,
    surface = Color.White,
    onBackground = Color.textPrimary,
    onSurface = Color.textPrimary,
    outline = Color.border,
)

/** A destination's content in the Material theme of [colors], on their background. */
@Composable
fun AppTheme(colors: ColorScheme, content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = colors) {
        Surface(color = colors.background, content = content)
    }
}
