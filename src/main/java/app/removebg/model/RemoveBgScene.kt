/*
 * Holds the image URI, background color and output resolution of a background-removal scene, with
 * its own text form.
 */
package app.removebg.model

import app.datatypes.Color
import app.datatypes.Resolution

data class RemoveBgScene(
    val imageUri: String,
    val backgroundColor: Color,
    val resolution: Resolution
) {
    override fun toString(): String {
        val color = backgroundColor.toString()
        return "RemoveBgScene(imageUri=$imageUri, backgroundColor=$color, resolution=$resolution)"
    }
}
