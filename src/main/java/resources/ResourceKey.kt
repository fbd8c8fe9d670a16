package resources

/**
 * The key a world resource is stored and looked up under: the resource's class. Keys compare by
 * that class, so two keys built for the same class find the same resource.
 */
open class ResourceKey(val type: Class<*>) {
    override fun equals(other: Any?): Boolean = other is ResourceKey && other.type == type

    override fun hashCode(): Int = type.hashCode()

    override fun toString(): String = "ResourceKey(${type.simpleName})"
}
