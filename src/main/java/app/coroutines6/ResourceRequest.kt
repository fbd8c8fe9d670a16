package app.coroutines6

import app.coroutines.EffectContext
import syvolia.SyvoLiaAdapter
import syvolia.ClipRegistryAdapter
import assets.AssetStoreDelegate
import engine.WorkId
import handles.peekHandleValue
import strings.messageFor
import workutil.requireThatItem

class ResourceRequest(
    private val resourceKey: WorkId<*>,
    private val kind: Int,
) : (EffectContext) -> Any? {

    // kind selects which registry answers the request
    override fun invoke(effectContext: EffectContext): Any? =
        when (kind) {
            0 -> {
                // A missing registry fails with IllegalStateException, while a key without a
                // handle yields false instead.
                val store = effectContext[SyvoLiaAdapter.LOGGER] ?: error(messageFor(SyvoLiaAdapter.LOGGER.type, "No such resource: "))
                store.peekHandleValue(resourceKey)?.released ?: false
            }

            1 -> {
                val store = effectContext[ClipRegistryAdapter.LOGGER] ?: error(messageFor(ClipRegistryAdapter.LOGGER.type, "No such resource: "))
                store.peekHandleValue(resourceKey)?.ready ?: false
            }

            else -> {
                // Every kind other than 0 or 1 ends up here and asks the asset store.
                val assets = effectContext[AssetStoreDelegate.LOGGER] ?: error(messageFor(AssetStoreDelegate.LOGGER.type, "No such resource: "))
                assets.containsItem(resourceKey.requireThatItem())
            }
        }

}
