package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** An onboarding destination's screen: [content] on black (its white titles), over the whole destination or over [modifier] where one is given. */
@Composable
fun ScreenContainer(modifier: Modifier?, content: @Composable () -> Unit) {
    Box((modifier ?: Modifier.fillMaxSize()).background(Color.Black)) { content() }
}

/** [content] shown while [visible], fading in and out. */
@Composable
fun FadeInVisibility(visible: Boolean, content: @Composable () -> Unit) {
    AnimatedVisibility(visible = visible, enter = fadeIn(), exit = fadeOut()) { content() }
}

/** A screen that draws its own background (the story editor's): [content] over the whole destination, or over [modifier] where one is given. */
@Composable
fun FullScreenContainer(modifier: Modifier?, content: @Composable () -> Unit) {
    Box(modifier ?: Modifier.fillMaxSize()) { content() }
}
