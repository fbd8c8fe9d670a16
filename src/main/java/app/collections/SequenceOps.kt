package app.collections

/** Kotlin's sequence steps under the name the systems call them by. */
object SequenceOps {
    @JvmStatic
    fun <T> first(sequence: Sequence<T>): T = sequence.first()
}
