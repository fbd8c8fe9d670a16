package app.media13

import app.media13.PhotoSerializer
import kotlinx.serialization.KSerializer

/**
 * The result is star-projected, so cast it to the concrete serializer before encoding values.
 */
class `Photo$Companion` {
    fun serializer(): KSerializer<*> = PhotoSerializer
}
