package app.wrap

import counter.CounterBase

/**
 * A component type's key: each subclass takes the next ComponentId from the components' root
 * counter (SizedIterable.LENS); no other parent can be passed.
 */
@Suppress("UNCHECKED_CAST")
abstract class TypedScope(clazz: Class<*>) :
    CounterBase<ComponentId>(SizedIterable.LENS as CounterBase<ComponentId>, clazz) {
    /** The component id this type took. */
    val componentId: ComponentId get() = value as ComponentId
}
