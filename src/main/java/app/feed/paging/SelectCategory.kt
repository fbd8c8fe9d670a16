/*
 * PreSelection event for a category string; toString wraps it in CategoryName.
 */
package app.feed.paging

import music.CategoryName

data class SelectCategory(val category: String) : PreSelection
{
    override fun toString() = "SelectCategory(category=" + CategoryName(category) + ")"
}
