/*
 * Turns the editor's current menu item into the matching Compose panel. User choices are forwarded
 * as EditorEvent values through onEvent, logged to the analytics handler, and followed by side
 * work on ecsAppInterface launched in a composition-bound coroutine scope. renderBanner wraps that
 * panel in an elevated surface. renderFilteredContent derives an optional slider overlay from the
 * same item, reports it upward and hands it to renderSelection to draw. toMediaType supplies the
 * analytics media type that most events carry.
 */
package app.editor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.adjust.AdjustmentList
import app.analytics.events2.MediaType
import app.analytics.events.AdjustMenuShownEvent
import app.analytics.events.AdjustmentChangedEvent
import app.analytics.events.CropMenuShownEvent
import app.analytics.events.CropRatioSelectedEvent
import app.analytics.events.EffectAppliedEvent
import app.analytics.events.EffectsMenuShownEvent
import app.analytics.events.FilterAppliedEvent
import app.analytics.events.FilterMenuShownEvent
import app.analytics.events.FontMenuShownEvent
import app.analytics.events.OpacityChangedEvent
import app.analytics.events.OpacityMenuShownEvent
import app.analytics.events.SoundMenuShownEvent
import app.analytics.events.SoundToggledEvent
import app.analytics.events.TrimChangedEvent
import app.analytics.events.TrimMenuShownEvent
import app.color.toColor
import app.crop.CropPicker
import app.ecs.EcsAppInterface
import app.editor.state.EditorState
import app.editor.state.MediaKind
import app.editor.menu.OpacityMenuItem
import app.effects.EffectsMenuItem
import app.effects.EffectsPanel
import app.fill.SolidFill
import app.fill.ui.BackgroundPicker
import app.fill.ui.BorderPicker
import app.filters.FilterPicker
import app.filters.ui.IntensitySlider
import app.fonts.FontPanel
import app.stories.sound.SoundToggle
import app.templates.TemplatePanel
import app.text.TextMenuItem
import app.text.panel.TextPanelConfig
import app.trim.TrimPanel
import app.ui.modifier.noRippleClickable
import app.ui.panels.ColorPanel
import app.ui.panels.TextPanel
import app.ui.sliders.AdjustmentSlider
import app.ui.sliders.OpacitySlider
import com.landetia.android.app.compose.components.LocalAnalyticsHandler
import com.landetia.android.app.compose.components.ReportOnLaunch
import kotlinx.coroutines.launch

/**
 * Dispatches on the runtime type of state.item. Where a callback both sends an event and does
 * other work, onEvent is called first, so the editor state update goes out before analytics or
 * background work.
 */
@Composable
fun renderContent(
    state: EditorState,
    ecsAppInterface: EcsAppInterface,
    onEvent: (EditorEvent) -> Unit
) {
    val analyticsHandler = LocalAnalyticsHandler.current
    // Coroutines launched here are cancelled when this composable leaves composition, so a save or
    // prefetch started just before the menu changes may not run to the end.
    val scope = rememberCoroutineScope()
    when (val item = state.item) {
        is FilterMenuItem -> {
            // The media type is computed from state.mediaKind at report time and is null for any
            // kind other than ordinal 1 or 2.
            ReportOnLaunch { FilterMenuShownEvent(toMediaType(state.mediaKind)) }
            FilterPicker(item.filters, item.selectedFilter) { filter ->
                onEvent(EditorEvent.FilterSelected(filter))
                // item.intensity is the intensity held by the item as currently rendered, not a
                // value tied to the newly picked filter.
                analyticsHandler.log(FilterAppliedEvent(filter, item.intensity, toMediaType(state.mediaKind)))
                scope.launch { ecsAppInterface.prefetchFilter(filter) }
            }
        }

        is AdjustMenuItem -> {
            ReportOnLaunch { AdjustMenuShownEvent(toMediaType(state.mediaKind)) }
            AdjustmentList(item.adjustments) { adjustment ->
                onEvent(EditorEvent.AdjustmentSelected(adjustment))
            }
        }

        is TrimMenuItem -> {
            ReportOnLaunch { TrimMenuShownEvent }
            TrimPanel(item.trimRange) { range ->
                onEvent(EditorEvent.TrimChanged(range))
                analyticsHandler.log(TrimChangedEvent)
            }
        }

        is CropMenuItem -> {
            ReportOnLaunch { CropMenuShownEvent(toMediaType(state.mediaKind)) }
            CropPicker(item.ratios, item.selectedRatio, null) { ratio ->
                onEvent(EditorEvent.CropRatioSelected(ratio))
                analyticsHandler.log(CropRatioSelectedEvent(ratio, toMediaType(state.mediaKind)))
            }
        }

        is RemoveBackgroundMenuItem -> {
            // Keyed on Unit, so the event is sent once each time this branch enters composition,
            // not on recompositions with a new item. The branch draws no UI.
            LaunchedEffect(Unit) {
                onEvent(EditorEvent.RemoveBackground)
            }
        }

        is TextMenuItem -> {
            // TextPanel receives onEvent itself plus separate lambdas for text edits, font loading
            // in the coroutine scope, and logging of any event it produces.
            TextPanel(
                item,
                TextPanelConfig(),
                onEvent,
                { text -> onEvent(EditorEvent.TextChanged(text)) },
                { font -> scope.launch { ecsAppInterface.loadFont(font) } },
                { event -> analyticsHandler.log(event) }
            )
        }

        is OpacityMenuItem -> {
            ReportOnLaunch { OpacityMenuShownEvent(toMediaType(state.mediaKind)) }
            // Only the last opacity change is reported, once the slider leaves the screen.
            val pendingEvent = remember { mutableStateOf<OpacityChangedEvent?>(null) }
            // Keyed on Unit, so onDispose runs once, when the branch leaves composition, and reads
            // the latest pendingEvent then. For example, dragging 0.2 to 0.5 to 0.8 sends three
            // OpacityChanged events and three saves but logs one event with 0.8. If the slider
            // never moves, nothing is logged.
            DisposableEffect(Unit) {
                onDispose {
                    pendingEvent.value?.let { event -> analyticsHandler.log(event) }
                }
            }
            OpacitySlider(item.opacity) { opacity ->
                onEvent(EditorEvent.OpacityChanged(opacity))
                pendingEvent.value = OpacityChangedEvent(opacity, toMediaType(state.mediaKind))
                // A save is launched for every slider change, not only the last one.
                scope.launch { ecsAppInterface.saveOpacity(opacity) }
            }
        }

        is BackgroundEditMenuItem -> {
            if (item.showColorPicker) {
                // Only a SolidFill yields a starting color. Any other fill type, or a null fill or
                // color, starts the panel at white.
                val color = (item.fill as? SolidFill)?.color?.toColor() ?: Color.White
                ColorPanel(color) { picked ->
                    onEvent(EditorEvent.BackgroundColorChanged(picked))
                    scope.launch { ecsAppInterface.addRecentColor(picked) }
                }
            } else {
                // item.showColorPicker chooses between the full fill picker and the solid color
                // panel. Both paths record the choice as recent through ecsAppInterface.
                BackgroundPicker(item.fill) { fill ->
                    onEvent(EditorEvent.BackgroundFillChanged(fill))
                    scope.launch { ecsAppInterface.addRecentFill(fill) }
                }
            }
        }

        is PhotoBorderMenuItem -> {
            if (item.showColorPicker) {
                val color = (item.fill as? SolidFill)?.color?.toColor() ?: Color.White
                ColorPanel(color) { picked ->
                    onEvent(EditorEvent.BorderColorChanged(picked))
                    scope.launch { ecsAppInterface.addRecentColor(picked) }
                }
            } else {
                // Mirrors the background branch but sends the Border events and also passes
                // item.style to the picker.
                BorderPicker(item.fill, item.style) { fill ->
                    onEvent(EditorEvent.BorderFillChanged(fill))
                    scope.launch { ecsAppInterface.addRecentFill(fill) }
                }
            }
        }

        is TemplateMenuItem -> {
            // No callback is given to TemplatePanel here or to FontPanel below, so this function
            // sends no events for these two menus.
            TemplatePanel(null, item.templates)
        }

        is FontMenuItem -> {
            ReportOnLaunch { FontMenuShownEvent(toMediaType(state.mediaKind)) }
            FontPanel(item.fonts)
        }

        is SoundMenuItem -> {
            ReportOnLaunch { SoundMenuShownEvent }
            SoundToggle(item.soundEnabled) { enabled ->
                onEvent(EditorEvent.SoundToggled(enabled))
                analyticsHandler.log(SoundToggledEvent(enabled))
                scope.launch { ecsAppInterface.setSoundEnabled(enabled) }
            }
        }

        is EffectsMenuItem -> {
            ReportOnLaunch { EffectsMenuShownEvent }
            EffectsPanel(item.effects) { effect ->
                onEvent(EditorEvent.EffectSelected(effect))
                analyticsHandler.log(EffectAppliedEvent(effect, item.effects))
                scope.launch { ecsAppInterface.applyEffect(effect) }
            }
        }

        // EmptyItem and any unmatched item type render nothing.
        EmptyItem -> {}

        else -> {}
    }
}

/**
 * Surrounds renderContent with a surface rounded only at the top. Its size comes from the caller's
 * modifier plus fillMaxSize, and taps anywhere on it are swallowed.
 */
@Composable
fun renderBanner(
    state: EditorState,
    ecsAppInterface: EcsAppInterface,
    modifier: Modifier,
    onEvent: (EditorEvent) -> Unit
) {
    Surface(
        // Consumes taps so they do not fall through the panel.
        modifier = modifier.fillMaxSize().noRippleClickable(true) {},
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        elevation = 12.dp
    ) {
        renderContent(state, ecsAppInterface, onEvent)
    }
}

@Composable
fun renderFilteredContent(
    state: EditorState,
    ecsAppInterface: EcsAppInterface,
    modifier: Modifier,
    onEvent: (EditorEvent) -> Unit,
    onOverlayChange: (MenuOverlay?) -> Unit = {}
) {
    val item = state.item
    // Recomputed only when item changes by equality. An adjust item with a selection gives an
    // AdjustOverlay, a filter item with a pending intensity gives a FilterOverlay, and anything
    // else gives null.
    val overlay: MenuOverlay? = remember(item) {
        when {
            item is AdjustMenuItem && item.selected != null -> AdjustOverlay(item.selected)
            item is FilterMenuItem && item.pendingIntensity != null -> FilterOverlay(item)
            else -> null
        }
    }
    // Runs on first composition, including when overlay is null, and again whenever overlay
    // changes, not on every recomposition.
    LaunchedEffect(overlay) {
        onOverlayChange(overlay)
    }
    renderSelection(state, overlay, ecsAppInterface, modifier, onEvent)
}

/**
 * Draws a white, centered, full-size box and adds a slider only for the two known overlay types.
 * Otherwise the box stays empty.
 */
@Composable
fun renderSelection(
    state: EditorState,
    overlay: MenuOverlay?,
    ecsAppInterface: EcsAppInterface,
    modifier: Modifier,
    onEvent: (EditorEvent) -> Unit
) {
    val scope = rememberCoroutineScope()
    val analyticsHandler = LocalAnalyticsHandler.current
    Box(
        modifier = modifier.fillMaxSize().background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        when (overlay) {
            is AdjustOverlay -> {
                // Every slider change sends the new value, logs an event naming only the
                // adjustment, and launches a save of the adjustment with that value.
                AdjustmentSlider(overlay.selected, null) { value ->
                    onEvent(EditorEvent.AdjustmentChanged(overlay.selected, value))
                    analyticsHandler.log(AdjustmentChangedEvent(overlay.selected, toMediaType(state.mediaKind)))
                    scope.launch { ecsAppInterface.saveAdjustment(overlay.selected, value) }
                }
            }

            is FilterOverlay -> {
                val filter = overlay.filter
                // The slider starts from the pending intensity and falls back to the committed
                // one. For example, pendingIntensity 0.4 with intensity 0.7 starts at 0.4.
                IntensitySlider(filter.pendingIntensity ?: filter.intensity, null) { intensity ->
                    onEvent(EditorEvent.FilterIntensityChanged(filter.selectedFilter, intensity))
                    // The event names the selected filter, but the save is keyed by
                    // state.mediaKind and carries only the intensity.
                    scope.launch { ecsAppInterface.saveFilterIntensity(state.mediaKind, intensity) }
                }
            }

            else -> {}
        }
    }
}

// Only the photo and video kinds have an analytics media type.
fun toMediaType(kind: MediaKind): MediaType? = when (kind.ordinal) {
    // The mapping uses the constant's declaration position in MediaKind, so reordering or
    // inserting constants there changes which kinds map to Photo and Video.
    1 -> MediaType.Photo
    2 -> MediaType.Video
    else -> null
}
