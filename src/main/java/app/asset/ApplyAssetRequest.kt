package app.asset

import app.asset3.AssetRef
import sticker.StickerRowContent

/**
 * A persisted result applied to the manager: the entry of [request] is marked loaded and its
 * tasks are completed with [handle] (the same write dispatchResult makes for a fresh asset).
 */
internal class ApplyAssetRequest(val owner: AssetManager, val request: AssetRef, val handle: Any) :
    suspend (ItemProvider) -> Unit {
    override suspend fun invoke(context: ItemProvider) {
        owner.tasks.runWithWriteLock(StickerRowContent(switchId = 1, request, handle))
    }
}
