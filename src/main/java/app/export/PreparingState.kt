/*
 * First state, holding a template id that may be null, and the sink.
 */
package app.export

import app.reel.sink.Sink

internal data class PreparingState(
    val templateId: String?,
    override val sink: Sink
) : ExportState {
    override fun toString() = "Prepare(templateId=$templateId, sink=$sink)"
}
