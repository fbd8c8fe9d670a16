/*
 * Wraps a suspending function that takes no argument so it can be run later.
 */
package app.network2

class SingleArgCoroutine(private val function: suspend () -> Any?) {
   suspend fun run() = function.invoke()
}
