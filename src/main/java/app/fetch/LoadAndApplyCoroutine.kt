/*
 * Suspending task launched by EntityLoadSystem. It renders one media source and then reports the
 * result to every source collected that frame.
 */
package app.fetch

import app.assets2.LoaderConfig
import app.coroutines2.DelegatingEntityStore
import app.ecs.EntityId
import app.editor.event.MediaSource
import app.editor.event.PhotoSource
import app.editor.event.VideoSource
import app.media13.Photo

class LoadAndApplyCoroutine(
    private val mediaData: MediaSource,
    private val system: EntityLoadSystem,
    private val photo: Photo,
    private val targetEntity: LoaderConfig,
    private val existingBaseEntity: EntityId,
    private val sources: List<MediaSource>
) : suspend (DelegatingEntityStore) -> Unit {
    override suspend operator fun invoke(scope: DelegatingEntityStore) {
        // This when has no else branch, so the compiler accepts it only because PhotoSource and
        // VideoSource cover every MediaSource.
        val config: LoaderConfig? = when (mediaData) {
            is PhotoSource -> system.fetchByName(scope, mediaData, photo, targetEntity, existingBaseEntity)
            is VideoSource -> system.fetchFromUri(scope, mediaData, photo, scope, targetEntity, existingBaseEntity)
        }
        // Every source gets the same config, which is null if rendering failed.
        sources.forEach { it.onConsumed.invoke(config) }
    }
}
