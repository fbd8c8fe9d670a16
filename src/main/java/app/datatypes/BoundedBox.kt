package app.datatypes

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializable; keys follow property names, so renames change the encoded form.
 */
@Serializable(with = BoundedBoxSerializer::class)
public data class BoundedBox(val left: Float, val right: Float, val top: Float, val bottom: Float) {
    /** Deserialization constructor: all four bits of [seen] (15) must be set, one per field. */
    @OptIn(InternalSerializationApi::class)
    constructor(left: Float, right: Float, top: Float, bottom: Float, seen: Int) : this(left, right, top, bottom) {
        if (seen and 15 != 15) throwMissingFieldException(seen, 15, BoundedBoxSerializer.descriptor)
    }
}
