package app.reel.model

import app.datatypes.Layer
import app.datatypes.LayerSerializer
import app.datatypes.PlanType
import app.serial.CollectionSerializer
import kotlinx.collections.immutable.persistentListOf
import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import options.ItemList
import kotlinx.datetime.Instant as Timestamp

/**
 * The defaults for frameTransitions and mediaLayers must stay persistentListOf(), because the
 * serializer compares against that value and fills it in.
 */
@Serializable(with = ReelTemplateSerializer::class)
data class ReelTemplate(
    val id: UUID,
    val name: String,
    val premiumType: PlanType,
    val sceneConfig: ReelSceneConfig,
    val frames: ItemList<ReelTemplateFrame>,
    val frameTransitions: ItemList<ReelTransition> = persistentListOf(),
    val mediaLayers: ItemList<Layer> = persistentListOf(),
    val audioInfo: ReelAudioInfo,
    val updatedAt: Timestamp,
    val isNew: Boolean,
) {
    /**
     * Positions match the descriptor indices in ReelTemplateSerializer. Entries 2, 4, 5 and 6 are
     * read there with !! and casts, so they must stay non-null and of the matching type.
     */
    companion object {
        // Element serializers built once; null where a shared serializer object is used instead.
        internal val serializers: Array<KSerializer<*>?> = arrayOf(
            null,
            null,
            PlanType.serializer(),
            null,
            CollectionSerializer(ReelTemplateFrameSerializer),
            CollectionSerializer(ReelTransitionSerializer),
            CollectionSerializer(LayerSerializer),
            null,
            null,
            null,
        )
    }
}
