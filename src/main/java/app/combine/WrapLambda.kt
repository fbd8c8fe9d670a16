/*
 * Builds a function that hands its input, combiner and t to applyStep.
 */
package app.combine

fun wrapLambda(
    t: suspend (Any?) -> Any?,
    combiner: suspend (Any?, Any?) -> Any?,
): suspend (Any?) -> Any? = { x ->
    applyStep(combiner, x, t)
}
