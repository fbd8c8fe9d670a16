/*
 * Fill event carrying only a font category string.
 */
package app.fill.event

internal data class FontCategoryShown(val category: String) : FillEvent
