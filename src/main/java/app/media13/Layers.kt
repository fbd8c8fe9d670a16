/*
 * Holds an ItemList of UUID layer ids, which LayersSerializer encodes through the companion's
 * collection serializer built on UUIDSerializer.
 */
package app.media13

import app.serial.CollectionSerializer
import app.serial.UUIDSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import options.ItemList
import java.util.UUID

@Serializable(with = LayersSerializer::class)
data class Layers(val layers: ItemList<UUID>) : ApplyMode {

    companion object {
        val CHILD_SERIALIZERS: Array<KSerializer<*>> =
            arrayOf<KSerializer<*>>(CollectionSerializer(UUIDSerializer, 0))
    }
}
