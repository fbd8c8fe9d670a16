package app.editor5

import android.net.Uri
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.editor4.ActionCollector
import app.events5.SurveyEvent
import app.events6.EventBus
import appconfig.AppConfigRepository
import app.editor4.ContextRouteCollector
import reels.DispatchLambda
import animation2.PlayUntil
import animation2.Stop
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events2.Analytics
import app.android.DefaultAssetErrorListener
import app.categories.Template
import app.categories.TemplateCategory
import app.categories.UserCategories
import app.commands.ReelsMakerHost
import app.egl.TemplateLoader
import app.exitdialog.ContextTag
import app.exitdialog.RenderOptions
import app.exitdialog.SharedAssetScope
import app.exitdialog.get
import app.glrender.GraphicsContext
import app.render.EventChannel
import app.scene.ReloadSceneEvent
import app.scene.SceneController
import app.ui.factory.SceneControllerFactory
import app.api.ApiHandle
import app.api.ItemLoader
import app.coroutine.ValueHolder
import app.datatypes.MediaScene
import app.datatypes.MusicAttachment
import app.datatypes.TextParameters
import app.editor.EditorReducer
import app.editor.menu.MediaItem
import app.editor3.LayerAdded
import app.editor3.LayerRemoved
import app.editor3.LayerUpdated
import app.editor3.EditorRepository
import app.editor3.StoryEditorRepository
import app.gesture.SelectionGestureEvent
import app.frames.ImageDownloader
import app.functional.Right
import app.layers.LayerController
import app.logging.Logger2
import app.editor.FilterMenuItem
import app.media13.Photo
import app.media13.ShapeMediaType
import app.media13.StickerMediaType
import app.media13.TextMedia
import app.media13.VideoClip
import app.media11.ResourceHolder
import font.SansSerifFonts
import app.templates.TemplateRepository
import app.undo.UndoRedoBox
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import result2.ImageLoaderResult
import result2.Request
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import stickers2.ShapePicked
import stickers2.StickerPicked

/**
 * The story editor's view model. The screen sends its [events]; the editor's commands
 * ([EditCommand]: undo, redo, scene updates, media added ([AddMedia]), the panels' edits ([EcsAppEffect]) and their analytics
 * events ([ReportEventAction]), ...) queue on [commands] and each runs in its own
 * coroutine against the open story's repository, sending what it produces (such as
 * [SceneChanged]) back as an event. The edit history is [history], an [UndoRedoBox].
 * It opens the template that the editor's route names (its "templateId"), or a blank story.
 * Saving ([SaveAndClose]) stores the story in the user's saved templates ([storageManager]) and
 * closes the editor ([CloseEvent]); its preview ([OpenPreview]) stores an edited story the same way and opens the
 * story's preview ([PreviewAction]). A photo that a panel picks from Unsplash ([LoadImage]) is fetched
 * through its download address ([itemLoader]) into the image cache ([imageDownloader]); the panel's Unsplash photos
 * ([LoadUnsplashPhotos]) are paged from the Unsplash API ([photoFactory]).
 * The opened story's scene gets its world ([sceneController], made by [sceneControllerFactory] on the shared
 * "StoryMaker" GL context), and the screen's state becomes its [LoadedState].
 */
class EditorViewModel2 internal constructor(
    private val savedStateHandle: SavedStateHandle,
    val analytics: Analytics,
    private val templateRepository: TemplateRepository,
    private val storageManager: ResourceHolder,
    internal val photoFactory: ApiHandle,
    private val itemLoader: ItemLoader,
    private val imageDownloader: ImageDownloader,
    eglContextFactoryProvider: (ContextTag) -> RenderOptions,
    private val sceneControllerFactory: SceneControllerFactory,
    sharedEGLContextManager: TemplateLoader,
    internal val appConfig: AppConfigRepository,
    private val storiesMakerClosed: EventBus,
) : ViewModel() {
    val uiState = MutableStateFlow<EditorUiState?>(null)

    /** The screen's events, taken in order by [processActions]. */
    val events = Channel<EditorEvent>(Channel.UNLIMITED)

    /** The commands waiting to run; [actions] is the side that [CollectItemsCoroutine] reads. */
    val commands = Channel<EditCommand>(Channel.UNLIMITED)
    val actions: ReceiveChannel<EditCommand> get() = commands

    private val sceneActions = Channel<SceneAction>(Channel.BUFFERED)

    /** The export, preview, trim, premium and close steps that the screen's router navigates to. */
    val saveRequestFlow: Flow<SceneAction> = sceneActions.receiveAsFlow()

    private val effects = Channel<Any?>(Channel.BUFFERED)

    /** The analytics effects (the opened template, [TemplateOpened2]) that the screen reports with its context, each once. */
    val effectFlow: Flow<Any?> = effects.receiveAsFlow()

    /** The edit history: its value is the [UndoRedoBox] once a scene is opened. */
    val history = ValueHolder()

    /** The open story, made when a scene is opened ([Init]). */
    var repository: StoryEditorRepository? = null
        private set

    /** The scenes of the open story, for its autosave. */
    val debouncedSnapshots: Flow<MediaScene> get() = repository?.scene ?: kotlinx.coroutines.flow.emptyFlow()

    /** Reduces the panels' menu events on the selected layer's menu session. */
    private val reducer = EditorReducer()

    val contextFactory = eglContextFactoryProvider(ContextTag.StoryMaker)

    /** The shared GL context the story's world draws with, held while the editor lives. */
    val sharedContext: SharedAssetScope = sharedEGLContextManager.get("StoryMaker")

    /** The opened story's world, its preview timer ([previewJobRef]) and single animation ([renderSessionRef]). */
    var sceneController: SceneController? = null
        private set

    /** The template the route opened (a blank story's own when it names none). */
    private var template: Template? = null

    /** The Unsplash photos' pages ([PagingSourceLambda]), made once, as the background panel asks for them. */
    val unsplashPhotos by lazy(PagingSourceLambda(this, 0))

    val previewJobRef = AtomicReference<Any?>(null)
    val renderSessionRef = AtomicReference<Any?>(null)
    var previewJob: Job? = null
    var mediaJob: Job? = null
    var exportJob: Job? = null

    init {
        viewModelScope.launch { supervisorLaunchSuspend(this@EditorViewModel2) }
        viewModelScope.launch { processActions() }
        // Each opening of the stories maker is counted (the survey opener reads the count), off the main thread: the
        // settings store runs an update's change in its caller's context.
        viewModelScope.launch(Dispatchers.IO) { submitSuspend(this@EditorViewModel2) }
        viewModelScope.launch {
            openingTemplate()?.let {
                template = it
                commands.send(Init(it.scene))
                effects.send(TemplateOpened2(it, categoryOf(it)))
            }
        }
    }

    /**
     * The scene of the template the route names, a bundled template or one of the user's saved
     * stories (the my-projects screen opens those by their id; null when no template has the id),
     * or a blank story, the user's, when it names none.
     */
    private suspend fun openingTemplate(): Template? {
        val templateId = savedStateHandle.get<String>("templateId")
            ?: return MediaScene.createDefault().let { Template(it.id, UserCategories.userTemplateCategory.id, it.id.toString(), it) }
        return templateRepository.fetchCategories().values.asSequence().flatten()
            .firstOrNull { it.id.toString() == templateId }
            ?: storageManager.fetchAll().firstOrNull { it.id.toString() == templateId }
    }

    /** The category of [template]: a bundled one's, else the user's. */
    private suspend fun categoryOf(template: Template): TemplateCategory =
        templateRepository.fetchCategories().keys.firstOrNull { it.id == template.categoryId } ?: UserCategories.userTemplateCategory

    /** The download address of the Unsplash photo of [id]; null when it can't be had. */
    suspend fun fetchUnsplashDownloadUrl(id: String): String? = try {
        itemLoader.loadItem(id)
    } catch (e: Exception) {
        Logger2.log("Failed fetching Unsplash download image URL:", "EditorViewModel", e)
        null
    }

    /** The photo of [command] in the image cache, fetched from its download address; null if that fails. */
    private suspend fun loadImage(command: LoadImage): Uri? {
        val result = imageDownloader.load(Request(command.url, { resolveLabelCoroutine(command, this) ?: command.url }))
            as? Right ?: return null
        return Uri.parse((result.value as ImageLoaderResult).uri)
    }

    fun sendEvent(event: EditorEvent) {
        events.trySend(event)
    }

    fun onAction(event: EditorEvent) = sendEvent(event)

    /** A result a screen opened from the editor hands back ([app.editor.EditorResult.KEY]): the trim screen's, URL-encoded. */
    fun onResult(encoded: String) {
        DispatchLambda(this, 11)(encoded)
    }

    /** Takes the editor's steps to their routes (close, export, preview, trim, premium) for as long as the screen is shown. */
    suspend fun collectNavigation(navigator: NavHostController, entry: NavBackStackEntry) =
        ActionCollector(this, navigator, entry).collectActions()

    /** Reports the opened template ([effectFlow]) with the screen the route names as its "context". */
    suspend fun reportOpened(entry: NavBackStackEntry, analytics: Analytics) =
        ContextRouteCollector(entry, this, analytics).collect()

    /**
     * Takes the screen's events one at a time, for as long as the view model lives. The crop box
     * dragged on the canvas (ItemBoundedBoxChanged, for the selected layer), a text's side handle
     * (BoundsShiftChanged), a video's or a photo's crop switch (SwitchVideoCrop, SwitchPhotoCropEvent),
     * the selected layer's delete (CancelEvent), the music picker's track (MusicChanged), a pick from the
     * sticker panel or the media picker (StickerPickedEvent, MediaPickerEvent), the text dialog's new text
     * (NewText) and the trim screen's result (UpdateTrimResult) change the open story. A panel's menu event
     * (PanelEvent) gives the selected layer's menu its next session ([EditorReducer]) once the editor's screen state
     * (LoadedState) is loaded, and the layer selected (SelectMediaEvent) gets its menu; a layer taken out or added (LayerChanged's
     * LayerRemoved, LayerAdded: a pick, or an undone delete) leaves or joins the story's world, and one moved, scaled, turned or
     * restyled (LayerUpdated) changes its entity there; the others are only logged.
     */
    suspend fun processActions() {
        for (event in events) {
            Logger2.debug("EditorViewModel", { "Reducing event: $event" })
            val story = repository ?: continue
            when (event) {
                is ItemBoundedBoxChanged -> story.scene.value.layers.firstOrNull { it.id == story.state.value }
                    ?.let { applyCommand(story, it.mediaItem.type, event) }
                // The selected text's side handle dragged (the selection border's shift) resizes its box.
                is BoundsShiftChanged -> applyCaptionUpdate(story, event)
                is SwitchVideoCrop -> syncAttachmentJob(story, event)
                is SwitchPhotoCropEvent -> applyUuidAction(story, event)
                // The overlay's delete takes the selected layer out.
                CancelEvent -> story.state.value?.let { story.deleteLayer(it) }
                // The overlay's replace: the selected photo's or video's replace command, with its menu's filter item.
                ConfirmEvent -> story.scene.value.layers.firstOrNull { it.id == story.state.value }?.let { layer ->
                    val filter = (uiState.value as? LoadedState)?.activeMediaItem?.session?.items?.firstOrNull { it is FilterMenuItem } as FilterMenuItem?
                    when (layer.mediaItem.type) {
                        is Photo -> commands.send(ReplacePhotoAction(story, layer.id, filter))
                        is VideoClip -> commands.send(ReplaceVideoAction(story, layer.id, filter))
                        else -> Unit
                    }
                }
                // A pick from the sticker panel (MediaEventHandler kind 1) or the media picker (kind 0) is
                // added to the story as a new layer; a picker closed without a pick adds nothing.
                is StickerPickedEvent -> when (val picked = event.event) {
                    is StickerPicked -> commands.send(AddMedia(StickerMediaType(picked.uri, picked.category, isAnimated = picked.isAnimated), story))
                    is ShapePicked -> commands.send(AddMedia(ShapeMediaType(picked.shape), story))
                    else -> Unit
                }
                // The trim screen's result (its range in milliseconds) trims the video it was opened for.
                is UpdateTrimResult -> with(event.trimResult) {
                    story.setGradient(trimResultStart.milliseconds..trimResultEnd.milliseconds, layerId)
                }
                // The music picker's track (its host's onMusicSelected) becomes the story's music; no track (Remove) takes it out.
                is MusicChanged -> event.track?.let {
                    commands.send(VerifyMusicAttachment(MusicAttachment(it.id, it.localUri, it.downloadUrl, it.category, it.source.value)))
                } ?: story.removeMusic()
                // The text dialog's text (its onTextEntered) becomes a new text layer in the font selector's default
                // font (assets/SansSerifFonts' DEFAULT_FONT) and the text model's default size, colour and alignment.
                is NewText -> commands.send(AddMedia(TextMedia(event.text, TextParameters(SansSerifFonts.DEFAULT)), story))
                is MediaPickerEvent -> event.result?.let {
                    commands.send(AddMedia(if (it.isVideo) VideoClip(it.uri, it.durationSec.seconds) else Photo(it.uri), story))
                }
                // The story's scene and its history's state, as the loaded screen shows them.
                is SceneChanged -> (uiState.value as? LoadedState)?.let {
                    uiState.value = it.copy(scene = event.scene, undoRedo = UndoRedoState(event.canUndo, event.canRedo))
                }
                // The selected layer gets its menu (the items of its kind, MediaItem.of), or none when none is selected.
                is SelectMediaEvent -> (uiState.value as? LoadedState)?.let { loaded ->
                    val layer = story.scene.value.layers.firstOrNull { it.id == event.id }
                    uiState.value = loaded.copy(activeMediaItem = layer?.let { MediaItem.of(it) })
                }
                ClearSelectionEvent -> (uiState.value as? LoadedState)?.let { uiState.value = it.copy(activeMediaItem = null) }
                is LayerChanged -> when (val change = event.change) {
                    // A layer out of the story leaves its world too (LayerRemovalSystem), on the canvas's next frame.
                    is LayerRemoved -> {
                        story.eventBus.send(change)
                        story.controller.update()
                    }
                    // A layer into the story joins its world as the opened story's layers did (its kind's loader, startSceneJobs):
                    // the world reloads a scene of that one layer, and the canvas draws again once it is loaded.
                    is LayerAdded -> {
                        story.eventBus.send(ReloadSceneEvent(story.scene.value.copy(layers = persistentListOf(change.layer)), story.controller::update))
                        story.controller.update()
                    }
                    // A layer moved, scaled, turned or restyled (or such a change undone) changes its entity (LayerUpdateSystem), on the canvas's next frame.
                    is LayerUpdated -> {
                        story.eventBus.send(change)
                        story.controller.update()
                    }
                    else -> Unit
                }
                is PanelEvent -> (uiState.value as? LoadedState)?.let { loaded ->
                    loaded.activeMediaItem?.let { item ->
                        val session = reducer.reduce(loaded, item, event.event, EffectDispatcher(this, 0))
                        uiState.value = loaded.copy(activeMediaItem = item.copy(session = session))
                    }
                }
                else -> Unit
            }
        }
    }

    /** Runs one command; [dispatcher] takes the events it produces. */
    internal suspend fun handleEvent(command: EditCommand, dispatcher: EffectDispatcher) {
        when (command) {
            is Init -> {
                // The history starts over from the opened scene (EditorStateUpdater).
                (EditorStateUpdater(command, null) as suspend (ValueHolder) -> Any?).invoke(history)
                openScene(command.scene)
            }
            is AddMedia -> (command.app as LayerController).addLayerId(command.mediaType)
            // The open story's layer changes come back as LayerChanged events.
            is ListenLayerUpdatesEvent -> LaunchFlowCollection(viewModelScope, this, command, dispatcher)
            // The selected layer comes back as SelectMediaEvent, or ClearSelectionEvent when none is.
            is ListenSelectedStateEvent -> LaunchLayerObserverJob(this, command, dispatcher)(viewModelScope)
            is UpdateScene -> applyHistoryChange(history, command, dispatcher)
            is Undo -> openExportHandler(history, command, this, dispatcher)
            is Redo -> openPreviewHandler(history, command, this, dispatcher)
            // The trim screen opens on the video, at its trim (the router's TrimAction).
            is TrimVideo -> sceneActions.send(TrimAction(command.uri, command.trim, command.duration.inWholeMilliseconds, command.layerId))
            // A panel's Unsplash photo (the background panel's onLoadImage) gets its cached file's uri.
            is LoadImage -> command.continuation.resume(loadImage(command))
            // The background panel's Unsplash tab (its onPager) gets the photos' pages.
            is LoadUnsplashPhotos -> (command.continuation as CancellableContinuation<Any?>).resume(unsplashPhotos)
            is ChangeText -> (command.app as LayerController).updateText(command.text, command.layerId)
            // A replace opens the media picker (the editor's sheet); the photo or video picked takes the layer's media.
            is ReplacePhotoAction -> replaceMedia(command.app, command.layerId)
            is ReplaceVideoAction -> replaceMedia(command.app, command.layerId)
            // A panel's edit of the open story (a border, a background): its block runs the change.
            is EcsAppEffect -> coroutineScope { command.block(this) }
            is ReportEventAction -> analytics.track(command.event)
            // The selected layer's animation plays once to its end (ApplyEffectSuspend), the canvas
            // asked for frames (renderTickLoop) while it plays; a stop ends it at its end.
            is PlaySingleAnimationAction -> {
                command.animationControl.commands.offer(PlayUntil(kotlin.time.a_2.unbox(command.animationDuration)))
                viewModelScope.launch { withTimeoutOrNull(command.animationDuration) { renderTickLoop(command.renderControl) } }
            }
            // The story's animation played through once on the preview timer, the canvas asked for frames for as long.
            is PlayAnimationAction -> {
                command.animationControl.enqueueTime(kotlin.time.a_2.unbox(command.scene.duration))
                viewModelScope.launch { withTimeoutOrNull(command.scene.duration) { renderTickLoop(command.renderControl) } }
            }
            is StopSingleAnimation -> {
                command.animationControl.commands.offer(Stop(true))
                command.renderControl.requestRender()
            }
            // The track's attachment takes the slot of the story's music, or joins a story that has none.
            is VerifyMusicAttachment -> repository?.let { story ->
                val music = story.scene.value.attachments.firstOrNull { it is MusicAttachment } ?: command.attachment
                sendAttachmentJob(story, command.attachment, AttachmentSelection(music))
            }
            // The exit dialog's choice, made from the screen's state as it stands (SaveAndClose or DeleteAndClose).
            is PendingPickRemember2 -> commands.send(command.mapper(uiState.value) as EditCommand)
            // Back on the loaded screen asks whether to save the story or leave it.
            is AskClose -> command.dialog.show()
            is SaveAndClose -> {
                storageManager.upsertRecord(command.template)
                storiesMakerClosed.publish(SurveyEvent)
                sceneActions.send(CloseEvent(true))
            }
            // The top bar's preview: the preview reads the story by its id, so an edited story is stored first.
            is OpenPreview -> {
                if (command.template.scene != command.initialScene) storageManager.upsertRecord(command.template)
                sceneActions.send(PreviewAction(command.template.id))
            }
            // The exit dialog's Exit leaves the editor unsaved (nothing is stored before a save).
            is DeleteAndClose -> {
                storiesMakerClosed.publish(SurveyEvent)
                sceneActions.send(CloseEvent())
            }
            else -> Logger2.debug("EditorViewModel", { "No handler for $command" })
        }
    }

    private fun replaceMedia(app: EditorRepository, layerId: UUID) {
        val story = app as StoryEditorRepository
        viewModelScope.launch {
            val picked = story.pickMedia() ?: return@launch
            story.replaceMedia(layerId, if (picked.isVideo) VideoClip(picked.uri, picked.durationSec.seconds) else Photo(picked.uri))
        }
    }

    private suspend fun openScene(scene: MediaScene) {
        val opened = repository ?: StoryEditorRepository(scene).also {
            repository = it
            // The story's edits (the layer commands' changes that are not temporary) go in its history.
            viewModelScope.launch { it.edits.collect { edited -> commands.send(UpdateScene(edited)) } }
            commands.send(ListenLayerUpdatesEvent(it))
            commands.send(ListenSelectedStateEvent(it))
            loadScene(scene, it)
        }
        opened.clearLayers(scene)
    }

    /**
     * Builds the opened story's world and shows it loaded: its canvas draws the world, its preview timer
     * and single animation go where undo, redo and the animation commands reach them. The exit dialog
     * saves the story as it stands, or leaves it with its opening scene.
     */
    private fun loadScene(scene: MediaScene, story: StoryEditorRepository) {
        val controller = sceneControllerFactory.createController(scene, DefaultAssetErrorListener, sharedContext.context)
        sceneController = controller
        previewJobRef.set(controller.timerController)
        renderSessionRef.set(controller.animationController)
        // The canvas's taps go to the story's world, and ask its canvas for the frame that runs them.
        val renderControl = EventChannel()
        story.eventBus = controller.ecsApp
        story.controller = renderControl
        // A tap on a selectable layer selects it (the world's TapSelectionSystem).
        controller.ecsApp.sendEvent(SelectionGestureEvent { it?.let(story::select) })
        val opened = template ?: return
        uiState.value = LoadedState(scene, opened, UndoRedoState(false, false), null,
            GraphicsContext(contextFactory, ReelsMakerHost(controller.ecsApp), renderControl), story, scene,
            controller.animationController,
            ExitDialogState(DialogActionLambda(EffectDispatcher(this, 0), 0), DialogActionLambda(EffectDispatcher(this, 0), 1)))
    }

    override fun onCleared() {
        sceneController?.ecsApp?.shutdown()
        sharedContext.close()
    }
}
