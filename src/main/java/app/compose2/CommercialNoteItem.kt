/*
 * Shows the commercial-use note for lifted music as a composable list item: it receives the item
 * scope, the composer and a change mask. When the mask says nothing changed and the composer is
 * skipping, it jumps past the group. Otherwise it resolves the string resource and passes it to
 * q_2.d, together with a full-width modifier built by a_2.k.
 */
package app.compose2

import com.landetia.android.app.R
import functions.TriFunction
import kotlin.jvm.internal.q_2
import lazylayout.ItemScope
import resources.StringResources
import runtime.Composer2
import runtime.DefaultComposer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

object CommercialNoteItem : TriFunction {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as ItemScope
        val composer = p2 as Composer2
        // The mask is tested against 0x11, so only bits 0 and 4 matter. For example, changed = 16
        // gives 16 and so may skip, while changed = 17 gives 17 and always recomposes.
        val changed = (p3 as Number).toInt()
        // Nothing changed and the composer may skip: jump to the end of the group.
        if ((changed and 0x11) == 16 && (composer as DefaultComposer).skipping()) {
            composer.skipToGroupEnd()
        } else {
            q_2.d(
                StringResources.stringResource(
                    R.string.music_picker_commercial_use_note_lift_music,
                    composer
                ),
                androidx.compose.foundation.layout.a_2.k(
                    Modifier.INSTANCE.fillMaxWidth(1.0f),
                    36,
                    4
                ),
                composer,
                0
            )
        }
        return Unit
    }
}
