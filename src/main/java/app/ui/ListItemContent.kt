/*
 * Supplies lazy-list item content that emits a spacer as tall as the bottom inset of the given
 * content padding. Kind 0 also stretches the spacer to full width, while any other kind sets only
 * its height.
 */
package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.layout.Spacers

class ListItemContent(
    private val contentPadding: PaddingValues,
    private val kind: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, flags: Int) {
        if (kind == 0) {
            // For example, flags of 16 (bit 0x10 set and bit 0x1 clear) with a skipping composer
            // skip the group, so the previously emitted spacer stays in place.
            if ((flags and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                Spacers.spacer(composer, Modifier.fillMaxWidth(1.0f).height(contentPadding.calculateBottomPadding()))
            }
        } else {
            if ((flags and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                Spacers.spacer(composer, Modifier.height(contentPadding.calculateBottomPadding()))
            }
        }
    }
}
