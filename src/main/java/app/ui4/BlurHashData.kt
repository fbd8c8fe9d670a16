package app.ui4

import androidx.compose.ui.graphics.Color

/**
 * Holds a message and its background color.
 * @param message The message text.
 * @param background The background color of the message.
 */
data class BlurHashData(val message: String, val background: Color) {
    /**
     * This prints "Data" rather than the class name.
     */
    override fun toString(): String = "Data(message=$message, background=$background)"
}
