/*
 * Fill update that wraps a single font item.
 */
package app.fill.event

import app.font.model.TextFontItem

internal data class TextFont(val font: TextFontItem): FillUpdate
