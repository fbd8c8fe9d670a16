/*
 * Draws the editor body for a ready reels state through a hand-driven Compose composer. It keeps
 * derived panel and overlay states, the clip durations, the reel's total length and a
 * selected-index counter in remembered slots. It then pairs the player's playing flag and
 * position, the index and the panel with effect lambdas tied to the selection. Every slot follows
 * one pattern: read rememberedValue, rebuild when an input changed or the slot is empty, then
 * store the result with updateRememberedValue. Reading the slots in a fixed order is what lets
 * each pass find its own values. Last, it passes the panel, a clickable full-size background and
 * the content lambdas on to V3.r_2.c.
 */
package reels

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import app.callbacks.OverlayContent
import app.callbacks.StateCallback
import app.editor.EditorState
import app.media.mediaClips
import app.media.totalDuration
import app.panel.PanelState
import kotlin.time.Duration
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.PersistentList
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.foundation.clickable

// LayerContent's loaded editor body, not built: it reads a state of another shape (player, project, overlay,
// isActive) and waits on StateCallback 20-22, PanelState, LayerSlotContent and the effects, which no file defines.
class LayerContentRoles {
    /**
     * Any state other than ReelsReadyState draws nothing; the group opened inside the branch is
     * closed at its end.
     */
    fun invoke(p0: T.n_2) {
        if (uiState is ReelsReadyState) {
            composer.startReplaceGroup(1923496995)
            val currentState = T.s_2.L(uiState, p0)
            composer.startReplaceGroup(1031869720)
            var panelCache = composer.rememberedValue()
            // No input is checked here, so the derived panel state is built once per slot and then
            // updates only through the states it reads.
            if (panelCache == empty) {
                panelCache = derivedStateOf(StateCallback(currentState, 20))
                composer.updateRememberedValue(panelCache)
            }
            val panelState = panelCache as T.b1<Any?>
            // As with the panel, the overlay's derived state is built only when the slot comes
            // back empty.
            var overlayCache = androidx.datastore.preferences.protobuf.b0_2.f(1031878997, composer, false)
            if (overlayCache == empty) {
                overlayCache = derivedStateOf(OverlayFactory(uiState, 0))
                composer.updateRememberedValue(overlayCache)
            }
            val overlayState = overlayCache as T.b1<Any?>
            // This single end closes the group that holds both derived states, so their slots stay
            // next to each other.
            composer.endReplaceGroup()

            // editingMedia follows the player's isPlaying from false, and selectedLayerDuration
            // follows its position from Duration.ZERO; both are read later through .value.
            val player = uiState.player
            val status = y5.a_2.y(player.status, p0, 0)
            val editingMedia = y5.a_2.w(player.isPlaying, false, p0, 48)
            val selectedLayerDuration = y5.a_2.w(player.position, Duration.ZERO, p0, 0)

            val project = uiState.project
            val projectLayers = project.layers
            composer.startReplaceGroup(1031898793)
            val changedLayers = composer.changed(projectLayers)
            var durationsCache = composer.rememberedValue()
            // Durations are rebuilt only when project.layers changed or the slot is empty; clips
            // of 2 s and 3 s give the list [2s, 3s].
            if (changedLayers || durationsCache == empty) {
                val layerDuration = mediaClips(project).map { it.range.duration }
                durationsCache = layerDuration.toPersistentList()
                composer.updateRememberedValue(durationsCache)
            }
            val layerDurations = durationsCache as PersistentList
            var indexCache = androidx.datastore.preferences.protobuf.b0_2.f(1031906753, composer, false)
            if (indexCache == empty) {
                // The index starts at 0 and keeps its value across passes. PositionEffect and
                // IndexEffect get the same state object, so they share it.
                indexCache = mutableIntStateOf(0)
                composer.updateRememberedValue(indexCache)
            }
            val indexState = indexCache as T.i0_2
            composer.endReplaceGroup()

            composer.startReplaceGroup(1031909457)
            val changedProject = composer.changed(project)
            var totalCache = composer.rememberedValue()
            // The total is worked out again only when the project itself changed.
            if (changedProject || totalCache == empty) {
                totalCache = totalDuration(project)
                composer.updateRememberedValue(totalCache)
            }
            val latestLayerDuration = totalCache as Duration
            composer.endReplaceGroup()

            // EditorStateEffect gets the selection's current value, cast to EditorState, on every
            // pass.
            EditorStateEffect(selection.value as EditorState, p0, 0)

            val activeKey = uiState.isActive
            composer.startReplaceGroup(1031915353)
            // Using `or` rather than `||` makes both changed calls run on each pass, so each
            // records its value and the slot order never shifts.
            val changedActive = composer.changedInstance(uiState) or composer.changed(selection)
            var activeCache = composer.rememberedValue()
            if (changedActive || activeCache == empty) {
                // The lambda is rebuilt when uiState's instance or the selection changes, and it
                // goes to T.M_2.d together with isActive.
                activeCache = ActiveEffect(uiState, selection, null)
                composer.updateRememberedValue(activeCache)
            }
            val activeEffect = activeCache as Function2<*, *, *>
            composer.endReplaceGroup()
            T.M_2.d(p0, activeKey, activeEffect)

            val mediaPickerLayerState = editingMedia.value as Boolean
            composer.startReplaceGroup(1031924321)
            // PlayingEffect is rebuilt when the editingMedia state object or the selection
            // changes, and it is passed with the current playing flag.
            val changedPlaying = composer.changed(editingMedia) or composer.changed(selection)
            var playingCache = composer.rememberedValue()
            if (changedPlaying || playingCache == empty) {
                playingCache = PlayingEffect(editingMedia, selection, null)
                composer.updateRememberedValue(playingCache)
            }
            val playingEffect = playingCache as Function2<*, *, *>
            composer.endReplaceGroup()
            T.M_2.d(p0, mediaPickerLayerState, playingEffect)

            val currentPosition = selectedLayerDuration.value as Duration
            composer.startReplaceGroup(1031935530)
            // A new list of durations, or a new position state, rebuilds PositionEffect. It is
            // passed with the current position.
            val changedPosition = composer.changed(layerDurations) or composer.changed(selectedLayerDuration)
            var positionCache = composer.rememberedValue()
            if (changedPosition || positionCache == empty) {
                positionCache = PositionEffect(layerDurations, selectedLayerDuration, indexState, null)
                composer.updateRememberedValue(positionCache)
            }
            val positionEffect = positionCache as Function2<*, *, *>
            composer.endReplaceGroup()
            T.M_2.d(p0, currentPosition, positionEffect)

            // The current index is read on each pass and goes with IndexEffect, which is rebuilt
            // on a new uiState instance or a new selection.
            val currentIndex = indexState.d()
            composer.startReplaceGroup(1031946954)
            val changedIndex = composer.changedInstance(uiState) or composer.changed(selection)
            var indexEffectCache = composer.rememberedValue()
            if (changedIndex || indexEffectCache == empty) {
                indexEffectCache = IndexEffect(uiState, indexState, selection, null)
                composer.updateRememberedValue(indexEffectCache)
            }
            val indexEffect = indexEffectCache as Function2<*, *, *>
            composer.endReplaceGroup()
            T.M_2.d(p0, currentIndex, indexEffect)

            val currentPanel = panelState.value as PanelState
            composer.startReplaceGroup(1031954220)
            // Only the selection is checked, because panelState is remembered once and its object
            // never changes.
            val changedPanel = composer.changed(selection)
            var panelEffectCache = composer.rememberedValue()
            if (changedPanel || panelEffectCache == empty) {
                panelEffectCache = PanelEffect(selection, panelState, null)
                composer.updateRememberedValue(panelEffectCache)
            }
            val panelEffect = panelEffectCache as Function2<*, *, *>
            composer.endReplaceGroup()
            T.M_2.d(p0, currentPanel, panelEffect)

            // hasOverlay is true only when the derived overlay value is non-null. It goes to
            // I6.a_2.a with StateCallback 21.
            val hasOverlay = overlayState.value != null
            composer.startReplaceGroup(1031964692)
            val changedDismiss = composer.changed(selection)
            var dismissCache = composer.rememberedValue()
            if (changedDismiss || dismissCache == empty) {
                dismissCache = StateCallback(selection, 21)
                composer.updateRememberedValue(dismissCache)
            }
            val onDismiss = dismissCache as Function0<*>
            composer.endReplaceGroup()
            I6.a_2.a(hasOverlay, onDismiss, p0, 0, 0)

            val panelValue = panelState.value as PanelState
            // The full-size modifier, m0.u_2.e and backgroundShape go to
            // androidx.compose.foundation.a_2.b. A click on the result, which is always enabled,
            // runs StateCallback 22.
            val layersMaxBounds = androidx.compose.foundation.a_2.b(
                Modifier.fillMaxSize(),
                m0.u_2.e,
                backgroundShape
            )
            composer.startReplaceGroup(1031978892)
            val changedClick = composer.changed(selection)
            var clickCache = composer.rememberedValue()
            if (changedClick || clickCache == empty) {
                clickCache = StateCallback(selection, 22)
                composer.updateRememberedValue(clickCache)
            }
            val onBackgroundClick = clickCache as Function0<*>
            composer.endReplaceGroup()
            val mediaHostClickable = layersMaxBounds.clickable(true, onClick = onBackgroundClick)

            val overlayTarget = uiState.overlay?.target
            composer.startReplaceGroup(1032196059)
            // When there is no overlay target, null takes the overlay content's place in
            // V3.r_2.c's arguments.
            val overlayContent = if (overlayTarget == null) {
                null
            } else {
                b0.d_2.c(157635589, OverlayContent(status, selection, overlayTarget, uiState, 2), p0)
            }
            composer.endReplaceGroup()

            // The arguments come in this order: panel value, clickable background, timeline,
            // LayerSlotContent 0 (with sizeState), overlay or null, LayerSlotContent 1 (with
            // status), composer, then the flags 200064.
            V3.r_2.c(
                panelValue,
                mediaHostClickable,
                b0.d_2.c(
                    20249961,
                    TimelineContent(
                        uiState,
                        scope,
                        selection,
                        sizeState,
                        latestLayerDuration,
                        status,
                        selectedLayerDuration
                    ),
                    p0
                ),
                b0.d_2.c(2111779498, LayerSlotContent(uiState, selection, sizeState, 0), p0),
                overlayContent,
                b0.d_2.c(1999871276, LayerSlotContent(uiState, selection, status, 1), p0),
                p0,
                200064
            )
            // Closes the group opened at the top of the ready branch.
            composer.endReplaceGroup()
        }
    }
}
