package app.animation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import compat.compose

/**
 * Fades [content] in once [value] is there (the reel export's preview card, when the reel is loaded), in the
 * compiled form its caller uses: [content] gets the animation's scope and the value.
 */
fun FadeVisibility(value: Any?, modifier: Modifier?, content: (Any?, Any?, Composer, Int) -> Any?, composer: Composer, changed: Int) =
    composer.compose {
        AnimatedVisibility(value != null, modifier ?: Modifier, fadeIn(), fadeOut()) {
            if (value != null) content(this, value, currentComposer, 0)
        }
    }

/** Fades [content] in while [visible] (the story export top bar's share button), in the compiled form its caller uses. */
fun FadeVisibility(visible: Boolean, modifier: Modifier?, content: ComposableLambda, composer: Composer, changed: Int, defaults: Int) =
    composer.compose {
        AnimatedVisibility(visible, modifier ?: Modifier, fadeIn(), fadeOut()) { content(this, currentComposer, 0) }
    }
