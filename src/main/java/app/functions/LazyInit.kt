package app.functions

import app.draw.SelectionState
import gl.ViewPort

/**
 * A derived value of [owner], chosen by [kind]: 8 is the view port the selection's corners are projected into
 * (SelectionState.insetsState): the canvas's size at the origin, which StateComputer 8 centres in the edge box.
 */
class LazyInit(private val owner: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            8 -> {
                val state = owner as SelectionState
                ViewPort(state.getOffset().width, state.getOffset().height)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
