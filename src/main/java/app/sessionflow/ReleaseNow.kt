/*
 * A ReleaseStartAction that carries the release function to call with an exit value.
 */
package app.sessionflow

data class ReleaseNow(
    val release: suspend (Any?) -> Unit,
) : ReleaseStartAction {
    override fun toString(): String = "Now(release=$release)"
}
