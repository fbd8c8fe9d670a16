package app.reel

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.jvm.functions.Function3

class ItemContentLambda(
    private val kind: Int,
    private val callback: (Any?) -> Unit
) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(item: Any, composer: Composer, changed: Int) {
        when (kind) {
            // With kind 0 the item must be an ExportInstagramError. UNKNOWN reports null; other
            // unlisted errors forward the event that was rendered.
            0 -> when ((item as ExportInstagramError)) {
                ExportInstagramError.PERMISSION_DENIED -> {
                    renderBlock(0, composer)
                }

                ExportInstagramError.UNKNOWN -> renderSection(
                    { callback(null) },
                    composer,
                    0
                )

                else -> renderValues({ event: Event -> callback(event) }, composer, 0)
            }

            // Padding comes before the click modifier, so the 8 dp side margins are not clickable.
            1 -> renderPlaceholder(
                Modifier.padding(horizontal = 8.dp).noRippleClickable(true) { callback(null) },
                composer,
                0
            )

            // Only kind 2 shows the plus icon; kind 1 and every other kind render the placeholder.
            2 -> PlusIcon(
                Modifier.padding(horizontal = 8.dp).noRippleClickable(true) { callback(null) },
                composer,
                0
            )
            else -> renderPlaceholder(
                Modifier.padding(horizontal = 8.dp).noRippleClickable(true) { callback(null) },
                composer,
                0
            )
        }
    }
}
