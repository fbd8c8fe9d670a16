// The kinds of TopBarSlotLambda (TopBarSlotLambda.kt) not built: kind 1 (another top bar: ExtendedColors, u.p0_2,
// PreviewSingletons, ActionLambda 16/17, TintedIconLambda) and the grid (LoadedState/GridContent/ModeSelector/...)
// wait on names no compiled file holds. README. This file stays on the left-out list.
package app.export

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import app.content.FailedState
import app.content.GridScrollEffect
import app.style.LoadedState
import app.style.LoadingState
import app.grid.GridContent
import app.mode.GridMode
import app.preview.PreviewSingletons
import app.retry.RetryAction
import app.selection.ModeSelector
import app.theme.ExtendedColors
import app.visibility.Visibility
import kotlinx.collections.immutable.PersistentList
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.Alignment

/**
 * Slot content whose two untyped fields change meaning with kind: kind 1 reads onNavigateBack and
 * onShare as click callbacks for a top bar row. Any other kind reads onNavigateBack as a state
 * holder and onShare as the grid's PersistentList of items, and shows a grid, a progress indicator
 * or a retry view depending on the state passed as scope.
 */
class TopBarSlotLambda(
    val kind: Int,
    val onNavigateBack: Any?,
    val onShare: Any?,
    val highlighted: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * For kinds other than 1, scope carries the screen's content state rather than a layout scope;
     * flags are the changed flags, passed as a Number.
     */
    override fun invoke(scope: Any?, composer: Any?, flags: Any?): Any? {
        val companion = Modifier
        val empty = Composer.Empty
        when (kind) {
            1 -> {
                val composerArg = composer as T.n_2
                val flagBits = (flags as Number).toInt()
                // Skips only when bit 4 of the flags is set, bit 0 is clear and the composer is
                // skipping; otherwise the whole row is emitted.
                if ((flagBits and 0x11) == 16 && (composerArg as T.r_2).skipping) {
                    composerArg.P()
                } else {
                    // The tint follows highlighted and, together with the label "preview icon
                    // color", produces the colour handed to the share icon further down.
                    val tint: Long = if (highlighted) ExtendedColors.accent else ExtendedColors.muted
                    val color = u.p0_2.a(tint, null, "preview icon color", composerArg, 384, 10)
                    val rowModifier = companion.fillMaxWidth(1.0f)
                    val measurePolicy = B.k0_2.a(Arrangement.SpaceBetween, Alignment.Top, composerArg, 6)
                    val composerImpl = composerArg as T.r_2
                    val keyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = Lb.b_2.N(composerArg, rowModifier)
                    val constructor = E0.i_2.b
                    // Pairs with the endNode after the share button: a node is created on first
                    // composition and reused afterwards.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    T.s_2.P(composerArg, measurePolicy, E0.i_2.f)
                    T.s_2.P(composerArg, localMap, E0.i_2.e)
                    val setKeyHash = E0.i_2.i
                    // The key hash is written only on insertion, or when the remembered value
                    // differs from the current compound key hash.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        s2.q_2.k(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    T.s_2.P(composerArg, materialized, E0.i_2.c)
                    composerImpl.startReplaceGroup(1173524576)
                    val onBack = onNavigateBack as Function0<*>
                    val backChanged = composerImpl.changed(onBack)
                    var backSlot = composerImpl.rememberedValue()
                    // The back wrapper is rebuilt only when onNavigateBack has changed or nothing
                    // was remembered, which keeps the click handler's identity stable between
                    // recompositions.
                    if (backChanged || backSlot == empty) {
                        backSlot = ActionLambda(16, onBack)
                        composerImpl.updateRememberedValue(backSlot)
                    }
                    val onBackClick = backSlot as Function0<*>
                    composerImpl.endReplaceGroup()
                    // The back button passes true where the share button passes highlighted, so
                    // only the share button's third argument follows highlighted.
                    O.x0_2.a(onBackClick, null, true, null, PreviewSingletons.BackIcon, composerArg, 24960, 10)
                    composerImpl.startReplaceGroup(1173535489)
                    val onShareAction = onShare as Function0<*>
                    val shareChanged = composerImpl.changed(onShareAction)
                    var shareSlot = composerImpl.rememberedValue()
                    // Uses the same remembering as the back action, keyed on onShare; each replace
                    // group has its own fixed key, so the two remembered slots never mix.
                    if (shareChanged || shareSlot == empty) {
                        shareSlot = ActionLambda(17, onShareAction)
                        composerImpl.updateRememberedValue(shareSlot)
                    }
                    val onShareClick = shareSlot as Function0<*>
                    composerImpl.endReplaceGroup()
                    // The share icon's content is built from the colour computed above, so a
                    // change of highlighted reaches the icon through that colour.
                    val icon = b0.d_2.c(1297292542, TintedIconLambda(color, 1), composerArg)
                    O.x0_2.a(onShareClick, null, highlighted, null, icon, composerArg, 24576, 10)
                    composerImpl.endNode()
                }
                return Unit
            }
            else -> {
                val state = scope
                val composerArg = composer as T.n_2
                val flagBits = (flags as Number).toInt()
                // When bits 1-2 of the flags are clear, the state is compared by equality when bit
                // 3 is clear and by identity when it is set; a changed state gives 4 and an
                // unchanged one 2, so flags 0 with the same state give dirty 2.
                val dirty = if ((flagBits and 6) == 0) {
                    val stateChanged = if ((flagBits and 8) == 0) {
                        (composerArg as T.r_2).changed(state)
                    } else {
                        (composerArg as T.r_2).changedInstance(state)
                    }
                    flagBits or (if (stateChanged) 4 else 2)
                } else {
                    flagBits
                }
                // Skips only when dirty has bits 1 and 4 set, bit 0 is clear and the composer is
                // skipping. Otherwise each state opens its own replace group with its own key, so
                // moving from loading to loaded replaces the whole content.
                if ((dirty and 0x13) == 18 && (composerArg as T.r_2).skipping) {
                    composerArg.P()
                } else {
                    val isLoaded = state is LoadedState
                    val stateHolder = onNavigateBack as T.e0_2<Any?>
                    if (isLoaded) {
                        val composerImpl = composerArg as T.r_2
                        composerImpl.startReplaceGroup(-857806192)
                        val current = (state as LoadedState).content.mode
                        // The grid mode of the loaded content feeds both the selector below and
                        // the effect call further on.
                        val modeState = T.s_2.L(current, composerImpl)
                        composerImpl.startReplaceGroup(1634899410)
                        val highlightChanged = composerImpl.changed(highlighted)
                        var selectorSlot = composerImpl.rememberedValue()
                        // The derived selection is rebuilt only when highlighted changes; it
                        // captures modeState and highlighted at the time it is created.
                        if (highlightChanged || selectorSlot == empty) {
                            selectorSlot = derivedStateOf(ModeSelector(highlighted, modeState))
                            composerImpl.updateRememberedValue(selectorSlot)
                        }
                        val selection = selectorSlot as T.b1<Any?>
                        composerImpl.endReplaceGroup()
                        val gridState = D.L_2.a(composerImpl)
                        val mode = modeState.value as GridMode
                        composerImpl.startReplaceGroup(1634907759)
                        val gridChanged = composerImpl.changed(gridState)
                        var effectSlot = composerImpl.rememberedValue()
                        // The GridScrollEffect is remembered per grid state and then handed, with
                        // the current mode, to the call after it.
                        if (gridChanged || effectSlot == empty) {
                            effectSlot = GridScrollEffect(gridState, null)
                            composerImpl.updateRememberedValue(effectSlot)
                        }
                        val effect = effectSlot as Function2<*, *, *>
                        composerImpl.endReplaceGroup()
                        T.M_2.d(composerImpl, mode, effect)
                        val fill = Modifier.fillMaxSize()
                        // The value 3, and the 3f spacing used for both the vertical and the
                        // horizontal arrangement, go to the grid call below.
                        val cells = D.a_2(3)
                        val spacing = 3f
                        val vertical = B.n_2.g(spacing)
                        val horizontal = B.n_2.g(spacing)
                        composerImpl.startReplaceGroup(1634923057)
                        val statesChanged = composerImpl.changed(stateHolder) or composerImpl.changed(selection)
                        val items = onShare as PersistentList
                        val anyChanged = statesChanged or composerImpl.changedInstance(items)
                        var contentSlot = composerImpl.rememberedValue()
                        // GridContent is rebuilt when the state holder or the selection changes by
                        // equality, or when the item list is a different instance.
                        if (anyChanged || contentSlot == empty) {
                            contentSlot = GridContent(stateHolder, selection, items, 23)
                            composerImpl.updateRememberedValue(contentSlot)
                        }
                        val gridContent = contentSlot as Function1<*, *>
                        composerImpl.endReplaceGroup()
                        g9.h_2.h(cells, fill, gridState, null, false, vertical, horizontal, null, false, gridContent,
                            composerImpl, 1769520, 408)
                        composerImpl.endReplaceGroup()
                    } else if (state is LoadingState) {
                        val composerImpl = composerArg as T.r_2
                        composerImpl.startReplaceGroup(-855921640)
                        val fill = Modifier.fillMaxSize()
                        val boxPolicy = B.u_2.e(Alignment.TopStart, false)
                        val keyHash = composerImpl.compoundKeyHash
                        val localMap = composerImpl.currentCompositionLocalMap
                        val materialized = Lb.b_2.N(composerImpl, fill)
                        val constructor = E0.i_2.b
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor)
                        } else {
                            composerImpl.useNode()
                        }
                        T.s_2.P(composerImpl, boxPolicy, E0.i_2.f)
                        T.s_2.P(composerImpl, localMap, E0.i_2.e)
                        val setKeyHash = E0.i_2.i
                        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                            s2.q_2.k(keyHash, composerImpl, keyHash, setKeyHash)
                        }
                        T.s_2.P(composerImpl, materialized, E0.i_2.c)
                        val boxScope = androidx.compose.foundation.layout.b_2.a
                        val progressColor = ExtendedColors.progress
                        O.t1_2.b(boxScope.a(androidx.compose.foundation.layout.d_2.i(companion, 56f), Alignment.Center),
                            progressColor, 0.0f, 0L, 0, composerImpl, 0, 28)
                        composerImpl.endNode()
                        composerImpl.endReplaceGroup()
                    } else {
                        // Any state that is not loaded, loading or failed ends in an exception
                        // thrown from here.
                        if (state !is FailedState) {
                            throw B3.a_2.h(1634895975, composerArg as T.r_2, false)
                        }
                        val composerImpl = composerArg as T.r_2
                        composerImpl.startReplaceGroup(-855435064)
                        composerImpl.startReplaceGroup(1634974528)
                        val holderChanged = composerImpl.changed(stateHolder)
                        var retrySlot = composerImpl.rememberedValue()
                        // The retry action is remembered per state holder and is the only content
                        // of the failed state.
                        if (holderChanged || retrySlot == empty) {
                            retrySlot = RetryAction(stateHolder, 18)
                            composerImpl.updateRememberedValue(retrySlot)
                        }
                        val onRetry = retrySlot as Function0<*>
                        composerImpl.endReplaceGroup()
                        kotlin.jvm.internal.q_2.t(onRetry, composerImpl, 0)
                        composerImpl.endReplaceGroup()
                    }
                }
                // Every path, skipped or drawn, returns Unit.
                return Unit
            }
        }
    }
}
