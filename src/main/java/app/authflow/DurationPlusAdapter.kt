/*
 * Adds two unsigned integers as a suspend function, for use with flow combine.
 */
package app.authflow

object DurationPlusAdapter : suspend (UInt, UInt) -> UInt {
    override suspend fun invoke(p1: UInt, p2: UInt): UInt = p1 + p2
}
