package restart

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.ui.nav.Modifier2
import app.ui4.LocalSystemUiProvider
import runtime.ComposerUtils

/**
 * The block a compiled-form composable leaves on its recompose scope: it calls the composable again with
 * the arguments it was called with. Mode 6: LocalSystemUiProvider.ProvideSystemUi(modifier, content).
 */
class RestartLambda(val first: Any?, val changed: Int, val mode: Int, val second: Any?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        when (mode) {
            6 -> LocalSystemUiProvider.ProvideSystemUi(
                first as Modifier2, second as ComposableLambda, composer, ComposerUtils.updateChangedFlags(changed or 1)
            )
        }
    }
}
