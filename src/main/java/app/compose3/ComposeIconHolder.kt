package app.compose3

import androidx.compose.ui.graphics.Color
import app.theme.accent
import app.theme.textPrimary

/**
 * The app's message colours, as the packed Color values MessageNotifier takes with a message
 * (PremiumEventCollector: the offline message and the error messages), and the reel export screen's
 * back icon and retry button label.
 */
object ComposeIconHolder {
    val Offline: Long = Color(0xFF3A3A3C).value.toLong()
    val Error: Long = Color(0xFFE53935).value.toLong()

    /** A top bar's icons, as AppBarColors.content. */
    val iconTint: Color get() = Color.textPrimary

    /** The music card's Add/Remove button (musicplayer.ThemeColors: its container; at half alpha when disabled). */
    val baseColor: Long get() = Color.textPrimary.value.toLong()

    /** A toggle's track when on and when off (CustomToggleColors). */
    val toggleCheckedTrackColor: Long get() = Color.accent.value.toLong()
    val toggleUncheckedTrackColor: Long get() = Color(0xFFC7C7CC).value.toLong()

    /** A label on the accent button. */
    val buttonText: Color get() = Color.White
}
