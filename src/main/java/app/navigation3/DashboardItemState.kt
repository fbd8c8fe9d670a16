package app.navigation3

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.reel.sink.Sink
import raw.CategoryTitle

/**
 * One tab of the dashboard, as ContentMapper kind 21 makes them: [index] is its icon (a drawable;
 * the tab bar's TabElement shows it), [tabName] its title, [content] its page, a composable lambda
 * over (this item, modifier, the dashboard's sink, whether the page is shown). The page reads its
 * content padding (the room the tab bar takes) from [paddingState].
 */
class DashboardItemState(
    @DrawableRes val index: Int,
    val tabName: CategoryTitle,
    private val content: ComposableLambda,
) {
    val paddingState: MutableState<PaddingValues> = mutableStateOf(PaddingValues())

    /** Shows the page with [padding] below the tab bar's edge; [isVisible] is true for the shown page. */
    @Composable
    fun render(modifier: Modifier, sink: Sink, padding: PaddingValues, isVisible: Boolean) {
        paddingState.value = padding
        content(this, modifier, sink, isVisible, currentComposer, 0)
    }
}
