package operation

import outcome.Outcome

/** The headshots worker's names for a repository operation's Outcome: its value, or the error that stopped it. */
typealias OperationSuccess<T> = Outcome.Success<T>

typealias OperationError<E> = Outcome.Failure<E>
