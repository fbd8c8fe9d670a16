package app.media13

import app.media13.VideoSerializer
import kotlinx.serialization.KSerializer

/**
 * An untyped handle to VideoSerializer, so decode results arrive as Any?.
 */
class `Video$Companion` {
    fun serializer(): KSerializer<*> = VideoSerializer
}
