package app.datatypes

import java.util.UUID
import kotlin.time.Duration.Companion.seconds
import kotlinx.collections.immutable.persistentListOf
import kotlinx.datetime.Clock
import kotlinx.serialization.Serializable
import media.Background
import app.media13.BackgroundColor

/**
 * Serializable; the companion only builds fresh default instances.
 */
@Serializable
public class MediaScene {
    public companion object {
        /**
         * Builds the one visible, white, full-frame item for the default scene.
         */
        private fun buildDefaultItem(): MediaItem {
            // Keep this size in step with the Resolution passed in createDefault.
            val size = Size(width = 1080f, height = 1920f)
            val type = Background(type = BackgroundColor(color = Color.WHITE))
            // hidden = false so the default background renders.
            val modifiers = Modifiers(hidden = false)
            return MediaItem(size = size, type = type, modifiers = modifiers)
        }

        // 1080x1920 scene of eight seconds holding a single layer
        public fun createDefault(): MediaScene =
            MediaScene(
                UUID.randomUUID(),
                Resolution(width = 1080, height = 1920),
                persistentListOf(Layer(UUID.randomUUID(), buildDefaultItem(), 0)),
                persistentListOf(),
                8.seconds,
                Clock.System.now(),
            )
    }
}
