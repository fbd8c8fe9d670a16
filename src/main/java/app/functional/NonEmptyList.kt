/*
 * List built from a head element plus a tail list, so it is never empty; size and indexing are
 * derived from those two parts.
 */
package app.functional

class NonEmptyList(val head: Any?, tail: List<Any?>) : AbstractList<Any?>(), List<Any?> {
    override val size: Int
    val tail: List<Any?>
    init {
        this.tail = tail
        this.size = this.tail.size + 1
    }

    override fun get(index: Int): Any? {
        if((index < 0) || (index >= size))
            // Index 0 reads the head and index i reads tail[i - 1], so with a two-element tail,
            // index 2 reads tail[1].
            throw IndexOutOfBoundsException(index.toString() + " is not in 1.." + (size - 1))
        else
            return if(index == 0) head
            else tail[index - 1]
    }

    override fun isEmpty(): Boolean {
        return false
    }

    override fun toString(): String {
        return "NonEmptyList(" + (listOf(head) + tail).joinToString() + ")"
    }

}
