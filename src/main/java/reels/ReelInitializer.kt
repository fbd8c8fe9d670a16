package reels

import app.analytics.events2.TemplateContext
import app.analytics.events2.TemplateShownWithFrames
import androidx.lifecycle.viewModelScope
import assets.AssetPlugin
import builtins.ContextPlugin
import builtins.TextPlugin
import builtins.TimePlugin
import clock.FixedTimeSource
import common.Empty
import common.MediaUri
import common.isEmpty
import effects.CorePlugin
import exporting.ExportController
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import app.reel.model.Reel
import app.reel.model.ReelAudioTrack
import app.reel.model.ReelFrame
import app.reel.model.ReelTemplate
import model.timedFrames
import model.totalDuration
import mvi.Emitter
import navigation.EditorOrigin
import overlays.OverlayPlugin
import playback.PlaybackSettings
import playbackstate.PlaybackStatePlugin
import playerplugins.AudioPlayerPlugin
import playerplugins.FixedDurationPlayerPlugin
import playerplugins.SessionPlayerPlugin
import pluginkit.PluginSet
import plugins.LoggingPlugin
import app.listener.RendererPlugin
import reelplayback.ReelExporter
import reelplayback.ReelPlayer
import reelsource.ReelPlugin
import resolution.ResolutionPlugin
import sessions.SessionPlugin
import sessions.obtainSession
import storage.TemplateDownloadRequest
import templates.TemplatePlugin
import tracking.toPlanTier
import java.util.UUID

/**
 * Loads a saved reel or builds a new one from a template, wires up the player and its plugins,
 * then emits the loaded state to the editor.
 */
internal class ReelInitializer(
    private val viewModel: ReelEditorViewModel
) {

    /**
     * If neither the saved reel nor the template can be fetched, only ReelNotFound is emitted and
     * nothing else is built.
     */
    suspend fun run(emit: Emitter) {
        val reel: Reel
        val template: ReelTemplate
        val savedReel: Reel?

        val reelId = viewModel.savedStateHandle.get<String>("reel_id")?.let { UUID.fromString(it) }
        // A reel_id in saved state means an existing reel is reopened. Only this path sets
        // savedReel; a new reel leaves it null.
        if (reelId != null) {
            // Reopen an existing reel
            val reelWithTemplate = viewModel.fetchReelWithTemplate()
            if (reelWithTemplate == null) {
                emit(ReelNotFound)
                return
            }
            reel = reelWithTemplate.first
            template = reelWithTemplate.second
            savedReel = reel
        } else {
            // Start a new reel from a template
            val templateAndMedia = viewModel.fetchTemplateAndMedia()
            if (templateAndMedia == null) {
                emit(ReelNotFound)
                return
            }
            template = templateAndMedia.first
            val mediaUris = templateAndMedia.second
            // If the audio download returns nothing, the empty uri is used, and the check near the
            // end then waits for the download.
            val audioUri = viewModel.downloadTemplateMedia(template) ?: MediaUri.Empty
            reel = createReelFromTemplate(template, UUID.randomUUID(), audioUri, mediaUris)
            savedReel = null
        }

        val contextKey = viewModel.savedStateHandle.get<String>("context")
        // A missing or unrecognised context leaves templateContext null, and the event is still
        // tracked.
        val templateContext = contextKey?.let { EditorOrigin.fromValue(it) }?.let { origin ->
            when (origin) {
                EditorOrigin.Main -> TemplateContext.Main
                EditorOrigin.MyProjects -> TemplateContext.MyProjects
            }
        }
        viewModel.analytics.track(
            TemplateShownWithFrames(
                template.name,
                templateContext,
                template.premiumType.toPlanTier(),
                template.frames.size
            )
        )

        val playbackSettings = PlaybackSettings(100, 5)
        // The player's template takes the reel's transitions, so a reopened reel plays its own
        // transitions instead of the template's. ReelLoaded still gets the unmodified template.
        val updatedTemplate = template.copy(frameTransitions = reel.frameTransitions)

        // Build the player and its plugins
        val scope = viewModel.viewModelScope
        val playerFactory = viewModel.playerFactory
        val session = playerFactory.sessionRegistry.obtainSession("ReelsMaker")
        // The session is opened in the background and not awaited, so its components may still be
        // null below.
        scope.launch { session.open() }
        val resolution = reel.sceneConfig.resolution
        val appCore = playerFactory.context
        val textPluginFactory = playerFactory.textPluginFactory
        val fixedDurationPlayerFactory = playerFactory.fixedDurationPlayerFactory
        val audioPlayerFactory = playerFactory.audioPlayerFactory
        val components = session.components
        val rendererPlugin = RendererPlugin(components?.renderer)
        val textPlugin = TextPlugin(textPluginFactory.fonts, textPluginFactory.layouts)
        val builder = PluginSet.builder()
        builder.add(AssetPlugin(appCore, 3))
        // The same instant is used for the start time and the fixed time source, so both plugins
        // see one clock value.
        val now = Clock.System.now()
        builder.add(TimePlugin(now, FixedTimeSource(now)))
        builder.add(SessionPlugin)
        builder.add(LoggingPlugin("Reels", components?.logger))
        builder.add(rendererPlugin)
        builder.add(ContextPlugin(appCore, 3))
        builder.add(CorePlugin.Decoding)
        builder.add(CorePlugin.Rendering)
        builder.add(ContextPlugin(appCore, 4))
        builder.add(FixedDurationPlayerPlugin(fixedDurationPlayerFactory))
        builder.add(AudioPlayerPlugin(audioPlayerFactory))
        builder.add(SessionPlayerPlugin(components, 0))
        builder.add(OverlayPlugin)
        builder.add(textPlugin)
        builder.add(ResolutionPlugin(resolution))
        builder.add(ReelPlugin(reel, false, resolution, null, null))
        val templatePlugin = TemplatePlugin()
        templatePlugin.template = updatedTemplate
        templatePlugin.reel = reel
        builder.add(templatePlugin)
        // This lookup runs after every plugin is added. If nothing is registered under the key,
        // the player gets a null playback state.
        val playbackPlugin = builder.registry.get(PlaybackStatePlugin.Key) as PlaybackStatePlugin?
        val playbackState = playbackPlugin?.state
        val player = ReelPlayer(builder, scope, rendererPlugin, playbackSettings, playbackState)

        // Player events are forwarded for as long as the view model scope lives, separate from
        // this call.
        viewModel.viewModelScope.launch { player.events.collect { emit(it) } }

        val exporter = ReelExporter(builder)
        val exportController = ExportController(viewModel.exportSessions, exporter, playbackSettings)
        val frameDurations = reel.timedFrames().map { it.timing.duration }.toPersistentList()
        val totalDuration = reel.totalDuration()
        val panels = persistentListOf<EditorPanel>(FramesPanel, AudioPanel)
        val uiState = EditorUiState(
            panels,
            false,
            player.isPlaying,
            player.position,
            frameDurations,
            totalDuration,
            player.progress
        )
        emit(ReelLoaded(reel, template, savedReel, exportController, player, uiState))

        // Selects the first frame without the extra flag. A reel with no frames selects nothing.
        reel.frames.firstOrNull()?.id?.let { emit(SelectFrame(it, false)) }

        // Audio is still missing: wait for the template's audio download
        val audioTrack = reel.audioTrack
        // Runs if either path is empty. Download updates without this template are skipped, and
        // only the first match is emitted. run stays suspended until it arrives.
        if (audioTrack.localPath.isEmpty() || audioTrack.cloudPath.isEmpty()) {
            viewModel.templateDownloads.observe(TemplateDownloadRequest(listOf(template)))
                .mapNotNull { downloads -> downloads[template.id] }
                .take(1)
                .collectLatest { audio -> emit(AudioDownloaded(audio)) }
        }
    }

    /**
     * Pairs frames with uris by position. For example, three frames and two uris give the third
     * frame the empty uri. Extra uris are ignored, and null entries also become empty.
     */
    private fun createReelFromTemplate(
        template: ReelTemplate,
        newReelId: UUID,
        audioUri: MediaUri,
        mediaUris: List<MediaUri?>
    ): Reel {
        // Pair each template frame with its media; frames without media get an empty uri
        val mediaIterator = mediaUris.iterator()
        val frames = buildList {
            for (templateFrame in template.frames) {
                val mediaUri = if (mediaIterator.hasNext()) mediaIterator.next() else null
                add(
                    ReelFrame(
                        templateFrame.id,
                        templateFrame.duration,
                        mediaUri ?: MediaUri.Empty,
                        templateFrame.layout
                    )
                )
            }
        }.toImmutableList()
        return Reel(
            id = newReelId,
            templateId = template.id,
            sceneConfig = template.sceneConfig,
            frames = frames,
            frameTransitions = template.frameTransitions,
            mediaLayers = template.mediaLayers,
            audioInfo = template.audioInfo,
            audioTrack = ReelAudioTrack(
                localPath = audioUri,
                cloudPath = audioUri
            ),
            updatedAt = Clock.System.now()
        )
    }
}
