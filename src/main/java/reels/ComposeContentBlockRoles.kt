/*
 * Renders one of two composable bodies picked by kind, from fields that the two constructors fill
 * with different types. Kind 1 builds a Box node around the page, with the page's content or a
 * fallback in it, plus controls aligned top-centre and bottom-centre. Kind 2 starts an effect
 * keyed on the editor's flow, view model, analytics and composition locals. When the editor state
 * is a LoadedState, kind 2 also shows the exit dialogs and the editor body. In both kinds each
 * handler lambda is kept in a remembered slot and rebuilt only when the inputs it checks change,
 * so recompositions reuse the same instances.
 */
package reels

import Jf.PageScopeProvider
import Q8.Analytics
import W9.K1_2
import W9.O1_2
import W9.f_2
import W9.u_2
import W9.w0_2
import W9.z1_2
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import app.exitdialog.ExitDialogs
import app.editor5.EditorUiState
import app.editor5.EditorViewModel
import app.editor5.LoadedState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.systemBarsPadding


// ComposeContentBlock's kinds 1 (a page's content) and 2 (another editor's body, app.editor5's EditorViewModel),
// not built: they wait on Jf.*, Cf.h_2, Bi.H_2, StatePairBlock, yg.* and Lg.t_2, which no file defines.
class ComposeContentBlockRoles {
     /**
      * Kind 1: the Modifier goes into callback, and the page, the three states and the session
      * state fill the other fields.
      */
     constructor(dto: Modifier, owner: PageScopeProvider, state: T.e0_2<*>, config: T.e0_2<*>, flow: T.e0_2<*>, session: T.e0_2<*>) : this(1, dto, state, owner, config, flow, session)

     /**
      * Kind 2: the EditorUiState goes into callback, the view model into owner, Analytics into
      * config, the editor flow into flow and the CoroutineScope into session.
      */
     constructor(flow: Flow<*>, owner: EditorViewModel, config: Analytics, dto: EditorUiState, state: T.e0_2<*>, session: CoroutineScope) : this(2, dto, state, owner, config, flow, session)

    fun invoke(rawComposer: Any?, changed: Any?): Any? {
        val modifierCompanion = Modifier
        val empty = Composer.Empty
        when (this.kind) {
            1 -> {
                val composer = rawComposer as T.n_2
                // When the low two bits of changed equal 2 and the composer reports skipping, the
                // body is not run again.
                if (((changed as Number).toInt() and 3) == 2 && (composer as T.r_2).skipping) {
                    composer.P()
                } else {
                    val backgroundColor = ga.b_2.a
                    val backgroundShape = androidx.compose.ui.graphics.RectangleShape
                    // The passed Modifier gets backgroundColor and RectangleShape, then
                    // safeDrawingPadding, which keeps the box out of system bars and cutouts.
                    val boxModifier = androidx.compose.foundation.a_2.b(this.callback as Modifier, backgroundColor, backgroundShape).safeDrawingPadding()
                    val measurePolicy = B.u_2.e(Alignment.TopStart, false)
                    val composerImpl = composer as T.r_2
                    val compoundKeyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materializedModifier = Lb.b_2.N(composer, boxModifier)
                    val nodeFactory = E0.i_2.b
                    // The Box's node is created when the composer is inserting and reused
                    // otherwise. The setters below must run between this call and endNode.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    T.s_2.P(composer, measurePolicy, E0.i_2.f)
                    T.s_2.P(composer, localMap, E0.i_2.e)
                    val setKeyHash = E0.i_2.i
                    // The key hash is written only on first insertion or when the remembered hash
                    // differs from the current one.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKeyHash) {
                        s2.q_2.k(compoundKeyHash, composerImpl, compoundKeyHash, setKeyHash)
                    }
                    T.s_2.P(composer, materializedModifier, E0.i_2.c)
                    val boxScopeInstance = androidx.compose.foundation.layout.b_2.a
                    val page = this.owner as PageScopeProvider
                    // Page has three cases: Jf.O_2 shows its content, Jf.P_2 shows the fallback,
                    // and any other type throws.
                    val isLoaded = page is Jf.O_2
                    val flowState = this.flow as T.e0_2<*>
                    if (isLoaded) {
                        // The two branches open replace groups with different keys, so their
                        // remembered slots never mix when the page switches type.
                        composerImpl.startReplaceGroup(1951411335)
                        val loadedPage = page as Jf.O_2
                        val pageContent = loadedPage.a
                        val pageModifier = boxScopeInstance.a(Modifier.fillMaxSize(), Alignment.Center)
                        composerImpl.startReplaceGroup(-1738159275)
                        // This handler is checked against nothing, so it is built once and kept
                        // for as long as the group lives.
                        var flowStateHandler = composerImpl.rememberedValue()
                        if (flowStateHandler == empty) {
                            flowStateHandler = Cf.h_2(flowState, 11)
                            composerImpl.updateRememberedValue(flowStateHandler)
                        }
                        val function = flowStateHandler as Function1<Any?, Any?>
                        // The state handler is rebuilt when state changes or its slot is still
                        // empty.
                        val stateChanged = B3.a_2.p(composerImpl, false, -1738157606, state)
                        var stateHandler = composerImpl.rememberedValue()
                        if (stateChanged || stateHandler == empty) {
                            stateHandler = Cf.h_2(state, 12)
                            composerImpl.updateRememberedValue(stateHandler)
                        }
                        val function1 = stateHandler as Function1<Any?, Any?>
                        // The session action, like the flow handler, is built only while its slot
                        // is empty.
                        var sessionAction = androidx.datastore.preferences.protobuf.b0_2.f(-1738155781, composerImpl, false)
                        val sessionState = this.session as T.e0_2<*>
                        if (sessionAction == empty) {
                            sessionAction = Bi.H_2(sessionState, 28)
                            composerImpl.updateRememberedValue(sessionAction)
                        }
                        val function2 = sessionAction as Function0<Any?>
                        composerImpl.endReplaceGroup()
                        Jf.C_2.f(pageContent, pageModifier, function, function1, function2, composer, 24960)
                        // The first argument is true only when loadedPage.b and the session
                        // state's value are both true.
                        I6.a_2.e(loadedPage.b && (sessionState.value as Boolean), null,
                                b0.d_2.c(1628872605, Jf.t_2(state, 0), composer), composer, 384, 2)
                        composerImpl.endReplaceGroup()
                    } else {
                        if (page !is Jf.P_2) {
                            throw B3.a_2.h(-1738168013, composerImpl, false)
                        }
                        composerImpl.startReplaceGroup(1952096373)
                        Jf.C_2.b(6, composer)
                        composerImpl.endReplaceGroup()
                    }
                    // This control is aligned top-centre in the box, whichever page branch ran.
                    val bottomModifier = boxScopeInstance.a(modifierCompanion, Alignment.TopCenter)
                    composerImpl.startReplaceGroup(-1738138828)
                    // The control's action is rebuilt only when state changes.
                    val stateChanged = composerImpl.changed(state)
                    var bottomAction = composerImpl.rememberedValue()
                    if (stateChanged || bottomAction == empty) {
                        bottomAction = Bi.H_2(state, 29)
                        composerImpl.updateRememberedValue(bottomAction)
                    }
                    val function = bottomAction as Function0<Any?>
                    composerImpl.endReplaceGroup()
                    Jf.C_2.d(bottomModifier, function, composer, 0)
                    val configState = this.config as T.e0_2<*>
                    // Both values are read on every recomposition, and the config value is
                    // expected to be a Cf.r_2 and the flow value a Boolean.
                    val value = configState.value as Cf.r_2
                    val booleanValue = flowState.value as Boolean
                    val endModifier = boxScopeInstance.a(modifierCompanion, Alignment.BottomCenter)
                    composerImpl.startReplaceGroup(-1738130911)
                    // Kotlin's or evaluates both sides, so both changed calls run every time and
                    // the composer's recorded slots stay in step.
                    val statesChanged = composerImpl.changed(configState) or composerImpl.changed(state)
                    var endAction = composerImpl.rememberedValue()
                    if (statesChanged || endAction == empty) {
                        endAction = StatePairBlock(configState, state, 1)
                        composerImpl.updateRememberedValue(endAction)
                    }
                    val function1 = endAction as Function0<Any?>
                    composerImpl.endReplaceGroup()
                    Jf.C_2.a(value, booleanValue, endModifier, function1, composer, 0)
                    // This closes the node that startReusableNode opened above.
                    composerImpl.endNode()
                }
                return Unit
            }
            else -> {
                val composer = rawComposer as T.n_2
                if (((changed as Number).toInt() and 3) == 2 && (composer as T.r_2).skipping) {
                    composer.P()
                } else {
                    val composerImpl = composer as T.r_2
                    // The text input state and the system UI are read from composition locals; a
                    // change in either rebuilds the effect below.
                    val textInputState = composerImpl.consume(O1_2.LocalTextInputState) as K1_2
                    val systemUi = composerImpl.consume(f_2.LocalSystemUi) as z1_2
                    composerImpl.startReplaceGroup(266561410)
                    val editorFlow = this.flow as Flow<*>
                    val viewModel = this.owner as EditorViewModel
                    val analytics = this.config as Analytics
                    // The effect is rebuilt when any of the flow, the system UI, the view model,
                    // the analytics or the text input state changes.
                    val effectChanged = composerImpl.changedInstance(editorFlow) or composerImpl.changed(systemUi) or composerImpl.changedInstance(viewModel) or
                            composerImpl.changedInstance(analytics) or composerImpl.changed(textInputState)
                    var effect = composerImpl.rememberedValue()
                    if (effectChanged || effect == empty) {
                        effect = yg.d1_2(editorFlow, systemUi, viewModel, textInputState, analytics, null)
                        composerImpl.updateRememberedValue(effect)
                    }
                    val function = effect as Function2<Any?, Any?, Any?>
                    composerImpl.endReplaceGroup()
                    T.M_2.d(composerImpl, editorFlow, function)
                    val editorUiState = this.callback as EditorUiState
                    // Only a LoadedState shows dialogs and the editor body; any other state
                    // composes just the effect above.
                    if (editorUiState is LoadedState) {
                        ExitDialogs.b(editorUiState.i, composerImpl, 0)
                        // The default text is read from the stories-maker string resource and is
                        // one of the item handler's keys.
                        val defaultText = I7.b_2.M(com.landetia.android.app.R.string.stories_maker_default_text, composerImpl)
                        val textState = this.state
                        // The state's value is used directly as the editor body's function
                        // argument.
                        val value = textState.value as Function1<Any?, Any?>
                        composerImpl.startReplaceGroup(266680966)
                        val scope = this.session as CoroutineScope
                        // The item handler depends on seven inputs, and a change to any of them
                        // rebuilds it.
                        val itemChanged = composerImpl.changedInstance(viewModel) or composerImpl.changedInstance(analytics) or composerImpl.changed(textState) or
                                composerImpl.changed(textInputState) or composerImpl.changed(defaultText) or composerImpl.changedInstance(scope) or
                                composerImpl.changedInstance(editorUiState)
                        var itemHandler = composerImpl.rememberedValue()
                        if (itemChanged || itemHandler == empty) {
                            itemHandler = Lg.t_2(viewModel, textInputState, defaultText, scope, editorUiState, analytics, textState)
                            composerImpl.updateRememberedValue(itemHandler)
                        }
                        val function1 = itemHandler as Function1<Any?, Any?>
                        // The analytics handler is rebuilt when textState or the analytics
                        // instance changes.
                        val analyticsChanged = B3.a_2.p(composerImpl, false, 266834956, textState) or composerImpl.changedInstance(analytics)
                        var analyticsHandler = composerImpl.rememberedValue()
                        if (analyticsChanged || analyticsHandler == empty) {
                            analyticsHandler = yg.c1_2(analytics, textState, 2)
                            composerImpl.updateRememberedValue(analyticsHandler)
                        }
                        val function2 = analyticsHandler as Function1<Any?, Any?>
                        composerImpl.endReplaceGroup()
                        // The editor body gets systemBarsPadding, so its content stays clear of
                        // the status and navigation bars.
                        yg.g1_2.e(editorUiState, value, function1, function2, modifierCompanion.systemBarsPadding(), composerImpl, 0)
                    }
                }
                return Unit
            }
        }
    }
}
