/*
 * Groups bounds, alignment, kerning and leading as one comparable value.
 */
package app.richtext

data class LayoutProperties(
    val bounds: PageIndexResult,
    val alignment: TextAlignment,
    val kerning: Float,
    val leading: Float
)
