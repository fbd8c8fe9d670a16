/*
 * Combines an AssetSource with the held Releasable into a GuardedResource and runs the stored
 * block on it through BlockContinuation. The resource is only passed along here and is never
 * released.
 */
package app.coroutine2

import effect2.Releasable
import app.sessionflow.GuardedResource
import assets.AssetSource

internal class ResourceBlockContinuation(
    private val resource: Releasable,
    private val block: suspend (GuardedResource) -> Unit,
) {
    suspend operator fun invoke(sourceValue: AssetSource) {
        val isBlocked = BlockContinuation(block)
        isBlocked(GuardedResource(sourceValue, resource))
    }
}
