package entries

/** A list with its current entry at [index] (the questionnaire's questions, the onboarding preview's pages). */
data class EntryStore<T>(val entries: List<T>, val index: UInt) : List<T> by entries {
    val current: T get() = entries[index.toInt()]

    /** Each entry replaced by [transform]'s result; the index stays. */
    fun mapEntries(transform: (T) -> T): EntryStore<T> = copy(entries = entries.map(transform))
}
