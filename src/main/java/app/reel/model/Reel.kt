/*
 * Describes one reel as immutable data: identifiers, a scene config, a frame list, optional
 * transition and media layer lists, audio details and an update time. ReelSerializer reads and
 * writes it, and takes the three list serializers from the companion array below.
 */
package app.reel.model

import app.datatypes.Layer
import app.datatypes.LayerSerializer
import app.serial.CollectionSerializer
import java.util.UUID
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.datetime.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = ReelSerializer::class)
data class Reel(
    val id: UUID,
    val baseTemplateId: UUID,
    val sceneConfig: ReelSceneConfig,
    val frames: ImmutableList<ReelFrame>,
    val frameTransitions: ImmutableList<ReelTransition> = persistentListOf(),
    val mediaLayers: ImmutableList<Layer> = persistentListOf(),
    val audioInfo: ReelAudioInfo,
    val audioTrack: ReelAudioTrack,
    val updatedAt: Instant,
) {
    /**
     * Slots follow ReelSerializer's element indexes. It reads slots 3 to 5 with !!, so those slots
     * must stay non-null and in this order.
     */
    companion object {
        // Serializers for the list elements; the other slots use their serializer objects directly
        val childSerializers: Array<KSerializer<*>?> =
            arrayOf(
                null,
                null,
                null,
                CollectionSerializer(ReelFrameSerializer, 0),
                CollectionSerializer(ReelTransitionSerializer, 0),
                CollectionSerializer(LayerSerializer, 0),
                null,
                null,
                null
            )
    }
}
