/*
 * Lazy item body for the royalty-free commercial-use note: unless the call can be skipped, it
 * hands the resolved string, a full-width Modifier passed through a_2.l, the composer and 48 to
 * q_2.d.
 */
package app.music.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import app.compose.ComposeUtils
import com.landetia.android.app.R
import lazygrid.LazyItemScope
import runtime.Composer
import runtime.ComposerImpl
import androidx.compose.ui.Modifier

object BelriLioNoteItem : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Skipping needs bit 16 set, bit 1 clear and a skipping composer, so changed 16 may skip
        // while changed 17 always runs the body.
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            kotlin.jvm.internal.q_2.d(
                ComposeUtils.stringResource(
                    R.string.music_picker_commercial_use_note_royalty_free,
                    composer
                ),
                androidx.compose.foundation.layout.a_2.l(
                    Modifier.fillMaxWidth(1.0f),
                    0.0f,
                    4,
                    1
                ),
                composer,
                48
            )
        }
    }
}
