package app.loader

import app.asset.SessionManager
import app.audio.AudioAsset
import app.coroutines2.DelegatingEntityStore
import app.datatypes.MediaScene
import app.datatypes.MusicAttachment
import app.media7.RecordMode
import app.player.PlayerPlugin
import app.range.RangeBuilders
import app.scene.SceneReloadSystem
import app.scheduling.ScheduleMode
import app.scheduling.TimedTaskComponent
import app.core4.DispatchHandler
import app.videoitem.RendererComponent
import kotlin.time.Duration

// awaitJoinSuspend's music lines (the scene music's asset and player entity). Not built: they wait on
// app.audio.AudioAsset, app.media7.RecordMode, app.videoitem.RendererComponent, app.scheduling.ScheduleMode,
// DispatchHandler kind 4 as a TransitionLifecycle and the store's delegate.createEntity, which no file defines.
private suspend fun awaitJoinSuspendMusic(
      store: DelegatingEntityStore ,
      reloadSystem: SceneReloadSystem ,
      music: MusicAttachment?
) {
    if (music != null) {
        // Fails with IllegalStateException naming the resource type when the store lacks it.
        val resources = (store . findResource(SessionManager . logger) ?: throw IllegalStateException("No such resource: ${SessionManager.logger.type}")) as SessionManager
        val resource = resources.createRecord(AudioAsset::class, music.localUri, RecordMode.DEFAULT)
        // Suspends until the audio asset has loaded; the player entity is never created before
        // that.
        resource.asset.await()
        // Once the audio is loaded, add an entity that plays it over the whole scene duration
        val rendererLog = RendererComponent . LOG
        val range = RangeBuilders.rangeTo(Duration. ZERO , (reloadSystem.state as MediaScene).duration)
        store.delegate.createEntity().addComponents(RendererComponent(resource.handle, PlayerPlugin(range)), TimedTaskComponent(ScheduleMode . DEFAULT, DispatchHandler(4)))
    }
}
