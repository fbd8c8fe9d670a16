/*
 * Answers a readiness or presence query for one asset key against a registry taken from the effect
 * context, returning a Boolean as Any?. Callers invoke it as a function; every branch unwraps the
 * key the same way and throws when its registry is absent.
 */
package app.coroutines6

import app.asset.player.AudioPlayerHandle
import app.asset.player.FramePlayerHandle
import app.asset3.AssetHandle
import app.coroutines.EffectContext
import app.support.AppHelpers
import syvolia.SyvoLiaAdapter
import syvolia.ClipRegistryAdapter
import assets.AssetStoreDelegate
import strings.HashUtils

class ResourceRequest(
    private val resourceKey: AssetHandle,
    private val kind: Int,
) : (EffectContext) -> Any? {

    // kind selects which registry answers the request
    override fun invoke(effectContext: EffectContext): Any? =
        when (kind) {
            0 -> {
                // error throws IllegalStateException when the context lacks the adapter; a missing
                // item gives null, so the result is false.
                val store = effectContext.get(SyvoLiaAdapter.TYPE) as SyvoLiaAdapter? ?: error(HashUtils.withClassName(SyvoLiaAdapter.TYPE.type, "No such resource: "))
                (store.findItem(AppHelpers.unwrapHandleKey(resourceKey)) as AudioPlayerHandle?)?.released ?: false
            }

            1 -> {
                val store = effectContext.get(ClipRegistryAdapter.TYPE) as ClipRegistryAdapter? ?: error(HashUtils.withClassName(ClipRegistryAdapter.TYPE.type, "No such resource: "))
                (store.findItem(AppHelpers.unwrapHandleKey(resourceKey)) as FramePlayerHandle?)?.ready ?: false
            }

            else -> {
                // Any kind other than 0 or 1, for example 2 or -1, lands here and only checks
                // presence.
                val assets = effectContext.get(AssetStoreDelegate.LOGGER) as AssetStoreDelegate? ?: error(HashUtils.withClassName(AssetStoreDelegate.LOGGER.type, "No such resource: "))
                assets.containsItem(AppHelpers.unwrapHandleKey(resourceKey))
            }
        }

}
