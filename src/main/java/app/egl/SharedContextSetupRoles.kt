package app.egl

import app.gif.StorageConfig
import app.store.SharedAssetStore

// SharedContextSetup.setUp's store whose asset class does not compile yet (the GIF storage config waits on
// app/storage2/TaggedWrapper): the store made, registered with the asset manager and put in the context's map.
// This file stays on the left-out list.
private fun SharedContextSetupRoles() {
        val storageConfigStore = SharedAssetStore(StorageConfig::class)
        setOf(
            storageConfigStore
        )
            mapOf(
                storageConfigStore.type to storageConfigStore
            )
}
