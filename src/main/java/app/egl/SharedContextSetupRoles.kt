package app.egl

import app.gif.StorageConfig
import app.store.SharedAssetStore

// SharedContextSetup's store whose asset class does not compile yet (the GIF storage config waits on
// app/storage2/TaggedWrapper), moved here verbatim from SharedContextSetup.setUp: it goes back
// (its store made, registered with the asset manager and put in the context's map) as its class
// comes in. This file stays on the left-out list.
private fun SharedContextSetupRoles() {
        val storageConfigStore = SharedAssetStore(StorageConfig::class)
        setOf(
            storageConfigStore
        )
            mapOf(
                storageConfigStore.type to storageConfigStore
            )
}
