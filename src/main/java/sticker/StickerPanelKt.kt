/*
 * Builds the sticker picker panel. It gets a StickersPickerViewModel from the current
 * ViewModelStoreOwner, collects its UI state and derives the list of category tabs from the
 * sticker groups that state holds. A single int state holds the selected tab. The tab row, the
 * category tracker, the scroll sync and the clamp logic all read or write this same state. Two
 * effects tied to the view model handle its events and premium events. The body shows the tab row,
 * then either a three-column grid for Shapes or a crossfade of the content for the selected
 * category.
 */
package sticker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import backhandler.backHandler
import catalog.categoryId
import catalog.stickerInfos
import com.landetia.android.app.compose.components.LocalAnalyticsHandler
import app.ui.ContentLambda2
import composables.rememberComposableLambda
import composeutils.crossfade
import composeutils.viewModel
import dialogs.LocalMessageNotifier
import dialogs.rememberCountingDialogController
import app.editor5.EditorMappingFunction
import app.reel.EventForwarder
import extras.EmptyExtras
import factories.viewModelFactory
import flows.collectAsState
import graphics.ColorUtils
import grids.lazyVerticalGrid
import androidx.compose.foundation.layout.Arrangement as Arrangements
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import layout.HorizontalAlignmentAdapter
import layout.SpacedArrangement
import layout.column
import lazy.rememberScrollController
import lazygrid.FixedCells
import lazygrid.rememberGridState
import owners.currentViewModelStoreOwner
import rows.lazyRow
import runtime.launchedEffect
import runtime.mutableIntStateOf
import runtime.rememberUpdatedState
import spacers.spacer
import app.stickers.StickersPickerViewModel
import theme.Palette
import app.ui.nav.Alignments
import androidx.compose.ui.Modifier
import app.datatypes.VectorPath

/**
 * Index of the first entry, used both as the starting selection and as the fallback when the
 * selection falls out of range.
 */
const val initialPage: Int = 0

val tintColor: Long = ColorUtils.color(0xFFCACACA)

@Composable
fun applyShape(shape: VectorPath, modifier: Modifier) {
    // Keyed on the shape, so the mapping object is rebuilt only when a different path is passed
    // in.
    val drawShape = remember(shape) {
        EditorMappingFunction(shape, 3)
    }
    spacer(androidx.compose.ui.draw.a_2.b(modifier, drawShape))
}

@Composable
fun stickerToolbar(onEvent: (Any?) -> Unit) {
    // The grid has a fixed three columns. Its items come from an EventForwarder that wraps
    // onEvent, and that forwarder is remembered so it is recreated only when the callback changes.
    val gridState = rememberGridState()
    val columns = FixedCells(3)
    val contentPadding = androidx.compose.foundation.layout.a_2.a(10f, 0.0f, 2)
    val gridModifier = Modifier
    val itemEvents = remember(onEvent) {
        EventForwarder(16, onEvent)
    }
    lazyVerticalGrid(columns, gridModifier, gridState, contentPadding, content = itemEvents)
}

@Composable
fun stickerPanel(modifier: Modifier, onEvent: (Any?) -> Unit) {

    // The selection is remembered across recompositions and passed by reference to the row
    // content, the tracker and the scroll effect, so a write from any of them is seen by all.
    val selectedIndex = remember {
        mutableIntStateOf(initialPage)
    }

    // With no owner in the composition there is nothing to store the view model in, so composing
    // the panel fails straight away.
    val owner = currentViewModelStoreOwner()
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val factory = viewModelFactory(owner)

    // Creation extras come from the owner's defaults when it provides them and are empty
    // otherwise.
    val creationExtras = if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelCreationExtras
    } else {
        EmptyExtras
    }

    val storedModel = viewModel(StickersPickerViewModel::class.java, owner, factory, creationExtras)

    val pickerViewModel = storedModel as StickersPickerViewModel

    val uiState = collectAsState(pickerViewModel.prepareMedia())
    val stickerContent = rememberUpdatedState(uiState.value.stickerContent)
    val listState = rememberScrollController()

    val stickerGroups = uiState.value.stickerGroups
    // Recomputed only when the stickerGroups list changes. With no groups at all, every category
    // in StickerCategory.entries is kept. Filtering keeps the order of those entries.
    val stickerInfoList = remember(stickerGroups) {
        if (uiState.value.stickerGroups.isEmpty()) {
            stickerInfos(StickerCategory.entries)
        } else {
            // A category stays when a group matches it; Shapes stays whenever any group is present.
            stickerInfos(StickerCategory.entries).filter { info ->
                uiState.value.stickerGroups.any { group ->
                    group.id == categoryId(info.stickerCategory) ||
                        categoryId(info.stickerCategory) == categoryId(StickerCategory.Shapes)
                }
            }
        }
    }

    // A selection past the end of a shorter list falls back to the first page.
    if (selectedIndex.value > stickerInfoList.lastIndex) {
        // This keeps the index within range for the category lookup in the column below when the
        // filtered list shrinks, for example when the selection is 3 and the new list has 2
        // entries.
        selectedIndex.value = initialPage
    }

    val onBack = remember(onEvent) {
        StickerPanelCallbacks(0, onEvent)
    }
    backHandler(onBack = onBack)

    val analytics = LocalAnalyticsHandler.current
    val selectedPage = selectedIndex.value
    // The tracker is rebuilt when the analytics handler or the tab list changes, and it reads the
    // shared selection state.
    val categoryTracker = remember(analytics, stickerInfoList) {
        StickerCategoryTracker(analytics, stickerInfoList, selectedIndex)
    }
    // The selected page is passed as the key, so this effect is tied to the current selection.
    launchedEffect(selectedPage, categoryTracker)

    // Both this effect and the premium-event one below are keyed on the view model. Their
    // collectors restart only if a different view model instance is returned.
    launchedEffect(pickerViewModel) {
        stickerCollectLatest(pickerViewModel, onEvent)
    }

    val dialogController = rememberCountingDialogController()
    val messageNotifier = LocalMessageNotifier.current

    launchedEffect(pickerViewModel) {
        stickerStoreCollector(pickerViewModel, dialogController, messageNotifier)
    }

    // Keyed on the selected index, so each selection change scrolls the tab row to the new tab.
    launchedEffect(selectedIndex.value) {
        stickerPageSync(listState, selectedIndex)
    }

    // The panel takes 90% of the available height and the full width.
    val sizedModifier = modifier.fillMaxHeight(0.9f).fillMaxWidth(
        1.0f,
    )
    val panelModifier = androidx.compose.foundation.layout.a_2.n(
        androidx.compose.foundation.a_2.b(sizedModifier, Palette.panelBackground, ColorUtils.rectangleShape),
        0.0f, 32f, 0.0f, 0.0f, 13,
    )
    val horizontalAlignment = Alignments.centerHorizontally

    column(
        modifier = panelModifier,
        verticalArrangement = Arrangements.Top,
        horizontalAlignment = horizontalAlignment,
    ) {
        val rowPadding = androidx.compose.foundation.layout.a_2.a(20f, 0.0f, 2)
        val rowModifier = Modifier.wrapContentHeight()
        val rowArrangement = SpacedArrangement(4f, true, HorizontalAlignmentAdapter(horizontalAlignment, 0))

        // Rebuilt only when the tab list changes. Each tab item gets the list and the shared
        // selection state.
        val rowContent = remember(stickerInfoList) {
            StickerRowContent(0, stickerInfoList, selectedIndex)
        }
        lazyRow(
            modifier = rowModifier,
            state = listState,
            contentPadding = rowPadding,
            horizontalArrangement = rowArrangement,
            content = rowContent,
        )
        spacer(androidx.compose.foundation.layout.d_2.d(Modifier, 24f))

        // This is safe because of the clamp above. The category picked here decides which of the
        // two bodies is shown.
        val category = stickerInfoList[selectedIndex.value].stickerCategory

        when (category) {
            StickerCategory.Shapes -> {
                stickerToolbar(onEvent)
            }

            else -> {
                // The target is the whole UI state, so any change to that state starts a
                // crossfade. The content reads stickerContent through the updated-state holder, so
                // it always sees the latest value.
                crossfade(
                    targetState = uiState.value,
                    label = "Stickers Crossfade",
                    content = rememberComposableLambda(40878197, ContentLambda2(stickerContent, category, 15)),
                )
            }
        }
    }
}
