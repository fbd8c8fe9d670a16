package app.loader

import app.coroutines2.DelegatingEntityStore
import app.datatypes.MediaScene
import app.datatypes.MusicAttachment
import app.scene.SceneReloadSystem
import app.ui.paywall.startSceneJobs
import kotlinx.coroutines.joinAll

internal suspend fun awaitJoinSuspend(
      store: DelegatingEntityStore ,
      reloadSystem: SceneReloadSystem ,
      music: MusicAttachment?
) {
    // Scene jobs start before any audio loads, so they run while the audio loads; the flag tells
    // them whether music is absent.
    val jobs = startSceneJobs(store, reloadSystem, reloadSystem.sceneToLoad as MediaScene, music == null)
    // The music's lines (its audio asset and the entity that plays it over the scene) wait in
    // AwaitJoinSuspendRoles.kt; the scene loader's callers pass no music yet.
    // Returns only after every scene job finishes, with or without music.
    jobs.joinAll()
}
