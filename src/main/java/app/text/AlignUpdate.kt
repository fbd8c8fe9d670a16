/*
 * Value-compared style update that carries a new text alignment.
 */
package app.text

import app.datatypes.TextAlign

data class AlignUpdate(
    val align: TextAlign,

    ) : TextStyleUpdate
