package app.palette

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/** The served empty persistent list, under the names the files use for an empty ItemList default. */
object ClockProvider {
    @JvmField
    val EMPTY: PersistentList<Nothing> = persistentListOf()

    @JvmField
    val Empty: PersistentList<Nothing> = EMPTY

    @JvmField
    val M: PersistentList<Nothing> = EMPTY

    @JvmField
    val ITEMS: PersistentList<Nothing> = EMPTY

    /** A screen's list before its first load (SplitTestViewModel). */
    @JvmField
    val initialState: PersistentList<Any?> = EMPTY
}
