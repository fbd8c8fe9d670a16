/*
 * Implements one three-argument callback whose behaviour is chosen by `kind`. Each branch casts
 * the three captures and the three call arguments to the types it needs, then emits UI through
 * `Composer2Impl`. Most branches first combine the `changed` bitmask with the composer's
 * `skipping` flag and call `skipToGroupEnd` when nothing relevant changed. Callbacks and derived
 * values are cached with `rememberedValue`/`updateRememberedValue` inside matching
 * `startReplaceableGroup`/`endReplaceableGroup` pairs. A cached value is rebuilt only when a
 * compared input changes or its slot is still `empty`. The opened and closed groups and nodes must
 * pair up in the same order on every pass.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.ui.ActionLambda
import app.callback3.ResultCallback
import animation.AnimationData
import animationstate.AnimationProgress
import animationstate.AnimationResult
import appliers.ApplierFactory
import apputils.AppUtilsKt
import artists.FadeScopeHolder
import artists.TransitionContent
import banners.BannerCard
import callbacks.Callback9
import cards.CardComposables
import cardstate.CardContent
import app.categories.TemplateCategory
import collections.CollectionUtils
import com.landetia.android.app.R
import compat.NodeUtils
import content.ResultCallbackHolder
import defaults.DefaultValues
import dimens.Dimens
import app.cache2.SwitchLambda
import errors.NoBranchException
import app.egl.source.FlowSource
import functions.Callback
import gestures.DragOrientation
import gestures.DragSupport
import graphics.ColorValue
import graphics.Colors
import grid.MediaGrid
import handlers.FadeLambda
import handlers.ProgressLambda
import app.style.IconResourceComposable
import images.AsyncImages
import imaging.ImageComposables
import imaging.PainterResources
import immutable.ItemList
import app.ui.progress.AnimateRangeJob
import lambdas.ComposableLambdas
import layout.ConstraintsScope
import layout.MeasurePolicyHelper
import layout.PaddingSpec
import lazylist.ItemScope
import material.TextComposable
import math.MathUtils
import measure.ContentScales
import modifiers.Alignments
import modifiers.EmptyModifier
import node.ComposeNodeModifiers
import paging.StateHolder
import persistent.ListConversions
import app.ui.paywall.IconPainter
import picker.ListUtilsHelper
import picker.PickerState
import app.ui.focus.CompositionLocals
import app.ui.focus.LinkSink
import providers.PlaceholderPainters
import app.ui4.StateValueSupplier
import app.music.ui.ReelTemplateComposables
import request.RequestBuilder
import resources.ResourceUtils
import retry.PickerRetryLambda
import runtime.Composer2
import runtime.Composer2Impl
import runtime.ComposerHolder
import runtime.ComposerUtils
import runtime.Effects
import runtime.MutableState2
import runtime.ReadState
import runtime.StatePolicies
import sequences.ListUtils
import shapes.ButtonShapes
import slider.SliderDragLambda
import app.billing.StateReadLambda
import app.reel.sink.Sink
import text.TextAlignValue
import theme.ColorUtils
import transitions.FadeScope
import transitions.SharedScope
import units.ScreenDensity
import units.ZeroSize
import util.LayoutUtils
import viewmodels.SliderViewModel
import visibility.CellView
import fonts.FontSpec
import kotlin.ranges.IntRange

/**
 * `captureL`, `captureM` and `captureN` are untyped, and their meaning depends on `kind`. Each
 * branch casts them to the types it expects, so a wrong combination fails with a
 * `ClassCastException` when `invoke` runs, not at construction. A `kind` of 0 to 6 selects its own
 * branch, and any other value runs the slider branch.
 */
class EditorContentLambda(
    @JvmField val captureL: Any?,
    @JvmField val captureM: Any?,
    @JvmField val captureN: Any?,
    @JvmField val kind: Int
) : Callback {

    /**
     * Reorders the arguments for branch 5: `items` becomes `captureL` (read as `ItemList`),
     * `stateHolder` becomes `captureM` (read as `StateHolder`) and `onSelect` becomes `captureN`
     * (read as `Function1`).
     */
    constructor(stateHolder: StateHolder, items: ItemList, onSelect: Function1<*, *>) :
        this(items, stateHolder, onSelect, 5)

    /**
     * `p1` is the branch's scope or state value, `p2` the composer and `p3` the changed bitmask as
     * an `Int`. Every branch returns `Unit`, and a mistyped argument throws at its cast.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val box = androidx.compose.foundation.layout.b_2.a
        val emptyModifier = EmptyModifier.instance
        // `empty` is the sentinel the composer returns for a slot that has never been written.
        // Each cache block below compares against it by identity, so a value is created on the
        // first pass even when no key changed.
        val empty = ComposerHolder.empty
        when (kind) {
            0 -> {
                val paging = p1 as ItemScope
                val composer = p2 as Composer2
                val changed = (p3 as Int)
                // Skip when nothing changed and the composer allows skipping
                if ((changed and 0x11) == 16 && (composer as Composer2Impl).skipping) {
                    (composer as Composer2Impl).skipToGroupEnd()
                } else {
                    // Runs `captureL`, viewed as a sequence, through `ListUtils.findFirst` with
                    // `ItemTypePredicate.matchesItem`. The result is then mapped and turned back
                    // into an `ItemList`. None of this is cached, so it is recomputed on every
                    // pass that is not skipped.
                    val loadState = ListUtils.findFirst(
                        CollectionUtils.asSequence(captureL as ItemList), ItemTypePredicate.matchesItem
                    )
                    val composerImpl = composer as Composer2Impl
                    // The mapper is built from `ActionLambda(10)` alone, with no inputs from this
                    // scope. Only the empty check guards it, so one instance is kept for the life
                    // of this slot.
                    composerImpl.startReplaceableGroup(1067179775)
                    var rememberedValue = composerImpl.rememberedValue()
                    if (rememberedValue === empty) {
                        rememberedValue = ActionLambda(10)
                        composerImpl.updateRememberedValue(rememberedValue)
                    }
                    val mapper = rememberedValue as Function1<*, *>
                    composerImpl.endReplaceableGroup(false)
                    val mapped = ListUtils.map(loadState, mapper)
                    val templatesPaging = ListConversions.toItemList(mapped)
                    composerImpl.startReplaceableGroup(1067182790)
                    val sink = captureM as Sink
                    // Kotlin's infix `or` evaluates both sides, unlike `||`. Both `changed(sink)`
                    // and `changedInstance(category)` therefore run on every pass, even when the
                    // first already reports a change.
                    val _tmp2 = composerImpl.changed(sink)
                    val category = captureN as TemplateCategory
                    val _tmp3 = _tmp2 or composerImpl.changedInstance(category)
                    var rememberedValue2 = composerImpl.rememberedValue()
                    // `onTemplate` is rebuilt when `sink` or `category` changes, so the handler
                    // handed to `TemplateList` never holds a stale sink or category.
                    if (_tmp3 || rememberedValue2 === empty) {
                        rememberedValue2 = DispatchingLambda2(0, sink, category)
                        composerImpl.updateRememberedValue(rememberedValue2)
                    }
                    val onTemplate = rememberedValue2 as Function1<*, *>
                    composerImpl.endReplaceableGroup(false)
                    // `TemplateList` receives the freshly converted list and the cached handler.
                    // The trailing 48 is its changed-flag argument.
                    ReelTemplateComposables.TemplateList(templatesPaging, onTemplate, composerImpl, 48)
                }
                return Unit
            }

            1 -> {
                val isInCategory = p1 as Boolean
                val composer = p2 as Composer2
                val changed = (p3 as Int)
                // If the caller left the bits under mask 6 unset, the composer is asked whether
                // `isInCategory` differs, and 4 (changed) or 2 (same) is ORed in. A skip then
                // needs `changed` and 0x13 to equal 18, which means bits 0x10 and 0x2 set and 0x1
                // clear. Example: `changed` = 16 with an unchanged value gives 18 and skips while
                // the composer is skipping. A changed value gives 20, and 20 and 0x13 = 16, so the
                // branch recomposes.
                if (((if ((changed and 6) == 0) changed or (if (!(composer as Composer2Impl).changed(isInCategory)) 2 else 4) else changed) and 0x13) == 18 &&
                    (composer as Composer2Impl).skipping
                ) {
                    (composer as Composer2Impl).skipToGroupEnd()
                } else if (isInCategory) {
                    // When `isInCategory` is true, only `captureL` and `fillMaxSize` are passed
                    // on, inside group 1781626271. `captureM` and `captureN` are not read on this
                    // path.
                    val composerImpl = composer as Composer2Impl
                    composerImpl.startReplaceableGroup(1781626271)
                    val fillMaxSize = androidx.compose.foundation.layout.d_2.c
                    com.google.android.gms.internal.play_billing.C_2.m(
                        captureL as ApplierFactory, 0, 0, fillMaxSize, composerImpl, 3072, 6
                    )
                    composerImpl.endReplaceableGroup(false)
                } else {
                    val composerImpl = composer as Composer2Impl
                    composerImpl.startReplaceableGroup(1781813046)
                    // The false path lays out a box by hand. It fills the available size, and its
                    // measure policy aligns children at the top start.
                    val fillMaxSize = Modifier.fillMaxSize()
                    val measurePolicy = MeasurePolicyHelper.boxMeasurePolicy(Alignments.topStart, false)
                    val keyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap()
                    val materialized = LayoutUtils.modifierOrDefault(composerImpl, fillMaxSize)
                    val factory = ComposeNodeModifiers.childRange
                    // A new layout node is created only while the composer is inserting. On later
                    // passes the existing node is reused and only its properties are updated.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    // Measure policy, composition locals and modifier are pushed through
                    // `ComposerUtils.update` with their setters. Each setter runs only when its
                    // value is new for the node.
                    ComposerUtils.update(composerImpl, measurePolicy, ComposeNodeModifiers.measurePolicySetter)
                    ComposerUtils.update(composerImpl, localMap, ComposeNodeModifiers.localsSetter)
                    val keyHashSetter = ComposeNodeModifiers.keyHashSetter
                    // The composite key hash is written when the node is inserted or when the
                    // stored value differs from `keyHash`, so an unchanged node is not touched.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        NodeUtils.updateCompositeKeyHash(keyHash, composerImpl, keyHash, keyHashSetter)
                    }
                    ComposerUtils.update(composerImpl, materialized, ComposeNodeModifiers.modifierSetter)
                    val defaultValue = DefaultValues.intValue
                    // `captureN` must be an `AnimationResult` whose current value is an
                    // `AnimationData`. A null or differently typed value throws here, before any
                    // animation is drawn.
                    val composition = (captureN as AnimationResult).value as AnimationData
                    composerImpl.startReplaceableGroup(322751422)
                    val progress = captureM as AnimationProgress
                    val _tmp = composerImpl.changed(progress)
                    var rememberedValue = composerImpl.rememberedValue()
                    // `ProgressLambda(progress, 2)` is rebuilt whenever `captureM` changes, so the
                    // provider always reads the progress object that was passed in most recently.
                    if (_tmp || rememberedValue === empty) {
                        rememberedValue = ProgressLambda(progress, 2)
                        composerImpl.updateRememberedValue(rememberedValue)
                    }
                    val progressProvider = rememberedValue as Function0<*>
                    composerImpl.endReplaceableGroup(false)
                    // The animation data and the cached progress provider are passed on together
                    // with a modifier built from `box` and `emptyModifier`. The trailing integers
                    // are flag arguments.
                    kotlin.jvm.internal.q_2.m(
                        composition,
                        progressProvider,
                        box.a(androidx.compose.foundation.layout.d_2.i(emptyModifier, 124), Alignments.contentAlignment),
                        false,
                        false,
                        false,
                        0,
                        false,
                        null,
                        null,
                        false,
                        null,
                        0,
                        composerImpl,
                        0,
                        0,
                        16376
                    )
                    // The `true` call pairs with `startReusableNode`, and the `false` call closes
                    // group 1781813046. Swapping them or dropping one would unbalance the groups
                    // opened on this path.
                    composerImpl.endReplaceableGroup(true)
                    composerImpl.endReplaceableGroup(false)
                }
                return Unit
            }

            2 -> {
                val scope = p1 as SharedScope
                val composer = p2 as Composer2
                val changed = (p3 as Int)
                // This uses the same skip test as branch 1, applied to the `SharedScope` argument:
                // 4 if the scope changed, 2 if not, then mask 0x13 compared with 18.
                if (((if ((changed and 6) == 0) changed or (if ((composer as Composer2Impl).changed(scope)) 4 else 2) else changed) and 0x13) == 18 &&
                    (composer as Composer2Impl).skipping
                ) {
                    (composer as Composer2Impl).skipToGroupEnd()
                } else {
                    val composerImpl = composer as Composer2Impl
                    composerImpl.startReplaceableGroup(2112158637)
                    // `Callback9(9)` and `Callback9(10)` are each cached once with no keys, so
                    // both keep the same instance across recompositions.
                    var rememberedValue = composerImpl.rememberedValue()
                    if (rememberedValue === empty) {
                        rememberedValue = Callback9(9)
                        composerImpl.updateRememberedValue(rememberedValue)
                    }
                    val animatedContent = rememberedValue as Function1<*, *>
                    // The second slot is read through `b0_2.f` with its own group key, and it is
                    // checked against `empty` like the other slots.
                    var rememberedValue2 =
                        androidx.datastore.preferences.protobuf.b0_2.f(2112164266, composerImpl, false)
                    if (rememberedValue2 === empty) {
                        rememberedValue2 = Callback9(10)
                        composerImpl.updateRememberedValue(rememberedValue2)
                    }
                    val nc2 = rememberedValue2 as Function1<*, *>
                    composerImpl.endReplaceableGroup(false)
                    // The content lambda wraps a `FadeScopeHolder` built from the current scope,
                    // `captureM` and `captureN` under key -418178219. It is created on each pass
                    // rather than cached in a slot.
                    val content = ComposableLambdas.lambda(
                        -418178219,
                        FadeScopeHolder(scope, captureM as TransitionContent, captureN as Function1<*, *>),
                        composerImpl
                    )
                    // `captureL` is invoked through `ResultCallbackHolder` with the two cached
                    // callbacks and the content lambda. The nulls fill unused positions, and
                    // 221568 and 5 are flag arguments.
                    ResultCallbackHolder.invoke(
                        captureL as ResultCallback,
                        null,
                        animatedContent,
                        null,
                        nc2,
                        content,
                        composerImpl,
                        221568,
                        5
                    )
                }
                return Unit
            }

            3 -> {
                val fadeScope = p1 as FadeScope
                val composer = p2 as Composer2
                (p3 as Number).toInt()
                // The card's content and sink are read from the current values of `captureM` and
                // `captureN` on each pass. A null or differently typed value throws at these
                // casts.
                CardComposables.card(
                    (captureM as MutableState2<*>).value as CardContent,
                    (captureN as ReadState<*>).value as Sink,
                    androidx.compose.foundation.layout.a_2.i(emptyModifier, captureL as PaddingSpec),
                    composer,
                    0
                )
                return Unit
            }

            4 -> {
                val fadeScope = p1 as Boolean
                val composer = p2 as Composer2
                val changed = (p3 as Int)
                // This uses the same skip test as the other branches, applied to the Boolean
                // `fadeScope`.
                if (((if ((changed and 6) == 0) changed or (if ((composer as Composer2Impl).changed(fadeScope)) 4 else 2) else changed) and 0x13) == 18 &&
                    (composer as Composer2Impl).skipping
                ) {
                    (composer as Composer2Impl).skipToGroupEnd()
                } else {
                    // `loading` is read before the split because both paths use it: the true path
                    // closes over it, and the false path passes it to `captureN`.
                    val loading = captureM as FlowSource
                    if (fadeScope) {
                        val composerImpl = composer as Composer2Impl
                        composerImpl.startReplaceableGroup(2137678027)
                        composerImpl.startReplaceableGroup(-623778172)
                        val onLoaded = captureL as Function1<*, *>
                        // The action is rebuilt when either `onLoaded` or the `loading` instance
                        // changes. Both comparisons run every pass because of the
                        // non-short-circuit `or`.
                        val _tmp = composerImpl.changed(onLoaded) or composerImpl.changedInstance(loading)
                        var rememberedValue = composerImpl.rememberedValue()
                        if (_tmp || rememberedValue === empty) {
                            rememberedValue = DispatchTask(9, onLoaded, loading)
                            composerImpl.updateRememberedValue(rememberedValue)
                        }
                        val onAction = rememberedValue as Function0<*>
                        composerImpl.endReplaceableGroup(false)
                        // `AnimateRangeJob` receives the cached action. Groups -623778172 and
                        // 2137678027 are both closed after it, innermost first.
                        AnimateRangeJob.invoke(onAction, composerImpl, 0)
                        composerImpl.endReplaceableGroup(false)
                    } else {
                        val composerImpl = composer as Composer2Impl
                        composerImpl.startReplaceableGroup(2137802895)
                        (captureN as Callback).invoke(loading, composerImpl, 0)
                        composerImpl.endReplaceableGroup(false)
                    }
                }
                return Unit
            }

            5 -> {
                val src = p1 as PickerState
                val composer = p2 as Composer2
                val changed = (p3 as Int)
                // This uses the same skip test as the other branches, applied to the `PickerState`
                // value.
                if (((if ((changed and 6) == 0) changed or (if (!(composer as Composer2Impl).changed(src)) 2 else 4) else changed) and 0x13) == 18 &&
                    (composer as Composer2Impl).skipping
                ) {
                    (composer as Composer2Impl).skipToGroupEnd()
                } else {
                    val stateHolder = captureM as StateHolder
                    // The UI is chosen by the state's ordinal: 0 shows the media grid, 1 shows an
                    // icon with a retry action, and 2 shows a "no results" text. Any other ordinal
                    // throws the exception built by `createBlockException`.
                    when (src.ordinal) {
                        0 -> {
                            val composerImpl = composer as Composer2Impl
                            composerImpl.startReplaceableGroup(-1055762229)
                            // The grid is given the holder from `captureM`, the items from
                            // `captureL` and the selection callback from `captureN`. The nulls and
                            // zeros fill unused positions, and 8 and 6 are flag arguments.
                            MediaGrid.grid(
                                stateHolder,
                                null,
                                0,
                                captureL as ItemList,
                                captureN as Function1<*, *>,
                                composerImpl,
                                8,
                                6
                            )
                            composerImpl.endReplaceableGroup(false)
                        }

                        1 -> {
                            val composerImpl = composer as Composer2Impl
                            composerImpl.startReplaceableGroup(-1055755665)
                            composerImpl.startReplaceableGroup(-1055755014)
                            val _tmp = composerImpl.changedInstance(stateHolder)
                            var rememberedValue = composerImpl.rememberedValue()
                            if (_tmp || rememberedValue === empty) {
                                // `PickerRetryLambda(stateHolder, 7)` is rebuilt only when a
                                // different `StateHolder` instance arrives, so the retry always
                                // targets the current holder.
                                rememberedValue = PickerRetryLambda(stateHolder, 7)
                                composerImpl.updateRememberedValue(rememberedValue)
                            }
                            val onRetry = rememberedValue as Function0<*>
                            composerImpl.endReplaceableGroup(false)
                            IconPainter.invoke(null, onRetry, composerImpl, 0)
                            composerImpl.endReplaceableGroup(false)
                        }

                        2 -> {
                            val composerImpl = composer as Composer2Impl
                            composerImpl.startReplaceableGroup(1631399400)
                            // The message comes from a string resource, so it follows the device
                            // locale. Size 16 and the fixed colour constant are applied through
                            // `TextComposable`.
                            val text = ResourceUtils.stringResource(R.string.media_picker_no_results_found, composerImpl)
                            val fontSize = Dimens.dimen(16)
                            TextComposable.invoke(
                                text,
                                null,
                                Colors.color(4287664272L),
                                fontSize,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                TextAlignValue(3),
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                null,
                                composerImpl,
                                3456,
                                0,
                                130546
                            )
                            composerImpl.endReplaceableGroup(false)
                        }

                        else -> throw AppUtilsKt.createBlockException(-1055763458, composer as Composer2Impl, false)
                    }
                }
                return Unit
            }

            6 -> {
                val boxScope = p1 as ConstraintsScope
                val composer = p2 as Composer2
                val changed = (p3 as Int)
                // This uses the same skip test as the other branches, applied to the
                // `ConstraintsScope`.
                if (((if ((changed and 6) == 0) changed or (if ((composer as Composer2Impl).changed(boxScope)) 4 else 2) else changed) and 0x13) == 18 &&
                    (composer as Composer2Impl).skipping
                ) {
                    (composer as Composer2Impl).skipToGroupEnd()
                } else {
                    val maxWidth = boxScope.maxWidth()
                    val composerImpl = composer as Composer2Impl
                    composerImpl.startReplaceableGroup(552113444)
                    // The image size is cached with the maximum width as its only key. It is
                    // recomputed when the available width changes, or on the first pass.
                    val widthChanged = composerImpl.changed(maxWidth)
                    var rememberedValue = composerImpl.rememberedValue()
                    val banner = captureL as BannerCard
                    if (widthChanged || rememberedValue === empty) {
                        // Image takes a third of the width and keeps the banner's aspect ratio
                        val width = boxScope.maxWidth() / 3
                        // Example: a maxWidth of 300 gives a width of 100. A banner 400 wide and
                        // 200 tall gives a scale of 0.25 and a height of 50, and both are rounded
                        // before packing.
                        val scale = width / banner.width
                        val height = banner.height * scale
                        val packed = LayoutUtils.packSize(MathUtils.roundToInt(width), MathUtils.roundToInt(height))
                        val intSize = ZeroSize(packed)
                        composerImpl.updateRememberedValue(intSize)
                        rememberedValue = intSize
                    }
                    // `packedSize` carries the width in its high 32 bits and the height in its low
                    // 32 bits. This is how it is split again when the painter is requested.
                    val packedSize = (rememberedValue as ZeroSize).value
                    composerImpl.endReplaceableGroup(false)
                    composerImpl.startReplaceableGroup(552122271)
                    val imageKey = banner.imageKey
                    // With no `imageKey` there is no placeholder painter. The image request below
                    // is then skipped entirely, and only the rest of the card is drawn.
                    val painter = if (imageKey == null) {
                        null
                    } else {
                        (captureN as PlaceholderPainters).painter(
                            imageKey,
                            (packedSize shr 32).toInt(),
                            (packedSize and 0xffffffffL).toInt(),
                            composerImpl
                        )
                    }
                    composerImpl.endReplaceableGroup(false)
                    composerImpl.startReplaceableGroup(552130005)
                    if (painter != null) {
                        // The request builder takes a `Context` read from the composition, plus
                        // the banner image URL as its data. `mode` is set and `prepare` is called
                        // before `build`.
                        val builder = RequestBuilder(composerImpl.consume(AndroidCompositionLocals_androidKt.b) as Context)
                        builder.data = banner.image.url
                        builder.mode = 1
                        builder.prepare()
                        val request = builder.build()
                        val contentScale = ContentScales.defaultScale
                        val fillMaxSize = Modifier.fillMaxSize()
                        // The same placeholder painter is passed in three painter positions. The
                        // image fills the slot and uses `ContentScales.defaultScale`.
                        AsyncImages.asyncImage(
                            request,
                            banner.description,
                            fillMaxSize,
                            painter,
                            painter,
                            painter,
                            null,
                            null,
                            contentScale,
                            composerImpl,
                            384,
                            15296
                        )
                    }
                    composerImpl.endReplaceableGroup(false)
                    // A spacer is emitted after the image, positioned through `box` with a
                    // full-width modifier.
                    ResourceUtils.spacer(
                        composerImpl,
                        androidx.compose.foundation.layout.d_2.d(
                            box.a(emptyModifier, Alignments.spacerAlignment).fillMaxWidth(1.0f),
                            33
                        )
                    )
                    // `captureM` is read as an optional `Int`. A null value hides both `CellView`
                    // sections below, because each receives `badgeNumber != null` as its first
                    // argument.
                    val badgeNumber = captureM as Int?
                    CellView.CellView(badgeNumber != null, null, ListUtilsHelper.empty, composerImpl, 384, 2)
                    // The badge container is built from `emptyModifier` with its size wrapped to
                    // the content and aligned by `Alignments.badgeAlignment`.
                    val badgeModifier = box.a(
                        androidx.compose.foundation.layout.a_2.j(emptyModifier, 8).wrapContentSize(),
                        Alignments.badgeAlignment
                    )
                    val measurePolicy = MeasurePolicyHelper.boxMeasurePolicy(Alignments.topStart, false)
                    val keyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap()
                    val materialized = LayoutUtils.modifierOrDefault(composerImpl, badgeModifier)
                    val factory = ComposeNodeModifiers.childRange
                    // The badge box node follows the same create-or-reuse and update sequence as
                    // the box in branch 1.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposerUtils.update(composerImpl, measurePolicy, ComposeNodeModifiers.measurePolicySetter)
                    ComposerUtils.update(composerImpl, localMap, ComposeNodeModifiers.localsSetter)
                    val keyHashSetter = ComposeNodeModifiers.keyHashSetter
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        NodeUtils.updateCompositeKeyHash(keyHash, composerImpl, keyHash, keyHashSetter)
                    }
                    ComposerUtils.update(composerImpl, materialized, ComposeNodeModifiers.modifierSetter)
                    // The badge content is a composable lambda built from
                    // `IconResourceComposable(1, badgeNumber)`. It is recreated on each pass with
                    // the current number.
                    CellView.CellView(
                        badgeNumber != null,
                        null,
                        ComposableLambdas.lambda(1304442976, IconResourceComposable(1, badgeNumber), composerImpl),
                        composerImpl,
                        384,
                        2
                    )
                    // Closes the badge box node opened by `startReusableNode`. The label text that
                    // follows is therefore emitted outside that box.
                    composerImpl.endReplaceableGroup(true)
                    val linkSink = composerImpl.consume(CompositionLocals.linkSink) as LinkSink
                    val text = banner.label.text
                    val colorValue = ColorValue.textColor
                    val sp = Dimens.dimen(11)
                    val factoryWeight = FontSpec.labelWeight
                    val padded = androidx.compose.foundation.layout.a_2.j(
                        box.a(emptyModifier, Alignments.labelAlignment), 7
                    )
                    composerImpl.startReplaceableGroup(552188083)
                    // The click action is rebuilt when the `LinkSink` from the composition or the
                    // banner instance changes. This keeps `DispatchTask(14, linkSink, banner)`
                    // pointed at the current pair.
                    val _tmp = composerImpl.changedInstance(linkSink) or composerImpl.changedInstance(banner)
                    var rememberedValue2 = composerImpl.rememberedValue()
                    if (_tmp || rememberedValue2 === empty) {
                        rememberedValue2 = DispatchTask(14, linkSink, banner)
                        composerImpl.updateRememberedValue(rememberedValue2)
                    }
                    val onClick = rememberedValue2 as Function0<*>
                    composerImpl.endReplaceableGroup(false)
                    // The label is drawn at size 11 with `ColorValue.textColor` and
                    // `FontSpec.labelWeight`. The cached `onClick` is attached through `a_2.e`.
                    TextComposable.invoke(
                        text,
                        androidx.compose.foundation.a_2.e(padded, false, null, onClick, 7),
                        colorValue, sp, null, factoryWeight, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null,
                        null, composerImpl, 200064, 0, 131024
                    )
                }
                return Unit
            }

            else -> {
                val boxWithConstraintsScope = p1 as ConstraintsScope
                val composer = p2 as Composer2
                val changed = (p3 as Int)
                // This uses the same skip test as the other branches, applied to the
                // `ConstraintsScope`.
                if (((if ((changed and 6) == 0) changed or (if ((composer as Composer2Impl).changed(boxWithConstraintsScope)) 4 else 2) else changed) and 0x13) == 18 &&
                    (composer as Composer2Impl).skipping
                ) {
                    (composer as Composer2Impl).skipToGroupEnd()
                } else {
                    val densityLocal = CompositionLocals.density
                    val composerImpl = composer as Composer2Impl
                    // The density is read so the track width can be converted to pixels. It is
                    // also a cache key, so a density change recomputes the range.
                    val localDensity = composerImpl.consume(densityLocal) as ScreenDensity
                    val maxWidth = boxWithConstraintsScope.maxWidth()
                    composerImpl.startReplaceableGroup(-674122476)
                    val _tmp = composerImpl.changed(maxWidth) or composerImpl.changed(localDensity)
                    var rememberedValue = composerImpl.rememberedValue()
                    if (_tmp || rememberedValue === empty) {
                        // Drag range: available width minus the side padding and the handle size
                        val trackWidth = boxWithConstraintsScope.maxWidth() - 16 - 48
                        // Example: a maxWidth of 360 gives a trackWidth of 296, and the range runs
                        // from 0 to that width converted by `localDensity`. A negative converted
                        // value yields an empty `IntRange`.
                        rememberedValue = IntRange(0, localDensity.toPx(trackWidth))
                        composerImpl.updateRememberedValue(rememberedValue)
                    }
                    val range = rememberedValue as IntRange
                    composerImpl.endReplaceableGroup(false)
                    val viewModel = captureL as SliderViewModel
                    // The label follows the view model's state ordinal: 0 shows the idle text, 1
                    // the processing text and 2 the undo text. Any other ordinal throws.
                    val text = when (viewModel.state().ordinal) {
                        0 -> AppUtilsKt.neverMask(
                            composerImpl, -674114348, R.string.remove_background_slider_idle, composerImpl, false
                        )

                        1 -> AppUtilsKt.neverMask(
                            composerImpl, -674111302, R.string.remove_background_slider_processing, composerImpl, false
                        )

                        2 -> AppUtilsKt.neverMask(
                            composerImpl, -674108140, R.string.remove_background_slider_undo, composerImpl, false
                        )

                        else -> throw AppUtilsKt.createBlockException(-674115787, composerImpl, false)
                    }
                    val accent = ColorUtils.accent
                    val fontSize = Dimens.dimen(16)
                    val fontWeight = FontSpec.titleWeight
                    TextComposable.invoke(
                        text,
                        box.a(emptyModifier, Alignments.contentAlignment),
                        accent, fontSize, null, fontWeight, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composerImpl,
                        199680, 0, 131024
                    )
                    composerImpl.startReplaceableGroup(-674098316)
                    var rememberedValue2 = composerImpl.rememberedValue()
                    val policy = StatePolicies.structural
                    if (rememberedValue2 === empty) {
                        // The starting offset is the left end of the range in the idle state and
                        // the right end while processing or undo. It is set only when the slot is
                        // empty, so later state or range changes do not reset it here.
                        val initial = when (viewModel.state().ordinal) {
                            0 -> range.first
                            1, 2 -> range.last
                            else -> throw NoBranchException(0)
                        }
                        rememberedValue2 = ComposerUtils.createState(initial, policy)
                        composerImpl.updateRememberedValue(rememberedValue2)
                    }
                    val offsetState = rememberedValue2 as MutableState2<*>
                    var rememberedValue3 =
                        androidx.datastore.preferences.protobuf.b0_2.f(-674088642, composerImpl, false)
                    if (rememberedValue3 === empty) {
                        // This Boolean state starts false. Its value is read as `isDragging` and
                        // is also handed to the effect and the drag callback, so they can update
                        // it.
                        rememberedValue3 = ComposerUtils.createState(false, policy)
                        composerImpl.updateRememberedValue(rememberedValue3)
                    }
                    val mutableState_1 = rememberedValue3 as MutableState2<*>
                    composerImpl.endReplaceableGroup(false)
                    val sliderState = viewModel.state()
                    val isDragging = mutableState_1.value as Boolean
                    composerImpl.startReplaceableGroup(-674085239)
                    // The effect body is rebuilt when the view model or range instance changes.
                    // `launchedEffect` is keyed by `sliderState` and `isDragging`, so it restarts
                    // when either of those changes.
                    val _tmp1 = composerImpl.changedInstance(viewModel) or composerImpl.changedInstance(range)
                    var rememberedValue4 = composerImpl.rememberedValue()
                    if (_tmp1 || rememberedValue4 === empty) {
                        rememberedValue4 = StateReadLambda(
                            captureL as SliderViewModel, range, offsetState, mutableState_1, null
                        )
                        composerImpl.updateRememberedValue(rememberedValue4)
                    }
                    val effect = rememberedValue4 as Function2<*, *, *>
                    composerImpl.endReplaceableGroup(false)
                    Effects.launchedEffect(sliderState, isDragging, effect, composerImpl)
                    composerImpl.startReplaceableGroup(-674063183)
                    var rememberedValue5 = composerImpl.rememberedValue()
                    if (rememberedValue5 === empty) {
                        // `offsetValue` is a derived state over `offsetState`, created once.
                        // Readers of it follow the offset without recreating the derivation.
                        rememberedValue5 = ComposerUtils.derivedState(StateValueSupplier(offsetState, 23))
                        composerImpl.updateRememberedValue(rememberedValue5)
                    }
                    val offsetValue = rememberedValue5 as ReadState<*>
                    composerImpl.endReplaceableGroup(false)
                    composerImpl.startReplaceableGroup(-674059409)
                    val _tmp_1 = composerImpl.changedInstance(range)
                    var rememberedValue6 = composerImpl.rememberedValue()
                    if (_tmp_1 || rememberedValue6 === empty) {
                        // The delta handler captures the current range and the offset state. It is
                        // rebuilt on a range change, so drags are applied against the latest
                        // bounds.
                        rememberedValue6 = SwitchLambda(23, range, offsetState)
                        composerImpl.updateRememberedValue(rememberedValue6)
                    }
                    val onDelta = rememberedValue6 as Function1<*, *>
                    composerImpl.endReplaceableGroup(false)
                    val dragState = DragSupport.rememberDragState(onDelta, composerImpl)
                    composerImpl.startReplaceableGroup(-674055805)
                    val _tmp_2 = composerImpl.changedInstance(range)
                    var rememberedValue7 = composerImpl.rememberedValue()
                    if (_tmp_2 || rememberedValue7 === empty) {
                        // Progress is derived from the current range and offset, and is rebuilt
                        // when the range changes.
                        rememberedValue7 = ComposerUtils.derivedState(DispatchTask(20, range, offsetValue))
                        composerImpl.updateRememberedValue(rememberedValue7)
                    }
                    val progressState = rememberedValue7 as ReadState<*>
                    composerImpl.endReplaceableGroup(false)
                    // The arrow icon is the handle's image. It is loaded from a drawable resource
                    // on each pass.
                    val iconPainter = PainterResources.painterResource(
                        R.drawable.ic_arrow_remove_background, composerImpl, 0
                    )
                    val modifier = androidx.compose.foundation.layout.a_2.j(emptyModifier, 8)
                    composerImpl.startReplaceableGroup(-674043546)
                    var rememberedValue8 = composerImpl.rememberedValue()
                    if (rememberedValue8 === empty) {
                        // `FadeLambda(offsetValue, 4)` is cached once and passed to `a_2.f`
                        // together with `modifier`. Because it holds the derived state rather than
                        // a number, it stays valid as the offset moves.
                        rememberedValue8 = FadeLambda(offsetValue, 4)
                        composerImpl.updateRememberedValue(rememberedValue8)
                    }
                    val offsetLambda = rememberedValue8 as Function1<*, *>
                    composerImpl.endReplaceableGroup(false)
                    val handleModifier = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.d_2.i(
                            androidx.compose.foundation.layout.a_2.f(modifier, offsetLambda), 48
                        ),
                        Colors.color(4281902479L),
                        ButtonShapes.shape
                    )
                    val a4 = DragOrientation.Horizontal
                    composerImpl.startReplaceableGroup(-674032721)
                    // All four comparisons run every pass, through the non-short-circuit `or`. The
                    // drag callback is rebuilt if the view model, the range, `captureM` or
                    // `captureN` changes.
                    val rangeChanged = composerImpl.changedInstance(range)
                    val _tmp_3 = composerImpl.changedInstance(viewModel) or rangeChanged or
                        composerImpl.changed(captureM as Function0<*>) or composerImpl.changed(captureN as Function0<*>)
                    var rememberedValue9 = composerImpl.rememberedValue()
                    if (_tmp_3 || rememberedValue9 === empty) {
                        // `SliderDragLambda` receives the range, the view model, both `Function0`
                        // captures and both mutable states. It is passed to
                        // `DragSupport.draggable` alongside the drag state.
                        rememberedValue9 = SliderDragLambda(
                            range,
                            captureL as SliderViewModel,
                            captureM as Function0<*>,
                            captureN as Function0<*>,
                            offsetState,
                            mutableState_1,
                            null
                        )
                        composerImpl.updateRememberedValue(rememberedValue9)
                    }
                    val onDragStopped = rememberedValue9 as Callback
                    composerImpl.endReplaceableGroup(false)
                    // The draggable handle is created with `DragOrientation.Horizontal`, the
                    // cached drag state and the cached callback. It is then wrapped through
                    // `a_2.j`.
                    val dragModifier = androidx.compose.foundation.layout.a_2.j(
                        DragSupport.draggable(
                            handleModifier, dragState, a4, false, null, true, null, onDragStopped, false, 172
                        ),
                        12
                    )
                    composerImpl.startReplaceableGroup(-673984808)
                    val progressChanged = composerImpl.changedInstance(progressState)
                    var rememberedValue10 = composerImpl.rememberedValue()
                    if (progressChanged || rememberedValue10 === empty) {
                        // `progressState` is itself rebuilt when the range changes. Keying this
                        // block on its instance makes the range change propagate to `layerBlock`
                        // as well.
                        rememberedValue10 = FadeLambda(progressState, 5)
                        composerImpl.updateRememberedValue(rememberedValue10)
                    }
                    val layerBlock = rememberedValue10 as Function1<*, *>
                    composerImpl.endReplaceableGroup(false)
                    // The icon is drawn with the draggable modifier and the layer block applied,
                    // so dragging moves it while the progress state drives `layerBlock`.
                    ImageComposables.image(
                        iconPainter,
                        null,
                        androidx.compose.ui.graphics.a_2.a(dragModifier, layerBlock),
                        null,
                        null,
                        0.0f,
                        null,
                        composerImpl,
                        48,
                        120
                    )
                }
                return Unit
            }
        }
    }

    companion object {
        @JvmStatic
        fun readInt(state: MutableState2<*>): Int {
            // Casts the state's value to `Number` and truncates with `toInt`. A null or
            // non-numeric value throws.
            return (state.value as Number).toInt()
        }
    }
}
