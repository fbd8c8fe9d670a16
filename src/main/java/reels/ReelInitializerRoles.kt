package reels

import exporting.ExportController
import kotlinx.collections.immutable.persistentListOf
import playback.PlaybackSettings
import playbackstate.PlaybackStatePlugin
import reelplayback.ReelExporter

// ReelInitializer's playback-state lookup, reel exporter, its controller and the editor's panels, not built:
// this version defines none of them (its playback state is ReelsPlugin's ReelStateHolder).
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
