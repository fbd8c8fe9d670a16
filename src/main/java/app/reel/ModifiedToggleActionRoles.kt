/*
 * Restarts the export dialog with a modifier, two actions and a checked flag. The primary
 * constructor is private, so the two public constructors are the only way to build one. They
 * differ only in where checked sits among the arguments, and they record that as kind 1 or kind 0.
 * Both kinds reach the same dialog call with the same arguments.
 */
package app.reel

// ModifiedToggleAction's kind 1 and the constructor that selects it. Not built (README): it waits on
// ExportDialog, which no file defines.

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2

class ModifiedToggleAction private constructor(
    private val kind: Int,
    private val modifier: Modifier,
    private val firstAction: () -> Unit,
    private val secondAction: () -> Unit,
    private val checked: Boolean,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * This overload takes the actions before checked and selects kind 1.
     */
    constructor(
        modifier: Modifier,
        firstAction: () -> Unit,
        secondAction: () -> Unit,
        checked: Boolean,
        changed: Int
    ) : this(
        1,
        modifier,
        firstAction,
        secondAction,
        checked,
        changed
    )

    /**
     * This overload takes checked before the actions and selects kind 0. Both overloads keep
     * firstAction and secondAction in the order they were given.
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
        // Bit 0 is forced on the saved flags, as in the other restart lambdas, so the dialog
        // recomposes when its scope reruns.
        val _flags = updateChangedFlags(changed or 1)
        when (kind) {
            else -> ExportDialog(
                _flags,
                composer,
                modifier,
                firstAction,
                secondAction,
                checked
            )
        }
    }
}
