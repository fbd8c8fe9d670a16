package app.collections

/** Kotlin's sequence steps under the name the systems call them by. */
object SequenceOps {
    @JvmStatic
    fun <T> first(sequence: Sequence<T>): T = sequence.first()

    @JvmStatic
    fun <T> firstOrNull(sequence: Sequence<T>): T? = sequence.firstOrNull()

    @JvmStatic
    fun <T, R> map(sequence: Sequence<T>, transform: (T) -> R): Sequence<R> = sequence.map(transform)

    @JvmStatic
    fun <T> filter(sequence: Sequence<T>, predicate: (T) -> Any?): Sequence<T> = sequence.filter { predicate(it) == true }

    @JvmStatic
    fun <T> sorted(sequence: Sequence<T>, comparator: Comparator<in T>): Sequence<T> = sequence.sortedWith(comparator)

    @JvmStatic
    fun <T> toList(sequence: Sequence<T>): List<T> = sequence.toList()

    @JvmStatic
    fun <T> onEach(sequence: Sequence<T>, action: (T) -> Any?): Sequence<T> = sequence.onEach { action(it) }

    /** Runs the sequence through, for its steps' effects. */
    @JvmStatic
    fun <T> drain(sequence: Sequence<T>) = sequence.forEach { }
}
