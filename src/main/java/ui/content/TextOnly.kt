/*
 * Label-only button content whose toString reports itself as Text.
 */
package ui.content

data class TextOnly(val text: String) : ContentItem {
    override fun toString(): String = "Text(text=$text)"
}
