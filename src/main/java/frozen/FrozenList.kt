package frozen

import kotlinx.collections.immutable.PersistentList

/** The served persistent list, under the name LoadAlbumsUseCase and the library cache give it. */
typealias FrozenList<E> = PersistentList<E>
