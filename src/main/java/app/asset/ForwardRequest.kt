/*
 * Suspend action sending request.config and value to target; a null target makes it a no-op.
 */
package app.asset

internal class ForwardRequest(
    val target:SessionStore?,
    val request:AssetEntry,
    val value:Any?,
) : suspend (ItemProvider) -> Unit {
    override suspend fun invoke(context:ItemProvider) {
        target?.sendMessage(request.config,value)
    }
}
