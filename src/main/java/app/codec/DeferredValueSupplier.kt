/*
 * Each supplier holds one source object and a kind number and computes its value only when
 * invoked. Most kinds build a String from the source; kind 0 builds a state flow, kind 3 a session
 * context, kind 4 runs a callback and kind 12 adapts a stream.
 */
package app.codec

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.analytics.events2.SessionContext
import app.export4.CodecConfiguration
import app.media12.CodecSession
import app.mesh.Mesh
import app.network2.FrameSource
import app.reels2.ContextInfo
import app.result.ResultLauncherBridge
import app.richtext.FontInfo
import app.datatypes.MediaScene
import com.appsflyer.deeplink.DeepLink
import io.ktor.utils.io.streams.asInput
import java.io.InputStream
import kotlinx.coroutines.flow.MutableStateFlow
import media.codec.CodecHandle
import sync.SyncError

/**
 * Evaluates one deferred action or message chosen by kind. The source must have the type its
 * branch casts to, or invoke throws ClassCastException. The kinds whose classes stand nowhere yet
 * wait in DeferredValueSupplierRoles.kt (README).
 */
internal class DeferredValueSupplier(
    private val source: Any,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (this.kind) {
        // Builds the same flow as the initializer of AsyncMediaCodec.outputFormatFlow, from the
        // format the codec reports at call time.
        0    -> MutableStateFlow((this.source as AsyncMediaCodec).codec.outputFormat)
        1    -> "Font loaded ${(this.source as FontInfo).name}"
        2    -> "Codec configuration: ${this.source as CodecConfiguration}"
        // Null if the "context" key is missing or matches no ContextInfo value. The inner when has
        // no else, so it compiles only while these two are every ContextInfo entry.
        3    -> (this.source as SavedStateHandle).get<String>("context")?.let { value ->
            ContextInfo.values().find { contextInfo ->
                contextInfo.value == value
            }
        }?.let { contextInfo ->
            when (contextInfo) {
                ContextInfo.MAIN_SCREEN -> SessionContext.MainScreen
                ContextInfo.MY_PROJECTS -> SessionContext.MyProjectsScreen
            }
        }
        // Calls the source with false and null, ignores its result and returns Unit.
        4    -> {
            (this.source as (Boolean, Any?) -> Any?).invoke(false, null)
            Unit
        }
        8    -> {
            val handle = this.source as CodecHandle
            "🟢 Released #${handle.sequence} [${handle.semaphore.availablePermits}]"
        }
        11   -> "Each: ${this.source}"
        12   -> (this.source as InputStream).asInput()
        13   -> "Scene duration: ${(this.source as MediaScene).duration}"
        14   -> "Deeplink found: ${this.source as DeepLink}"
        15   -> {
            val value = this.source as SyncError
            // Example: assets with values a and b give the header line and then "\t - a" and "\t -
            // b", each ending in a newline; with no assets, only the header.
            buildString {
                appendLine("Failed to load remote assets:")
                value.remainingAssets.forEach {
                    append("\t - ")
                    appendLine((it).value)
                }
            }
        }
        18   -> "[${(this.source as ResultLauncherBridge).name}] Cannot process requests. Launcher is not registered"
        19   -> "Configure: ${this.source as CodecSession}"
        23   -> "Cannot open asset by Uri: ${this.source as Uri}"
        25   -> "Release resource: ${this.source as FrameSource}"
        26   -> "No positions for mesh: ${this.source as Mesh}"
        else -> throw NoWhenBranchMatchedException()
    }
}
