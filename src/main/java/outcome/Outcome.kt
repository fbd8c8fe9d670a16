package outcome

/** The result of a step that may fail: its value, or the reason it failed. */
sealed interface Outcome<out V, out E> {
    data class Success<out V>(val value: V) : Outcome<V, Nothing>

    data class Failure<out E>(val error: E) : Outcome<Nothing, E> {
        /** The error under the name the headshots worker reads (`OperationError.value`). */
        val value: E get() = error
    }
}
