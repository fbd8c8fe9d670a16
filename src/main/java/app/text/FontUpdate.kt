/*
 * Value-compared style update that carries a TextFontItem.
 */
package app.text

import app.font.model.TextFontItem

data class FontUpdate(
    val font: TextFontItem,

    ) : TextStyleUpdate
