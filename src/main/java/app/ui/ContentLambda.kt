/*
 * Emits one of sixteen pieces of UI from a single three-argument function object, choosing by the
 * integer `$case` fixed at construction: fifteen numbered cases plus a default. In each branch the
 * two captured fields are cast to whatever that branch needs, such as a state holder, a callback
 * or a view model. Each case number must therefore be paired with fields of matching types, or a
 * ClassCastException is thrown when the branch runs. invoke always treats p2 as the composer and
 * p3 as an integer flag word, while p1 is a scope, track, modifier or screen state depending on
 * the case. Most branches first check whether recomposition can be skipped. They then cache a
 * callback in the composer's slot, rebuilt only when its captured input changes, and hand it to a
 * composable; several also emit a layout node directly.
 */
package app.ui

import actionlambdas.ActionCallback
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import animationmodel.AnimationComposition
import animationstate.AnimationProgressState
import animationstate.CompositionResult
import border.BorderModifiers
import callbacks.CallbackLambda
import clicks.ClickModifiers
import com.landetia.android.app.R
import components.ProgressComposables
import components.TileComposables
import composeerrors.ComposeErrors
import editing.EditorActions
import effects.TrackLoadEffect
import graphics.Color
import graphics.GraphicsFunctions
import keyhash.CompositeKeyHashes
import lambdas.ComposableLambdas
import app.format.Arrangements
import layoutcore.BoxMeasurePolicies
import layoutcore.PaddingValuesImpl
import layoutcore.RowMeasurePolicies
import material.ButtonDefaults
import material.IconButtons
import material.OutlinedButtons
import modifiers.ComposedModifiers
import node.ComposeUiNode
import node.ComposeUiNodeCompanion
import painters.PainterResources
import panel.AnimatedPanels
import panel.PanelState
import pickermodel.PickerState
import pickers.PickerComposables
import progress.ProgressProvider
import removebackground.RemoveBackgroundState
import resources.StringResources
import rows.ActionRowModel
import rows.CardRowModel
import rows.RowComposables
import runtime.Composer
import runtime.ComposerCompanion
import runtime.ComposerImpl
import runtime.Effects
import runtime.MutableState
import runtime.RuntimeFunctions
import runtime.RuntimeSingleton
import runtime.ValueHolder
import selectlambdas.SelectionLambda
import shape.RoundedCorners
import sheets.DismissLambda
import sheets.SheetHost
import sheets.SheetItems
import statecallbacks.StateSetter
import stateactions.ContentActions
import statelambdas.StateContentLambda
import statelambdas.StateToggleLambda
import states.ScreenState
import states.StatusComposables
import strokes.BorderStrokes
import theme.AppColors
import theme.ColorTokens
import tracks.MusicTrack
import tracks.Track
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import valuesetters.ValueSetter
import widgets.BottomSheetController
import widgets.ButtonVariant
import widgets.Buttons
import widgets.ClickCallback
import widgets.IconLambdas
import widgets.SelectionIndicators
import widgets.StateCallback
import widgets.StateUpdateLambda

/**
 * Composable content lambdas; [`$case`] selects which content is emitted.
 */
class ContentLambda(
    @JvmField val `$case`: Int,
    @JvmField val `$viewModel`: Any?,
    @JvmField val `$thumbnailUrl`: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Stores the arguments in swapped order: the state lands in `$thumbnailUrl` and the value in
     * `$viewModel`. Callers using this form must pick a case whose branch reads the state from the
     * secondary field and the value from the primary one, for example case 0, which casts
     * `$thumbnailUrl` to MutableState.
     */
    constructor(state: MutableState<Any?>, value: Any?, case: Int) : this(case, value, state)

    /**
     * Casts to function types and to MutableState<Any?> check only the raw interface at runtime. A
     * mismatched case and field pairing therefore surfaces later, when the cached callback or
     * state is used, not at the cast itself.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        // ORed into the flag word when the composer reports that p1 changed; 2 is ORed in when it
        // did not. For flags 16 and a changed scope the word becomes 20, and 20 and 0x13 is 16,
        // not 18, so that branch recomposes.
        val changedBit = 4
        val modifier = Modifier.INSTANCE
        // Sentinel held in a slot that has never been written; every cache check below compares
        // against it by identity to detect first composition.
        val empty = ComposerCompanion.EMPTY
        val primary = `$viewModel`
        val secondary = `$thumbnailUrl`
        // Any `$case` outside 0 to 14 falls into the default branch, which requires p1 to be a
        // ScreenState.
        when (`$case`) {
            0 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // Skipping needs bit 4 set and bit 0 clear, and the composer must report that it
                // is skipping. Flags 16 gives 16 and may skip, flags 17 gives 17 and always emits,
                // and flags 0 gives 0 and always emits.
                if ((0x11 and flags) == 16 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val content = (primary as LoadedSection).content
                    val impl = composer as ComposerImpl
                    // startReplaceGroup and endReplaceGroup must stay paired around the
                    // cached-callback lookup; leaving the branch between them would leave the
                    // group open.
                    impl.startReplaceGroup(-1368054081)
                    val state = secondary as MutableState<Any?>
                    val changed = impl.changed(state)
                    var remembered = impl.rememberedValue()
                    // Rebuilds the setter when the state object differs from the last composition,
                    // or when the slot still holds the empty sentinel. Otherwise the earlier
                    // instance is reused, so the section receives the same callback object.
                    if (changed || remembered === empty) {
                        remembered = StateSetter(state, 2)
                        impl.updateRememberedValue(remembered)
                    }
                    val callback = remembered as (Any?) -> Unit
                    impl.endReplaceGroup()
                    // The trailing 0 is the flag word passed to the section.
                    SectionComposables.section(content, callback, impl, 0)
                }
            }
            1 -> {
                val composer = p2 as Composer
                // The fill, the black color at 0.5 alpha and the rectangle shape are combined into
                // the modifier that the box node below receives.
                val background = androidx.compose.foundation.a_2.b(
                    Modifier.fillMaxSize(),
                    Color.copyWithAlpha(0.5f, AppColors.BLACK),
                    GraphicsFunctions.RECTANGLE_SHAPE,
                )
                // Top-start alignment with false as the second argument; the node's measure policy
                // is set from this value.
                val measurePolicy = BoxMeasurePolicies.boxMeasurePolicy(Alignment.TOP_START, false)
                val impl = composer as ComposerImpl
                // The key hash and composition-local map are read before the node is opened,
                // because they are written into the node right after it is created or reused.
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap()
                val materialized = ComposedModifiers.materialize(composer, background)
                // Emit the box layout node
                ComposeUiNode.COMPANION.javaClass
                val factory = ComposeUiNodeCompanion.CONSTRUCTOR
                // Opens a reusable node. A new node is created through the factory only while
                // inserting; on later passes the existing node is reused, and only its properties
                // are written again.
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                // Measure policy, local map, key hash and modifier are written in this order, all
                // between opening the node and adding its children.
                RuntimeFunctions.setNodeProperty(composer, measurePolicy, ComposeUiNodeCompanion.SET_MEASURE_POLICY)
                RuntimeFunctions.setNodeProperty(composer, localMap, ComposeUiNodeCompanion.SET_COMPOSITION_LOCAL_MAP)
                val setKeyHash = ComposeUiNodeCompanion.SET_COMPOSITE_KEY_HASH
                // Writes the composite key hash only on insertion or when the slot's stored value
                // differs from the current hash, so an unchanged hash causes no extra node update.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    CompositeKeyHashes.update(keyHash, impl, keyHash, setKeyHash)
                }
                RuntimeFunctions.setNodeProperty(composer, materialized, ComposeUiNodeCompanion.SET_MODIFIER)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                // secondary must be a CompositionResult whose value is a non-null
                // AnimationComposition; a null value fails this cast.
                val composition = (secondary as CompositionResult).value as AnimationComposition
                impl.startReplaceGroup(1274893186)
                val progressState = primary as AnimationProgressState
                // The progress provider is cached against progressState and rebuilt only when a
                // different state object arrives or the slot is empty.
                val changed = impl.changed(progressState)
                var remembered = impl.rememberedValue()
                if (changed || remembered === empty) {
                    remembered = ProgressProvider(progressState, 0)
                    impl.updateRememberedValue(remembered)
                }
                val progress = remembered as () -> Float
                impl.endReplaceGroup()
                // Called between opening and closing the box node, so whatever it emits becomes a
                // child of that box. It receives the composition, the cached progress lambda and a
                // modifier built with 124f and center alignment through the box scope.
                kotlin.jvm.internal.q_2.m(
                    composition,
                    progress,
                    boxScope.a(androidx.compose.foundation.layout.d_2.i(modifier, 124f), Alignment.CENTER),
                    false, false, false, 0, false, null, null, false, null, 0,
                    composer, 0, 0, 16376,
                )
                // Closes the node opened by startReusableNode; every node branch in this method
                // must reach its matching endNode.
                impl.endNode()
            }
            // Reads neither p1 nor p3 and has no skip check, so the panel is emitted on every
            // invocation.
            2 -> {
                val composer = p2 as Composer
                val panelModifier = modifier.wrapContentHeight().fillMaxWidth(
                    1.0f,
                )
                // primary must be a PanelState and secondary a one-argument callback; 48 is the
                // flag word passed on.
                AnimatedPanels.panel(primary as PanelState, panelModifier, secondary as (Any?) -> Unit, composer, 48)
            }
            3 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((0x11 and flags) == 16 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The same 8f value is passed to the padding call and to the rounded corners,
                    // so the spacing and the corner radius change together.
                    val radius = 8f
                    val padded = androidx.compose.foundation.layout.a_2.j(modifier, radius)
                    val state = primary as RemoveBackgroundState
                    val selection = state.selection
                    // Selection 3 gets a 2f border in the primary color. Every other selection
                    // value, for example 0 or 2, gets a 1f border in the fixed color constant.
                    val bordered = BorderModifiers.border(
                        padded,
                        if (selection == 3) 2f else 1f,
                        if (selection == 3) AppColors.PRIMARY else GraphicsFunctions.color(4293519849L),
                        RoundedCorners.rounded(radius),
                    )
                    // Clicks are enabled only while the state is not processing.
                    val enabled = !state.isProcessing
                    val impl = composer as ComposerImpl
                    impl.startReplaceGroup(-1710348696)
                    val onClick = secondary as () -> Unit
                    val changed = impl.changed(onClick)
                    var remembered = impl.rememberedValue()
                    if (changed || remembered === empty) {
                        // Wraps the incoming click lambda, keyed on that lambda's identity, so a
                        // new lambda from the caller replaces the cached wrapper.
                        remembered = CallbackLambda(6, onClick)
                        impl.updateRememberedValue(remembered)
                    }
                    val clickHandler = remembered as () -> Unit
                    impl.endReplaceGroup()
                    // The clickable wrapper is applied on top of the padded, bordered modifier, so
                    // the click area follows that padding and border.
                    TileComposables.tile(ClickModifiers.clickable(bordered, enabled, clickHandler), impl, 0)
                }
            }
            // Has no skip check. The node and the failed-or-progress choice are re-evaluated on
            // every call.
            4 -> {
                val composer = p2 as Composer
                val fillElement = Modifier.fillMaxSize()
                val measurePolicy = BoxMeasurePolicies.boxMeasurePolicy(Alignment.TOP_START, false)
                val impl = composer as ComposerImpl
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap()
                val materialized = ComposedModifiers.materialize(composer, fillElement)
                // Emit the box layout node
                ComposeUiNode.COMPANION.javaClass
                val factory = ComposeUiNodeCompanion.CONSTRUCTOR
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                RuntimeFunctions.setNodeProperty(composer, measurePolicy, ComposeUiNodeCompanion.SET_MEASURE_POLICY)
                RuntimeFunctions.setNodeProperty(composer, localMap, ComposeUiNodeCompanion.SET_COMPOSITION_LOCAL_MAP)
                val setKeyHash = ComposeUiNodeCompanion.SET_COMPOSITE_KEY_HASH
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    CompositeKeyHashes.update(keyHash, impl, keyHash, setKeyHash)
                }
                RuntimeFunctions.setNodeProperty(composer, materialized, ComposeUiNodeCompanion.SET_MODIFIER)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                // Shows a retry button while the state has failed and a progress indicator
                // otherwise. Each branch opens a group with its own key, keeping their cached
                // values apart.
                if ((primary as RemoveBackgroundState).hasFailed) {
                    impl.startReplaceGroup(-2098901656)
                    val retryText = StringResources.stringResource(R.string.remove_background_analyzing_retry, composer)
                    val variant = ButtonVariant.PRIMARY
                    val buttonModifier = boxScope.a(
                        androidx.compose.foundation.layout.a_2.k(
                            modifier.fillMaxWidth(1.0f),
                            24f,
                            18f,
                        ),
                        Alignment.BOTTOM_CENTER,
                    )
                    // The group for the cached retry handler is nested inside the branch group and
                    // must close before it, at the end of this branch.
                    impl.startReplaceGroup(-1037525072)
                    val actions = secondary as EditorActions
                    // Compares the actions object by instance when deciding whether to rebuild the
                    // retry callback.
                    val changed = impl.changedInstance(actions)
                    var remembered = impl.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = ActionCallback(actions, 6)
                        impl.updateRememberedValue(remembered)
                    }
                    val onRetry = remembered as () -> Unit
                    impl.endReplaceGroup()
                    // The button gets the localized retry text, the primary variant, a full-width
                    // modifier aligned to the bottom center with 24f and 18f values, and the
                    // cached retry handler.
                    Buttons.button(retryText, buttonModifier, false, variant, null, false, null, false, onRetry, composer, 0, 244)
                    impl.endReplaceGroup()
                } else {
                    impl.startReplaceGroup(-2098439818)
                    // Builds from fillElement, the fill-max-size modifier, rather than the plain
                    // base modifier, and aligns the result to the top center of the box.
                    ProgressComposables.progressIndicator(
                        boxScope.a(
                            androidx.compose.foundation.layout.a_2.n(fillElement, 0.0f, 24f, 0.0f, 0.0f, 13),
                            Alignment.TOP_CENTER,
                        ),
                        composer,
                        0,
                    )
                    impl.endReplaceGroup()
                }
                impl.endNode()
            }
            5 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((0x11 and flags) == 16 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Modifier chain: padding with 20f and 16f values, then full width.
                    val rowModifier = androidx.compose.foundation.layout.a_2.k(modifier, 20f, 16f).fillMaxWidth(
                        1.0f,
                    )
                    val card = (primary as CardRowModel).card
                    val impl = composer as ComposerImpl
                    impl.startReplaceGroup(948166972)
                    val state = secondary as MutableState<Any?>
                    val changed = impl.changed(state)
                    var remembered = impl.rememberedValue()
                    if (changed || remembered === empty) {
                        // Toggle callback over the shared state, rebuilt only when a different
                        // state object is passed in.
                        remembered = StateToggleLambda(state, 25)
                        impl.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    impl.endReplaceGroup()
                    // Hands the card from the row model, the modifier and the cached toggle to the
                    // row composable with flag word 0.
                    RowComposables.cardRow(rowModifier, card, onClick, impl, 0)
                }
            }
            6 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((0x11 and flags) == 16 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val model = primary as ActionRowModel
                    val title = model.title
                    val impl = composer as ComposerImpl
                    // This group is opened whether or not there is an icon, so the painter's slots
                    // exist inside it only when iconRes is non-null. A null iconRes passes a null
                    // painter.
                    impl.startReplaceGroup(948184889)
                    val iconRes: Number? = model.iconRes
                    val painter = if (iconRes == null) null else PainterResources.painterResource(iconRes.toInt(), impl, 0)
                    impl.endReplaceGroup()
                    impl.startReplaceGroup(948188691)
                    val state = secondary as MutableState<Any?>
                    // Uses the non-short-circuit `or` so both checks run on every pass; with `||`,
                    // a changed state would skip the instance check on the model. The callback is
                    // rebuilt when either input changes.
                    val changed = impl.changed(state) or impl.changedInstance(model)
                    var remembered = impl.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = ActionLambda(6, model, state)
                        impl.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    impl.endReplaceGroup()
                    // Receives the title, the optional painter, the model's description and the
                    // cached click handler, with 0 and 18 as the trailing integer arguments.
                    android.support.v4.media.session.b_2.e(title, null, painter, model.description, false, onClick, impl, 0, 18)
                }
            }
            7 -> {
                val columnScope = p1
                val composer = p2 as Composer
                var flags = (p3 as Number).toInt()
                // When bits 1 and 2 are both clear, the composer is asked whether the scope
                // changed, and 2 (unchanged) or 4 (changed) is recorded. Flags 16 becomes 18 for
                // an unchanged scope and 20 for a changed one.
                if ((6 and flags) == 0) {
                    flags = flags or (if (!(composer as ComposerImpl).changed(columnScope)) 2 else changedBit)
                }
                // With the recorded bits, 18 and 0x13 is 18 and may skip, while 20 and 0x13 is 16
                // and recomposes.
                if ((flags and 0x13) == 18 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Emits nothing while the controller has no current content.
                    val value = (primary as BottomSheetController).currentContent.value
                    // The content function receives the scope, the current value and the composer.
                    // Its flag word, flags and 0xe, keeps only bits 1 to 3, the scope's status;
                    // for flags 18 that gives 2.
                    if (value != null) {
                        (secondary as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(columnScope, value, composer, flags and 0xe)
                    }
                }
            }
            8 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Full width with 8f and 0.0f values, then a row whose children are spread
                    // with space between them and centered vertically.
                    val rowModifier = androidx.compose.foundation.layout.a_2.l(
                        modifier.fillMaxWidth(1.0f),
                        8f,
                        0.0f,
                        2,
                    )
                    val measurePolicy = RowMeasurePolicies.rowMeasurePolicy(
                        Arrangements.SPACE_BETWEEN,
                        Alignment.CENTER_VERTICALLY,
                        composer,
                        6,
                    )
                    val impl = composer as ComposerImpl
                    val keyHash = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(composer, rowModifier)
                    // Emit the row layout node
                    ComposeUiNode.COMPANION.javaClass
                    val factory = ComposeUiNodeCompanion.CONSTRUCTOR
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    RuntimeFunctions.setNodeProperty(composer, measurePolicy, ComposeUiNodeCompanion.SET_MEASURE_POLICY)
                    RuntimeFunctions.setNodeProperty(composer, localMap, ComposeUiNodeCompanion.SET_COMPOSITION_LOCAL_MAP)
                    val setKeyHash = ComposeUiNodeCompanion.SET_COMPOSITE_KEY_HASH
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        CompositeKeyHashes.update(keyHash, impl, keyHash, setKeyHash)
                    }
                    RuntimeFunctions.setNodeProperty(composer, materialized, ComposeUiNodeCompanion.SET_MODIFIER)
                    // Each icon button has its own group and cached wrapper, keyed on its own
                    // incoming lambda, so replacing one lambda rebuilds only that wrapper.
                    impl.startReplaceGroup(1058828523)
                    val onLeading = primary as () -> Unit
                    val changedLeading = impl.changed(onLeading)
                    var leadingRemembered = impl.rememberedValue()
                    if (changedLeading || leadingRemembered === empty) {
                        leadingRemembered = CallbackLambda(17, onLeading)
                        impl.updateRememberedValue(leadingRemembered)
                    }
                    val leadingHandler = leadingRemembered as () -> Unit
                    impl.endReplaceGroup()
                    // Added as the row's first child. It differs from the trailing call only in
                    // its handler, the boolean third argument, the icon lambda and the flag words.
                    IconButtons.iconButton(leadingHandler, null, true, null, IconLambdas.LEADING_ICON, composer, 24960, 10)
                    impl.startReplaceGroup(1058837550)
                    val onTrailing = secondary as () -> Unit
                    val changedTrailing = impl.changed(onTrailing)
                    var trailingRemembered = impl.rememberedValue()
                    if (changedTrailing || trailingRemembered === empty) {
                        trailingRemembered = CallbackLambda(18, onTrailing)
                        impl.updateRememberedValue(trailingRemembered)
                    }
                    val trailingHandler = trailingRemembered as () -> Unit
                    impl.endReplaceGroup()
                    IconButtons.iconButton(trailingHandler, null, false, null, IconLambdas.TRAILING_ICON, composer, 24576, 14)
                    // Closes the row node after both children are added.
                    impl.endNode()
                }
            }
            9 -> {
                val track = p1 as Track
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // Records whether the track changed when bits 1 and 2 are clear. It uses changed
                // when bit 3 is clear and changedInstance when bit 3 is set. With flags 16 and an
                // unchanged track this yields 18, which may skip; a changed track yields 20 and
                // recomposes.
                if ((
                        (
                            if ((flags and 6) == 0) {
                                flags or (
                                    if (!(
                                            if ((8 and flags) == 0) {
                                                (composer as ComposerImpl).changed(track)
                                            } else {
                                                (composer as ComposerImpl).changedInstance(track)
                                            }
                                            )
                                    ) {
                                        2
                                    } else {
                                        changedBit
                                    }
                                    )
                            } else {
                                flags
                            }
                            ) and 0x13
                        ) == 18 &&
                    (composer as ComposerImpl).isSkipping()
                ) {
                    composer.skipToGroupEnd()
                } else if (track is MusicTrack) {
                    // Full width with a 20f value as the fourth spacing argument, inside a box
                    // that centers its child.
                    val boxModifier = androidx.compose.foundation.layout.a_2.n(
                        modifier.fillMaxWidth(1.0f),
                        0.0f,
                        0.0f,
                        0.0f,
                        20f,
                        7,
                    )
                    val measurePolicy = BoxMeasurePolicies.boxMeasurePolicy(Alignment.CENTER, false)
                    val impl = composer as ComposerImpl
                    val keyHash = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(composer, boxModifier)
                    // Emit the box layout node
                    ComposeUiNode.COMPANION.javaClass
                    val factory = ComposeUiNodeCompanion.CONSTRUCTOR
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    RuntimeFunctions.setNodeProperty(composer, measurePolicy, ComposeUiNodeCompanion.SET_MEASURE_POLICY)
                    RuntimeFunctions.setNodeProperty(composer, localMap, ComposeUiNodeCompanion.SET_COMPOSITION_LOCAL_MAP)
                    val setKeyHash = ComposeUiNodeCompanion.SET_COMPOSITE_KEY_HASH
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        CompositeKeyHashes.update(keyHash, impl, keyHash, setKeyHash)
                    }
                    RuntimeFunctions.setNodeProperty(composer, materialized, ComposeUiNodeCompanion.SET_MODIFIER)
                    impl.startReplaceGroup(1091448772)
                    // The busy flag starts as false and is created only when the slot is empty. It
                    // is never rebuilt on later passes, so it survives recomposition.
                    var stateRemembered = impl.rememberedValue()
                    if (stateRemembered === empty) {
                        stateRemembered = RuntimeFunctions.mutableStateOf(false, RuntimeSingleton.STRUCTURAL_EQUALITY_POLICY)
                        impl.updateRememberedValue(stateRemembered)
                    }
                    val busyState = stateRemembered as MutableState<Any?>
                    impl.endReplaceGroup()
                    impl.startReplaceGroup(1091452194)
                    // The loading effect uses the track from the primary field, not the p1 track
                    // tested above.
                    val capturedTrack = primary as Track
                    val changedTrack = impl.changedInstance(capturedTrack)
                    var effectRemembered = impl.rememberedValue()
                    if (changedTrack || effectRemembered === empty) {
                        // Rebuilt whenever a different track instance arrives; it receives the
                        // track and the busy flag, with null as its third argument.
                        effectRemembered = TrackLoadEffect(capturedTrack, busyState, null)
                        impl.updateRememberedValue(effectRemembered)
                    }
                    val effect = effectRemembered as Function2<Any?, Any?, Any?>
                    impl.endReplaceGroup()
                    // Passes capturedTrack as the key together with the cached effect.
                    Effects.launchedEffect(composer, capturedTrack, effect)
                    val shape = RoundedCorners.rounded(56f)
                    val colorCompanion = Color.COMPANION
                    val primaryToken = ColorTokens.PRIMARY_TOKEN
                    val contentColor = AppColors.PRIMARY
                    val stroke = BorderStrokes.borderStroke(1f, contentColor)
                    val verticalPadding = 12f
                    val horizontalPadding = 24f
                    // Left and right padding are 24f, top and bottom 12f.
                    val contentPadding = PaddingValuesImpl(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                    val defaultPadding = ButtonDefaults.CONTENT_PADDING
                    val containerColor = Color.TRANSPARENT
                    val colors = ButtonDefaults.outlinedButtonColors(containerColor, contentColor, composer, 6, 12)
                    // The button stays enabled only while the busy flag holds false.
                    val enabled = !(busyState.value as Boolean)
                    // The button modifier is built from 48f and 220f values applied to the base
                    // modifier.
                    val buttonModifier = androidx.compose.foundation.layout.d_2.l(
                        androidx.compose.foundation.layout.d_2.d(modifier, 48f),
                        220f,
                    )
                    impl.startReplaceGroup(1091465931)
                    val clickState = secondary as MutableState<Any?>
                    val changedClick = impl.changed(clickState)
                    var clickRemembered = impl.rememberedValue()
                    if (changedClick || clickRemembered === empty) {
                        // Click callback over the secondary state, rebuilt only when a different
                        // state object is passed in.
                        clickRemembered = StateCallback(clickState, 7)
                        impl.updateRememberedValue(clickRemembered)
                    }
                    val onClick = clickRemembered as () -> Unit
                    impl.endReplaceGroup()
                    // Outlined button with a transparent container, primary-colored content and a
                    // 1f primary border on 56f rounded corners. Its content lambda also reads the
                    // busy flag, and 805330992 and 8 are the flag words.
                    OutlinedButtons.outlinedButton(
                        onClick,
                        buttonModifier,
                        enabled,
                        null,
                        null,
                        shape,
                        stroke,
                        colors,
                        contentPadding,
                        ComposableLambdas.rememberComposableLambda(-1375706265, StateContentLambda(busyState, 6), composer),
                        composer,
                        805330992,
                        8,
                    )
                    // Closes the box node opened for the music-track case.
                    impl.endNode()
                }
            }
            10 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((0x11 and flags) == 16 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Padding built from 8f and 0.0f values; cases 10 and 11 build it the same
                    // way.
                    val padded = androidx.compose.foundation.layout.a_2.l(modifier, 8f, 0.0f, 2)
                    val impl = composer as ComposerImpl
                    impl.startReplaceGroup(-1462441229)
                    val onClick = primary as () -> Unit
                    val changed = impl.changed(onClick)
                    var remembered = impl.rememberedValue()
                    // Only onClick is checked for changes, so a new secondary state passed alone
                    // keeps the earlier handler, which still holds the first state.
                    if (changed || remembered === empty) {
                        remembered = ClickCallback(onClick, secondary as MutableState<Any?>, 2)
                        impl.updateRememberedValue(remembered)
                    }
                    val clickHandler = remembered as () -> Unit
                    impl.endReplaceGroup()
                    // Clicks are always enabled here, unlike case 3, where they depend on the
                    // processing flag.
                    TileComposables.tile(ClickModifiers.clickable(padded, true, clickHandler), impl, 0)
                }
            }
            11 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((0x11 and flags) == 16 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // True only when primary is null; any non-null Color gives false, and the
                    // indicator receives this flag.
                    val noColor = (primary as Color?) == null
                    val padded = androidx.compose.foundation.layout.a_2.l(modifier, 8f, 0.0f, 2)
                    val impl = composer as ComposerImpl
                    impl.startReplaceGroup(504363815)
                    val onSelect = secondary as (Any?) -> Unit
                    val changed = impl.changed(onSelect)
                    var remembered = impl.rememberedValue()
                    if (changed || remembered === empty) {
                        // The selection callback is wrapped and cached against the incoming
                        // one-argument callback.
                        remembered = SelectionLambda(16, onSelect)
                        impl.updateRememberedValue(remembered)
                    }
                    val clickHandler = remembered as () -> Unit
                    impl.endReplaceGroup()
                    // The modifier chain is clickable padding followed by a call with 46f; the
                    // indicator gets the noColor flag with 0, 0.0f and 12 as its other arguments.
                    SelectionIndicators.indicator(
                        androidx.compose.foundation.layout.d_2.i(ClickModifiers.clickable(padded, true, clickHandler), 46f),
                        noColor,
                        0,
                        0.0f,
                        impl,
                        0,
                        12,
                    )
                }
            }
            // Same flow as case 7, except the current content is read from a SheetHost.
            12 -> {
                val columnScope = p1
                val composer = p2 as Composer
                var flags = (p3 as Number).toInt()
                if ((flags and 6) == 0) {
                    flags = flags or (if (!(composer as ComposerImpl).changed(columnScope)) 2 else changedBit)
                }
                if ((flags and 0x13) == 18 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val value = (primary as SheetHost).currentContent.value
                    if (value != null) {
                        (secondary as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(columnScope, value, composer, flags and 0xe)
                    }
                }
            }
            13 -> {
                val baseModifier = p1 as Modifier
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // Same status recording as case 7, with the base modifier as the tracked p1: flags
                // 16 and an unchanged modifier give 18 and may skip.
                if ((
                        (
                            if ((flags and 6) == 0) {
                                flags or (if (!(composer as ComposerImpl).changed(baseModifier)) 2 else changedBit)
                            } else {
                                flags
                            }
                            ) and 0x13
                        ) == 18 &&
                    (composer as ComposerImpl).isSkipping()
                ) {
                    composer.skipToGroupEnd()
                } else {
                    val impl = composer as ComposerImpl
                    impl.startReplaceGroup(-1858092624)
                    val state = secondary as MutableState<Any?>
                    val changed = impl.changed(state)
                    var remembered = impl.rememberedValue()
                    // Only the state is checked, so a different ValueHolder in primary does not
                    // rebuild the handler.
                    if (changed || remembered === empty) {
                        remembered = ActionLambda(25, primary as ValueHolder, state)
                        impl.updateRememberedValue(remembered)
                    }
                    val clickHandler = remembered as () -> Unit
                    impl.endReplaceGroup()
                    // The click wrapper is added on top of the modifier passed in p1, so the
                    // caller's modifier comes first in the chain.
                    SheetItems.item(ClickModifiers.clickable(baseModifier, true, clickHandler), impl, 0)
                }
            }
            14 -> {
                val baseModifier = p1 as Modifier
                val composer = p2 as Composer
                var flags = (p3 as Number).toInt()
                if ((flags and 6) == 0) {
                    // Unlike case 13, this stores the recorded status in flags, because the picker
                    // call below needs it.
                    flags = flags or (if (!(composer as ComposerImpl).changed(baseModifier)) 2 else changedBit)
                }
                if ((flags and 0x13) == 18 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val impl = composer as ComposerImpl
                    impl.startReplaceGroup(-1857931705)
                    val state = secondary as MutableState<Any?>
                    val changed = impl.changed(state)
                    var remembered = impl.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = ValueSetter(state, 6)
                        impl.updateRememberedValue(remembered)
                    }
                    val callback = remembered as (Any?) -> Unit
                    impl.endReplaceGroup()
                    // Moves the p1 status from bits 1 to 3 into bits 4 to 6. Flags 18 shifts to
                    // 144, and 144 and 0x70 is 16; flags 20 shifts to 160, and 160 and 0x70 is 32.
                    PickerComposables.picker(primary as PickerState, baseModifier, callback, impl, (flags shl 3) and 0x70)
                }
            }
            else -> {
                val screenState = p1 as ScreenState
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // Ordinal 0 shows loading, 1 shows the content and 2 shows the error view. Any
                // other ordinal throws through noBranchMatched, so a new status value needs its
                // own branch here.
                val ordinal = screenState.status.ordinal
                if (ordinal != 0) {
                    val state = secondary as MutableState<Any?>
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            // Thrown before any group is opened for this status.
                            throw ComposeErrors.noBranchMatched(-1440913080, composer as ComposerImpl, false)
                        }
                        val impl = composer as ComposerImpl
                        impl.startReplaceGroup(-1440911145)
                        // The cached-callback group sits inside the status group. Both close in
                        // reverse order before the branch returns.
                        impl.startReplaceGroup(-1440910742)
                        val changed = impl.changed(state)
                        var remembered = impl.rememberedValue()
                        if (changed || remembered === empty) {
                            // The retry handler wraps the secondary state and is rebuilt only for
                            // a different state object.
                            remembered = DismissLambda(state, 4)
                            impl.updateRememberedValue(remembered)
                        }
                        val onRetry = remembered as () -> Unit
                        impl.endReplaceGroup()
                        StatusComposables.error(onRetry, impl, 0)
                        impl.endReplaceGroup()
                    } else {
                        val impl = composer as ComposerImpl
                        impl.startReplaceGroup(-1440906220)
                        impl.startReplaceGroup(-1440905259)
                        val changed = impl.changed(state)
                        var remembered = impl.rememberedValue()
                        if (changed || remembered === empty) {
                            // Update callback over the secondary state, passed to the content view
                            // together with the screen state and the primary actions.
                            remembered = StateUpdateLambda(state, 21)
                            impl.updateRememberedValue(remembered)
                        }
                        val onUpdate = remembered as (Any?) -> Unit
                        impl.endReplaceGroup()
                        // flags and 0xe passes only the screen state's status bits. For example,
                        // flags 6 gives 6 and flags 16 gives 0.
                        StatusComposables.content(screenState, primary as ContentActions, onUpdate, impl, flags and 0xe)
                        impl.endReplaceGroup()
                    }
                } else {
                    val impl = composer as ComposerImpl
                    impl.startReplaceGroup(-1440908442)
                    // The loading view takes its flag word first, with 0, and the composer second,
                    // unlike the other status calls.
                    StatusComposables.loading(0, impl)
                    impl.endReplaceGroup()
                }
            }
        }
        // Each branch returns Unit, so callers never receive content from this function's result.
        return Unit
    }
}
