/*
 * Pairs a value with a reference count; next() returns it with one fewer.
 */
package app.coroutine

data class LoadedEntry(
    val data: Any?,
    val refs: Int
) : ChainNode {
    override fun depth() = refs

    override fun next(): ChainNode = LoadedEntry(data, refs - 1)

    override fun toString() = "Loaded(data=$data, refs=$refs)"
}
