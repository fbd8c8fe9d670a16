package app.callbacks

/**
 * A compiled-form suspend lambda of two arguments (SuspendLambda of arity 3: the two arguments and
 * the continuation), as the Java classes that implement it carry it; a Kotlin caller hands it on
 * as a `suspend (A, B) -> R` (Schedule's doWhile and log take app.download.GlStatusLogger so).
 */
interface Callback : Function3<Any?, Any?, Any?, Any?>
