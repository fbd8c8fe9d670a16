/*
 * Value-compared style update that carries a new text color.
 */
package app.text

import app.datatypes.Color

data class TextColorUpdate(
    val color: Color,

    ) : TextStyleUpdate
