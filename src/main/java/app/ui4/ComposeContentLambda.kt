/*
 * Composable body that, in mode 0, lays out one box-policy node holding the caller's content and a
 * bottom-centred, full-width clickable host provided with the GuardedState. The node is opened,
 * given its measure policy, locals, key hash and modifier, then the content is composed, then the
 * host, then the node is closed; these calls must stay paired and in this order. Clicking the host
 * runs DispatchAction0 mode 0, which resumes any active PendingRequest continuation with
 * DismissedSignal.Dismissed.
 */
package app.ui4

import box.BoxMeasurePolicies
import work.constraints.Context2
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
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
import androidx.compose.ui.Alignment

/**
 * Composable body for three modes. func holds a GuardedState in mode 0, a SelectionState in mode
 * 1, and a function that builds provided values in any other mode. Built here: mode 0, the system UI's
 * host (LocalSystemUiProvider.ProvideSystemUi); modes 1 and 2 stand in ComposeContentLambdaRoles.kt.
 */
class ComposeContentLambda(
    val modifier: Modifier,
    val content: ComposableLambda,
    val func: Any?,
    val mode: Int,
) : (Composer2, Int) -> Unit {

    /**
     * Secondary constructor fixes mode to 2 and stores the function in func.
     */
    constructor(func: Function1<*, *>, modifier: Modifier, content: ComposableLambda) :
            this(modifier, content, func, 2)

    override fun invoke(composer: Composer2, changed: Int) {
        when (mode) {
            0 -> {
                // Skips when the two low bits of changed equal 2 and the composer is skipping, so
                // the earlier node and its children are kept.
                if ((changed and 3) == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // Box node filling the modifier: content first, then the host bound to the state.
                    val columnModifier = modifier.then(Modifier.fillMaxSize())
                    val measurePolicy = BoxMeasurePolicies.cached(Alignment.TopStart, false)
                    val impl = composer as ComposerImpl
                    val keyHash = impl.compoundKeyHash
                    val locals = impl.currentCompositionLocalMap
                    val materialized = ModifierMaterializer.materialize(composer, columnModifier)
                    val factory = NodeSetters.Constructor
                    // Opens the node: a new one from the factory on first insertion, otherwise the
                    // existing one is reused; endNode at the bottom closes it.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    ComposeUtils.set(composer, measurePolicy, NodeSetters.SetMeasurePolicy)
                    ComposeUtils.set(composer, locals, NodeSetters.SetLocals)
                    val setKeyHash = NodeSetters.SetKeyHash
                    // The key hash is written only when inserting or when the remembered value
                    // differs, which avoids a redundant node update.
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        HashUtils.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    ComposeUtils.set(composer, materialized, NodeSetters.SetModifier)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    content.invoke(composer, 0)
                    // The host modifier spans the full width with wrapped height, and it is made
                    // clickable further down.
                    val bottomPadding = boxScope.a(
                        Modifier,
                        Alignment.BottomCenter
                    ).fillMaxWidth(1.0f).wrapContentHeight()
                    // The click handler is remembered in its own group and rebuilt only when the
                    // GuardedState instance changes or nothing is stored yet, so recompositions
                    // keep the same lambda.
                    impl.startReplaceableGroup(770575354)
                    val self = func as GuardedState
                    val v1 = impl.changed(self)
                    var v2 = impl.rememberedValue()
                    if (v1 || v2 === Composer.Empty) {
                        v2 = DispatchAction0(self, 0)
                        impl.updateRememberedValue(v2)
                    }
                    val onClick = v2 as () -> Unit
                    impl.endReplaceGroup()

                    Context2.provide(
                        self,
                        ClickableModifiers.clickable(bottomPadding, true, onClick),
                        ButtonKeys.primaryKey,
                        composer,
                        384
                    )
                    impl.endNode()
                }
            }

            // Modes 1 and 2 (the theme's selection and its provided values) stand in
            // ComposeContentLambdaRoles.kt, which is not built (README).
        }
    }
}
