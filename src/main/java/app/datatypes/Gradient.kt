package app.datatypes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable; the nested Mode subclasses are encoded with a type discriminator.
 */
@Serializable
public class Gradient {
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
