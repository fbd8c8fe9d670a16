/*
 * Gives Text a companion whose serializer() returns TextSerializer.
 */
package app.media13

import app.media13.TextSerializer
import kotlinx.serialization.KSerializer

class `Text$Companion` {
    fun serializer(): KSerializer<*> = TextSerializer
}
