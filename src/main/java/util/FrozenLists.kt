package util

import frozen.FrozenList
import kotlinx.collections.immutable.toPersistentList

/** The served toPersistentList, under the name LoadAlbumsUseCase calls. */
fun <E> Iterable<E>.toFrozenList(): FrozenList<E> = toPersistentList()
