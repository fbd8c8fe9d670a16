package app.assetstore

import app.asset3.AssetHandle
import app.store.MutableStore
import app.support.AppHelpers

/** Drops the asset [handle] names from [store] (a layer's mesh or material, when its entity goes). */
fun releaseHandle(store: MutableStore, handle: AssetHandle) {
    store.removeItem(AppHelpers.unwrapHandleKey(handle))
}
