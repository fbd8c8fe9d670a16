package sets

import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.persistentSetOf
import music.MediaCategory

/** A library track's types start from the served empty persistent set. */
object GenreSet {
    val EMPTY: PersistentSet<MediaCategory> = persistentSetOf()
}
