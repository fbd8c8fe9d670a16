/*
 * Value-compared style update that carries a replacement text string.
 */
package app.text

data class TextUpdate(
    val text: String,

    ) : TextStyleUpdate
