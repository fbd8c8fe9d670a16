/*
 * Effect announcing that one photo was selected; equality and hashing use the photo's own equals
 * and hashCode, so effects for equal photos compare equal, and of builds one.
 */
package app.search

import app.unsplash.model.UnsplashPhoto

internal class ItemSelectedEvent(val item: UnsplashPhoto) : UnsplashEffect {
    override fun equals(other: Any?): Boolean {
        if (other is ItemSelectedEvent) {
            val otherItem = (other as ItemSelectedEvent).item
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

    companion object {
        fun of(item: UnsplashPhoto): ItemSelectedEvent {
            return ItemSelectedEvent(item)
        }

        fun validateItem(item: UnsplashPhoto) {
        }
    }
}
