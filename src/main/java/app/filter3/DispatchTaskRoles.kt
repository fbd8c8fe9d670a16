/*
 * Produces one value on demand from a stored target. DispatchTask is a no-argument function, and
 * its kind, fixed at construction, picks how invoke casts target and what it computes from it.
 * Nothing is cached: each call reads target as it stands at that moment and builds a fresh result.
 * A target of the wrong type fails its cast with ClassCastException, and any kind not listed here,
 * such as 0 or 2, throws IllegalArgumentException naming the kind.
 */
package app.filter3

import analytics.AddToProjectEvent
import analytics.MainGoalEvent
import android.util.Log
import androidx.datastore.preferences.protobuf.b0_2
import app.api.ApiPagingSource
import app.category.AddToProjectQuestion
import app.category.MainGoalQuestion
import app.datatypes.ByteUnit
import app.datatypes.DataSize
import app.datatypes.DataSizes
import descriptorbuilder.SerialDescriptors
import descriptors.Descriptor
import descriptors.PolymorphicKind
import descriptors.PolymorphicSerializer
import app.download.CoroutineStep
import experiments.TestDefinition
import app.gallery.PhotoPickerViewModel
import network.SessionAction
import pager.StateHolder
import polymorphic.PolymorphicHolder
import app.processing.PromotionState
import app.sessionflow.SessionRunner
import app.settings.DispatchingFunction
import tasks.BuilderTask
import java.nio.ByteBuffer

// The kinds of DispatchTask not built (README): each names a class no file defines or one still out (the polymorphic
// serializer's descriptors, the onboarding events, DataSizes.format, the photo picker's factory config, SessionAction,
// the paging StateHolder, TestDefinition). DispatchTask.kt keeps the others.
class DispatchTask(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> {
            val holder = target as PolymorphicHolder<*>
            // The descriptor has no type parameters (an empty array), and its elements come from
            // BuilderTask kind 24 over the holder; the serializer takes the holder's context.
            val descriptor = SerialDescriptors.buildDescriptor(
                "kotlinx.serialization.Polymorphic", PolymorphicKind.DEFAULT, arrayOf<Descriptor>(), BuilderTask(holder, 24))
            PolymorphicSerializer(descriptor, holder.context)
        }
        // The let also runs when target is null, so q is then null and the result is null unless
        // one of the two questions is itself null.
        3 -> (target as PromotionState?)?.category.let { q ->
            when {
                q == MainGoalQuestion.question -> MainGoalEvent
                q == AddToProjectQuestion.question -> AddToProjectEvent
                else -> null
            }
        }
        // remaining() is the limit minus the position and does not move the buffer, so a buffer at
        // position 0 with limit 4096 reports 4096 bytes.
        4 -> b0_2.B("Read complete. Write audio track ",
            DataSizes.format(DataSize.of((target as ByteBuffer).remaining(), ByteUnit.BYTES)))
        5 -> (target as PhotoPickerViewModel).photoFactory.config.let { ApiPagingSource(it) }
        6 -> {
            val session = target as SessionRunner
            // session::acquire is a bound reference, so the action keeps hold of this session
            // instance.
            DispatchingFunction.wrapAction(SessionAction(CoroutineStep(4, session, null), session::acquire, null))
        }
        7 -> {
            val controller = (target as StateHolder).controller
            // The debug line is written only when the Paging tag allows DEBUG, but the retry below
            // runs either way.
            if (Log.isLoggable("Paging", Log.DEBUG)) {
                Log.d("Paging", "Retry signal received", null)
            }
            // When retry is null, nothing runs and the call still returns Unit.
            controller.retry?.execute()
            Unit
        }
        // The as cast binds tighter than +, so a null target gives "Missing test null".
        12 -> "Missing test " + target as TestDefinition?
        else -> throw IllegalArgumentException("Unknown kind: $kind")
    }
}
