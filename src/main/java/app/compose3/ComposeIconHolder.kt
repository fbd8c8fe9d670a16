package app.compose3

import androidx.compose.ui.graphics.Color

/**
 * The app's message colours, as the packed Color values MessageNotifier takes with a message
 * (PremiumEventCollector: the offline message and the error messages).
 */
object ComposeIconHolder {
    val Offline: Long = Color(0xFF3A3A3C).value.toLong()
    val Error: Long = Color(0xFFE53935).value.toLong()
}
