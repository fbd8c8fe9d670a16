/*
 * Value-compared style update that carries a new background color.
 */
package app.text

import app.datatypes.Color

data class BackgroundColorUpdate(
    val color: Color,

    ) : TextStyleUpdate
