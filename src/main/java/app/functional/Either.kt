package app.functional

/*
 * The project's names for arrow-core's Either and Option. Left.kt, Right.kt and Some.kt are
 * copies of these arrow classes; they stay out of the build and these names stand in their place.
 */
typealias Result<A, B> = arrow.core.Either<A, B>

typealias Either<A, B> = arrow.core.Either<A, B>

/**
 * The one-argument form: a value or whatever was raised instead (the files that name it import it
 * as their `Result<T>`).
 */
typealias Raised<T> = arrow.core.Either<Any?, T>

/**
 * The bare form: a value or whatever was raised, both read as they come (the files that name it
 * import it as their `Result`).
 */
typealias AnyResult = arrow.core.Either<Any?, Any?>

/** A step's own result kept as the value: what the step gave, or what stopped it from running. */
typealias StepResult = arrow.core.Either<Any?, AnyResult>

typealias Left<A> = arrow.core.Either.Left<A>

typealias Right<B> = arrow.core.Either.Right<B>

typealias Option<A> = arrow.core.Option<A>

typealias Some<A> = arrow.core.Some<A>

/** A value that may be absent (arrow's Option): Some(value), or Failure when there is none. */
typealias Entity<A> = arrow.core.Option<A>
typealias Failure = arrow.core.None

fun <A> identity(a: A): A = arrow.core.identity(a)

/** An Option's two cases under the names the asset stores' update blocks give them. */
typealias Present<A> = arrow.core.Some<A>
typealias Absent = arrow.core.None
