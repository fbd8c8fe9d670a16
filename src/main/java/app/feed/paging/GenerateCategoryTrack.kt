/*
 * An intent that carries a category; its text form wraps the category in CategoryName.
 */
package app.feed.paging

import music.CategoryName

data class GenerateCategoryTrack(val category: String): MusicPickerIntent {
    override fun toString() = "GenerateCategoryTrack(category=" + CategoryName(category) + ")";
};
