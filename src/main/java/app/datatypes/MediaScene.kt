@file:OptIn(InternalSerializationApi::class)

package app.datatypes

import app.serial.CollectionSerializer
import java.util.UUID
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.Serializable
import app.media13.Background
import app.media13.BackgroundColor

/**
 * A scene represents a collection of media objects. Each scene has an id, a resolution, a set of
 * layers, and a set of attachments.
 *
 * @property id
 *   Id of scene.
 * @property resolution
 *   Resolution of the scene.
 * @property layers
 *   The layers belonging to this scene.
 * @property attachments
 *   The other objects besides the media objects that additionally be attached to the scene.
 * @constructor Creates a new scene.
 */
@Serializable(MediaSceneSerializer::class)
data class MediaScene(
    val id: UUID,
    val resolution: Resolution,
    val layers: PersistentList<Layer>,
    val attachments: PersistentList<Attachment> = persistentListOf(),
    val duration: Duration = 8.seconds,
    val updated: Instant = Clock.System.now(),
) {

    /**
     * Indexes 2 and 3 serve layers and attachments, and the nulls are where MediaSceneSerializer
     * uses fixed serializers. MusicAttachment is the only registered Attachment subtype, so any
     * other subtype fails to serialize until added to both arrays.
     * The companion also builds fresh default instances.
     */
    public companion object {
        val childSerializers: Array<KSerializer<*>?> = arrayOf(null, null, CollectionSerializer(LayerSerializer), CollectionSerializer(SealedClassSerializer("com.landetia.android.app.core.model.datatypes.Attachment", Attachment::class, arrayOf(MusicAttachment::class), arrayOf(MusicAttachmentSerializer))), null, null)

        /**
         * Builds the one visible, white, full-frame item for the default scene.
         */
        private fun buildDefaultItem(): MediaItem {
            // Keep this size in step with the Resolution passed in createDefault.
            val size = Size(width = 1080f, height = 1920f)
            val type = Background(content = BackgroundColor(color = Color.WHITE))
            val modifiers = Modifiers()
            return MediaItem(size = size, type = type, modifiers = modifiers)
        }

        // 1080x1920 scene of eight seconds holding a single layer
        public fun createDefault(): MediaScene =
            MediaScene(
                UUID.randomUUID(),
                Resolution(width = 1080, height = 1920),
                persistentListOf(Layer(UUID.randomUUID(), buildDefaultItem(), LayerLevel(0u))),
                persistentListOf(),
                8.seconds,
                Clock.System.now(),
            )
    }
}
