/*
 * Produces one result per kind from source: a count or size, a column index, a stored value, a log
 * string, a width and height, or Unit after a side effect such as hiding a controller,
 * unregistering a listener or restarting an audio track. Any kind not listed falls through to the
 * purchase message, which casts source to Purchase.
 */
package app.codec

import F0.J0_2
import android.media.AudioTrack
import app.media5.AudioRenderer
import app.mesh.Rectangle
import app.playback.VideoTrimState
import app.ui4.ControllerHolder
import app.ui4.SystemUiData
import assets.AssetReference
import app.datatypes.Size2
import capture.CapturedPair
import com.android.billingclient.api.Purchase
import cursor.AlbumCursor
import dispatch.ActionDispatcher
import entries.EntryStore
import holder.ValueHolder
import items.ItemList
import listener.ActionListener
import listing.ListState
import maps.EntryMap
import registration.ListenerRegistration
import snapshots.StateSnapshot
import state.StateHolder

// DeferredValueSupplier.kt's invoke, the kinds not built yet (README): the classes they cast to stand
// nowhere in the build (J0_2, AudioRenderer, ControllerHolder, SystemUiData, AssetReference, ...).
// This file stays on the left-out list.
private fun invokeRest() {
    when (this.kind) {
        // Exactly one entry gives 1; zero or several give Int.MAX_VALUE, so sizes 0 and 3 both
        // yield MAX_VALUE.
        5    -> if ((this.source as EntryStore).size != 1) Int.MAX_VALUE else 1
        6    -> (this.source as ListState).currentValue()
        // Android's Cursor returns -1 here when the cursor has no album_art column.
        7    -> (this.source as AlbumCursor).cursor.getColumnIndex("album_art")
        9    -> (this.source as ValueHolder).value
        10   -> {
            (this.source as J0_2).S0()
            Unit
        }
        16   -> {
            (this.source as ControllerHolder).controller.visible.value = false
            Unit
        }
        17   -> {
            val update = this.source as SystemUiData
            "Update[${update.tag}]: $update"
        }
        20   -> "Duration: ${(this.source as VideoTrimState).media.duration}"
        21   -> (this.source as AssetReference).path.toString()
        22   -> {
            val pair = this.source as CapturedPair
            // The result is the sum of the two counts, so 3 items and 2 map entries give 5.
            val size = (pair.first as ItemList).items.size
            (((pair.second as StateHolder).state as StateSnapshot).entries as EntryMap).size + size
        }
        24   -> {
            val registration = this.source as ListenerRegistration
            // The flag means only the first call while registered unregisters the listener; it is
            // cleared afterwards, so later calls do nothing.
            if (registration.registered) {
                val listener = registration.listener as ActionListener
                (registration.dispatcher as ActionDispatcher).unregister(listener)
                registration.registered = false
            }
            Unit
        }
        27   -> {
            val value = (this.source as Rectangle)
            // For left 0, right 4, bottom 0 and top 2 the unrotated size is 4 wide by 2 high, and
            // the rotated one 2 wide by 4 high.
            when (value.rotation.isRotated()) {
                // Flipping the rectangle parameters due to mesh rotation
                true  -> Size2(
                    width = value.top - value.bottom,
                    height = value.right - value.left
                )
                false -> Size2(
                    width = value.right - value.left,
                    height = value.top - value.bottom
                )
            }
        }
        28   -> {
            val renderer = this.source as AudioRenderer
            // The track is read through the updater before each step, so a null track skips that
            // step, yet flushed is still set to true.
            val updater = AudioRenderer.trackUpdater
            (updater.get(renderer) as AudioTrack?)?.pause()
            (updater.get(renderer) as AudioTrack?)?.flush()
            renderer.flushed = true
            (updater.get(renderer) as AudioTrack?)?.play()
            Unit
        }
        else -> "Acknowledged purchase ${(this.source as Purchase).a()}"
    }
}
