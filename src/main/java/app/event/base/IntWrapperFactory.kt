/*
 * Builds EventTypeId values from ints, either as an instance or as a shared function reference.
 */
package app.event.base

class IntWrapperFactory : (Int) -> EventTypeId {
    override fun invoke(int: Int): EventTypeId = EventTypeId(int)

    companion object {
        @JvmField
        val CONSTRUCTOR_REF: (Int) -> EventTypeId = ::EventTypeId
    }
}
