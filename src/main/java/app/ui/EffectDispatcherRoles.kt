/*
 * Turns one callback call into a different action depending on the kind it was built with, reading
 * the captured state and the single input argument as the types that kind expects. Kinds 5 and 9
 * map login and reel-editor effect objects to RunnableEffect wrappers around the coroutine object
 * that handles each one. Kind 7 launches a coroutine that sets a float value. Kind 16 copies a
 * slot-based collection and adds an index, and kind 17 fills a lazy list. Kinds 21 to 26 write
 * debug reports into a ReportBuilder, and the default branch returns a disposable handle.
 */
package app.ui

import android.content.Context
import android.media.MediaMetadataRetriever
import android.widget.FrameLayout
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import export.AudioTrackDescription
import app.commands.ReelsMakerController
import app.commands.SetFloatValue
import app.datatypes.formatBytes
import app.debugdump.ReportBuilder
import kotlinx.collections.immutable.PersistentList
import media.codec.AvailableBuffer
import media.codec.BaseMediaCodecDecoder
import app.export4.DefaultExportManager
import app.flow6.DeleteProject
import app.flow6.DeleteProjectAction
import app.flow6.NoOp
import app.flow6.OpenProject
import app.flow6.ProjectAction
import app.flow6.ProjectsViewModel
import app.flow6.RecordingCancel
import app.flow6.RecordingCancelEffectHandler
import app.flow6.RecordingSave
import app.flow6.RecordingSaveEffectHandler
import app.flow6.RecordingStartEffectHandler
import app.layers.LoadingTaskWatcher
import app.logging.Logger2
import app.login.viewmodel.EmailLoginCoroutine
import app.login.viewmodel.EmailLoginEffectHandler
import app.login.viewmodel.EmailLoginViewModel
import app.login.viewmodel.EmitReelEvent
import app.login.viewmodel.EmitReelEventCoroutine
import app.login.viewmodel.OpenPrivacy
import app.login.viewmodel.OpenPrivacyCoroutine
import app.login.viewmodel.OpenTerms
import app.login.viewmodel.OpenTermsContinuation
import app.login.viewmodel.SignInWithEmailEffect
import app.login.viewmodel.SignUpWithEmailEffect
import app.login.viewmodel.TermsState
import app.markers.OverrideTransformUpdateComponent
import app.markers.TransformUpdateComponent
import app.output.RetrieverSource
import app.rules.RuleFactory
import app.reel.sink.RunnableEffect
import app.reel.sink.Sink
import app.ui.effects.DisposableHandle
import app.ui.focus.FocusHandle
import app.ui.list.ItemContent
import app.ui.util.ItemIndex
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.async
import kotlinx.serialization.json.Json
import reels.AddAction
import reels.AskCloseAction
import reels.AskSaveSuspendLambda
import reels.AwaitTextUpdateCoroutine
import reels.BoundsShiftChangedAction
import reels.ChangeTextAction
import reels.CloseAction
import reels.ColorPickerEffect
import reels.DeleteLayerAction
import reels.EcsEffect
import reels.ExportAction2
import reels.FetchCoroutine
import reels.GetFontAction
import reels.ListenUpdatesAction
import reels.LoadEffectHandler
import reels.LoadedState
import reels.OpenTextSuspendLambda
import reels.ProReelGate
import reels.ReelCleanup
import reels.ReelDraftRelease
import reels.ReelEditorViewModel
import reels.ReelHost
import reels.ReelInitializer
import reels.ReelMarker
import reels.ReelRetry
import reels.ReelStarted
import reels.RefreshEffectHandler
import reels.RepeatEffectHandler
import reels.ReplaceItem
import reels.RequestTypeCoroutine
import reels.SaveTextSuspendLambda
import reels.ScopedLoadCoroutine
import reels.TextEditedEffect
import reels.TextEditorEventSuspendLambda
import reels.TextItemSelectedEffect
import video.compression.CompressionComparison
import video.compression.EncodedVideoInfo

// The kinds of the merged EffectDispatcher that are not built (README): each waits on the view model or state
// class it casts to. EffectDispatcher.kt keeps the kinds whose classes the app builds and the shared
// `return Unit` tail.
// Набор лямбд, выбираемых по kind: обработчики эффектов и вспомогательные колбэки
class EffectDispatcher(
    val state: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Each branch reads state as the object this instance was built around and input as the
     * argument the caller passes. A mismatched type fails with ClassCastException at the cast,
     * before any work is done.
     */
    override fun invoke(input: Any?): Any? {
        when (kind) {
            // Kind 4 ignores input and only calls b() on the captured state.
            4 -> {
                (state as k0.p_2).b()
            }

            // Kind 5 turns a login-screen effect into a RunnableEffect. Its coroutine object gets
            // a null first argument and the view model, plus the effect itself when the effect
            // carries data.
            5 -> {
                val termsState = input as TermsState
                val viewModel = state as EmailLoginViewModel
                // Type checks (is) match effects that carry data, and equality checks match single
                // objects such as OpenTerms. An effect that matches no branch throws
                // NoWhenBranchMatchedException, so a new TermsState subtype needs its own branch
                // here.
                return when {
                    termsState is SignInWithEmailEffect -> RunnableEffect(
                        EmailLoginCoroutine(
                            null,
                            viewModel,
                            termsState
                        )
                    )

                    termsState == OpenTerms -> RunnableEffect(
                        OpenTermsContinuation(
                            null,
                            viewModel
                        )
                    )

                    else -> when (termsState) {
                        // In this nested when, EmitReelEvent and OpenPrivacy are compared by
                        // equality and SignUpWithEmailEffect by type.
                        EmitReelEvent -> RunnableEffect(
                            EmitReelEventCoroutine(null, viewModel)
                        )

                        OpenPrivacy -> RunnableEffect(OpenPrivacyCoroutine(null, viewModel))
                        is SignUpWithEmailEffect -> RunnableEffect(
                            EmailLoginEffectHandler(null, viewModel, termsState)
                        )

                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }

            // Kind 7 needs the host to be a LoadedState whose controller is a
            // ReelsMakerController, or it fails at the cast. SetFloatValue runs in a coroutine
            // started with async on the controller's scope. The Deferred is not kept, so this
            // branch does not wait for the value to be set.
            7 -> {
                val number = input as Float
                val reelHost = state as ReelHost
                val app = (reelHost as LoadedState).controller as ReelsMakerController
                app.scope.async(
                    block = SetFloatValue(
                        app,
                        null,
                        app,
                        number
                    )
                )
            }

            // Kind 9 maps each editor effect to a RunnableEffect around the matching coroutine
            // object. Most get the effect, the view model and a null third argument.
            // ListenUpdatesAction and BoundsShiftChangedAction get only null and the effect.
            // ReelRetry, matched by equality, gets only null and the view model.
            9 -> {
                val effect = input as ReelMarker
                val viewModel = state as ReelEditorViewModel
                // An effect of no listed type throws NoWhenBranchMatchedException.
                return when {
                    effect is AddAction -> RunnableEffect(
                        OpenTextSuspendLambda(
                            effect,
                            viewModel,
                            null
                        )
                    )

                    effect is ReplaceItem -> RunnableEffect(
                        SaveTextSuspendLambda(
                            effect,
                            viewModel,
                            null
                        )
                    )

                    effect == ReelRetry -> RunnableEffect(AskSaveSuspendLambda(null, viewModel))
                    effect is TextItemSelectedEffect -> RunnableEffect(
                        RepeatEffectHandler(
                            effect,
                            viewModel,
                            null
                        )
                    )

                    effect is TextEditedEffect -> RunnableEffect(
                        TextEditorEventSuspendLambda(
                            effect,
                            viewModel,
                            null
                        )
                    )

                    effect is ColorPickerEffect -> RunnableEffect(
                        LoadEffectHandler(
                            effect,
                            viewModel,
                            null
                        )
                    )

                    effect is ListenUpdatesAction -> RunnableEffect(
                        ScopedLoadCoroutine(null, effect)
                    )

                    effect is ChangeTextAction -> RunnableEffect(
                        AwaitTextUpdateCoroutine(effect, viewModel, null)
                    )

                    effect is GetFontAction -> RunnableEffect(
                        RefreshEffectHandler(effect, viewModel, null)
                    )

                    effect is DeleteLayerAction -> RunnableEffect(
                        RequestTypeCoroutine(effect, viewModel, null)
                    )

                    effect is BoundsShiftChangedAction -> RunnableEffect(
                        FetchCoroutine(
                            null,
                            effect
                        )
                    )

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // Kind 16 handles a null input by using s.l_2.a as the source, so there is always
            // something to copy from. The result is constructed with source.d + 1 before any
            // element is added to it.
            16 -> {
                // Копируем элементы множества в новое (ёмкость на один больше) и добавляем индекс
                val source = input as s.w_2? ?: s.l_2.a
                val result = s.w_2(source.d + 1)
                val elements = source.b
                val metadata = source.a
                // metadata holds one Long per group of eight slots, and its last word is never
                // scanned as a group. For example, with a metadata size of 3, lastGroup is 1 and
                // only groups 0 and 1 are visited. A size below 2 gives a negative lastGroup and
                // skips the copy entirely.
                val lastGroup = metadata.size - 2
                if (lastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = metadata[group]
                        // Пропускаем группы, в которых нет занятых слотов
                        if ((slots.inv() shl 7 and slots and -9187201950435737472L) != -9187201950435737472L) {
                            // Every group reads eight slots except the last, which reads seven.
                            // For group 0 with lastGroup 1, (0 - 1).inv() is 0 and ushr 31 gives
                            // 0, so the count is 8. For group 1, (0).inv() is -1 and ushr 31 gives
                            // 1, so the count is 7.
                            val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                // A slot counts as filled when its low byte is below 128. Its
                                // element sits at group * 8 + slot; for example, slot 3 of group 2
                                // is elements[19].
                                if ((slots and 0xffL) < 128L) {
                                    result.a(elements[(group shl 3) + slot])
                                }
                                // Shifting right by 8 brings the next slot's byte into the low
                                // position.
                                slots = slots shr 8
                            }
                            // Only the last group reads fewer than eight slots, so this ends the
                            // scan once that group has been read.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == lastGroup) {
                            break
                        }
                        group++
                    }
                }
                // The captured index is added after every copied element. The new collection is
                // returned, and input is left unchanged.
                result.a((state as ItemIndex).value)
                return result
            }

            // Kind 17 adds one lazy item per element of the captured list, with null keys so items
            // are identified by position. The third argument is the content-type lambda and the
            // fourth the item content, and both are built over the same list.
            17 -> {
                val lazyListScope = input as LazyListScope
                val list = state as PersistentList<*>
                val itemCount = list.size
                lazyListScope.items(
                    itemCount,
                    null,
                    IndexedListLambda(4, list),
                    b0.c_2(
                        true,
                        -632812321,
                        ItemContent(list, 1)
                    )
                )
            }

            // Kind 21 writes an "Identify" report with one entry per entry of the map from n().
            // Keys must be Strings or the cast fails, and values are shown with toString().
            21 -> {
                val reportBuilder = input as ReportBuilder
                reportBuilder.title = "Identify"
                for (entry in (state as d4.l_2).n().entries) {
                    reportBuilder.addEntry(entry.key as String, entry.value.toString())
                }
            }

            // Kind 22 writes a "Track event" report: the name, then up to four sections. Each map
            // getter is called once for the null-and-empty check and again to iterate. A section
            // appears only when its map is non-null and has entries.
            22 -> {
                val reportBuilder = input as ReportBuilder
                reportBuilder.title = "Track event"
                val amplitudeEvent = state as P8.a_2
                reportBuilder.addEntry("name", amplitudeEvent.a)
                var map = amplitudeEvent.a()
                if (map != null && !map.isEmpty()) {
                    for (entry in amplitudeEvent.a().entries) {
                        reportBuilder.addItem("Event Properties", entry.key as String, entry.value.toString())
                    }
                }
                map = amplitudeEvent.d()
                if (map != null && !map.isEmpty()) {
                    for (entry in amplitudeEvent.d().entries) {
                        reportBuilder.addItem("User Properties", entry.key as String, entry.value.toString())
                    }
                }
                map = amplitudeEvent.b()
                if (map != null && !map.isEmpty()) {
                    for (entry in amplitudeEvent.b().entries) {
                        reportBuilder.addItem("Group Properties", entry.key as String, entry.value.toString())
                    }
                }
                val map2 = amplitudeEvent.c()
                if (map2 != null && !map2.isEmpty()) {
                    for (entry in amplitudeEvent.c().entries) {
                        reportBuilder.addItem("Groups", entry.key as String, entry.value.toString())
                    }
                }
            }

            // Kind 25 writes the same seven rows for the original and the compressed video, then
            // two saved-size rows under "Difference". The labels differ from the fields:
            // "pixelSize" shows bitrate, "frameSize" shows rawSize and "videoSize" shows
            // estimatedSize. All sizes go through formatBytes().
            25 -> {
                val reportBuilder = input as ReportBuilder
                reportBuilder.title = "VideoCompressionInfo"
                val comparison = state as CompressionComparison
                val original = comparison.original
                reportBuilder.addEntries(
                    "Original",
                    *arrayOf(
                        "resolution" to original.resolution.toString(),
                        "pixelSize" to original.bitrate.toString(),
                        "duration" to kotlin.time.a_2.u(original.duration),
                        "frameRate" to original.frameRate.toString(),
                        "totalFrames" to original.frameCount.toString(),
                        "frameSize" to original.rawSize.formatBytes(),
                        "videoSize" to original.estimatedSize.formatBytes()
                    )
                )
                val compressed = comparison.compressed
                reportBuilder.addEntries(
                    "Compressed",
                    *arrayOf(
                        "resolution" to compressed.resolution.toString(),
                        "pixelSize" to compressed.bitrate.toString(),
                        "duration" to kotlin.time.a_2.u(compressed.duration),
                        "frameRate" to compressed.frameRate.toString(),
                        "totalFrames" to compressed.frameCount.toString(),
                        "frameSize" to compressed.rawSize.formatBytes(),
                        "videoSize" to compressed.estimatedSize.formatBytes()
                    )
                )
                reportBuilder.addEntries(
                    "Difference",
                    *arrayOf(
                        "frameSize" to comparison.bytesSaved.formatBytes(),
                        "videoSize" to comparison.estimatedBytesSaved.formatBytes()
                    )
                )
            }

            // Kind 26 writes the same seven rows for a single EncodedVideoInfo as flat entries
            // with no section title.
            26 -> {
                val reportBuilder = input as ReportBuilder
                reportBuilder.title = "VideoSizeInfo"
                val info = state as EncodedVideoInfo
                reportBuilder.addEntry("resolution", info.resolution.toString())
                reportBuilder.addEntry("pixelSize", info.bitrate.toString())
                reportBuilder.addEntry("duration", kotlin.time.a_2.u(info.duration))
                reportBuilder.addEntry("frameRate", info.frameRate.toString())
                reportBuilder.addEntry("totalFrames", info.frameCount.toString())
                reportBuilder.addEntry("frameSize", info.rawSize.formatBytes())
                reportBuilder.addEntry("videoSize", info.estimatedSize.formatBytes())
            }

            // Kind 28 passes the captured state's d() to z() on the layer scope.
            28 -> {
                val graphicsLayerScope = input as GraphicsLayerScope
                graphicsLayerScope.z((state as T.h0_2).d())
            }

            else -> {
                // Any kind not listed above ends here. Input must still cast to
                // DisposableEffectScope, and a DisposableHandle of kind 6 around the captured
                // LoadingTaskWatcher is returned as the result.
                val watcher = input as DisposableEffectScope
                val destroy = state as LoadingTaskWatcher
                return DisposableHandle(destroy, 6)
            }
        }
    }
}
