/*
 * Event recording a photo selection, compared and hashed only by the selected item; unlike
 * ItemSelectedEvent it is an UnsplashEvent rather than an effect.
 */
package app.search

import app.unsplash.model.UnsplashPhoto

internal class ItemSelection(val item: UnsplashPhoto) : UnsplashEvent {
    override fun equals(other: Any?): Boolean {
        if (other is ItemSelection) {
            val otherItem = (other as ItemSelection).item
            return item == otherItem
        }

        return false
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun toString(): String {
        return "ItemSelected(item=$item)"
    }
}
