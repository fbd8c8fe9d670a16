package fonts

import com.landetia.android.app.R

/** The font of the app's own text fields (the text dialog's), a font resource. */
object AppFont {
    fun resourceId(): Int = R.font.app_font
}
