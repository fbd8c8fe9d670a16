/*
 * Builds one of two bottom bars as a composable slot body, chosen by kind. Kind 0 draws a tools
 * bar whose enabled flags come from the menu's toolbar and whose five callbacks each wrap onClick.
 * Any other kind draws a page bar, enabled by whether the menu's items have a previous or next
 * page. Both branches share the same skip gate on the modifier's change flags.
 */
package app.editor5

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions.ActionCallback
import app.core.WorldBuilder
import app.handlers.ActionHandler
import app.pages.PageChecks
import com.landetia.android.app.R

/**
 * kind picks the branch in invoke, and onEdit is read through its value on each run of the body.
 * onClick goes into every remembered callback for kind 0, and is passed straight to the page bar
 * otherwise.
 */
internal class BottomBarSlot(
    private val kind: Int,
    private val onEdit: MutableState<Menu>,
    private val onClick: (Any?) -> Unit,
) : (Modifier, Composer, Int) -> Unit {
    /**
     * Bottom bar with actions.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        baseModifier: Modifier,
        composer: Composer,
        changedFlags: Int,
    ) {
        when (kind) {
            0 -> {
                var changed = changedFlags
                // When the caller left the modifier's change bits unset, this asks the composer
                // and records 0x4 if baseModifier differs from the last composition, or 0x2 if it
                // matches.
                if ((changed and 0x6) == 0) {
                    changed = changed or if (composer.changed(baseModifier)) 0x4 else 0x2
                }
                // The body runs unless the flags masked by 0x13 equal 0x12 while the composer is
                // skipping. For example, flags 0x12 mask to 0x12 and go to skipToGroupEnd, but
                // flags 0x14 mask to 0x10 and redraw.
                if ((changed and 0x13) != 0x12 || !composer.skipping) {
                    val a = onEdit.value.toolbar.leadingEnabled
                    val b = onEdit.value.toolbar.trailingEnabled
                    val modifier000 = baseModifier.padding(horizontal = 8.dp)
                    // Each callback sits in its own replace group with a fixed key, so the five
                    // remembered slots keep their order. A wrapper is rebuilt only when onClick
                    // changed or the slot is still Composer.Empty, so the same lambda instance
                    // survives recompositions.
                    composer.startReplaceGroup(-1858125850)
                    val changed0 = composer.changed(onClick)
                    var remembered0 = composer.rememberedValue()
                    if (changed0 || remembered0 === Composer.Empty) {
                        remembered0 = ActionHandler(25, onClick)
                        composer.updateRememberedValue(remembered0)
                    }
                    val onSave = remembered0 as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1858123512)
                    val changed1 = composer.changed(onClick)
                    var remembered1 = composer.rememberedValue()
                    if (changed1 || remembered1 === Composer.Empty) {
                        remembered1 = ActionHandler(26, onClick)
                        composer.updateRememberedValue(remembered1)
                    }
                    val onPreview = remembered1 as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1858121145)
                    val changed2 = composer.changed(onClick)
                    var remembered2 = composer.rememberedValue()
                    if (changed2 || remembered2 === Composer.Empty) {
                        remembered2 = ActionHandler(27, onClick)
                        composer.updateRememberedValue(remembered2)
                    }
                    val onShare = remembered2 as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1858118875)
                    val changed3 = composer.changed(onClick)
                    var remembered3 = composer.rememberedValue()
                    if (changed3 || remembered3 === Composer.Empty) {
                        remembered3 = ActionHandler(28, onClick)
                        composer.updateRememberedValue(remembered3)
                    }
                    val onDiscard = remembered3 as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1858116667)
                    val changed4 = composer.changed(onClick)
                    var remembered4 = composer.rememberedValue()
                    if (changed4 || remembered4 === Composer.Empty) {
                        // The fifth callback wraps onClick in ActionCallback rather than
                        // ActionHandler, but it is remembered under the same rule.
                        remembered4 = ActionCallback(1, onClick)
                        composer.updateRememberedValue(remembered4)
                    }
                    val onDetach = remembered4 as () -> Unit
                    composer.endReplaceGroup()
                    // Change flags of 0 give ToolsBar no information about which arguments
                    // changed.
                    MakerBottomBar.ToolsBar(
                        a,
                        b,
                        modifier000,
                        onSave,
                        onPreview,
                        onShare,
                        onDiscard,
                        onDetach,
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                var changed = changedFlags
                if ((changed and 0x6) == 0) {
                    changed = changed or if (composer.changed(baseModifier)) 0x4 else 0x2
                }
                if ((changed and 0x13) != 0x12 || !composer.skipping) {
                    // The page bar's enabled flags come from PageChecks on the current items,
                    // reread each time the body runs.
                    val a = PageChecks.hasPrevious(onEdit.value.items)
                    val b = PageChecks.hasNext(onEdit.value.items)
                    val modifier000 = WorldBuilder.wrap(baseModifier)
                    val bottomMargin = G5.c_2.K(R.dimen.edit_bottom_bar_bottom_margin, composer)
                    // The sides get a fixed 38 dp, while the bottom uses bottomMargin, unlike the
                    // plain 8 dp horizontal padding of kind 0.
                    val modifier001 = modifier000.padding(
                        start = 38.dp,
                        end = 38.dp,
                        bottom = bottomMargin,
                    )
                    // onClick reaches BottomBar as is, with no remembered wrapper, and the change
                    // flags are again 0.
                    MakerBottomBar.BottomBar(modifier001, a, b, onClick, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
