package app.billing

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import paywall.ui.BackButtonHolder
import app.theme.AppColors
import com.landetia.android.app.R

/**
 * Title slot passed where a composable RowScope lambda is expected. The callback, enabled flag and
 * variant are fixed at construction, so changing any of them needs a new instance.
 */
class TopBarTitleSlot(
    private val onNavigationClick: () -> Unit,
    private val enabled: Boolean,
    private val variant: Int
) : Function3<RowScope, Composer, Int, Unit> {

    // Top bar content: a back button at the start and a centered title; variant 0 is the
    // subscription settings bar, any other value the remove-background intro bar.
    private val content: @Composable RowScope.() -> Unit = {
        when (variant) {
            // Variant 0, the subscription settings bar, is not built yet: TopBarTitleSlotRoles.kt.
            0 -> throw NoWhenBranchMatchedException()
            else -> {
                Box(modifier = Modifier.fillMaxSize()) {
                    IconButton(
                        onClick = remember(onNavigationClick) { { onNavigationClick() } },
                        modifier = Modifier.align(Alignment.CenterStart),
                        enabled = enabled,
                        content = BackButtonHolder.backButton as @Composable () -> Unit
                    )
                    Text(
                        text = stringResource(R.string.remove_background_intro_toolbar_title),
                        modifier = Modifier.align(Alignment.Center),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = AppColors.titleText,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    )
                }
            }
        }
    }

    /**
     * Passes the caller's composer and changed flags through unmodified.
     */
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // A composable RowScope lambda is compiled to a (RowScope, Composer, Int) function: a ComposableLambda
        // here, which is also a function of two arguments, so a cast to the function type would fail.
        (content as ComposableLambda).invoke(rowScope, composer, changed)
    }
}
