package app.codec

import F0.J0_2
import android.media.AudioTrack
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.analytics.events2.SessionContext
import app.export4.CodecConfiguration
import app.media12.CodecSession
import app.media5.AudioRenderer
import app.mesh.Mesh
import app.mesh.Rectangle
import app.network2.FrameSource
import app.playback.VideoTrimState
import app.reels2.ContextInfo
import app.result.ResultLauncherBridge
import app.richtext.FontInfo
import app.ui4.ControllerHolder
import app.ui4.SystemUiData
import assets.AssetReference
import app.datatypes.MediaScene
import app.datatypes.Size2
import capture.CapturedPair
import com.android.billingclient.api.Purchase
import com.appsflyer.deeplink.DeepLink
import cursor.AlbumCursor
import dispatch.ActionDispatcher
import entries.EntryStore
import holder.ValueHolder
import io.ktor.utils.io.streams.asInput
import items.ItemList
import java.io.InputStream
import kotlinx.coroutines.flow.MutableStateFlow
import listener.ActionListener
import listing.ListState
import maps.EntryMap
import media.codec.CodecHandle
import registration.ListenerRegistration
import snapshots.StateSnapshot
import state.StateHolder
import sync.SyncError

/**
 * Evaluates one deferred action or message chosen by kind. The source must have the type its
 * branch casts to, or invoke throws ClassCastException.
 */
internal class DeferredValueSupplier(
    private val source: Any,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (this.kind) {
        0    -> MutableStateFlow((this.source as AsyncMediaCodec).codec.outputFormat)
        1    -> "Font loaded ${(this.source as FontInfo).name}"
        2    -> "Codec configuration: ${this.source as CodecConfiguration}"
        // Maps the saved "context" key to a session context. The result is null when the key is
        // missing or matches no ContextInfo.
        3    -> (this.source as SavedStateHandle).get<String>("context")?.let { value ->
            ContextInfo.values().find { contextInfo ->
                contextInfo.key == value
            }
        }?.let { contextInfo ->
            when (contextInfo) {
                ContextInfo.MAIN_SCREEN -> SessionContext.MainScreen
                ContextInfo.MY_PROJECTS -> SessionContext.MyProjectsScreen
            }
        }
        4    -> {
            (this.source as (Boolean, Any?) -> Any?).invoke(false, null)
            Unit
        }
        // Gives 1 only for exactly one entry. Any other size, zero included, gives Int.MAX_VALUE.
        5    -> if ((this.source as EntryStore).size != 1) Int.MAX_VALUE else 1
        6    -> (this.source as ListState).currentValue()
        // getColumnIndex returns -1 when the cursor has no "album_art" column.
        7    -> (this.source as AlbumCursor).cursor.getColumnIndex("album_art")
        8    -> {
            val handle = this.source as CodecHandle
            "🟢 Released #${handle.sequence} [${handle.semaphore.availablePermits}]"
        }
        9    -> (this.source as ValueHolder).value
        10   -> {
            (this.source as J0_2).S0()
            Unit
        }
        11   -> "Each: ${this.source}"
        12   -> (this.source as InputStream).asInput()
        13   -> "Scene duration: ${(this.source as MediaScene).duration}"
        14   -> "Deeplink found: ${this.source as DeepLink}"
        15   -> {
            val value = this.source as SyncError
            // One line per remaining asset, each prefixed with a tab and a dash.
            buildString {
                appendLine("Failed to load remote assets:")
                value.remainingAssets.forEach {
                    append("\t - ")
                    appendLine((it).value)
                }
            }
        }
        16   -> {
            (this.source as ControllerHolder).controller.visible.value = false
            Unit
        }
        17   -> {
            val update = this.source as SystemUiData
            "Update[${update.tag}]: $update"
        }
        18   -> "[${(this.source as ResultLauncherBridge).name}] Cannot process requests. Launcher is not registered"
        19   -> "Configure: ${this.source as CodecSession}"
        20   -> "Duration: ${(this.source as VideoTrimState).media.duration}"
        21   -> (this.source as AssetReference).path.toString()
        22   -> {
            val pair = this.source as CapturedPair
            // Item count plus entry count, so 3 items and 2 entries give 5.
            val size = (pair.first as ItemList).items.size
            (((pair.second as StateHolder).state as StateSnapshot).entries as EntryMap).size + size
        }
        23   -> "Cannot open asset by Uri: ${this.source as Uri}"
        24   -> {
            val registration = this.source as ListenerRegistration
            // The flag keeps repeated calls from unregistering more than once.
            if (registration.registered) {
                val listener = registration.listener as ActionListener
                (registration.dispatcher as ActionDispatcher).unregister(listener)
                registration.registered = false
            }
            Unit
        }
        25   -> "Release resource: ${this.source as FrameSource}"
        26   -> "No positions for mesh: ${this.source as Mesh}"
        27   -> {
            val value = (this.source as Rectangle)
            // With left 0, right 100, bottom 0 and top 50 this gives 100x50, or 50x100 when
            // rotated.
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
            // The track is re-read at each step, so a null track skips that step. Pause and flush
            // drop queued audio, and flushed is set before playback resumes.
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
