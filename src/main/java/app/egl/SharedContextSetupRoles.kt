package app.egl

import app.asset.player.AudioPlayerHandle
import app.gif.StorageConfig
import app.store.SharedAssetStore

// SharedContextSetup's stores whose asset classes do not compile yet (the audio player handle,
// app/asset/player, waits on the static-frame audio player; the GIF storage config on
// app/storage2/TaggedWrapper), moved here verbatim from SharedContextSetup.setUp: each goes back
// (its store made, registered with the asset manager and put in the context's map) as its class
// comes in. This file stays on the left-out list.
private fun SharedContextSetupRoles() {
        val audioPlayerStore = SharedAssetStore(AudioPlayerHandle::class)
        val storageConfigStore = SharedAssetStore(StorageConfig::class)
        setOf(
            audioPlayerStore,
            storageConfigStore
        )
            mapOf(
                audioPlayerStore.type to audioPlayerStore,
                storageConfigStore.type to storageConfigStore
            )
}
