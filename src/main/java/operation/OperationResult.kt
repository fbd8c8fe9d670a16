package operation

/** What a repository's operation ends in: its value, or the error that stopped it. */
sealed interface OperationResult<out T, out E>

data class OperationSuccess<out T>(val value: T) : OperationResult<T, Nothing>

data class OperationError<out E>(val value: E) : OperationResult<Nothing, E>
