/*
 * Two nested composable bodies share one class and are chosen by mode. Any mode other than 1 reads
 * a SelectionState from LocalTheme. It asks func for the values to provide for that state. It then
 * runs a new mode-1 instance, with the same modifier and content and with the state as func,
 * inside those provided values. Mode 1 emits one layout node. It composes the given content in
 * that node, then a FlexBox whose visibility follows the state's visible value. So mode 1 expects
 * to be reached through the other mode, which supplies the SelectionState it casts func to.
 */
package app.ui4

// The modes of ComposeContentLambda that are not built yet (README): 1 (SelectionState, FlexBoxKt,
// HomeScreenLambda 2) and 2 (LocalTheme's provided values). Mode 0 is built in ComposeContentLambda.kt.

import box.BoxMeasurePolicies
import common.FlexBoxKt
import work.constraints.Context2
import androidx.compose.runtime.internal.ComposableLambda
import composable.ComposableLambdas
import hashing.HashUtils
import materialize.ModifierMaterializer
import app.color.GuardedState
import modifiers.ClickableModifiers
import node.NodeSetters
import app.core.ComposeUtils
import runtime.Composer
import runtime.Composer2
import runtime.ComposerImpl
import runtime.ProvidedValue
import app.ui.HomeScreenLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class ComposeContentLambda(
    val modifier: Modifier,
    val content: ComposableLambda,
    val func: Any?,
    val mode: Int,
) : (Composer2, Int) -> Unit {

    /**
     * This constructor always builds the outer, providing instance. Mode 1 is only built from
     * inside invoke.
     */
    constructor(func: Function1<*, *>, modifier: Modifier, content: ComposableLambda) :
            this(modifier, content, func, 2)

    override fun invoke(composer: Composer2, changed: Int) {
        when (mode) {
            1 -> {
                // When the changed bits equal 2 and the composer is skipping, the whole group is
                // skipped. Neither the node nor the FlexBox is rebuilt.
                if ((changed and 3) == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val measurePolicy = BoxMeasurePolicies.cached(Alignment.TopStart, false)
                    val impl = composer as ComposerImpl
                    // The key hash, the local map and the materialized modifier are all read
                    // before the node starts. They are then written into it through the setters
                    // below.
                    val keyHash = impl.compoundKeyHash
                    val locals = impl.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = NodeSetters.Constructor
                    // A reusable node is started here. A new node is created only while inserting;
                    // otherwise the existing one is reused. Either way, the endNode call below
                    // must close it.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    ComposeUtils.set(composer, measurePolicy, NodeSetters.SetMeasurePolicy)
                    ComposeUtils.set(composer, locals, NodeSetters.SetLocals)
                    val setKeyHash = NodeSetters.SetKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs from the current hash.
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        HashUtils.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    ComposeUtils.set(composer, materialized, NodeSetters.SetModifier)
                    // The caller's content is composed in the node first and the FlexBox after it,
                    // so both become children of the same node in that order.
                    content.invoke(composer, 0)
                    val state = func as SelectionState
                    FlexBoxKt.FlexBox(
                        state.visible.value as Boolean,
                        null,
                        androidx.compose.animation.b_2.b(null, 3),
                        androidx.compose.animation.b_2.c(null, 3),
                        null,
                        ComposableLambdas.composableLambda(
                            2017736207,
                            HomeScreenLambda(state, 2),
                            composer
                        ),
                        composer,
                        200064,
                        18
                    )
                    impl.endNode()
                }
            }

            else -> {
                // The outer mode uses the same skip rule as mode 1, so the provided values are not
                // recomputed on a skipped recomposition.
                if ((changed and 3) == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val c = LocalTheme.local
                    val impl = composer as ComposerImpl
                    // The cast fails if LocalTheme holds anything other than a SelectionState.
                    val state = impl.consume(c) as SelectionState
                    (func as (SelectionState) -> Array<ProvidedValue>)(state).let {
                        // A copy of func's array is handed to provideAll, so the array func
                        // returned is not passed on directly.
                        val values = it.copyOf()
                        ComposeUtils.provideAll(
                            values, ComposableLambdas.composableLambda(
                                -1583239247,
                                ComposeContentLambda(modifier, content, state, 1),
                                impl
                            ), impl, 56
                        )
                    }
                }
            }
        }
    }
}
