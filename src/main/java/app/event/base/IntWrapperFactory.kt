package app.event.base

/**
 * Wraps a raw int as an EventTypeId. Being stateless, one shared instance serves all callers.
 */
class IntWrapperFactory : (Int) -> EventTypeId {
    override fun invoke(int: Int): EventTypeId = EventTypeId(rawId = int)

    companion object {
        val CONSTRUCTOR_REF = IntWrapperFactory()
    }
}
