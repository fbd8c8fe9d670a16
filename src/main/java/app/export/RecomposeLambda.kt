package app.export

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.Flow

/**
 * Runs one of several composables, picked by kind. The arguments are untyped and cast per branch,
 * so a kind paired with the wrong argument types fails with ClassCastException when it is invoked.
 */
class RecomposeLambda private constructor(
    private val kind: Int,
    private val flags: Int,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?
) : (Composer, Int) -> Unit {

    /**
     * Secondary constructors only reorder their parameters into (kind, flags, arg1, arg2, arg3).
     * Parameter names, not positions, decide the slot.
     */
    constructor(flags: Int, kind: Int, arg1: Modifier, arg3: Function<*>, arg2: Any?) : this(kind, flags, arg1, arg2, arg3)

    /**
     * Like the one above, arg1 must be a Modifier. Kinds whose arg1 holds something else, such as
     * 11, 17 or 22, need the Any? constructor below.
     */
    constructor(arg2: Any?, arg3: Any?, arg1: Modifier, flags: Int, kind: Int) : this(kind, flags, arg1, arg2, arg3)

    constructor(arg2: Any?, arg1: Any?, arg3: Any?, flags: Int, kind: Int) : this(kind, flags, arg1, arg2, arg3)

    override fun invoke(composer: Composer, changed: Int) {
        // Only the stored flags, with bit 1 forced on, are passed along; the incoming changed
        // value is not used.
        val int = T.s_2.R(flags or 1)
        // Kinds 0 to 28 each map to one call. Every other value, including negatives, falls to
        // JournalSheet. Built: kind 0 (the story export screen); the rest wait in RecomposeLambdaRoles.kt.
        when (kind) {
            0 -> ShareScreens.ExportScreen(arg2 as ExportState, arg1 as Modifier, arg3 as Flow<Nothing>, composer, int)
        }
    }
}
