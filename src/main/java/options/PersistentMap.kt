package options

/** The project's short name for the served persistent map of kotlinx-collections-immutable. */
typealias PersistentMap<K, V> = kotlinx.collections.immutable.PersistentMap<K, V>
