package datastore

/** A stored item that is changed by a transform of its current value (null when none is stored). */
interface ItemUpdater<T> {
    suspend fun update(function: (T?) -> T?)
}
