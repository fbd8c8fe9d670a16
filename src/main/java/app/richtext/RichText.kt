/*
 * Serializable pair of a text string and its rich-text parameters.
 */
package app.richtext

import kotlinx.serialization.Serializable

@Serializable
data class RichText(val text: String, val parameters: RichTextParameters)
