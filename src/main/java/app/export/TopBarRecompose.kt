package app.export

import androidx.compose.runtime.Composer

/** Runs ShareScreens.TopBar again with its arguments (kind 0), from the flags it was called with. */
class TopBarRecompose(
    private val highlighted: Boolean,
    private val onNavigateBack: Function0<*>,
    private val onShare: Function0<*>,
    private val flags: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> ShareScreens.TopBar(highlighted, onNavigateBack, onShare, composer, T.s_2.R(flags or 1))
        }
    }
}
