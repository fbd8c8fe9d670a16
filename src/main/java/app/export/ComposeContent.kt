/*
 * Renders one of seven composable bodies chosen by variant, each reading the four captured values
 * as the types its branch casts them to. The bodies are a measured constraint layout fed by four
 * states, an image tile with a shade bar, an action sheet and icons, a media preview with a
 * state-sync effect, a sheet page, a selection sheet, a search field row, and a grid that gives
 * way to an access prompt. invoke receives the scope or argument, the composer and the change
 * flags. Most branches first decide from those flags and the composer whether to skip, and
 * otherwise emit their content. Remembered values are read and written in a fixed group order per
 * branch, so each recomposition meets the same slots in the same sequence. A cast fails with
 * ClassCastException when the variant and the captured values disagree.
 */
package app.export

import access.AccessRequest
import accessaction.AccessRequestAction
import actions.SheetSelectAction
import actions.ShowSheetAction
import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import animation.FadeScope
import animationspec.Animations
import app.callback.Callback
import app.callback.ItemCallback
import app.datatypes.MediaKey
import brush.Brushes
import clicks.Clicks
import com.google.android.gms.internal.measurement.O1_2
import com.landetia.android.app.R
import composable.ComposableLambdas
import constraints.InlineConstraintSet
import constraints.LayoutScope
import constraints.Measurer
import androidx.compose.ui.unit.Density
import editor.EditorViewModel
import editor.SyncStateEffect
import focus.FocusTarget
import graphics.ColorValue
import grid.GridColumns
import griditems.GridItemsBuilder
import gridview.Grids
import helpers.ComposeHelpers
import host.PageHost
import image.RequestBuilder
import imageview.Images
import input.InputController
import keys.Keys
import kotlinx.coroutines.CoroutineScope
import app.format.Arrangements
import layout.BoxScope
import layout.Boxes
import app.format.PaddingProvider
import layout.Rows
import layout.SheetScope
import locals.Locals
import material.Icons
import material.SheetState
import material.Texts
import materialize.Materializer
import measure.ContentScales
import measure.Layouts
import media.DirectSource
import media.MediaItem
import node.NodeOps
import pages.SheetPage
import pagesheet.SheetScreens
import palette.Palette
import preview.MediaPreviews
import prompt.AccessPrompts
import reel.ReelInfo
import resources.PainterResources
import runtime.ComposerDefaults
import runtime.Composer
import runtime.ComposerImpl
import runtime.Effects
import runtime.Marker
import runtime.MutableState
import runtime.RuntimeOps
import runtime.ScopeHolder
import runtime.State
import search.ClearSearchAction
import selection.SelectionOptions
import semantics.SemanticsModifiers
import setters.StateSetter
import shape.Shapes
import sheets.Sheets
import tracks.TrackSource
import app.ui.nav.Alignments
import units.Units
import useractions.UserActionsContent

/**
 * Several composable bodies sharing one class; [variant] picks the body and the
 * four captured values are read according to it.
 */
class ComposeContent(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val variant: Int
) : Callback {

    /**
     * Reorders its arguments into the shared slots for variant 5: searching becomes first, the
     * focus target second, the input controller third and the query fourth, which is the order the
     * search-row branch casts them back in.
     */
    constructor(focusRequester: FocusTarget, input: InputController, searching: State<Any?>, query: MutableState<Any?>) :
        this(searching, focusRequester, input, query, 5)

    /**
     * p1 is the branch's scope or argument, p2 the composer and p3 the change flags as a Number;
     * each branch casts them to its own types, and the call always returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val baseModifier = Modifier.instance
        // Sentinel held by a remembered slot before anything is stored; every remember block below
        // compares against it by identity to decide whether to create its value.
        val empty = ComposerDefaults.empty
        when (variant) {
            0 -> {
                val padding = p1 as PaddingProvider
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                // When the caller left the bits under mask 6 unset, the composer decides them: 4
                // if padding differs from the last composition, 2 if not; otherwise the caller's
                // bits are kept as given.
                val flags = if ((changed and 6) == 0) changed or (if (!composer.changed(padding)) 2 else 4) else changed
                // Skips only when bits 0, 1 and 4 read exactly 18 and the composer permits it.
                // Changed 16 with an unchanged padding gives flags 18 and skips; a changed padding
                // gives 20, and 20 and 0x13 is 16, so the body runs; changed 17 keeps bit 0 set,
                // which also forces a run.
                if ((flags and 0x13) == 18 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val paddedModifier = androidx.compose.foundation.layout.a_2.i(
                        Modifier.fillMaxSize(), padding
                    )
                    // This outer group stays open until the layout call returns and is closed at
                    // the end of the branch, so every remembered value below sits inside it.
                    composer.startReplaceableGroup(-2033384074)
                    Animations.spec(0, 0, null, 7)
                    composer.startReplaceableGroup(-270254335)
                    composer.endReplaceGroup()
                    // Density from the composition locals only seeds the measurer; because the
                    // measurer is created just when its slot is empty, a later density change does
                    // not rebuild it here.
                    val density = composer.consume(Locals.density) as Density
                    // Each of the five remember blocks that follow reads its slot, creates its
                    // value only when the slot still holds the empty sentinel, and stores it.
                    // Their order must stay fixed, since the slots are matched by position and
                    // reordering would hand one block another block's value.
                    composer.startReplaceableGroup(-492369756)
                    var measurerValue = composer.rememberedValue()
                    if (measurerValue === empty) {
                        measurerValue = Measurer(density)
                        composer.updateRememberedValue(measurerValue)
                    }
                    composer.endReplaceGroup()
                    val measurer = measurerValue as Measurer
                    composer.startReplaceableGroup(-492369756)
                    var scopeValue = composer.rememberedValue()
                    if (scopeValue === empty) {
                        scopeValue = LayoutScope()
                        composer.updateRememberedValue(scopeValue)
                    }
                    composer.endReplaceGroup()
                    val layoutScope = scopeValue as LayoutScope
                    composer.startReplaceableGroup(-492369756)
                    var flagValue = composer.rememberedValue()
                    if (flagValue === empty) {
                        // Boolean state starting at false, shared by the measure callback and the
                        // reset callback built below.
                        flagValue = RuntimeOps.mutableStateOf(false, Marker.structuralPolicy)
                        composer.updateRememberedValue(flagValue)
                    }
                    composer.endReplaceGroup()
                    val helpersState = flagValue as MutableState<Any?>
                    composer.startReplaceableGroup(-492369756)
                    var setValue = composer.rememberedValue()
                    if (setValue === empty) {
                        // Built on the remembered layout scope, so the constraint set and its
                        // scope persist together across recompositions.
                        setValue = InlineConstraintSet(layoutScope)
                        composer.updateRememberedValue(setValue)
                    }
                    composer.endReplaceGroup()
                    val constraintSet = setValue as InlineConstraintSet
                    composer.startReplaceableGroup(-492369756)
                    var triggerValue = composer.rememberedValue()
                    if (triggerValue === empty) {
                        // Unit state with a never-equal policy: every write counts as a change
                        // even though the value stays Unit, so it can signal readers repeatedly.
                        triggerValue = RuntimeOps.mutableStateOf(Unit, Marker.neverEqualPolicy)
                        composer.updateRememberedValue(triggerValue)
                    }
                    composer.endReplaceGroup()
                    val remeasureTrigger = triggerValue as MutableState<Any?>
                    // The measure callback and the reset callback receive the same remembered
                    // trigger, constraint set and boolean state, so both work on one shared set of
                    // objects.
                    val measurePolicy = LayoutMeasureCallback(remeasureTrigger, measurer, constraintSet, helpersState, 0)
                    val onHelpersChanged = ConstraintsResetCallback(helpersState, constraintSet, 0)
                    // Semantics go onto the padded full-size modifier, with a callback that holds
                    // the measurer.
                    val layoutModifier = SemanticsModifiers.semantics(paddedModifier, false, DesignInfoCallback(measurer, 0))
                    // For this variant all four captured values must be State instances; they are
                    // passed on to the content unread.
                    val firstState = first as State<Any?>
                    val secondState = second as State<Any?>
                    val thirdState = third as State<Any?>
                    val fourthState = fourth as State<Any?>
                    // The content receives the trigger, layout scope, reset callback and all four
                    // states, and is measured with the policy built above.
                    Layouts.multiMeasureLayout(
                        layoutModifier,
                        ComposableLambdas.rememberLambda(
                            composer,
                            -1908965773,
                            ConstraintContent(
                                remeasureTrigger, layoutScope, onHelpersChanged,
                                firstState, secondState, thirdState, fourthState
                            )
                        ),
                        measurePolicy,
                        composer,
                        48
                    )
                    composer.endReplaceGroup()
                }
            }
            1 -> {
                val scope = p1 as BoxScope
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                // Same flag rule as the first branch, applied to the box scope: 4 when it changed,
                // 2 when not, unless the caller already set those bits.
                val flags = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if ((flags and 0x13) == 18 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // The image request is rebuilt from the local context each time this body
                    // runs.
                    val context = composer.consume(LocalContext) as Context
                    val builder = RequestBuilder(context)
                    // first must be the image URL string; it becomes both the request data,
                    // wrapped in a MediaKey, and the request's cache key.
                    val url = first as String
                    builder.data = MediaKey(url)
                    builder.precision = 1
                    builder.cacheKey(url)
                    builder.memoryCachePolicy = 1
                    builder.diskCachePolicy = 4
                    builder.crossfade(100)
                    builder.networkCachePolicy = 2
                    val request = builder.build()
                    val imageScale = ContentScales.imageScale
                    // The image fills the whole box; the shade bar and both icons are emitted
                    // after it in the same box.
                    Images.asyncImage(
                        request, null, Modifier.fillMaxSize(), imageScale, composer, 1573296, 952
                    )
                    // The bar modifier starts from a value of 40 with full width, and is then
                    // placed with the overlay alignment through the box scope.
                    val barModifier = androidx.compose.foundation.layout.d_2.d(baseModifier, 40f).fillMaxWidth(1.0f)
                    val overlayAlignment = Alignments.overlayAlignment
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val alignedBar = boxScope.a(barModifier, overlayAlignment)
                    val shade = ColorValue.shade
                    // The gradient runs from the shade colour at alpha 0.0 at position 0.0 to the
                    // same colour at alpha 0.7 at position 1.0, so the bar darkens toward its end.
                    val transparent = ColorValue(ColorValue.withAlpha(0.0f, shade))
                    val start = Pair(0.0f, transparent)
                    val dimmed = ColorValue(ColorValue.withAlpha(0.7f, shade))
                    val end = Pair(1.0f, dimmed)
                    ComposeHelpers.box(
                        composer,
                        androidx.compose.foundation.a_2.a(alignedBar, Brushes.gradient(start, end), null, 6)
                    )
                    // The coroutine scope slot is read without a group of its own: when it is
                    // still empty, a holder is built around a new scope for this composer;
                    // otherwise the stored value is cast to the holder, and its scope drives the
                    // sheet actions.
                    val remembered = composer.rememberedValue()
                    val coroutineScope = ((if (remembered === empty)
                        androidx.datastore.preferences.protobuf.b0_2.d(
                            Effects.createScope(kotlin.coroutines.k_2.e, composer), composer
                        ) else remembered) as ScopeHolder).scope
                    // second, third and fourth must be the item callback, a one-argument function
                    // and the reel info; together with the box scope and the coroutine scope they
                    // form the sheet's content.
                    val actionCallback = second as ItemCallback
                    val onSelect = third as Function1<*, *>
                    val reel = fourth as ReelInfo
                    val sheet = Sheets.rememberController(
                        ComposableLambdas.composableLambda(
                            1122329077,
                            UserActionsContent(actionCallback, scope, onSelect, reel, coroutineScope, 0),
                            composer
                        ),
                        composer
                    )
                    val actionIcon = PainterResources.painter(R.drawable.ic_user_item_action, composer, 0)
                    val light = ColorValue.light
                    val iconSize = 32f
                    val sizeModifier = androidx.compose.foundation.layout.d_2.i(baseModifier, iconSize)
                    val iconPadding = 4f
                    val actionModifier = boxScope.a(
                        androidx.compose.foundation.layout.a_2.j(sizeModifier, iconPadding), Alignments.actionAlignment
                    )
                    composer.startReplaceGroup(721294412)
                    // The open action is rebuilt when the coroutine scope instance or the sheet
                    // controller changes, so it stays bound to the current pair; otherwise the
                    // stored action is reused.
                    val invalid = composer.changedInstance(coroutineScope) or composer.changed(sheet)
                    var openValue = composer.rememberedValue()
                    if (invalid || openValue === empty) {
                        openValue = ShowSheetAction(2, coroutineScope, sheet)
                        composer.updateRememberedValue(openValue)
                    }
                    val onOpen = openValue as Function0<*>
                    composer.endReplaceGroup()
                    // Only the action icon is clickable; it is drawn in the light colour and opens
                    // the sheet through the remembered action.
                    Icons.icon(actionIcon, null, Clicks.clickable(actionModifier, true, onOpen), light, composer, 3120, 0)
                    // The reel icon uses the same size 32 and padding 4 but a different alignment,
                    // and has no click handler.
                    Icons.icon(
                        PainterResources.painter(R.drawable.ic_reel, composer, 0),
                        null,
                        boxScope.a(
                            androidx.compose.foundation.layout.a_2.j(
                                androidx.compose.foundation.layout.d_2.i(baseModifier, iconSize), iconPadding
                            ),
                            Alignments.reelAlignment
                        ),
                        light,
                        composer,
                        3120,
                        0
                    )
                }
            }
            2 -> {
                val target = p1 as Modifier
                val composer = p2 as ComposerImpl
                var changed = (p3 as Number).toInt()
                // changed is updated in place, and its final value serves both as the skip test
                // and as the source of the flags passed on to the preview.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(target)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val key = Unit
                    composer.startReplaceGroup(2112936306)
                    val firstState = first as MutableState<Any?>
                    val changedFirst = composer.changed(firstState)
                    val secondState = second as MutableState<Any?>
                    // The effect is recreated when either state instance changes, and it is
                    // launched with the constant Unit key.
                    val invalid = changedFirst or composer.changed(secondState)
                    var effectValue = composer.rememberedValue()
                    if (invalid || effectValue === empty) {
                        effectValue = SyncStateEffect(firstState, secondState, null)
                        composer.updateRememberedValue(effectValue)
                    }
                    val effect = effectValue as Function2<*, *, *>
                    composer.endReplaceGroup()
                    Effects.launchedEffect(composer, key, effect)
                    val item = third as MediaItem
                    val source = item.source
                    // The preview is shown only for track or direct sources; for any other source
                    // this body leaves only the effect.
                    if (source is TrackSource || source is DirectSource) {
                        val options = (fourth as EditorViewModel).options
                        composer.startReplaceGroup(2112965366)
                        val changedSecond = composer.changed(secondState)
                        var setterValue = composer.rememberedValue()
                        if (changedSecond || setterValue === empty) {
                            // Setter bound to the second state, rebuilt only when that state
                            // instance changes.
                            setterValue = StateSetter(secondState, 6)
                            composer.updateRememberedValue(setterValue)
                        }
                        val onChange = setterValue as Function1<*, *>
                        composer.endReplaceGroup()
                        // changed is shifted left by 3 and masked with 0x70 before being passed
                        // on: changed 4 gives 32, and changed 2 gives 16.
                        MediaPreviews.content(item, target, options, onChange, composer, (changed shl 3) and 0x70)
                    }
                }
            }
            3 -> {
                // The fade scope is only checked by the cast; this branch has no skip test and
                // reads the visibility state on every run.
                p1 as FadeScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                // The sheet screens render only while the third state holds true; the fourth state
                // supplies the page, and first and second must be the sheet state and the page
                // host.
                if ((third as MutableState<Any?>).value as Boolean) {
                    val page = (fourth as MutableState<Any?>).value as SheetPage
                    val initialPage = SheetPage.initial
                    SheetScreens.content(first as SheetState, second as PageHost, page, composer, 520)
                }
            }
            4 -> {
                p1 as SheetScope
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                // Skips when bits 0 and 4 of changed read 16 and the composer permits it: changed
                // 16 skips, while 17 runs because bit 0 is set.
                if ((changed and 0x11) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // The selection options come from the fourth state and are read on every run,
                    // before the handler group opens.
                    val selection = (fourth as MutableState<Any?>).value as SelectionOptions
                    composer.startReplaceGroup(186498019)
                    val firstState = first as MutableState<Any?>
                    val changedFirst = composer.changed(firstState)
                    val coroutineScope = second as CoroutineScope
                    val invalid = changedFirst or composer.changedInstance(coroutineScope)
                    val sheetState = third as SheetState
                    // The handler is rebuilt when the first state, the coroutine scope or the
                    // sheet state changes, keeping it tied to the current instances.
                    val invalidAll = invalid or composer.changedInstance(sheetState)
                    var handlerValue = composer.rememberedValue()
                    if (invalidAll || handlerValue === empty) {
                        handlerValue = SheetSelectAction(22, firstState, coroutineScope, sheetState)
                        composer.updateRememberedValue(handlerValue)
                    }
                    val onSelect = handlerValue as Function1<*, *>
                    composer.endReplaceGroup()
                    val initialPage = SheetPage.initial
                    kotlin.jvm.internal.q_2.c(selection, onSelect, composer, 8)
                }
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val field = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                // The field lambda is compared by instance; the flags then follow the same 4-or-2
                // rule.
                val flags = if ((changed and 6) == 0) changed or (if (composer.changedInstance(field)) 4 else 2) else changed
                if ((flags and 0x13) == 18 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val rowAlignment = Alignments.rowAlignment
                    // The row modifier is built from full width, wrapped height, the focus target,
                    // the light colour and a rounded shape of 8.
                    val fieldModifier = baseModifier.fillMaxWidth(1.0f).wrapContentHeight()
                    val focusRequester = second as FocusTarget
                    val background = androidx.compose.foundation.a_2.b(
                        androidx.compose.ui.focus.a_2.b(fieldModifier, focusRequester),
                        ColorValue.light,
                        Shapes.rounded(8f)
                    )
                    // The row's measure policy, key hash, locals and materialized modifier are all
                    // gathered before the node starts, because they are applied to the node right
                    // after it opens.
                    val rowPolicy = Rows.measurePolicy(Arrangements.start, rowAlignment, composer, 48)
                    val rowKey = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap()
                    val rowModifier = Materializer.materialize(composer, background)
                    val factory = NodeOps.constructor
                    // Node setup order: start the reusable node, create it on first insertion or
                    // reuse the existing one, then apply the measure policy, locals, key hash and
                    // modifier. The inner box repeats this sequence, and each node is closed by
                    // its own endNode.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = NodeOps.setMeasurePolicy
                    RuntimeOps.applyUpdate(composer, rowPolicy, setPolicy)
                    val setLocals = NodeOps.setLocalMap
                    RuntimeOps.applyUpdate(composer, rowLocals, setLocals)
                    val setKeyHash = NodeOps.setCompositeKeyHash
                    // The key hash is rewritten only when inserting or when the stored value
                    // differs from the current compound key.
                    if (composer.inserting || composer.rememberedValue() != rowKey) {
                        Keys.updateKeyHash(rowKey, composer, rowKey, setKeyHash)
                    }
                    val setModifier = NodeOps.setModifier
                    RuntimeOps.applyUpdate(composer, rowModifier, setModifier)
                    val searchIcon = PainterResources.painter(R.drawable.ic_search, composer, 0)
                    val muted = Palette.muted
                    val iconPadding = 4f
                    // The search icon leads the row in the muted colour.
                    Icons.icon(
                        searchIcon, null, androidx.compose.foundation.layout.a_2.k(baseModifier, 10f, iconPadding),
                        muted, composer, 3504, 0
                    )
                    // Weight 1.0 passes this check; the resulting value then goes into a layout
                    // weight element with fill set to true.
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    val weight = kotlin.ranges.f_2.d(1.0f, Float.MAX_VALUE)
                    val element = LayoutWeightElement(weight, true)
                    val boxPolicy = Boxes.measurePolicy(Alignments.boxAlignment, false)
                    val boxKey = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap()
                    // Through the weight element the box takes the remaining row width; it holds
                    // the placeholder and the field.
                    val boxModifier = Materializer.materialize(composer, element)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeOps.applyUpdate(composer, boxPolicy, setPolicy)
                    RuntimeOps.applyUpdate(composer, boxLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != boxKey) {
                        Keys.updateKeyHash(boxKey, composer, boxKey, setKeyHash)
                    }
                    RuntimeOps.applyUpdate(composer, boxModifier, setModifier)
                    composer.startReplaceGroup(1080826209)
                    val searching = first as State<Any?>
                    // Placeholder text shows only while not searching, in the muted colour at 16
                    // sp.
                    if (!(searching.value as Boolean)) {
                        Texts.text(
                            ComposeHelpers.stringResource(R.string.media_picker_search, composer), null, muted,
                            Units.sp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 3456, 0, 131058
                        )
                    }
                    composer.endReplaceGroup()
                    // The field lambda runs inside the box and receives only the bits under mask
                    // 0xe: flags 4 passes 4, and flags 18 passes 2.
                    field.invoke(composer, flags and 0xe)
                    // Closes the box node, so the cancel icon below becomes a child of the row
                    // itself.
                    composer.endNode()
                    composer.startReplaceGroup(2108540638)
                    // Reads the same state as the placeholder test, so in one pass the placeholder
                    // and the cancel icon are never shown together.
                    if (searching.value as Boolean) {
                        val cancelIcon = PainterResources.painter(R.drawable.ic_cancel_search, composer, 0)
                        val emphasis = Palette.emphasis
                        val cancelModifier = androidx.compose.foundation.layout.a_2.j(baseModifier, iconPadding)
                        composer.startReplaceGroup(2108551634)
                        val input = third as InputController
                        val changedInput = composer.changedInstance(input)
                        var clearValue = composer.rememberedValue()
                        // The clear action is rebuilt only when the input controller changes; the
                        // query state and the focus target are captured at the moment it is
                        // created.
                        if (changedInput || clearValue === empty) {
                            val query = fourth as MutableState<Any?>
                            clearValue = ClearSearchAction(7, query, input, focusRequester)
                            composer.updateRememberedValue(clearValue)
                        }
                        val onClear = clearValue as Function0<*>
                        composer.endReplaceGroup()
                        Icons.icon(cancelIcon, null, Clicks.clickable(cancelModifier, true, onClear), emphasis, composer, 3120, 0)
                    }
                    composer.endReplaceGroup()
                    // Closes the row node opened at the start of this branch.
                    composer.endNode()
                }
            }
            else -> {
                // Every variant other than 0 to 5 lands here, with p1 a Boolean that chooses
                // between the grid and the access prompt.
                val visible = p1 as Boolean
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                // The Boolean is compared with its own flag check; the flags then follow the
                // 4-or-2 rule.
                val flags = if ((changed and 6) == 0) changed or (if (composer.changedFlag(visible)) 4 else 2) else changed
                if ((flags and 0x13) == 18 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else if (visible) {
                    composer.startReplaceGroup(243750319)
                    val fill = Modifier.fillMaxSize()
                    // The given modifier comes first, then full size, with 25 passed as the second
                    // padding value.
                    val gridModifier = androidx.compose.foundation.layout.a_2.n(
                        (first as Modifier).then(fill), 0.0f, 25f, 0.0f, 0.0f, 13
                    )
                    // Four fixed columns, with a spacing of 2 both horizontally and vertically.
                    val columns = GridColumns(4)
                    val spacing = 2f
                    val horizontal = Arrangements.spacedBy(spacing)
                    val vertical = Arrangements.spacedBy(spacing)
                    composer.startReplaceGroup(1670441429)
                    val tracker = second as O1_2
                    val changedTracker = composer.changedInstance(tracker)
                    val onItem = third as Function1<*, *>
                    val invalid = changedTracker or composer.changed(onItem)
                    var contentValue = composer.rememberedValue()
                    // The grid content is rebuilt when the tracker instance or the item callback
                    // changes.
                    if (invalid || contentValue === empty) {
                        contentValue = GridItemsBuilder(15, tracker, onItem)
                        composer.updateRememberedValue(contentValue)
                    }
                    val gridContent = contentValue as Function1<*, *>
                    composer.endReplaceGroup()
                    Grids.verticalGrid(
                        columns, gridModifier, null, null, false, horizontal, vertical, null, false,
                        gridContent, composer, 1769472, 412
                    )
                    composer.endReplaceGroup()
                } else {
                    // A separate group key keeps this branch's slots apart from the grid's, so
                    // switching visibility does not mix their remembered values.
                    composer.startReplaceGroup(244482074)
                    composer.startReplaceGroup(1670455486)
                    val request = fourth as AccessRequest
                    val changedRequest = composer.changed(request)
                    var actionValue = composer.rememberedValue()
                    // The access action is rebuilt only when the request changes.
                    if (changedRequest || actionValue === empty) {
                        actionValue = AccessRequestAction(request, 0)
                        composer.updateRememberedValue(actionValue)
                    }
                    val onRequest = actionValue as Function0<*>
                    composer.endReplaceGroup()
                    // The prompt gets no modifier, only the remembered action.
                    AccessPrompts.prompt(null, onRequest, composer, 0)
                    composer.endReplaceGroup()
                }
            }
        }
        return Unit
    }
}
