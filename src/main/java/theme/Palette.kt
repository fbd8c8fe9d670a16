package theme

import androidx.compose.ui.graphics.Color

/** The app's colours, with the members the compiled files read. */
object Palette {
    /** The overlays' backdrop (DialogHost's default colour): black at 30 %, as the app's dialog scrim. */
    val dialogBackground: Color = Color(0x4D000000)

    /** The sticker panel's background, packed as foundation's background(color, shape) takes it: plain white. */
    val panelBackground: Long = Color.White.value.toLong()
}
