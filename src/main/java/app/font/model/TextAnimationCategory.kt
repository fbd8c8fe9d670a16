/*
 * Groups text animation items under an id and a title, and returns the same item list as its
 * ResourceOwner resource.
 */
package app.font.model

import options.ItemList
import raw.CategoryTitle

data class TextAnimationCategory(
    val id: String,
    override val name: CategoryTitle,
    val items: ItemList<TextAnimationItem>
) : ResourceOwner {
    override fun getResource(): ItemList<TextAnimationItem> {
        return items
    }
}
