package I6

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The served AnimatedVisibility under the short name the story preview calls (its loading overlay). */
@Composable
fun e(visible: Boolean, modifier: Modifier, content: @Composable AnimatedVisibilityScope.() -> Unit) =
    AnimatedVisibility(visible, modifier, content = content)
