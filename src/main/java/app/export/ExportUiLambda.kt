/*
 * Bundles several Compose-style UI callbacks and one form reducer behind a single three-argument
 * Callback, and the integer kind fixed at construction picks the body. Each branch casts the
 * payload to a different type, so a kind and its payload must be created together: 0 takes a
 * StoryExporter, 1 a LabeledOption, 2 a FormConfig, 3 a ScreenState, 4 a PanelState, 5 an
 * ItemModel, 6 an ImagePainter, 7 a ValueHolder, 8 a LoadingStyle, and any other kind an
 * OverlayModel. The UI branches take the composer as the second argument and a changed bitmask as
 * the third, and most skip their group when the flags show nothing changed and the composer allows
 * skipping. The branches that emit nodes follow one order: start the node, create or reuse it,
 * apply the measure policy, locals, key hash and modifier, emit the children, then end the node.
 */
package app.export

import android.graphics.ColorMatrixColorFilter
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LifecycleOwner
import basics.Basics
import choices.LabeledOption
import com.landetia.android.app.R
import composition.KeyHashWriter
import content.ContentViews
import errors.ComposeErrors
import extensions.CommonExtensions
import failures.NoBranchMatched
import filters.ColorMatrices
import font.Weight
import form.AddIntent
import form.ClearIntent
import form.CloseEffect
import form.CloseIntent
import form.FormConfig
import form.FormIntent
import form.FormState
import form.HelpEffect
import form.HelpIntent
import form.SelectEffect
import form.SelectIntent
import form.SkipEffect
import form.SkipIntent
import form.SubmitEffect
import form.SubmitIntent
import form.TextIntent
import functions.Callback
import graphics.ColorValue
import graphics.Shapes
import graphics.TintFilter
import items.ItemModel
import kotlinx.coroutines.CoroutineScope
import app.format.Arrangements
import layout.Boxes
import layout.Columns
import layout.Insets
import layout.Rows
import material.ProgressIndicator
import material.TextLabel
import measure.ContentScales
import modifierext.ModifierExtensions
import modifiers.ModifierMaterializer
import mvi.Reducer
import mvi.StoryExporter
import mvi.Transition
import node.NodeOps
import overlay.OverlayModel
import overlay.OverlayViews
import painter.ImagePainter
import panels.PanelState
import permissions.PermissionStates
import persistent.EmptyPersistentList
import requirements.ExportRequirements
import rows.ItemRows
import runtime.DefaultUiComposer
import runtime.Effects
import runtime.Remembered
import runtime.ScopeHolder
import runtime.UiComposer
import runtime.Updaters
import runtime.ValueHolder
import screens.ScreenState
import shapes.RoundedShapes
import style.TextAlignment
import text.TextStyling
import theme.Colors
import theme.Palette
import theming.LoadingStyle
import app.ui.nav.Alignments
import units.TextUnits
import widgets.Images
import widgets.Painters
import widgets.Panels

/**
 * Both fields are fixed for the object's life, and invoke chooses its branch from kind on every
 * call, so a given instance runs the same body each time.
 */
class ExportUiLambda(@JvmField val payload: Any?, @JvmField val kind: Int) : Callback {

    /**
     * The arguments are untyped and cast inside each branch, so passing the wrong types for a kind
     * fails at runtime with a ClassCastException. For kind 2, first is the Reducer, second the
     * FormState and third the FormIntent. In the other branches, second is the composer and third
     * a Number holding the changed mask.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        // The shared empty base modifier that branches extend with size, padding and fraction
        // calls, so each derived chain starts from nothing.
        val modifier = EmptyModifier.instance
        // Bit value or-ed into the changed mask when the composer reports the argument as
        // unchanged. Kinds 3, 4 and 6 use this name, while kind 0 writes the literal 2.
        val unchangedFlag = 2
        return when (kind) {
            0 -> {
                // A tri-state value. True shows the row of export options, false shows the column
                // with the "Export failed" text, and null shows the preparing column.
                val saved = first as Boolean?
                val composer = second as UiComposer
                val changed = (third as Number).toInt()
                // When neither bit of mask 6 is set, the caller has left the argument's state
                // undecided, so the composer compares saved with its stored value and marks 4 for
                // changed or 2 for unchanged. For example, changed = 16 with saved unchanged gives
                // dirty = 18.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as DefaultUiComposer).changedValue(saved)) 4 else 2)
                } else {
                    changed
                }
                // Skipping needs bit 1 set, bit 0 clear and bit 4 set. With dirty 18, 18 & 0x13 =
                // 18, so the group is skipped if the composer is skipping. With dirty 20, because
                // saved changed, 20 & 0x13 = 16, so the body runs.
                if ((dirty and 0x13) == 18 && (composer as DefaultUiComposer).isSkipping()) {
                    composer.skipGroup()
                } else if (saved == true) {
                    val composerImpl = composer as DefaultUiComposer
                    // Each of the three outcomes opens a replace group with its own key. Switching
                    // between ready, failed and preparing therefore replaces the subtree instead
                    // of reusing nodes across different shapes.
                    composerImpl.startGroup(1424597186)
                    val rowPolicy = Rows.policy(Arrangements.horizontal, Alignments.rowVertical, composerImpl, 6)
                    val keyHash = composerImpl.keyHash
                    val locals = composerImpl.currentCompositionLocalMap
                    val materialized = ModifierMaterializer.materialize(composerImpl, modifier)
                    val factory = NodeOps.factory
                    // Emit the row node and apply its policy, locals, key hash and modifier
                    composerImpl.startNode()
                    // inserting is true the first time this position is composed, so a new node
                    // comes from the factory. On later passes the existing node is reused, and
                    // only the updaters below change it.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.reuseNode()
                    }
                    Updaters.update(composerImpl, rowPolicy, NodeOps.setMeasurePolicy)
                    Updaters.update(composerImpl, locals, NodeOps.setLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    // The key hash is written only while inserting or when the stored value
                    // differs, so a recomposition with an unchanged hash writes nothing.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        KeyHashWriter.write(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    Updaters.update(composerImpl, materialized, NodeOps.setModifier)
                    // Remembered reads here are positional, one slot after another: this scope
                    // read, each change check and each click-action read take the next slot in
                    // turn. Adding, removing or reordering them shifts every later read.
                    val remembered = composerImpl.rememberedValue()
                    val empty = Remembered.empty
                    // On first composition the slot holds the empty sentinel, so a new coroutine
                    // scope holder is built from a fresh scope. Otherwise the remembered holder is
                    // reused, and the scope is taken from whichever holder results.
                    val scope: CoroutineScope = ((if (remembered === empty) {
                        androidx.datastore.preferences.protobuf.b0_2.d(
                            Effects.createScope(kotlin.coroutines.k_2.e, composerImpl),
                            composerImpl
                        )
                    } else {
                        remembered
                    }) as ScopeHolder).scope
                    // The permission state for the export requirements is one of the inputs
                    // captured by the save action below.
                    val permissionState = PermissionStates.rememberState(ExportRequirements.permissions, null, composerImpl, 2)
                    // The lifecycle owner is read from composition locals. A different owner
                    // counts as a change and rebuilds the save action.
                    val lifecycleOwner = composerImpl.consume(LocalLifecycleOwner) as LifecycleOwner
                    val saveIcon = Painters.load(R.drawable.ic_save_to_storage, composerImpl, 0)
                    val saveLabel = Basics.string(R.string.stories_maker_export_to_camera_roll, composerImpl)
                    composerImpl.startGroup(1975472598)
                    // This uses the non-short-circuit or instead of ||, so every change check runs
                    // and takes its slot even when an earlier check is already true.
                    // Short-circuiting would misalign the later slots.
                    val scopeOrStateChanged = composerImpl.changedReference(scope) or composerImpl.changedValue(permissionState)
                    val exporter = payload as StoryExporter
                    val saveChanged = scopeOrStateChanged or composerImpl.changedReference(exporter) or
                        composerImpl.changedReference(lifecycleOwner)
                    var saveAction = composerImpl.rememberedValue()
                    // The save action is rebuilt when the scope, permission state, exporter or
                    // lifecycle owner changed, or on first composition when the slot is empty.
                    // Otherwise the remembered instance is reused, so the callback keeps its
                    // identity across recompositions.
                    if (saveChanged || saveAction === empty) {
                        saveAction = ExportClickAction(scope, permissionState, exporter, lifecycleOwner, 0)
                        composerImpl.updateRememberedValue(saveAction)
                    }
                    val onSave = saveAction as () -> Unit
                    composerImpl.endReplaceGroup()
                    // Emits the save-to-storage option from its icon, label and remembered click
                    // action. The Instagram, Facebook and more options below repeat this pattern,
                    // with spacers between them.
                    com.google.android.gms.internal.play_billing.C_2.j(saveIcon, saveLabel, onSave, composerImpl, 0)
                    // The same 20f gap is used for all three spacers between the four options.
                    val gap = 20f
                    Basics.spacer(composerImpl, androidx.compose.foundation.layout.d_2.l(modifier, gap))
                    val instagramIcon = Painters.load(R.drawable.ic_instagram, composerImpl, 0)
                    val instagramLabel = Basics.string(R.string.stories_maker_export_to_instagram, composerImpl)
                    composerImpl.startGroup(1975510443)
                    val instagramChanged = composerImpl.changedReference(exporter)
                    var instagramAction = composerImpl.rememberedValue()
                    if (instagramChanged || instagramAction === empty) {
                        // The three share options depend only on the exporter and differ by the
                        // ShareClickAction index, matching their labels: 0 for Instagram, 1 for
                        // Facebook and 2 for more.
                        instagramAction = ShareClickAction(exporter, 0)
                        composerImpl.updateRememberedValue(instagramAction)
                    }
                    val onInstagram = instagramAction as () -> Unit
                    composerImpl.endReplaceGroup()
                    com.google.android.gms.internal.play_billing.C_2.j(instagramIcon, instagramLabel, onInstagram, composerImpl, 0)
                    Basics.spacer(composerImpl, androidx.compose.foundation.layout.d_2.l(modifier, gap))
                    val facebookIcon = Painters.load(R.drawable.ic_facebook, composerImpl, 0)
                    val facebookLabel = Basics.string(R.string.stories_maker_export_to_facebook, composerImpl)
                    composerImpl.startGroup(1975522090)
                    val facebookChanged = composerImpl.changedReference(exporter)
                    var facebookAction = composerImpl.rememberedValue()
                    if (facebookChanged || facebookAction === empty) {
                        facebookAction = ShareClickAction(exporter, 1)
                        composerImpl.updateRememberedValue(facebookAction)
                    }
                    val onFacebook = facebookAction as () -> Unit
                    composerImpl.endReplaceGroup()
                    com.google.android.gms.internal.play_billing.C_2.j(facebookIcon, facebookLabel, onFacebook, composerImpl, 0)
                    Basics.spacer(composerImpl, androidx.compose.foundation.layout.d_2.l(modifier, gap))
                    val moreIcon = Painters.load(R.drawable.ic_more, composerImpl, 0)
                    val moreLabel = Basics.string(R.string.stories_maker_export_to_more, composerImpl)
                    composerImpl.startGroup(1975533376)
                    val moreChanged = composerImpl.changedReference(exporter)
                    var moreAction = composerImpl.rememberedValue()
                    if (moreChanged || moreAction === empty) {
                        moreAction = ShareClickAction(exporter, 2)
                        composerImpl.updateRememberedValue(moreAction)
                    }
                    val onMore = moreAction as () -> Unit
                    composerImpl.endReplaceGroup()
                    com.google.android.gms.internal.play_billing.C_2.j(moreIcon, moreLabel, onMore, composerImpl, 0)
                    // Closes the row node and then the replace group, in reverse of the order they
                    // were opened.
                    composerImpl.endNode()
                    composerImpl.endReplaceGroup()
                } else {
                    val failed = saved == false
                    val alignment = Alignments.columnHorizontal
                    if (failed) {
                        val composerImpl = composer as DefaultUiComposer
                        composerImpl.startGroup(1427131777)
                        // The failed and preparing columns use the same policy arguments. They
                        // differ only in the indicator's modifier and in where the text comes
                        // from.
                        val columnPolicy = Columns.policy(Arrangements.vertical, alignment, composerImpl, 48)
                        val keyHash = composerImpl.keyHash
                        val locals = composerImpl.currentCompositionLocalMap
                        val materialized = ModifierMaterializer.materialize(composerImpl, modifier)
                        val factory = NodeOps.factory
                        composerImpl.startNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(factory)
                        } else {
                            composerImpl.reuseNode()
                        }
                        Updaters.update(composerImpl, columnPolicy, NodeOps.setMeasurePolicy)
                        Updaters.update(composerImpl, locals, NodeOps.setLocals)
                        val setKeyHash = NodeOps.setKeyHash
                        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                            KeyHashWriter.write(keyHash, composerImpl, keyHash, setKeyHash)
                        }
                        Updaters.update(composerImpl, materialized, NodeOps.setModifier)
                        // The progress indicator is sized at 28f and passed through withFraction
                        // with 0f. The preparing column draws the same indicator without that
                        // call.
                        ProgressIndicator.circular(
                            ModifierExtensions.withFraction(androidx.compose.foundation.layout.d_2.i(modifier, 28f), 0f),
                            ColorValue.light, 2f, 0L, 0, composerImpl, 438, 24
                        )
                        Basics.spacer(composerImpl, androidx.compose.foundation.layout.d_2.d(modifier, 30f))
                        val textColor = Palette.text
                        val weight = Weight.bold
                        val fontSize = TextUnits.sp(16)
                        val style = TextStyling(textColor, fontSize, weight, null, 0L, null, null, 0, 0L, 16777208)
                        // The failure message is a fixed English literal, not a string resource
                        // like the preparing text, and it gets a withFraction modifier of 1f.
                        TextLabel.show(
                            "Export failed", ModifierExtensions.withFraction(modifier, 1f), 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, style, composerImpl, 54, 0, 65532
                        )
                        composerImpl.endNode()
                        composerImpl.endReplaceGroup()
                    } else {
                        if (saved != null) {
                            throw ComposeErrors.invalidState(184502654, composer as DefaultUiComposer, false)
                        }
                        val composerImpl = composer as DefaultUiComposer
                        composerImpl.startGroup(1428004117)
                        val columnPolicy = Columns.policy(Arrangements.vertical, alignment, composerImpl, 48)
                        val keyHash = composerImpl.keyHash
                        val locals = composerImpl.currentCompositionLocalMap
                        val materialized = ModifierMaterializer.materialize(composerImpl, modifier)
                        val factory = NodeOps.factory
                        composerImpl.startNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(factory)
                        } else {
                            composerImpl.reuseNode()
                        }
                        Updaters.update(composerImpl, columnPolicy, NodeOps.setMeasurePolicy)
                        Updaters.update(composerImpl, locals, NodeOps.setLocals)
                        val setKeyHash = NodeOps.setKeyHash
                        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                            KeyHashWriter.write(keyHash, composerImpl, keyHash, setKeyHash)
                        }
                        Updaters.update(composerImpl, materialized, NodeOps.setModifier)
                        ProgressIndicator.circular(
                            androidx.compose.foundation.layout.d_2.i(modifier, 28f), ColorValue.light, 2f, 0L, 0,
                            composerImpl, 438, 24
                        )
                        Basics.spacer(composerImpl, androidx.compose.foundation.layout.d_2.d(modifier, 30f))
                        // The preparing text comes from a resource, so it follows the device
                        // locale, unlike the failure literal above.
                        val preparing = Basics.string(R.string.stories_maker_export_preparing, composerImpl)
                        val textColor = Palette.text
                        val weight = Weight.bold
                        val fontSize = TextUnits.sp(16)
                        TextLabel.show(
                            preparing, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            TextStyling(textColor, fontSize, weight, null, 0L, null, null, 0, 0L, 16777208),
                            composerImpl, 0, 0, 65534
                        )
                        composerImpl.endNode()
                        composerImpl.endReplaceGroup()
                    }
                }
                Unit
            }
            1 -> {
                val composer = second as UiComposer
                val changed = (third as Number).toInt()
                // Kind 1 has no tracked argument of its own, so 0x11 checks only that bit 0 is
                // clear and bit 4 is set. With a skipping composer, changed = 16 skips, while 17
                // runs the body.
                if ((changed and 0x11) == 16 && (composer as DefaultUiComposer).isSkipping()) {
                    composer.skipGroup()
                } else {
                    // The label text is looked up from the option's string resource on each
                    // composition that is not skipped.
                    val label = Basics.string((payload as LabeledOption).labelRes(), composer)
                    val fontSize = TextUnits.sp(16)
                    val lineHeight = TextUnits.sp(21)
                    val weight = Weight(590)
                    val textColor = Palette.text
                    val style = TextStyling(textColor, fontSize, weight, null, 0L, null, null, 0, lineHeight, 16646136)
                    TextLabel.show(
                        label, null, 0L, 0L, null, null, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0, null,
                        style, composer, 0, 0, 65022
                    )
                }
                Unit
            }
            2 -> {
                // A pure state transition: it takes the reducer, the current state and the intent,
                // and returns a Transition without composing anything.
                val reducer = first as Reducer
                val intent = third as FormIntent
                val state = second as FormState
                val transition: Transition
                // Close, submit, help, skip and clear are singleton intents compared by equality.
                // Text, add and select intents carry data and are matched by type.
                if (intent == CloseIntent.instance) {
                    transition = reducer.withEffect(state, CloseEffect.instance)
                } else if (intent == SubmitIntent.instance) {
                    // Submit captures the current text value at the moment of reducing and casts
                    // it to String, so a non-String value there throws.
                    transition = reducer.withEffect(state, SubmitEffect(state.text.getValue() as String))
                } else if (intent == HelpIntent.instance) {
                    transition = reducer.withEffect(state, HelpEffect.instance)
                } else if (intent == SkipIntent.instance) {
                    transition = reducer.withEffect(state, SkipEffect.instance)
                } else if (intent is TextIntent) {
                    val invalidPattern = (payload as FormConfig).invalidPattern
                    // Text is valid unless it matches the invalid pattern or is blank
                    val updated = FormState.copy(
                        state,
                        if (invalidPattern.c(intent.text) || kotlin.text.y_2.E(intent.text)) false else true,
                        null,
                        13
                    )
                    // A text change yields a new state with no effect.
                    transition = Reducer.only(updated)
                } else if (intent is AddIntent) {
                    // Add appends the item to the entries list and passes false as the flag. Like
                    // a text change, it emits no effect.
                    val updated = FormState.copy(state, false, state.entries.add(intent.item), 11)
                    transition = Reducer.only(updated)
                } else if (intent == ClearIntent.instance) {
                    // Clear empties the entries and emits the effects that collectEffects builds
                    // from the old entries. Those entries are read from state before the copy, so
                    // they still describe what was removed.
                    transition = Reducer.withEffects(
                        FormState.copy(state, false, EmptyPersistentList.instance, 11),
                        CommonExtensions.collectEffects(reducer, state.entries)
                    )
                } else {
                    // Any intent not matched above must be a SelectIntent. A FormIntent subtype
                    // added without its own branch throws NoBranchMatched here.
                    if (intent !is SelectIntent) {
                        throw NoBranchMatched(0)
                    }
                    transition = reducer.withEffect(state, SelectEffect(intent.value))
                }
                transition
            }
            3 -> {
                val padding = first as Insets
                val composer = second as UiComposer
                val changed = (third as Number).toInt()
                val dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as DefaultUiComposer).changedValue(padding)) 4 else unchangedFlag)
                } else {
                    changed
                }
                // This is the same test as in kind 0: padding unchanged with bit 4 set gives 18,
                // and the group can be skipped.
                if ((dirty and 0x13) == 18 && (composer as DefaultUiComposer).isSkipping()) {
                    composer.skipGroup()
                } else {
                    val content = (payload as ScreenState).content
                    // When the screen has no content, nothing is emitted. Otherwise the content is
                    // drawn with the given padding applied to the base modifier.
                    if (content != null) {
                        ContentViews.show(
                            content, false, androidx.compose.foundation.layout.a_2.i(modifier, padding), null, false,
                            composer, 24624, 8
                        )
                    }
                }
                Unit
            }
            4 -> {
                val visible = first as Boolean
                val composer = second as UiComposer
                var changed = (third as Number).toInt()
                if ((changed and 6) == 0) {
                    // Unlike kinds 0 and 3, the Boolean here is compared with changedFlag instead
                    // of changedValue.
                    changed = changed or (if ((composer as DefaultUiComposer).changedFlag(visible)) 4 else unchangedFlag)
                }
                if ((changed and 0x13) == 18 && (composer as DefaultUiComposer).isSkipping()) {
                    composer.skipGroup()
                } else {
                    // Only bits 1 to 3 of the mask, which describe the visible argument, are
                    // passed on to Panels.show. For example, changed 20 becomes 20 & 0xe = 4.
                    val flags = changed and 0xe
                    Panels.show(visible, payload as PanelState, composer, flags)
                }
                Unit
            }
            5 -> {
                val composer = second as UiComposer
                val changed = (third as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as DefaultUiComposer).isSkipping()) {
                    composer.skipGroup()
                } else {
                    // Pads the item row by 20f horizontally and 0f vertically before it is drawn.
                    val padded = androidx.compose.foundation.layout.a_2.l(modifier, 20f, 0f, 2)
                    ItemRows.show(payload as ItemModel, padded, composer, 48)
                }
                Unit
            }
            6 -> {
                val enabled = first as Boolean
                val composer = second as UiComposer
                val changed = (third as Number).toInt()
                val dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as DefaultUiComposer).changedFlag(enabled)) 4 else unchangedFlag)
                } else {
                    changed
                }
                if ((dirty and 0x13) == 18 && (composer as DefaultUiComposer).isSkipping()) {
                    composer.skipGroup()
                } else {
                    val scale = ContentScales.crop
                    val filter: TintFilter?
                    if (enabled) {
                        // An enabled image gets no filter and is drawn in its own colours.
                        filter = null
                    } else {
                        // Disabled images are drawn through a color matrix filter
                        val matrix = ColorMatrices.inactive
                        filter = TintFilter(ColorMatrixColorFilter(matrix))
                        // The matrix is also stored on the filter object after construction.
                        filter.matrix = matrix
                    }
                    val fill = Modifier.fillMaxSize()
                    // The image fills the available space and uses the crop content scale, with
                    // the filter chosen above.
                    Images.draw(payload as ImagePainter, null, fill, null, scale, 0f, filter, composer, 25008, 40)
                }
                Unit
            }
            7 -> {
                val composer = second as UiComposer
                // Draws an empty spacer whose only visible part is a 2f border with 6f rounded
                // corners, padded 3f inside the full size. The border colour is read from the
                // holder on each composition, so a change to the held value shows on the next
                // recomposition.
                Basics.spacer(
                    composer,
                    CommonExtensions.border(
                        androidx.compose.foundation.layout.a_2.j(Modifier.fillMaxSize(), 3f),
                        2f,
                        ((payload as ValueHolder).getValue() as ColorValue).value,
                        RoundedShapes.of(6f)
                    )
                )
                Unit
            }
            8 -> {
                val composer = second as UiComposer
                // Unlike the other branches that emit nodes, this one opens no group and never
                // checks the changed mask, so it never skips.
                val boxAlignment = Alignments.boxAlignment
                val fill = Modifier.fillMaxSize()
                // A full-size backdrop filled with the scrim colour on a rectangle, which becomes
                // the box's modifier.
                val backdrop = androidx.compose.foundation.a_2.b(fill, Colors.scrim, Shapes.rectangle)
                val boxPolicy = Boxes.policy(boxAlignment, false)
                val composerImpl = composer as DefaultUiComposer
                val keyHash = composerImpl.keyHash
                val locals = composerImpl.currentCompositionLocalMap
                val materialized = ModifierMaterializer.materialize(composer, backdrop)
                val factory = NodeOps.factory
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.reuseNode()
                }
                Updaters.update(composer, boxPolicy, NodeOps.setMeasurePolicy)
                Updaters.update(composer, locals, NodeOps.setLocals)
                val setKeyHash = NodeOps.setKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    KeyHashWriter.write(keyHash, composerImpl, keyHash, setKeyHash)
                }
                Updaters.update(composer, materialized, NodeOps.setModifier)
                // A 56f indicator placed by the box alignment and coloured from the loading
                // style's colour value.
                ProgressIndicator.circular(
                    androidx.compose.foundation.layout.d_2.i(modifier, 56f),
                    ((payload as LoadingStyle).color.getValue() as ColorValue).value,
                    2f, 0L, 0, composer, 390, 24
                )
                // Only the node is closed here, since this branch opened no replace group.
                composerImpl.endNode()
                Unit
            }
            else -> {
                val composer = second as UiComposer
                // Every kind outside 0 to 8 lands here, so an unexpected kind is drawn as an
                // overlay and its payload must be an OverlayModel.
                OverlayViews.show(payload as OverlayModel, composer, 6)
                Unit
            }
        }
    }
}
