/*
 * Request that pairs a suspending acquire with a release that takes the acquired value and an
 * outcome.
 */
package app.network2

class ResourceAction(val acquire: suspend () -> Any?, val release: suspend (Any?, FrameSource) -> Unit) :
   AssetRequest<Any?>()
