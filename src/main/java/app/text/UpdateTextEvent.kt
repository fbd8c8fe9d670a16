/*
 * Event pairing a TextStyleUpdate with an optional layer id and a callback, queued under one
 * ClassTag for all instances.
 */
package app.text

import app.event.AppScope
import app.event.base.EventSource
import app.event.key.ClassTag
import java.util.UUID

data class UpdateTextEvent(
    val update: TextStyleUpdate,

    val layerId: UUID?,

    val onConsumed: (Any?) -> Unit,

    ) : EventSource {

    companion object {
        val typeKey = ClassTag(UpdateTextEvent::class.java)
    }

    /**
     * Leaves layerId null and defaults the callback to a no-op.
     */
    constructor(
        update: TextStyleUpdate,

        onConsumed: (Any?) -> Unit = {},

        ) : this(update, null, onConsumed)

    override val queue: AppScope get() = typeKey
}
