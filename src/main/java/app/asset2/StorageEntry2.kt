package app.asset2

/**
 * A stored value together with its generation.
 */
data class StorageEntry2(
    val value: Any?,
    val generation: UInt
) {
    /**
     * Output is labelled StorageEntry, not the class name StorageEntry2.
     */
    override fun toString(): String = "StorageEntry(value=$value, generation=$generation)"
}
