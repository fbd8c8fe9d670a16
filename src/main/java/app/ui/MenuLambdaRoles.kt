/*
 * Composes one of several menu and dialog pieces chosen by kind. Each kind reads first as the
 * Composer and second as the changed flags, with owner, holder and extra carrying the captured
 * state, callbacks and labels. Every kind checks the flags first and skips when Compose allows.
 * Otherwise it remembers its callbacks in replace groups keyed on the values they capture, so a
 * callback is rebuilt only when one of those keys changes. Kind 4 builds a column node by hand,
 * and kind 5 animates a popup surface's scale and alpha from a MutableTransitionState.
 */
package app.ui

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.actions.NavigateAction
import app.content.SectionData
import app.core.ComposeUtils
import compat.composeValue
import app.dialogs.ConfirmDialogs
import app.ui4.DialogCallbacks
import app.dialogs.DialogMenuItems
import app.editor.EditorButtons
import app.reel.sink.Sink
import app.editor.action2.RemoveBgEditorAction
import app.editor.action2.RemoveBgEditorState
import app.editor.action2.UpdateSelectedColorIndex
import app.navigation.Navigator
import app.onboarding.AnalyzingScreenHost
import app.onboarding.analyzing2.AnalyzingState
import app.playback.TrimAction
import app.playback.VideoTrimState
import app.popup.MenuContentWrapper
import app.sections.SectionViews
import app.settings.SectionConfig
import app.state.StateAction
import app.subscription.SubscriptionViewModel
import app.widgets.MenuSurface
import kotlin.reflect.KFunction0

// MenuLambda's kinds whose names no compiled file defines; MenuLambda.kt keeps kind 2 (the colour callback) and the
// analyzing screen's content (else).

class MenuLambda(
    private val owner: Any?,
    private val holder: Any?,
    private val extra: Any?,
    private val kind: Int,
) : Function2<Any?, Any?, Unit> {

    /**
     * The navigator goes into extra and the analyzing state into holder, the reverse of the
     * parameter order, with kind 7.
     */
    constructor(viewModel: SubscriptionViewModel, navigator: Navigator, analyzingState: MutableState<*>) :
        this(viewModel, analyzingState, navigator, 7)

    /**
     * The preview colour becomes owner and the selected colour becomes holder, swapped from the
     * parameter order, with the sink in extra and kind 2.
     */
    constructor(selectedColor: MutableState<Color>, previewColor: MutableState<Color>, sink: State<Sink>) :
        this(previewColor, selectedColor, sink, 2)

    /**
     * Each kind skips only when the low two bits of the flags equal 2 and the composer is
     * skipping. Flags of 2 may skip; flags of 3 or 0 always compose.
     */
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // owner is read as both TemplatesUiState and TemplatesListState, so it must
                    // implement both. The content lambda is rebuilt when the state, the template
                    // holder or the padding changes.
                    val uiState = owner as TemplatesUiState
                    val listState = uiState as TemplatesListState
                    composer.startReplaceGroup(-1675131774)
                    val stateChanged = composer.changed(uiState)
                    val templateState = holder as MutableState<*>
                    val templateChanged = stateChanged or composer.changed(templateState)
                    val contentPadding = extra as androidx.compose.foundation.layout.PaddingValues
                    val changed = templateChanged or composer.changed(contentPadding)
                    var content = composer.rememberedValue()
                    if (changed || content === Composer.Empty) {
                        content = TemplatesListContent(uiState, templateState, contentPadding)
                        composer.updateRememberedValue(content)
                    }
                    val function = content as Function2<*, *, *>
                    composer.endReplaceGroup()
                    ComposeUtils.TemplatesList(listState, function, composer, 0)
                }
            }
            1 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1381502296)
                    // The confirm action is keyed on the video state instance and the dialog
                    // callbacks. The dialog State in extra is captured but is not a key.
                    val videoState = owner as VideoTrimState
                    val stateChanged = composer.changedInstance(videoState)
                    val dialog = holder as DialogCallbacks
                    val changed = stateChanged or composer.changed(dialog)
                    var onConfirm = composer.rememberedValue()
                    val empty = Composer.Empty
                    val dialogState = extra as State<*>
                    if (changed || onConfirm === empty) {
                        onConfirm = TrimAction(videoState, dialog, dialogState, 1)
                        composer.updateRememberedValue(onConfirm)
                    }
                    val function = onConfirm as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1381505244)
                    // The dismiss action has no keys. It is created on first composition and
                    // reused afterwards with the dialogState it captured then.
                    var onDismiss = composer.rememberedValue()
                    if (onDismiss === empty) {
                        onDismiss = StateAction(dialogState, 10)
                        composer.updateRememberedValue(onDismiss)
                    }
                    val function1 = onDismiss as () -> Unit
                    composer.endReplaceGroup()
                    ConfirmDialogs.confirmDialog(null, false, function, function1, composer, 3072)
                }
            }
            3 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1901349807)
                    // The remove-background action is rebuilt when the editor state instance or
                    // the dialog changes. extra is cast to State and captured without being a key.
                    val editorState = owner as RemoveBgEditorState
                    val stateChanged = composer.changedInstance(editorState)
                    val dialog = holder as DialogCallbacks
                    val changed = stateChanged or composer.changed(dialog)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === Composer.Empty) {
                        onClick = RemoveBgEditorAction(editorState, dialog, extra as State<*>, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    val function = onClick as () -> Unit
                    composer.endReplaceGroup()
                    EditorButtons.actionButton(false, function, composer, 0)
                }
            }
            4 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The three menu rows sit in a full-width white card with 16 dp rounded
                    // corners.
                    val modifier = Modifier.fillMaxWidth(1.0f).background(Color.White, RoundedCornerShape(16.dp))
                    val measurePolicy = composer.composeValue { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    // Column layout node, written out
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on insertion or when it differs from the
                    // remembered one, so an unchanged node is not rewritten on every
                    // recomposition.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)

                    // Each of the three rows remembers a bound reference to a dialog method in its
                    // own replace group keyed on the dialog, so a new DialogCallbacks instance
                    // gives fresh references. The group keys must stay distinct and fixed for the
                    // composer to match them across recompositions.
                    composer.startReplaceGroup(574138305)
                    val dialog = owner as DialogCallbacks
                    val dismissChanged = composer.changed(dialog)
                    var dismiss = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (dismissChanged || dismiss === empty) {
                        val reference = dialog::dismiss
                        composer.updateRememberedValue(reference)
                        dismiss = reference
                    }
                    val dismissFunction = dismiss as KFunction0<Unit>
                    composer.endReplaceGroup()
                    DialogMenuItems.closeItem(dismissFunction, composer, 0)
                    DialogMenuItems.divider(0, composer)

                    composer.startReplaceGroup(574141028)
                    val saveChanged = composer.changed(dialog)
                    var save = composer.rememberedValue()
                    if (saveChanged || save === empty) {
                        val reference = dialog::actionSave
                        composer.updateRememberedValue(reference)
                        save = reference
                    }
                    val saveFunction = save as KFunction0<Unit>
                    composer.endReplaceGroup()
                    // holder is the save row's label and extra is the exit row's label; both must
                    // be Strings.
                    DialogMenuItems.saveItem(holder as String, saveFunction, composer, 0)
                    DialogMenuItems.divider(0, composer)

                    composer.startReplaceGroup(574143844)
                    val exitChanged = composer.changed(dialog)
                    var exit = composer.rememberedValue()
                    if (exitChanged || exit === empty) {
                        val reference = dialog::actionExit
                        composer.updateRememberedValue(reference)
                        exit = reference
                    }
                    val exitFunction = exit as KFunction0<Unit>
                    composer.endReplaceGroup()
                    DialogMenuItems.exitItem(extra as String, exitFunction, composer, 0)
                    composer.endNode()
                }
            }
            5 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The transition is remembered over the captured MutableTransitionState under
                    // the label PopupMenu. Changing that state's target drives both animations
                    // below.
                    val transition = composer.composeValue { updateTransition(owner as MutableTransitionState<Boolean>, "PopupMenu") }
                    val converter = Float.VectorConverter
                    val currentVisible = transition.currentState
                    composer.startReplaceGroup(23832960)
                    // Scale runs between 0.8 when hidden and 1.0 when shown. The current and
                    // target values are each computed inside a replace group with the same key.
                    val initialScale = if (currentVisible) 1.0f else 0.8f
                    composer.endReplaceGroup()
                    val targetVisible = transition.targetState
                    composer.startReplaceGroup(23832960)
                    val targetScale = if (targetVisible) 1.0f else 0.8f
                    composer.endReplaceGroup()
                    val scaleSegment = transition.segment
                    composer.startReplaceGroup(-975882469)
                    // Scales in over 320 ms; when hiding, the scale jumps back at the end of the exit
                    val scaleSpec: FiniteAnimationSpec<Float> =
                        if (with(scaleSegment) { false isTransitioningTo true }) {
                            tween(320, 0, LinearOutSlowInEasing)
                        } else {
                            // tween(1, 274) is a 1 ms tween after a 274 ms delay, so it finishes
                            // at 275 ms. That is the same length as the alpha fade used when
                            // hiding.
                            tween(1, 274)
                        }
                    composer.endReplaceGroup()
                    val scale = ComposeUtils.createTransitionAnimation(transition, initialScale, targetScale, scaleSpec, converter, composer, 196608)
                    val currentShown = transition.currentState
                    composer.startReplaceGroup(-1567201132)
                    // Alpha runs from 0 when hidden to 1 when shown. Showing fades in over 30 ms
                    // and hiding fades out over 275 ms.
                    val initialAlpha = if (currentShown) 1.0f else 0.0f
                    composer.endReplaceGroup()
                    val targetShown = transition.targetState
                    composer.startReplaceGroup(-1567201132)
                    val targetAlpha = if (targetShown) 1.0f else 0.0f
                    composer.endReplaceGroup()
                    val alphaSegment = transition.segment
                    composer.startReplaceGroup(1728050735)
                    val alphaSpec: FiniteAnimationSpec<Float> =
                        if (with(alphaSegment) { false isTransitioningTo true }) tween(30) else tween(275)
                    composer.endReplaceGroup()
                    val alpha = ComposeUtils.createTransitionAnimation(transition, initialAlpha, targetAlpha, alphaSpec, converter, composer, 196608)
                    val modifier = Modifier
                    composer.startReplaceGroup(-254115183)
                    val changed = composer.changed(scale) or composer.changed(alpha)
                    var layerBlock = composer.rememberedValue()
                    // The layer block is rebuilt when the scale or alpha value passed in changes.
                    // It captures the holder state along with both of them.
                    if (changed || layerBlock === Composer.Empty) {
                        layerBlock = PopupLayerBlock(holder as MutableState<*>, scale, alpha, 13)
                        composer.updateRememberedValue(layerBlock)
                    }
                    val function = layerBlock as Function1<GraphicsLayerScope, Unit>
                    composer.endReplaceGroup()
                    // The surface is drawn through the remembered layer block. Its content is
                    // extra, wrapped as a remembered composable lambda.
                    MenuSurface.surface(
                        modifier.graphicsLayer(function), null, 0L, null, 8,
                        composer.composeValue { rememberComposableLambda(1829459105, true, MenuContentWrapper(extra as ComposableLambda, 2)) },
                        composer, 1769472, 30,
                    )
                }
            }
            6 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 6 passes the section data, its config and the extra callback straight
                    // to SectionViews.section.
                    val function = extra as Function1<*, *>
                    SectionViews.section(owner as SectionData, holder as SectionConfig, function, composer, 0)
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
