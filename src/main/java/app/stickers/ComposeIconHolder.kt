package app.stickers

import androidx.compose.ui.graphics.Color

/**
 * The sticker picker's colours (StickerPickerScreens names them without an import, so they are this
 * package's own): plain placeholders, the background matching the sticker panel's (theme.Palette).
 */
object ComposeIconHolder {
    val backgroundColor: Color = Color.White
    val progressColor: Color = Color.Black
    val textColor: Color = Color.DarkGray
    val actionColor: Color = Color.Blue
}
