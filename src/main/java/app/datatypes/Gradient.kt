/*
 * Gradient stores its color stops as a persistent ItemList of position and color pairs, plus a
 * GradientMode. The secondary constructor accepts any List. The nested sealed Mode serializes
 * Linear under its default name and Radial under "Gradient.Mode.Radial".
 */
package app.datatypes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.collections.immutable.toPersistentList
import options.ItemList

@Serializable(GradientSerializer::class)
data class Gradient(
        val colorList: ItemList<Pair<Float, Color>>,
        val mode: app.datatypes.GradientMode
) {
    /**
     * This secondary constructor converts a plain list of colour stops.
     */
    constructor(colorList: List<Pair<Float, Color>>, mode: app.datatypes.GradientMode) :
        this(colorList.toPersistentList(), mode)

    @Serializable
    public sealed class Mode {
        @Serializable
        public class Linear : Mode()

        @Serializable
        @SerialName("Gradient.Mode.Radial")
        public object Radial : Mode()
    }
}
