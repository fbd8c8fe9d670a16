/*
 * Its invoke does nothing for any kind, and both companion instances are interchangeable.
 */
package app.update3

class EmptyAction(val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {}
            else -> {}
        }
    }

    companion object {
        val NO_OP = EmptyAction(0)
        val NO_OP_DEFAULT = EmptyAction(1)
    }
}
