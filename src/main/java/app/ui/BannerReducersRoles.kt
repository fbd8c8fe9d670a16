package app.ui

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.core.ComposeUtils
import theme.AccentColor

// The compiled-form banner composables of BannerReducers.kt, not built (README): no file defines
// the scope type u.w_2, theme.AccentColor or ComposeUtils.TryLabelWithBackground.
internal object BannerReducers : (u.w_2, T.n_2, Int) -> Unit {

    override fun invoke(scope: u.w_2, composer: T.n_2, changed: Int) {
        O.t1_2.b(null, AccentColor, 0f, 0L, 0, composer, 0, 29)
    }
}

internal object BannerLoaderContent : (u.w_2, T.n_2, Int) -> Unit {

    override fun invoke(scope: u.w_2, composer: T.n_2, changed: Int) {
        val modifier = Modifier
        val alignment = Alignment.TopEnd
        ComposeUtils.TryLabelWithBackground(
            androidx.compose.foundation.layout.a_2.j(
                androidx.compose.foundation.layout.b_2.a.a(modifier, alignment),
                6
            ),
            0L,
            composer,
            0,
            2
        )
    }
}
