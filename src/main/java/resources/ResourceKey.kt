package resources

/**
 * The key a world resource is stored and looked up under: the resource's class. Keys compare by
 * that class, so two keys built for the same class find the same resource; [id] is the class's
 * number, which the resource reports as its `nextId()` and the world stores it under.
 */
open class ResourceKey(val type: Class<*>) {
    @JvmField
    val id: Int = synchronized(ids) { ids.getOrPut(type) { ids.size } }

    override fun equals(other: Any?): Boolean = other is ResourceKey && other.type == type

    override fun hashCode(): Int = type.hashCode()

    override fun toString(): String = "ResourceKey(${type.simpleName})"

    private companion object {
        val ids = HashMap<Class<*>, Int>()
    }
}
