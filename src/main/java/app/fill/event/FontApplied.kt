/*
 * Fill event carrying a font category and a font, both as plain strings.
 */
package app.fill.event

internal data class FontApplied(
    val category: String,
    val font: String
) : FillEvent
