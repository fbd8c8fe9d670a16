package components

import app.asset3.AssetHandle
import app.ecs.ComponentType
import app.wrap.SizedIterable

/**
 * The reel music's component: the handle of its audio player asset (the world's audio store keeps the player under
 * it). ReelMediaLoader.prefetchMedia posts it with the audio playback task (DispatchHandler kind 26), which reads it.
 */
data class AudioComponent(val assetId: AssetHandle) : SizedIterable {
    /** The component id the class took. */
    private val typeId = Companion.componentId.value

    /** Reports the type id, not an element count. */
    override fun size(): Int = typeId

    override fun elements(): Iterable<SizedIterable> = listOf(this)

    /** The component type is the companion itself, as the queries name it. */
    companion object : ComponentType<AudioComponent>(AudioComponent::class.java)
}
