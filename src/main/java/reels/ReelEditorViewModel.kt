package reels

import androidx.lifecycle.SavedStateHandle
import app.analytics.events2.Analytics
import app.assets2.MediaAsset
import base.BaseViewModel
import app.reels4.ViewModelDeps as SavedReelEditor
import app.ui.EffectDispatcher as EffectMapperHolder
import app.events6.EventBus
import app.dialog.DialogEvent
import app.flow12.ReelTemplateSource
import app.util.DistanceUtil.createEffectMapper as memoize
import app.util.DistanceUtil.actionsOf as mergeEffects
import app.injection.MultiRoleWrapper
import app.itemsource.ById
import app.itemsource.Full as ForTemplates
import app.itemsource.ReelTemplateRepository
import app.itemsource.Holder
import app.exitdialog.ContextTag
import app.exitdialog.RenderOptions
import app.reel.model.Reel
import app.reel.model.ReelTemplate
import app.reels5.TooltipStateReader
import app.reels6.StorageRouter
import app.subscriptions2.SubscriptionsManager
import app.export4.FunctionDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import java.net.URLDecoder
import java.util.UUID
import reels.ReelStarted as LoadAction

class ReelEditorViewModel(
    val savedStateHandle: SavedStateHandle,
    val reelTemplatesRepository: ReelTemplateRepository,
    val reelRepository: StorageRouter,
    val reelPreviewRepository: ReelTemplateSource,
    val subscriptionsManager: SubscriptionsManager,
    val analytics: Analytics,
    val configRepository: TooltipStateReader,
    val closedEventConsumer: EventBus,
    val obsaLinRepository: MultiRoleWrapper,
    eglContextFactoryProvider: (ContextTag) -> RenderOptions,
    val reelEditorAppFactory: SavedReelEditor,
) : BaseViewModel() {

    val eglContextFactory: RenderOptions = eglContextFactoryProvider(ContextTag("ReelsMaker"))

    override val effectChannel: ReelsReducer = ReducerRegistry

    override val stateMapper = FunctionDispatcher(7)

    override val effectMapper = memoize(EffectMapperHolder(this, 9))

    // Effects started from the initial action (the second, ObserveAction, waits in ReelEditorViewModelRoles.kt)
    override val initialEffect = mergeEffects(effectMapper(LoadAction))

    private val signals = Channel<Any?>(Channel.BUFFERED)

    /**
     * The signals to the screen's navigation ([sendEvent]: close, export, the paywall), each handed out once. The
     * screen's own collector takes only its prompts and overlays ([showDialog], through [events]), so the two go apart.
     */
    val navigationEvents: Flow<Any?> = signals.receiveAsFlow()

    suspend fun sendEvent(signal: Any?) {
        // The maker's close reaches the survey opener (its close bus) before the screen leaves.
        if (signal is CloseAction) closedEventConsumer.publish(DialogEvent)
        // An overlay (the media picker's sheet) is the screen's own to show, as its prompts are.
        if (signal is OverlayAction) sendEffect(signal) else signals.send(signal)
    }

    /** A prompt for the screen to show (the leave dialog); its answer comes back through the prompt's deferred. */
    suspend fun showDialog(prompt: OverlayAction) = sendEffect(prompt)

    /** Loads the saved reel named by the "reel_id" argument together with its template. */
    suspend fun loadReelWithTemplate(): Pair<Reel, ReelTemplate>? {
        // A missing argument returns null, but a present, malformed id makes UUID.fromString throw
        // IllegalArgumentException.
        val reelId = savedStateHandle.get<String>("reel_id")?.let { UUID.fromString(it) } ?: return null
        // Only the first emission is read, so later edits to the reel are not picked up; an empty
        // flow gives null.
        val reel = reelRepository.observeReel(reelId, Holder.Persistent).firstOrNull() ?: return null
        // A reel whose template no longer resolves is treated as not found.
        val template = reelTemplatesRepository.getReelsForFilter(ById(listOf(reel.baseTemplateId))).firstOrNull()
            ?: return null
        return Pair(reel, template)
    }

    /** Loads the template named by "template_id" together with the URL-encoded JSON media list in "media". */
    suspend fun loadTemplateWithMedia(): Pair<ReelTemplate, List<MediaAsset>>? {
        val templateId = savedStateHandle.get<String>("template_id")?.let { UUID.fromString(it) }
        // Both arguments are read before the null check, so a malformed media string throws even
        // when template_id is missing.
        val media = savedStateHandle.get<String>("media")?.let {
            // The argument is URL-encoded JSON, so it is decoded to text first; a JSON null also
            // yields null.
            Json.decodeFromString<List<MediaAsset>?>(URLDecoder.decode(it, "utf-8"))
        }
        // An empty media list passes; only a missing or null list returns null.
        if (templateId == null || media == null) {
            return null
        }
        val template = reelTemplatesRepository.getReelsForFilter(ById(listOf(templateId))).firstOrNull()
            ?: return null
        return Pair(template, media)
    }

    /**
     * Gives null when the template has no preview entry.
     */
    suspend fun loadTemplatePreview(template: ReelTemplate) =
        reelPreviewRepository.loadTemplates(ForTemplates(listOf(template)))[template]
}
