/*
 * Jetpack Compose UI for a stories editor: a bottom bar of tool buttons, a host for picker and
 * preview panels, the main editor screen, a layers card and a top bar with undo and redo. Taps are
 * turned into EditorItem, EditorAction or StoriesMakerAction values and passed up through
 * callbacks. EditorScreen reads its EditorState through rememberUpdatedState plus derivedStateOf,
 * so the slot lambdas it hands to StoriesEditorLayout always see the newest state and recompose
 * only when the fields they read change. StoriesMakerScreen sends back presses as the Back action
 * and draws a darkening gradient behind the content.
 */
package app.editor5

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.layout.EditorCanvas
import app.layout.EditorLayersList
import app.layout.SelectionOverlay
import app.layout.StoriesEditorLayout
import app.layout.StoriesMakerContent
import app.layout.StoriesMakerSurface
import app.layout.TimelineButton
import app.layout.ToolsOptions
import app.layout.ToolsPanel
import app.layout.ToolsTabs
import app.media.MediaPicker
import app.media.MediaPickerSource
import app.preview.MediaPreview
import app.stickers.StickerPicker
import app.text.TextTool
import app.theme.AppColors
import app.theme.StoriesColors
import app.tools.ToolsMode
import app.tools.ToolsState
import app.ui.animation.FadeVisibility
import app.ui.modifier.noRippleClickable
import com.landetia.android.app.R
import com.landetia.android.app.compose.components.LocalAnalyticsHandler
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.Flow

val InitialIndex = 0
/**
 * Both gradient colors have the same RGB; the middle one has zero alpha, so the darkening only
 * starts past the middle stop of the gradient.
 */
val GradientMiddleColor = Color(0x000B1931)
val GradientEndColor = Color(0x260B1931)
val LightGrayColor = Color(0xFFCBCBCB)

/**
 * Draws a small round elevated card with a spinner; the 44dp card minus 10dp padding on each side
 * leaves a 24dp indicator.
 */
@Composable
fun CircleProgressCard(modifier: Modifier) {
    Card(
        modifier = modifier.size(44.dp),
        shape = CircleShape,
        elevation = 2.dp,
    ) {
        CircularProgressIndicator(modifier = Modifier.padding(10.dp), strokeWidth = 2.dp)
    }
}

/**
 * Shows five fixed tool buttons, each mapped to one action passed to onClick. Only the music and
 * effects buttons take a selected flag, so only they can show the selection dot.
 */
@Composable
fun MakerBottomBar(
    modifier: Modifier,
    isMusicSelected: Boolean,
    isEffectsSelected: Boolean,
    onClick: (editorItem: EditorItem) -> Unit,
) {
    // The bar takes 90% of the available width, for example 324dp of a 360dp parent.
    Row(
        modifier = modifier
            .height(dimensionResource(R.dimen.edit_bottom_bar_height))
            .fillMaxWidth(0.9f)
            .background(Color.Transparent, RoundedCornerShape(percent = 60))
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // No item has a weight and the Row keeps its default start arrangement, so the buttons sit
        // side by side at their own widths from the left edge.
        MakerBarItem(
            icon = painterResource(R.drawable.ic_text),
            label = stringResource(id = R.string.stories_maker_text),
            onClick = { onClick(MediaAction.AddTextClicked) }
        )
        MakerBarItem(
            icon = painterResource(R.drawable.ic_music),
            label = stringResource(id = R.string.stories_maker_music),
            selected = isMusicSelected,
            onClick = { onClick(MusicAction.AddMusicClicked) }
        )
        MakerBarItem(
            icon = painterResource(R.drawable.ic_effects),
            label = stringResource(id = R.string.stories_maker_effects),
            selected = isEffectsSelected,
            onClick = { onClick(ImageAction.OpenEffects) }
        )
        MakerBarItem(
            icon = painterResource(R.drawable.ic_stickers),
            label = stringResource(id = R.string.stories_maker_stickers),
            onClick = { onClick(ImageAction.OpenStickers) }
        )
        MakerBarItem(
            icon = painterResource(R.drawable.ic_media),
            label = stringResource(id = R.string.stories_maker_media),
            onClick = { onClick(ImageAction.OpenNewMedia) }
        )
    }
}

/**
 * Shows an icon above a small label, clickable without a ripple, with optional status dots in the
 * top end corner. The label doubles as the icon's content description.
 */
@Composable
fun MakerBarItem(
    modifier: Modifier = Modifier,
    icon: Painter,
    label: String,
    selected: Boolean = false,
    enabled: Boolean = false,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .wrapContentSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = icon,
                contentDescription = label,
                modifier = Modifier.size(dimensionResource(R.dimen.edit_bottom_bar_icon_width))
            )
            Text(
                text = label,
                style = TextStyle(color = StoriesColors.Content, fontSize = 10.sp),
            )
        }
        // Индикаторы в углу элемента: выбранное состояние и дополнительная метка
        FadeVisibility(selected, Modifier.align(Alignment.TopEnd)) {
            Box(Modifier.size(6.dp).background(StoriesColors.Content, CircleShape))
        }
        // Both dots use the same corner, so when selected and enabled are both true the
        // outline-colored dot, drawn later, covers the content-colored one.
        FadeVisibility(enabled, Modifier.align(Alignment.TopEnd)) {
            Box(Modifier.size(6.dp).background(AppColors.Outline, CircleShape))
        }
    }
}

/**
 * Chooses the panel body by the panel's type. Picker results are sent back together with the panel
 * instance, so the callback knows which panel produced them.
 */
@Composable
fun EditorPanelContent(panel: EditorPanel, callbacks: EditorPanelCallbacks) {
    when (panel) {
        is MediaPanel -> {
            MediaPicker(MediaPickerSource.MediaButton) { result ->
                callbacks.onPanelResult(panel, result)
            }
        }

        is StickerPanel -> {
            StickerPicker(Modifier.navigationBarsPadding()) { result ->
                callbacks.onPanelResult(panel, result)
            }
        }

        is PreviewPanel -> {
            MediaPreview(Modifier.navigationBarsPadding(), panel.media, panel.options)
            // The preview produces no result; this back handler exists only while the preview
            // branch is composed, and it asks the caller to dismiss the panel.
            BackHandler { callbacks.onDismiss() }
        }
    }
}

/**
 * Builds the editor from slot lambdas given to StoriesEditorLayout, and keeps two pieces of local
 * state: the measured canvas size and the last tools state. The canvas reports its size and the
 * selection overlay reads it.
 */
@Composable
fun EditorScreen(
    state: EditorState,
    onAction: (EditorAction) -> Unit,
    onLayerAction: (EditorAction) -> Unit,
    onBottomBarClick: (EditorItem) -> Unit,
    modifier: Modifier,
) {
    // The remembered derived states below are created once, so they must read state through this
    // holder to see values passed on later recompositions.
    val currentState = rememberUpdatedState(state)
    val isPlaying = remember { derivedStateOf { currentState.value.isPlaying } }
    val selectedElement = remember { derivedStateOf { currentState.value.selectedElement } }
    val selectedToolsState = remember { derivedStateOf { selectedElement.value?.toolsState } }
    // Stays zero until EditorCanvas reports its first measured size through onSizeChanged.
    val canvasSize = remember { mutableStateOf(IntSize.Zero) }
    val layoutMode = remember { derivedStateOf { currentState.value.layoutMode } }
    val currentOnAction = rememberUpdatedState(onAction)
    // The effect also runs on first composition, so the starting layout mode is reported once
    // before any change.
    LaunchedEffect(layoutMode.value) {
        currentOnAction.value(EditorAction.LayoutModeChanged(layoutMode.value))
    }
    // Назад снимает выделение, пока какой-либо элемент выбран
    BackHandler(enabled = selectedElement.value != null) {
        currentOnAction.value(EditorAction.ClearSelection)
    }
    val toolsState = remember {
        // Default used before anything is selected: text mode with a single Style tool at index 0.
        mutableStateOf(ToolsState(persistentListOf(TextTool.Style), 0, ToolsMode.Text))
    }
    // Панель инструментов сохраняет последнее состояние после снятия выделения
    LaunchedEffect(selectedToolsState.value) {
        selectedToolsState.value?.let { toolsState.value = it }
    }
    // Reading the value here makes EditorScreen itself recompose when the tools state changes, and
    // the tool slots get this snapshot.
    val currentToolsState = toolsState.value
    val isTimelineVisible = remember { derivedStateOf { currentState.value.isTimelineVisible } }
    // Slots are passed by position, so their order must match the parameter order of
    // StoriesEditorLayout.
    StoriesEditorLayout(
        layoutMode.value,
        modifier.fillMaxSize().noRippleClickable(true) {
            // A tap that reaches the screen background rather than a child clears the current
            // selection.
            currentOnAction.value(EditorAction.ClearSelection)
        },
        {
            EditorCanvas(
                state = currentState.value,
                onAction = currentOnAction.value,
                onSizeChanged = { canvasSize.value = it },
            )
        },
        {
            MakerBottomBar(
                Modifier,
                currentState.value.isMusicSelected,
                currentState.value.isEffectsSelected,
                onBottomBarClick,
            )
        },
        { EditorStateCard(currentState.value, Modifier, onLayerAction) },
        { TimelineButton(isTimelineVisible.value, currentOnAction.value) },
        { ToolsTabs(currentToolsState, currentOnAction.value) },
        { ToolsPanel(currentToolsState, isTimelineVisible.value, currentOnAction.value) },
        { ToolsOptions(currentToolsState, isTimelineVisible.value, currentOnAction.value) },
        {
            SelectionOverlay(
                selectedElement.value,
                canvasSize.value,
                isPlaying.value,
                isTimelineVisible.value,
                currentOnAction.value,
            )
        },
    )
}

/**
 * Hosts the stories maker content inside a gradient backdrop. The event flow, analytics handler,
 * screen state, action callback and a composition-bound coroutine scope are all passed on to
 * StoriesMakerContent.
 */
@Composable
fun StoriesMakerScreen(
    state: StoriesMakerScreenState,
    modifier: Modifier = Modifier,
    events: Flow<StoriesMakerEvent>,
    onAction: (StoriesMakerAction) -> Unit,
) {
    val currentOnAction = rememberUpdatedState(onAction)
    val analyticsHandler = LocalAnalyticsHandler.current
    // Always enabled, so every system back press becomes a Back action while this screen is
    // composed.
    BackHandler { currentOnAction.value(StoriesMakerAction.Back) }
    // The scope is cancelled when this screen leaves the composition, which ends any work launched
    // in it.
    val scope = rememberCoroutineScope()
    // Градиентная подложка, затемняющая нижнюю часть экрана
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                Brush.verticalGradient(
                    0f to Color.Transparent,
                    0.66f to GradientMiddleColor,
                    1f to GradientEndColor,
                )
            )
    ) {
        StoriesMakerSurface(Modifier.fillMaxSize(), { }) {
            StoriesMakerContent(events, analyticsHandler, state, currentOnAction.value, scope)
        }
    }
}

/**
 * Puts the layer list in a flat card with 12dp rounded corners and a 1dp outline; the actions from
 * the list go straight to onAction.
 */
@Composable
fun EditorStateCard(
    state: EditorState,
    modifier: Modifier,
    onAction: (EditorAction) -> Unit,
) {
    Box(modifier = modifier) {
        Card(
            modifier = modifier,
            shape = RoundedCornerShape(12.dp),
            border = BorderStroke(1.dp, AppColors.Outline),
            elevation = 0.dp,
        ) {
            EditorLayersList(state, onAction)
        }
    }
}

/**
 * Transparent, flat top bar: close on the left, then undo, redo, preview and save grouped on the
 * right. Undo and redo are disabled when their flags are false, and all icons have no content
 * description.
 */
@Composable
fun StoriesTopBar(
    canUndo: Boolean,
    canRedo: Boolean,
    modifier: Modifier,
    onClose: () -> Unit,
    onPreview: () -> Unit,
    onSave: () -> Unit,
    onUndo: () -> Unit,
    onRedo: () -> Unit,
) {
    TopAppBar(
        modifier = modifier,
        backgroundColor = Color.Transparent,
        contentColor = StoriesColors.Content,
        elevation = 0.dp,
    ) {
        IconButton(onClick = onClose) {
            Icon(Icons.Filled.Close, contentDescription = null)
        }
        // Takes all remaining width, which pushes the next four buttons to the end of the bar.
        Spacer(Modifier.weight(1f))
        // Undo uses the back arrow and redo the forward arrow.
        IconButton(onClick = onUndo, enabled = canUndo) {
            Icon(Icons.Filled.ArrowBack, contentDescription = null)
        }
        IconButton(onClick = onRedo, enabled = canRedo) {
            Icon(Icons.Filled.ArrowForward, contentDescription = null)
        }
        IconButton(onClick = onPreview) {
            Icon(Icons.Filled.PlayArrow, contentDescription = null)
        }
        IconButton(onClick = onSave) {
            Icon(Icons.Filled.Done, contentDescription = null)
        }
    }
}
