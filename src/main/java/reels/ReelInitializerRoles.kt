package reels

import exporting.ExportController
import kotlinx.collections.immutable.persistentListOf
import playback.PlaybackSettings
import playbackstate.PlaybackStatePlugin
import reelplayback.ReelExporter

// ReelInitializer's lines not built yet, moved here verbatim (README "What the reels maker waits on"): the
// playback-state plug-in's lookup, the reel exporter and its controller, and the editor's
// panels stand in no file of this version (the playback state is ReelsPlugin's ReelStateHolder, as the reel
// player builds it, and the controller's events go to the store through ListenUpdates' effect). This file
// stays on the left-out list.
internal class ReelInitializerRoles(
    private val viewModel: ReelEditorViewModel
) {
    // from run(emit), in this order
    private fun runRest(emit: Emitter) {
        val playbackSettings = PlaybackSettings(100, 5)
        // This lookup runs after every plugin is added. If nothing is registered under the key,
        // the player gets a null playback state.
        val playbackPlugin = builder.registry.get(PlaybackStatePlugin.Key) as PlaybackStatePlugin?
        val playbackState = playbackPlugin?.state

        // Player events are forwarded for as long as the view model scope lives, separate from
        // this call.
        viewModel.viewModelScope.launch { player.events.collect { emit(it) } }

        val exporter = ReelExporter(builder)
        val exportController = ExportController(viewModel.exportSessions, exporter, playbackSettings)
        val panels = persistentListOf<EditorPanel>(FramesPanel, AudioPanel)
    }
}
