package reels

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.ui.ModalContentPanel
import app.ui4.ConfirmDialogController as K1_2
import app.ui4.DialogCallbacks as w0_2
import app.ui4.LocalTextInputState
import app.ui4.StateHolder as u_2
import compat.compose
import compat.composeValue
import kotlinx.coroutines.flow.Flow

// One composable body per kind; the fields hold the values each body captures. Kind 0 is the reels maker's screen content
// (ReelContent's, under its host's locals); the other kinds stand, not built, in ComposeContentBlockRoles.kt (README).
class ComposeContentBlock private constructor(val kind: Int, val callback: Any?, val state: T.e0_2<*>, val owner: Any?, val config: Any?, val flow: Any?, val session: Any?) : Function2<Any?, Any?, Any?> {

     /**
      * Kind 0: dto is stored as callback and read back as the modifier passed to ReelContentBlock.
      */
     constructor(owner: u_2, config: w0_2, flow: Flow<*>, dto: Modifier, session: ReelsScreenState, state: T.e0_2<*>) : this(0, dto, state, owner, config, flow, session)


    @Suppress("UNCHECKED_CAST")
    override fun invoke(rawComposer: Any?, changed: Any?): Any? {
        // Used as the base modifier wherever a body starts from an empty modifier chain.
        val modifierCompanion = Modifier
        // Sentinel compared against L() results to tell an unfilled slot from a stored value.
        val empty = Composer.Empty
        when (this.kind) {
            0 -> {
                val composer = rawComposer as T.n_2
                // When the low two bits of changed equal 2 and A() is true, P() is called and
                // nothing below runs.
                if (((changed as Number).toInt() and 3) == 2 && (composer as T.r_2).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val composerImpl = composer as T.r_2
                    val textInputState = composerImpl.consume(LocalTextInputState) as K1_2
                    // The coroutine scope is created once and then kept in the slot table.
                    val scope = composerImpl.composeValue { rememberCoroutineScope() }
                    val page = this.owner as u_2
                    val labelContent = b0.d_2.c(-1698298624, Gf.P_2(page, 1), composerImpl)
                    val pageConfig = this.config as w0_2
                    val pageFlow = this.flow as Flow<*>
                    val modifier = this.callback as Modifier
                    val host = this.session as ReelsScreenState
                    // The panel host is app.ui's ModalContentPanel (u7.b_2.b), which takes no insets: the remembered
                    // insets transform (Fe.b_2(6)) is dropped, as in the reel export's screen (README).
                    val content = b0.d_2.c(-1705137668, LayerContent(pageConfig, pageFlow, page, textInputState, modifier, host, state as T.e0_2<Any?>, scope), composerImpl)
                    composerImpl.compose {
                        ModalContentPanel(page, { labelContent.invoke(currentComposer, 0) }, { content.invoke(currentComposer, 0) })
                    }
                }
                return Unit
            }
        }
        return Unit
    }
}
