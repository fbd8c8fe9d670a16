/*
 * Turns a pending step's continuation into a function that passes its input and combiner to
 * applyStep.
 */
package app.combine

fun stepLambda(
    p: Pending,
    combiner: suspend (Any?, Any?) -> Any?,
): suspend (Any?) -> Any? = { x -> applyStep(combiner, x, p.step) }
