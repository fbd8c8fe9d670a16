/*
 * Groups font items under an id and a label, and returns the same item list as its resource.
 */
package app.font.model

import options.ItemList
import raw.Label

data class TextFontCategory(
    val id: String,
    override val name: Label,
    val items: ItemList<TextFontItem>
) : ResourceOwner {
    override fun getResource(): ItemList<TextFontItem> {
        return items
    }
}
