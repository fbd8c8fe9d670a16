/*
 * Builds the reel editor's starting state and emits it step by step through the given emitter. A
 * "reel_id" in the saved state reopens that reel; otherwise a new reel is built from a template
 * and its media, and either source failing to load emits ReelNotFound and stops. The code then
 * tracks a template-shown event and assembles the player: a plugin pipeline, a controller and a
 * graphics context that share one event channel. After ReelLoaded and the first frame's selection,
 * it may wait for the template's audio download before returning.
 */
package reels

import app.analytics.events2.TemplateContext
import app.analytics.events2.TemplateShownWithFrames
import app.analytics.events2.toPlanTier
import androidx.lifecycle.viewModelScope
import app.tasks.PluginInstaller as AssetPlugin
import app.analytics.tasks.PluginProvider as ContextPlugin
import app.analytics.tasks.DispatchHost as TextPlugin
import app.analytics.tasks.DispatchHost as TimePlugin
import app.exitdialog.RenderPlugin as SessionPlugin
import app.bridge.TaggedAdapter as LoggingPlugin
import app.bridge.TaggedAdapter
import app.datatypes.Uri as MediaUri
import app.datatypes.Uri2
import app.datatypes.empty
import app.datatypes.isEmpty
import app.android.DefaultAssetErrorListener
import app.commands.ReelsMakerController
import app.commands.ReelsMakerHost
import app.commands.ReelStateHolder as ReelPlayer
import app.core5.CloseableScope
import app.egl.PluginHost
import app.exitdialog.get
import app.flow.ElapsedChecker
import app.flow.ReelStateHolder
import app.glrender.GraphicsContext
import app.itemsource.Full as TemplateDownloadRequest
import app.player.PlayerPlugin
import app.reel.sink.Sink as Emitter
import app.reels2.ContextInfo as EditorOrigin
import app.render.EventChannel
import app.core.ComposeUtils
import coregraphics.CoreGraphicsPlugin as OverlayPlugin
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import app.reel.model.Reel
import app.reel.model.ReelAudioTrack
import app.reel.model.ReelFrame
import app.reel.model.ReelTemplate
import app.listener.RendererPlugin
import app.storage2.TaggedWrapper as ResolutionPlugin
import app.reels.ReelsPlugin as ReelPlugin
import app.analytics3.Identify as TemplatePlugin
import java.util.UUID

internal class ReelInitializer(
    private val viewModel: ReelEditorViewModel
) {

    /**
     * Emits ReelLoaded, then SelectEvent, then possibly ReelAudioUriUpdated, and suspends until
     * the first audio download arrives whenever an audio uri is empty.
     */
    suspend fun run(emit: Emitter) {
        val reel: Reel
        val template: ReelTemplate
        val savedReel: Reel?

        val reelId = viewModel.savedStateHandle.get<String>("reel_id")?.let { UUID.fromString(it) }
        // A malformed "reel_id" string makes UUID.fromString throw before this check is reached.
        if (reelId != null) {
            // Reopen an existing reel
            val reelWithTemplate = viewModel.loadReelWithTemplate()
            if (reelWithTemplate == null) {
                emit(ReelNotFound)
                return
            }
            reel = reelWithTemplate.first
            template = reelWithTemplate.second
            // When reopening, savedReel is the loaded reel itself; a new reel passes null here,
            // and ReelLoaded receives this value unchanged.
            savedReel = reel
        } else {
            // Start a new reel from a template
            val templateAndMedia = viewModel.loadTemplateWithMedia()
            if (templateAndMedia == null) {
                emit(ReelNotFound)
                return
            }
            template = templateAndMedia.first
            // Media order matters, because createReelFromTemplate pairs these uris with template
            // frames by position.
            val mediaUris = templateAndMedia.second.map { MediaUri(it.path) }
            // With no preview audio, both audio uris end up empty, which later triggers the
            // download wait.
            val audioUri = viewModel.loadTemplatePreview(template) ?: MediaUri.empty
            reel = createReelFromTemplate(template, UUID.randomUUID(), audioUri, mediaUris)
            savedReel = null
        }

        val contextKey = viewModel.savedStateHandle.get<String>("context")
        // An absent key, or one that matches no EditorOrigin value, leaves templateContext null,
        // and the event is still tracked with it.
        val templateContext = contextKey?.let { key -> EditorOrigin.values().find { it.value == key } }?.let { origin ->
            when (origin) {
                EditorOrigin.MAIN_SCREEN -> TemplateContext.MainScreen
                EditorOrigin.MY_PROJECTS -> TemplateContext.MyProjects
            }
        }
        // This event is tracked on both paths and counts the template's frames, not the reel's.
        viewModel.analytics.track(
            TemplateShownWithFrames(
                template.name,
                templateContext,
                template.premiumType.toPlanTier(),
                template.frames.size
            )
        )

        // Build the player and its plugins
        val scope = viewModel.viewModelScope
        val playerFactory = viewModel.reelEditorAppFactory
        val session = playerFactory.flow.get("ReelsMaker")
        // The session's lease is let go when the view model's scope ends.
        scope.launch { try { awaitCancellation() } finally { session.close() } }
        val resolution = reel.sceneConfig.size
        val appCore = playerFactory.app
        val textPluginFactory = playerFactory.settings
        val fixedDurationPlayerFactory = playerFactory.tracker
        val audioPlayerFactory = playerFactory.logger
        val components = session.context
        // The renderer plugin is kept in a variable because its secondary flow also backs
        // playbackState and the controller receives it as well.
        val rendererPlugin = TaggedAdapter(components?.activeTaskMonitor)
        val textPlugin = TextPlugin(textPluginFactory.processor, textPluginFactory.registry)
        val builder = ComposeUtils.createStartupPipeline()
        builder.addPlugin(AssetPlugin(appCore, 3))
        builder.addPlugin(TimePlugin(15))
        builder.addPlugin(SessionPlugin)
        builder.addPlugin(LoggingPlugin("Reels", components?.assetsManager))
        builder.addPlugin(rendererPlugin)
        builder.addPlugin(ContextPlugin(appCore, 3))
        builder.addPlugin(RendererPlugin.MATERIAL)
        builder.addPlugin(RendererPlugin.MESH)
        builder.addPlugin(ContextPlugin(appCore, 4))
        builder.addPlugin(PlayerPlugin(appCore, false, DefaultAssetErrorListener))
        builder.addPlugin(PluginHost(fixedDurationPlayerFactory))
        builder.addPlugin(PluginHost(audioPlayerFactory))
        // The context can be null, as the safe calls on it show, and it is passed here unchanged.
        builder.addPlugin(PluginHost(components, 0))
        builder.addPlugin(OverlayPlugin)
        builder.addPlugin(textPlugin)
        // The same resolution, taken from the reel's sceneConfig size, also goes to ReelPlugin.
        builder.addPlugin(ResolutionPlugin(resolution))
        // The playback state and the finished status are the reel plug-in's (as the reel player has them).
        val playbackState = ReelStateHolder(scope, rendererPlugin.secondary as StateFlow<*>)
        val finished = ElapsedChecker(reel)
        // The same playbackState and finished instances are given to ReelPlayer, so both see one
        // shared state.
        builder.addPlugin(ReelPlugin(reel, false, resolution, playbackState, finished))
        // For a reopened reel, TemplatePlugin sees the reel's own transitions instead of the
        // template's; a new reel copied the template's transitions, so for it nothing changes.
        val updatedTemplate = template.copy(frameTransitions = reel.frameTransitions.toPersistentList())
        val templatePlugin = TemplatePlugin(updatedTemplate, reel)
        builder.addPlugin(templatePlugin)
        val player = ReelPlayer(reel, builder, playbackState, finished)
        // One channel links the controller and the graphics context.
        val renderControl = EventChannel()
        @Suppress("UNCHECKED_CAST")
        val app = ReelsMakerController(player.ecsApp, CloseableScope(scope.coroutineContext), rendererPlugin, renderControl, player.stateFlow as StateFlow<Any?>)
        val graphicsContext = GraphicsContext(viewModel.eglContextFactory, ReelsMakerHost(player.ecsApp), renderControl)

        // Durations keep frame order; frames of 2s, 3s and 5s give a total of 10s, and a reel with
        // no frames totals zero.
        val frameDurations = reel.frames.map { it.duration }.toPersistentList()
        val totalDuration = reel.frames.fold(kotlin.time.Duration.ZERO) { total, frame -> total + frame.duration }
        // The panels (FramesPanel, AudioPanel) are defined in no file (ReelInitializerRoles.kt).
        val panels = persistentListOf<Any?>()
        // The zoom flow is converted to whole milliseconds, so 1.5s becomes 1500.
        val uiState = VideoControlsState(
            panels,
            false,
            app.playing,
            app.enabled,
            frameDurations,
            totalDuration,
            app.zoom.map { it.inWholeMilliseconds }
        )
        emit(ReelLoaded(reel, template, savedReel, graphicsContext, app, uiState))

        // A reel with no frames emits no selection.
        reel.frames.firstOrNull()?.id?.let { emit(SelectEvent(it, false)) }

        // Audio is still missing: wait for the template's audio download
        val audioTrack = reel.audioTrack
        // For a new reel both uris hold the same value, so they are empty together; a reopened
        // reel can have just one of them empty.
        if (audioTrack.localUri.isEmpty() || audioTrack.downloadUri.isEmpty()) {
            // The request names one template, and emissions with no entry for it are skipped;
            // take(1) ends the collection after the first uri, and run returns only then.
            viewModel.reelPreviewRepository.observePreviews(TemplateDownloadRequest(listOf(template)))
                .mapNotNull { downloads -> (downloads as Map<*, *>)[template] as Uri2? }
                .take(1)
                .collectLatest { audio -> emit(ReelAudioUriUpdated(audio.value)) }
        }
    }

    /**
     * Builds a reel by pairing template frames with media by position; three frames with two uris
     * give the third frame an empty uri, extra uris are ignored, and null entries also become
     * empty.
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
                // Once the iterator runs out, every remaining frame gets null here.
                val mediaUri = if (mediaIterator.hasNext()) mediaIterator.next() else null
                add(
                    ReelFrame(
                        templateFrame.id,
                        templateFrame.duration,
                        mediaUri ?: MediaUri.empty,
                        templateFrame.animation
                    )
                )
            }
        }.toImmutableList()
        // Scene, transitions, layers and audio info are copied from the template, both audio uris
        // get the same value, and updatedAt is set to the current time.
        return Reel(
            id = newReelId,
            baseTemplateId = template.id,
            sceneConfig = template.sceneConfig,
            frames = frames,
            frameTransitions = template.frameTransitions,
            mediaLayers = template.mediaLayers,
            audioInfo = template.audioInfo,
            audioTrack = ReelAudioTrack(
                downloadUri = audioUri,
                localUri = audioUri
            ),
            updatedAt = Clock.System.now()
        )
    }
}
