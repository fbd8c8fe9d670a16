package app.containers

import androidx.compose.runtime.Composer

/**
 * A theme's content (compiled form): shows the screen's remembered content. Kind 1 is the
 * alternate theme's slot, kind 2 the default theme's; both show it alike.
 */
class ContentSlot(val content: Function2<*, *, *>, val kind: Int) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            (content as Function2<Composer, Int, Any?>)(composer, 0)
        }
    }
}
