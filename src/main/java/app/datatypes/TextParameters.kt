/*
 * Holds text styling and animation settings, encoded by a custom serializer rather than a
 * generated one. The animation is stored as a name string and resolved to an enum when the object
 * is built. The companion's array supplies the child serializers that serializer looks up by
 * position.
 */
package app.datatypes

import animation4.AnimationType
import animation3.AnimationType2
import app.serial.CollectionSerializer
import graphics.ColorValue
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = TextParametersSerializer::class)
data class TextParameters(
    val font: FontParameters,
    val textSize: Float = 86f,

    val textColor: ColorValue = Color.BLACK,
    val textFillColor: ColorValue = Color.TRANSPARENT,

    val opacity: Float = 1.0f,

    val textAlign: TextAlign = CenterAlign,
    val kerning: Float = 1.0f,
    val leading: Float = 1.0f,

    val animationTypeName: String = AnimationType.SIMPLE_TEXT.text
) {

    /**
     * Resolved once at construction: any name that matches none of the listed entries, such as a
     * misspelt one, falls back to SIMPLE_TEXT. Data class equality and copy use only
     * animationTypeName, so this value always follows it.
     */
    val animationType = when (animationTypeName) {
        AnimationType.FADE_IN.text -> AnimationType.FADE_IN
        AnimationType.ZOOM_IN.text -> AnimationType.ZOOM_IN

        AnimationType.MOVE_LEFT.text -> AnimationType.MOVE_LEFT
        AnimationType.MOVE_RIGHT.text -> AnimationType.MOVE_RIGHT
        AnimationType.MOVE_UP.text -> AnimationType.MOVE_UP
        AnimationType.MOVE_DOWN.text -> AnimationType.MOVE_DOWN

        AnimationType.TYPEWRITER.text -> AnimationType.TYPEWRITER
        AnimationType.BLINKING.text -> AnimationType.BLINKING

        AnimationType.SIDELINES.text -> AnimationType.SIDELINES
        AnimationType.LINE_BY_LINE.text -> AnimationType.LINE_BY_LINE
        AnimationType.SIMPLE_UNDERLINE.text -> AnimationType.SIMPLE_UNDERLINE
        AnimationType.DOUBLE_LINES.text -> AnimationType.DOUBLE_LINES

        else -> AnimationType.SIMPLE_TEXT
    }

    companion object {
        /** TextParametersSerializer reads indexes 5 (textAlign) and 9 (animationType) from here. */
        val childSerializers: Array<KSerializer<*>?> =
            arrayOf(null, null, null, null, null, TextAlign.serializer(), null, null, null, AnimationType2.serializer())
    }
}
