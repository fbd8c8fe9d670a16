/*
 * Draws one entry of a lazy category list as a clickable, localized label, highlighted when its
 * index equals indexState.d(). Clicking an unselected entry calls indexState.f with that index and
 * launches controller.i in the captured scope. The click callback is kept in the composer and
 * rebuilt only when the index or a captured object changes.
 */
package app.ui6

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import T.i0_2
import T.n_2
import T.r_2
import androidx.compose.runtime.Composer
import app.ui4.CategoryItem
import app.font.model.ResourceOwner
import app.modifier.ClickableModifiers
import work.constraints.Context2
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.Modifier

internal class FontListItemContent(
    private val items: List<*>,
    private val indexState: i0_2,
    private val scope: CoroutineScope,
    private val savedState: i0_2,
    private val previousState: i0_2,
    private val controller: LazyListState
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, n_2, Int, Unit> {

    override operator fun invoke(p0: LazyItemScope, p1: Int, p2: n_2, p3: Int) {
        val item = p0
        val index = p1
        val composer = p2
        val changed = p3

        var dirty = changed
        val composerImpl = composer as r_2

        // Change-tracking bits for the item scope and the index
        if ((changed and 6) == 0) dirty = dirty or (if (composerImpl.changed(item)) 4 else 2)
        if ((changed and 0x30) == 0) dirty = dirty or (if (composerImpl.changed(index)) 32 else 16)

        // Returns before any group is opened, so each startReplaceGroup below pairs with its
        // endReplaceGroup.
        if ((dirty and 0x93) == 0x92 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
            return
        }

        val fontItem = items[index] as ResourceOwner
        composerImpl.startReplaceGroup(436697254)
        val name = Context2.localizedString(fontItem.name, composerImpl)

        val isSelected = index == indexState.d()
        val paddedMod = androidx.compose.foundation.layout.a_2.l(Modifier, 5f, 0f, 2)

        composerImpl.startReplaceGroup(983926499)
        // A new callback is built when the index bits changed or any captured object differs;
        // otherwise the value from L() is reused unless it equals Composer.Empty.
        val shouldRecompose =
            ((dirty and 0x70 xor 0x30) > 32 && composerImpl.changed(index) || (dirty and 0x30) == 32) or
                    composerImpl.changed(indexState) or
                    composerImpl.changedInstance(scope) or
                    composerImpl.changed(savedState) or
                    composerImpl.changed(previousState) or
                    composerImpl.changed(controller)

        val nextValue = composerImpl.rememberedValue()

        // Worked values for the index bits: 0x10 gives 0x10 xor 0x30 = 32, which is not above 32,
        // and 0x10 and 0x30 is not 32, so there is no rebuild. 0x20 passes the second test. 0
        // gives 48, so changed(index) decides. The non-short-circuit or makes every changed call
        // run on each pass.
        val clickCallback = if (shouldRecompose || nextValue == Composer.Empty) {
            val newCallback: () -> Unit = {
                val current = indexState.d()

                if (index != current) {
                    // Reached only when the clicked index differs from the current value, so a
                    // repeated tap on the selected entry neither updates state nor launches a
                    // coroutine.
                    indexState.f(index)

                    scope.launch {
                        // previousState.d() is passed only when returning to the index in
                        // savedState and the value is not negative. For example, with
                        // previousState.d() = -1 the else branch passes 0.
                        if (index == savedState.d() && previousState.d() >= 0) {
                            val millis = previousState.d()
                            controller.i(millis, 0)
                        } else {
                            controller.i(0, 0)
                        }
                    }
                }
            }

            composerImpl.updateRememberedValue(newCallback)
            newCallback
        } else {
            nextValue as () -> Unit
        }

        composerImpl.endReplaceGroup()

        val itemMod = ClickableModifiers.clickable(paddedMod, true, clickCallback)
        
        CategoryItem.Content(name, isSelected, false, itemMod, composerImpl, 0, 4)

        composerImpl.endReplaceGroup()
    }
}
