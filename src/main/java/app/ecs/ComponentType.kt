package app.ecs

import app.wrap.SizedIterable
import app.wrap.TypedScope

/** A component type's key that names its component class, so that a query hands out typed rows. */
abstract class ComponentType<C : SizedIterable>(clazz: Class<C>) : TypedScope(clazz)
