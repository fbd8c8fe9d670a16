package restart

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.reel.ReelHolder
import androidx.compose.ui.Modifier
import app.ui4.LocalSystemUiProvider
import kotlin.jvm.internal.q_2
import kotlinx.coroutines.flow.Flow
import runtime.ComposerUtils

/**
 * The block a compiled-form composable leaves on its recompose scope: it calls the composable again with
 * the arguments it was called with. Mode 1: the reel export screen, q_2.q(state, notifications); mode 6:
 * LocalSystemUiProvider.ProvideSystemUi(modifier, content).
 */
class RestartLambda(val first: Any?, val changed: Int, val mode: Int, val second: Any?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        when (mode) {
            1 -> q_2.q(first as ReelHolder, second as Flow<*>, composer, ComposerUtils.updateChangedFlags(changed or 1))
            6 -> LocalSystemUiProvider.ProvideSystemUi(
                first as Modifier, second as ComposableLambda, composer, ComposerUtils.updateChangedFlags(changed or 1)
            )
        }
    }
}
