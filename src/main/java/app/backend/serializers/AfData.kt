/*
 * Holds one Devices2 parent and is serialized through AfDataSerializer.
 */
package app.backend.serializers

import kotlinx.serialization.Serializable

@Serializable(with = AfDataSerializer::class)
class AfData(val parent: Devices2 = Devices2()) {
    companion object
}
