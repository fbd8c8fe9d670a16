/*
 * Provides a suspending two-argument function that packs its arguments into a Pair.
 */
package app.combine

object PairFactory {
    val pair: suspend (Any?, Any?) -> Pair<Any?, Any?> = { x, y -> x to y }
}
