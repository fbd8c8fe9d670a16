package registry

import app.wrap.TypedScope

/** A component type's key (a [TypedScope]); its [type]'s id is the id its components report. */
class ComponentKey(clazz: Class<*>) : TypedScope(clazz) {
    val type: ComponentType get() = ComponentType(componentId.value)
}

@JvmInline
value class ComponentType(val id: Int)
