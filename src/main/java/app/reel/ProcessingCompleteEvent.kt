/*
 * ReelEvent that carries a single uri and prints as ProcessingComplete.
 */
package app.reel

data class ProcessingCompleteEvent(
    val uri: String,
) : ReelEvent {
    override fun toString(): String = "ProcessingComplete(uri=$uri)"
}
