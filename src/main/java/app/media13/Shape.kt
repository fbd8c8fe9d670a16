/*
 * Gives Shape a companion whose serializer() returns ShapeSerializer.
 */
package app.media13

import app.media13.ShapeSerializer
import kotlinx.serialization.KSerializer

class `Shape$Companion` {
    fun serializer(): KSerializer<*> = ShapeSerializer
}
