package app.callbacks

/**
 * The project's name for a two-argument suspend function (on the JVM, Kotlin's `Function3`, whose
 * last argument is the continuation): the compiled-form lambdas that implement it are
 * `SuspendLambda`s of arity 3.
 */
typealias Callback = suspend (Any?, Any?) -> Any?
