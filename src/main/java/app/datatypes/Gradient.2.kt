package app.datatypes

import kotlinx.serialization.Serializable
import options.ItemList
import util.toItemList

@Serializable(GradientSerializer::class)
data class Gradient(
        val colorList: ItemList,
        val mode: app.datatypes.GradientMode
) {
    /**
     * This secondary constructor converts a plain list with toItemList.
     */
    constructor(colorList: List<*>, mode: app.datatypes.GradientMode) :
        this(toItemList(colorList), mode)
}
