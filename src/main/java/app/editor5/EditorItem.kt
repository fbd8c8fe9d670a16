package app.editor5

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import com.google.android.gms.internal.play_billing.C_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import app.draw.CollectSelectionJob
import app.draw.OverlayModel
import app.draw.OverlayStateUpdater
import app.draw.SelectionBorder
import app.editor3.StoryEditorRepository
import app.export.DeferredAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.iconActive
import app.theme.iconInactive
import com.landetia.android.app.R
import com.landetia.android.app.compose.components.LocalAnalyticsHandler
import androidx.lifecycle.viewmodel.compose.viewModel as storedViewModel
import app.analytics.events2.EditorTab
import app.datatypes.MusicAttachment
import app.editor.CollectFloatContinuationB
import app.feed.paging.AddTrack
import app.feed.paging.MusicState
import app.feed.paging.MusicViewModel
import app.feed.paging.ReloadTrack
import app.feed.paging.RemoveTrack
import app.feed.paging.RetrySuccessful
import app.feed.paging.SelectTrack2
import app.egl.source.FromLiftMusic
import app.ui.paywall.MusicPickerStateContent
import app.feed.paging.TrackSelected
import app.feed.paging.delayedTrackUpdate
import kotlinx.coroutines.launch
import music.MusicTrack
import musicplayer.MusicTrackCard
import app.editor.menu.MenuItemTapped
import app.editor.menu.Session2
import app.gallery.GalleryViewModel
import app.gallery.MediaPickResult
import app.media13.Photo
import app.media13.VideoClip
import app.gallery.MediaPickerLayout
import app.gallery.PickerContext
import app.gallery.StateSource
import app.gallery.loadPicker
import app.media9.ResultDispatcher
import app.reel.EventForwarder
import app.templates.DispatchLambda
import app.ui4.ConfirmDialogController
import app.ui4.LocalTextInputState
import app.ui4.SelectionState
import app.draw.SelectionState as OverlaySelectionState
import factories.viewModelFactory
import gestures.editorGestures
import owners.currentViewModelStoreOwner
import sticker.stickerPanel

/**
 * The editor's composables that the compiled-form screens call on this object: EditorItem (app/reel/ContentLambda
 * kind 3 calls it, app/effects/ComposeContentBinder kind 3 is its restart lambda) and the editor screen's body,
 * storiesMaker, LoadedContent and ActionPanel (dispatch/BatchLambda, app/onboarding/analyzing/ComposableLambda and
 * app/editor5/EditorScreenContent are their restart lambdas), as those callers call them.
 */
object StoriesMakerComposables {
    /**
     * The editor screen's body: a loaded story's [LoadedContent] and the panel of the request its bottom bar opened
     * ([EditorItem], over the request host [EditorViewModel]), under the text dialog when its bottom bar opened it (the
     * dialog's state and its controller, [LocalTextInputState]); nothing shows while the story opens.
     */
    @JvmStatic
    @Composable
    fun storiesMaker(state: EditorUiState?, modifier: Modifier, onCommand: (EditCommand) -> Unit, onEvent: (EditorEvent) -> Unit) {
        if (state !is LoadedState) return
        val scope = rememberCoroutineScope()
        val density = LocalDensity.current
        val panels = remember { EditorViewModel(scope, density) }
        val dialog = remember { SelectionState() }
        val textInput = remember(dialog) { ConfirmDialogController(dialog) }
        CompositionLocalProvider(LocalTextInputState provides textInput) {
            Box(modifier.fillMaxSize()) {
                Column(Modifier.fillMaxSize()) {
                    LoadedContent(state, onCommand, onEvent, panels, Modifier.weight(1f))
                    panels.state.value?.let { EditorItem(it, panels) }
                }
                if (dialog.isVisible.value) dialog.content?.invoke { dialog.isVisible.value = false }
            }
        }
    }

    /**
     * The loaded story's screen: its [ActionPanel], whose back asks whether to save or leave the story (the exit
     * dialog), whose undo and redo step through the story's history, whose preview opens the story's preview and whose done saves it and closes the editor,
     * its canvas (the story's GL view), whose drag and pinch move and scale the selected layer, the selected layer's [MediaMenu] and else its [MakerBottomBar], whose text opens the text
     * dialog (its confirmed text comes back to [onEvent] as [NewText]: DispatchLambda 7), and whose music, stickers and media
     * open the music picker ([MusicAction]), the sticker panel ([Sticker]) and the media picker ([MediaAction]) on the
     * [sheet] (app/playback/TrimCallbackRoles' menu kind shows them on its sheet host); what is picked in them comes back to
     * [onEvent] (DispatchLambda 8, MediaEventHandler).
     */
    @JvmStatic
    @Composable
    fun LoadedContent(
        state: LoadedState,
        onCommand: (EditCommand) -> Unit,
        onEvent: (EditorEvent) -> Unit,
        sheet: EditorViewModel,
        modifier: Modifier,
    ) {
        val analytics = LocalAnalyticsHandler.current
        val events = rememberUpdatedState { it: Any? -> onEvent(it as EditorEvent) }
        val textInput = LocalTextInputState.current
        val defaultText = stringResource(R.string.stories_maker_default_text)
        Column(modifier.fillMaxSize()) {
            ActionPanel(
                state.undoRedo.canUndo,
                state.undoRedo.canRedo,
                Modifier.fillMaxWidth(),
                { onCommand(AskClose(state.exitConfirmDialog)) },
                { onCommand(SaveAndClose(state.buildTemplate())) },
                { onCommand(Undo(state.ecsAppInterface)) },
                { onCommand(Redo(state.ecsAppInterface)) },
                { onCommand(OpenPreview(state.buildTemplate(), state.initialScene)) },
            )
            // The canvas: a drag moves and a pinch scales the selected layer (ResultDispatcher 0 and 1), a tap goes to the
            // story's world (its other mode); a turn and a double tap wait (README).
            val scope = rememberCoroutineScope()
            val story = state.ecsAppInterface
            val gestures = remember(scope, story) {
                // A tap goes on as the canvas's Tap (EventForwarder 11).
                val tap = EventForwarder(11, ResultDispatcher(scope, story, 2))
                Modifier.editorGestures(ResultDispatcher(scope, story, 1), {}, ResultDispatcher(scope, story, 0), { tap(it) }, {}, {})
            }
            // Over it, the selected layer's overlay: its model (DeferredAction's last kind: delete; replace, ConfirmEvent, for a
            // photo or a video; no text layer gives a box index yet) set into its state (OverlayStateUpdater), the story's
            // selection collected into it (CollectSelectionJob), drawn by SelectionBorder while a layer is selected.
            val density = LocalDensity.current
            val overlayState = remember(story) { OverlaySelectionState(state.scene.resolution) }
            overlayState.densityState.value = density
            val sink = remember { mutableStateOf<Any?>(null) }
            sink.value = { it: Any -> onEvent(it as EditorEvent) }
            val current = ((story as? StoryEditorRepository)?.selection ?: remember { MutableStateFlow(null) }).collectAsState()
            val replace = remember { mutableStateOf(false) }
            replace.value = state.scene.layers.firstOrNull { it.id == current.value?.id }?.mediaItem?.type.let { it is Photo || it is VideoClip }
            val overlay = remember(sink) { derivedStateOf(DeferredAction(mutableStateOf<Int?>(null), sink, replace, mutableStateOf(true), 3)) }
            val model = overlay.value as OverlayModel
            LaunchedEffect(model, overlayState, block = OverlayStateUpdater(model, overlayState, null) as suspend CoroutineScope.() -> Unit)
            LaunchedEffect(overlayState) { CollectSelectionJob(current, overlayState).collectSelection() }
            // A replace asks the story for a pick (its pickerRequests): the media picker on the sheet, whose pick answers it.
            LaunchedEffect(story, sheet) {
                val requests = (story as? StoryEditorRepository)?.pickerRequests ?: return@LaunchedEffect
                for (request in requests) {
                    sheet.updateState(MediaAction(PickerContext.MediaButton) { request.onResult.complete(it as MediaPickResult?) })
                }
            }
            Box(Modifier.weight(1f).fillMaxWidth().then(gestures).onSizeChanged { size ->
                overlayState.scrollOffset.value = size
                overlayState.offsetState.value = with(density) { DpSize(size.width.toDp(), size.height.toDp()) }
            }) {
                // The story's GL view: the story's world drawn on the canvas (the state's GraphicsContext).
                C_2.d(state.graphicsContext, Modifier.fillMaxSize(), false)
                if (current.value != null && overlayState.scrollOffset.value != IntSize.Zero) SelectionBorder.drawBorder(overlayState)
            }
            // A selected layer's menu takes the bottom bar's place.
            val selected = state.activeMediaItem
            if (selected != null) MediaMenu(selected.session, Modifier.fillMaxWidth()) { onEvent(PanelEvent(it)) }
            else MakerBottomBar(
                Modifier.fillMaxWidth(),
                { textInput?.show(defaultText, DispatchLambda(textInput, analytics, events, 7) as (String) -> Unit) },
                {
                    // The story's music is the picker's track in use (an unknown source read as lift music, as the menu's
                    // music kind does); the track picked comes back through DispatchLambda 8 and the sheet closes.
                    val music = state.scene.attachments.firstOrNull { it is MusicAttachment } as MusicAttachment?
                    val selection = music?.let {
                        MusicTrack(it.id, it.localUri, it.downloadUrl, it.category, EditorTab.entries.firstOrNull { tab -> tab.value == it.source } ?: EditorTab.LiftMusic)
                    }
                    sheet.updateState(MusicAction(selection, DispatchLambda(analytics, sheet, events, 8)))
                },
                { sheet.updateState(Sticker(MediaEventHandler(analytics, events, 1))) },
                { sheet.updateState(MediaAction(PickerContext.MediaButton, MediaEventHandler(analytics, events, 0))) },
            )
        }
    }

    /**
     * The editor's top bar: back, undo and redo (enabled as the history allows, app/reel/ActionButtons' icons), preview
     * (app/editor5/EditorLambdas' eye icon; the fifth callback of its restart lambda, EditorScreenContent) and done.
     */
    @JvmStatic
    @Composable
    fun ActionPanel(
        canUndo: Boolean,
        canRedo: Boolean,
        modifier: Modifier,
        onBack: () -> Unit,
        onSave: () -> Unit,
        onUndo: () -> Unit,
        onRedo: () -> Unit,
        onPreview: () -> Unit,
    ) {
        Row(modifier) {
            IconButton(onClick = onBack) { Icon(Icons.Filled.ArrowBack, stringResource(R.string.back)) }
            IconButton(onClick = onUndo, enabled = canUndo) {
                Icon(painterResource(R.drawable.ic_undo), "Undo", tint = if (canUndo) Color.iconActive else Color.iconInactive)
            }
            IconButton(onClick = onRedo, enabled = canRedo) {
                Icon(painterResource(R.drawable.ic_redo), "Redo", tint = if (canRedo) Color.iconActive else Color.iconInactive)
            }
            IconButton(onClick = onPreview) { Icon(painterResource(R.drawable.ic_eye), "Preview", tint = Color.iconActive) }
            IconButton(onClick = onSave) { Icon(Icons.Filled.Check, "done") }
        }
    }

    /**
     * The panel of the request the editor shows ([EditorViewModel.state]): a result goes to the request's
     * handler and the sheet closes (ForwardEvent; kind 1 for the sticker panel). The media picker (MediaAction)
     * is the graph's GalleryViewModel opened by loadPicker for the request's context (a single pick, closed on
     * select); its result goes to the request's onResult and the sheet closes. The music picker (MusicAction) is the
     * graph's MusicViewModel (the editor's route starts its tracks' load): the request's track is its track in use
     * (delayedTrackUpdate), its lift-music tracks list by category (MusicPickerStateContent; a tapped one is picked, SelectTrack2,
     * and plays), the card (MusicTrackCard) shows its picked track, and the track it hands on (TrackSelected)
     * goes to the request's onSelected. The panels answering with PanelEvent are out, and show nothing yet.
     */
    @JvmStatic
    @Composable
    fun EditorItem(request: EditorItemData, viewModel: EditorViewModel) {
        when (request) {
            is Sticker -> {
                val onEvent = remember(request, viewModel) { ForwardEvent(request, viewModel, 1) }
                stickerPanel(Modifier, onEvent)
            }
            is MediaAction -> {
                val owner = currentViewModelStoreOwner()
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val picker: GalleryViewModel = storedViewModel(viewModelStoreOwner = owner, factory = viewModelFactory(owner))
                LaunchedEffect(request, picker) {
                    loadPicker(picker, request.context, false, true, true, true) { result ->
                        request.onResult(result)
                        viewModel.runTransition()
                    }
                }
                MediaPickerLayout(picker.stateFlow().collectAsState().value as StateSource, Modifier, picker.events)
            }
            is MusicAction -> {
                val owner = currentViewModelStoreOwner()
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val picker: MusicViewModel = storedViewModel(viewModelStoreOwner = owner, factory = viewModelFactory(owner))
                LaunchedEffect(request, picker) {
                    request.selected?.let { launch { delayedTrackUpdate(picker, it) } }
                    picker.events.collect { if (it is TrackSelected) request.onSelected(it.track) }
                }
                val music = picker.stateFlow().collectAsState().value as MusicState
                MusicPickerStateContent(music.liftMusicState, Modifier, (music.selectedTrack as? FromLiftMusic)?.track,
                    { picker.sink(RetrySuccessful) }, { track -> picker.sink(SelectTrack2(track, true)) }, 0f)
                music.selectedTrack?.let {
                    MusicTrackCard(music.musicPlayerState, it, Modifier, music.usedTrack != null,
                        { track -> picker.sink(AddTrack(track)) }, { track -> picker.sink(RemoveTrack(track)) },
                        { track -> picker.sink(ReloadTrack(track)) }, {}, {})
                }
            }
            else -> Unit
        }
    }

    /** The selected layer's menu: the shown items of its [session] (their icons); a tap on one opens it ([MenuItemTapped]). */
    @JvmStatic
    @Composable
    fun MediaMenu(session: Session2, modifier: Modifier, onEvent: (CollectFloatContinuationB) -> Unit) {
        Row(modifier, horizontalArrangement = Arrangement.SpaceEvenly) {
            for (item in session.items.filter { it.isVisible() }) {
                Image(painterResource(item.getIconRes()), null, Modifier.clickable(item.isEnabled()) { onEvent(MenuItemTapped(item)) })
            }
        }
    }

    /** The editor's bottom bar: its text, music, stickers and media items (their icons and labels). */
    @JvmStatic
    @Composable
    fun MakerBottomBar(modifier: Modifier, onText: () -> Unit, onMusic: () -> Unit, onStickers: () -> Unit, onMedia: () -> Unit) {
        Row(modifier, horizontalArrangement = Arrangement.SpaceEvenly) {
            MakerBarItem(R.drawable.ic_text, R.string.stories_maker_text, onText)
            MakerBarItem(R.drawable.ic_music, R.string.stories_maker_music, onMusic)
            MakerBarItem(R.drawable.ic_stickers, R.string.stories_maker_stickers, onStickers)
            MakerBarItem(R.drawable.ic_media, R.string.stories_maker_media, onMedia)
        }
    }

    @Composable
    private fun MakerBarItem(icon: Int, label: Int, onClick: () -> Unit) {
        Column(Modifier.clickable(onClick = onClick), horizontalAlignment = Alignment.CenterHorizontally) {
            Image(painterResource(icon), null)
            Text(stringResource(label))
        }
    }
}
