package options

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList

/** The project's short names for the served immutable lists of kotlinx-collections-immutable. */
typealias ItemList<E> = ImmutableList<E>

typealias ItemList2<E> = PersistentList<E>

typealias ItemListBuilder<E> = PersistentList.Builder<E>
