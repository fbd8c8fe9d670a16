package Sl

/** The project's short names for the served persistent collections of kotlinx-collections-immutable. */
typealias c_2<E> = kotlinx.collections.immutable.PersistentList<E>

/** ImmutableSet, as a PersistentMap's keys are (the template previews' ids, b_2 kind 2). */
typealias d_2<E> = kotlinx.collections.immutable.ImmutableSet<E>

typealias h_2<K, V> = kotlinx.collections.immutable.PersistentMap<K, V>

/** ImmutableList, as OpenReels and its twin OpenReels2 (ItemList) carry the same ids. */
typealias f_2<E> = kotlinx.collections.immutable.ImmutableList<E>
