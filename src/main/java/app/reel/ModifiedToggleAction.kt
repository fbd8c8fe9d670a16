package app.reel

import androidx.compose.runtime.Composer
import runtime.ComposerUtils.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.q_2

/**
 * Kind is fixed by which public constructor is used; callers never pass it directly. Kind 0 is the
 * reel export's top bar (q_2.u).
 */
class ModifiedToggleAction private constructor(
    private val kind: Int,
    private val modifier: Modifier,
    private val firstAction: () -> Unit,
    private val secondAction: () -> Unit,
    private val checked: Boolean,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Checked before the actions selects kind 0, which renders toggleContent. Swapping the
     * argument order changes the screen shown.
     */
    constructor(
        modifier: Modifier,
        checked: Boolean,
        firstAction: () -> Unit,
        secondAction: () -> Unit,
        changed: Int
    ) : this(
        0,
        modifier,
        firstAction,
        secondAction,
        checked,
        changed
    )

    override fun invoke(composer: Composer, cur: Int) {
        val _flags = updateChangedFlags(changed or 1)
        when (kind) {
            0 -> q_2.u(
                _flags,
                composer,
                modifier,
                firstAction,
                secondAction,
                checked
            )

            // Kind 1 (ExportDialog) is not built yet: ModifiedToggleActionRoles.kt (README).
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
