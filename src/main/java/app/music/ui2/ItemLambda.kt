/*
 * Function over CategoryName that ignores its argument and returns Unit when property is 0, or 2
 * for any other value.
 */
package app.music.ui2

import music.CategoryName

class ItemLambda(val property: Int) : (CategoryName) -> Any {

    override fun invoke(
        item: CategoryName
    ): Any {
        return when (property) {
            0 -> Unit
            else -> 2
        }
    }

    companion object {
        val UNIT_RETURNING: ItemLambda = ItemLambda(0)
        val TWO_RETURNING: ItemLambda = ItemLambda(1)
    }
}
