/*
 * Suspend action that sends request.config and value to a non-null target; the ItemProvider
 * argument goes unused.
 */
package app.asset

internal class ForwardRequestNoResult(
    val target:SessionStore,
    val request:AssetEntry,
    val value:Any?,
) : suspend (ItemProvider) -> Unit {
    override suspend fun invoke(context:ItemProvider) {
        target.sendMessage(request.config,value)
    }
}
