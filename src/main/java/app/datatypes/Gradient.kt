package app.datatypes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import options.ItemList
import util.toItemList

/**
 * Serializable; the nested Mode subclasses are encoded with a type discriminator.
 */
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

    @Serializable
    public sealed class Mode {
        @Serializable
        public class Linear : Mode()

        /**
         * The fixed serial name survives class moves, but changing the string breaks decoding.
         */
        @Serializable
        @SerialName("Gradient.Mode.Radial")
        public object Radial : Mode()
    }
}
