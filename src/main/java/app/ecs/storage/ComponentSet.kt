package app.ecs.storage

/**
 * One of the world's two storage tables, keyed by component id: kind 1 holds the sparse set (an
 * [EntityStore] of the components by entity index) of each component type, kind 0 the world's
 * resources. A table is created empty and a store is added on the first insert of its component.
 */
internal class ComponentSet(val kind: Int) {
    /** The entries by component id. */
    val sparse: HashMap<Int, Any?> = HashMap()

    /** The sparse sets by component id (kind 1). */
    @Suppress("UNCHECKED_CAST")
    val storesById: MutableMap<Int, EntityStore>
        get() = sparse as MutableMap<Int, EntityStore>

    /** The sparse set of the component id, or null while nothing of that type was inserted. */
    operator fun get(id: Int): EntityStore? = sparse[id] as EntityStore?

    fun storeFor(id: Int): EntityStore? = get(id)

    override fun equals(other: Any?): Boolean =
        this === other || other is ComponentSet && kind == other.kind && sparse == other.sparse

    override fun hashCode(): Int = 31 * kind + sparse.hashCode()

    override fun toString(): String = "ComponentSet(kind=$kind, sparse=$sparse)"
}
