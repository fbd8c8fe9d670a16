package app.flow

import android.graphics.SurfaceTexture
import app.coroutines.EffectContext
import app.time.SystemClock
import strings.HashUtils as StringOps
import systems.draberex.ClickListener
import app.timeline2.AutomaticSource
import app.timeline2.Processor
import app.timeline2.TimeState
import app.timeline.TimeResetEvent
import app.timeline.TimeUpdateEvent
import assets.AssetStoreDelegate
import assets.Image

// One system class; caseId selects which system body runs.
class SystemDispatch(
    val caseId: Int,
) : ClickListener {
    /**
     * Kinds 7 and 8 are the time systems, any kind outside 0 to 12 the external textures' update; the
     * other kinds wait in SystemDispatchRoles.kt until their classes come in. Each branch that reads a required resource throws IllegalStateException when
     * that resource is absent.
     */
    override fun update(context: EffectContext) {
        when (caseId) {
            7 -> {
                val events = context.getEventQueue(TimeUpdateEvent.TYPE)
                if (!events.isEmpty()) {
                    val timeKey = TimeState.logger
                    val timeResource = context.getResource(timeKey)
                        ?: throw IllegalStateException(StringOps.withClassName(timeKey.type, "No such resource: "))
                    val q = timeResource as TimeState
                    val processorKey = Processor.DEFAULT_KEY
                    val processorResource = context.getResource(processorKey)
                        ?: throw IllegalStateException(StringOps.withClassName(processorKey.type, "No such resource: "))
                    val se = processorResource as Processor
                    val iterator = events.iterator()
                    if (iterator.hasNext()) {
                        // No event in this queue passes the cast.
                        iterator.next()
                        throw ClassCastException()
                    }
                    val cb = context.commands()
                    cb.addResource(q)
                    cb.addResource(se)
                }
            }
            8 -> {
                val events = context.getEventQueue(TimeResetEvent.TYPE)
                if (!events.isEmpty()) {
                    val iterator = events.iterator()
                    // The events are only consumed and their contents are unused. Any number of
                    // reset events in one run produces a single reset.
                    while (iterator.hasNext()) {
                        val event = iterator.next() as TimeResetEvent
                    }
                    val cb = context.commands()
                    val timestamp = SystemClock.now()
                    // The time state restarts from a new timestamp, and the time source switches
                    // to AutomaticSource.
                    cb.addResource(TimeState(timestamp))
                    cb.addResource(AutomaticSource())
                }
            }
            // These kinds wait in SystemDispatchRoles.kt.
            0, 1, 2, 3, 4, 5, 6, 9, 10, 11, 12 -> Unit
            else -> {
                val key = AssetStoreDelegate.LOGGER
                val resource = context.getResource(key)
                    ?: throw IllegalStateException(StringOps.withClassName(key.type, "No such resource: "))
                // Each entry must be an Image, or the cast throws.
                val iterator = (resource as AssetStoreDelegate).iterator()
                while (iterator.hasNext()) {
                    val textureData = (iterator.next() as Image).textureInfo
                    if (textureData != null) {
                        val source = textureData.externalTexture
                        if (source != null) {
                            // Only SurfaceTexture handles are advanced; other handle types are
                            // skipped. updateTexImage must run on the thread that owns the
                            // texture's GL context.
                            val texture = source as? SurfaceTexture
                            texture?.updateTexImage()
                        }
                    }
                }
            }
        }
    }
}
