package app.datatypes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Subclasses are encoded with a type discriminator; Color and Gradient use their qualified class
 * names.
 */
@Serializable
public sealed class ColorFill {
    @Serializable
    public class Color : ColorFill()

    @Serializable
    public class Gradient : ColorFill()

    /**
     * The fixed serial name survives class moves, but changing the string breaks decoding.
     */
    @Serializable
    @SerialName("ColorFill.None")
    public object None : ColorFill()
}
