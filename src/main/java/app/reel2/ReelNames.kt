/*
 * Holds a single compile-time constant, NONE, with the value 0.
 */
package app.reel2

object ReelNames {
    const val NONE = 0
}
