/*
 * Checks that every handle in a list is usable, reading either the asset store or the overlay
 * registry from the context according to kind. It throws IllegalStateException when the chosen
 * resource is missing. Instances are plain functions from a list to a Boolean, so they fit
 * anywhere such a predicate is taken.
 */
package app.flow

import syvolia.OverlayRegistryAdapter
import app.asset3.AssetHandle
import assets.AssetStoreDelegate
import app.coroutines.EffectContext
import strings.HashUtils as StringOps
import app.ui.util.AppHelpers

// Kind 0: every handle in the list has a loaded asset. Any other kind: every handle has a ready overlay.
class ListPredicate(
    val context: EffectContext,
    val owner: SystemDispatch,
    val kind: Int,
) : Function1<List<Any?>, Boolean> {
    /**
     * An empty list gives true in both kinds, because all is true on no elements. Each element is
     * cast to AssetHandle, so any other element throws ClassCastException.
     */
    override fun invoke(list: List<Any?>): Boolean {
        return when (kind) {
            0 -> {
                val key = AssetStoreDelegate.KEY
                val resource = context.getResource(key)
                    ?: throw IllegalStateException(StringOps.withClassName(key.type, "No such resource: "))
                (resource as AssetStoreDelegate).let { assetStore ->
                    list.all { handle ->
                        AppHelpers.peekHandleValue(assetStore, handle as AssetHandle<*>) != null
                    }
                }
            }
            else -> {
                // A handle passes only if its value can be peeked now and that value's renderer
                // reports ready; a handle whose value is not yet there fails instead of waiting.
                val key = OverlayRegistryAdapter.KEY
                val resource = context.getResource(key)
                    ?: throw IllegalStateException(StringOps.withClassName(key.type, "No such resource: "))
                (resource as OverlayRegistryAdapter).let { renderer ->
                    list.all { handle ->
                        AppHelpers.peekHandleValue(renderer, handle as AssetHandle<*>)
                            ?.takeIf { it.renderer.isReady() } != null
                    }
                }
            }
        }
    }
}
