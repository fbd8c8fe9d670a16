package app.export4

import reels.LoadingState
import android.media.MediaCodecInfo
import android.media.MediaFormat
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import android.graphics.BitmapFactory
import app.analytics3.toDisplayString
import app.core3.QueryBuilder
import app.unsplash.model.UnsplashPhoto
import java.io.FileDescriptor
import app.billing.MySubscriptionsState
import app.media12.AudioMimeTypes
import app.media12.VideoMimeType
import codec.CodecInfo
import app.onboarding.analyzing2.AnalyzingState
import app.reel.NotLoadedReelState
import app.reel.sink.Sink
import androidx.compose.runtime.mutableStateOf
import app.login.viewmodel.LoginState
import app.palette.ClockProvider
import app.datatypes.Uri2
import app.datatypes.checkUriCompanion
import app.ui4.ConfirmDialogController
import app.ui4.ControllerHolder
import app.ui4.LocalSelectionState
import app.ui4.LocalTextInputState
import app.ui4.SelectionState
import androidx.collection.MutableIntSet
import app.onboarding.analyzing2.creativityBasicsItems
import app.ui3.EmptyState
import app.wrap.IterableSource
import io.ktor.client.plugins.DefaultRequest
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Dispatches each invocation to the lambda body selected by [caseId].
 *
 * Built here: the video export's codec configuration of a video and an audio codec (case 0, ExportRunner) and
 * its encoder filter (case 1, LambdaDispatcher 29), the decoder filter (case 16, AppUtils.createCodecForFormat), the first states of my subscriptions (case 8, SubscriptionsViewModel's state mapper),
 * the subscription management route's query placeholder and argument (11, 12: SubscriptionRoute2, NavGraphRoutes 0)
 * the reels maker (case 7, ReelEditorViewModel's; case 5, its screen's dialog locals) and the analyzing screen (case 20, AnalyzingViewModel's). The merged class's other cases stand in
 * FunctionDispatcherRoles.kt, which is not built (README). Also here, with no caller yet: an Unsplash photo's id
 * (13-15), a file descriptor's bitmap (19), the "APIKEY" test (27), the small corner insets (2, 6), the Unsplash
 * client's base url (9), the creativity step's -300 (21), the int set's big-endian bytes (24, 25), the login
 * screen's first state (4) and a source's elements as a set (26).
 */
class FunctionDispatcher(val caseId: Int) : Function1<Any?, Any?> {
    /**
     * Each case casts p1 to the type it expects, so a wrong argument type throws
     * ClassCastException.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                // The pair order matters: first is the video codec, second the audio codec.
                val (videoCodec, audioCodec) = p1 as Pair<CodecInfo, CodecInfo>
                val videoMime = VideoMimeType(videoCodec.mimeType)
                val audioMimeType = AudioMimeTypes(audioCodec.mimeType)
                // AVC and HEVC share code 0 and VP9 gets 1. Any other video mime type throws, so
                // callers must pass only these three.
                val videoMimeCode =
                    when (videoMime.value) {
                        MediaFormat.MIMETYPE_VIDEO_AVC, MediaFormat.MIMETYPE_VIDEO_HEVC -> 0
                        MediaFormat.MIMETYPE_VIDEO_VP9 -> 1
                        else ->
                            throw IllegalStateException(
                                "Unsupported video codec: $videoMime"
                            )
                    }
                return CodecConfiguration(
                    videoCodec,
                    videoMime,
                    audioCodec,
                    audioMimeType,
                    MediaSink.FormatId(videoMimeCode),
                )
            }
            1 -> {
                val codecInfo = p1 as CodecInfo
                return codecInfo.isEncoder
            }
            3 -> {
                val sink = p1 as Sink
                Uri2.checkUriCompanion()
                return NotLoadedReelState("", sink)
            }
            16 -> {
                val codecInfo = p1 as MediaCodecInfo
                val lisEncoder = codecInfo.isEncoder()
                // This is the inverse of case 1: it returns true for decoders.
                return !lisEncoder
            }
            5 -> {
                val selectionState = p1 as SelectionState
                return arrayOf(
                    LocalTextInputState provides ConfirmDialogController(selectionState),
                    LocalSelectionState provides ControllerHolder(selectionState),
                )
            }
            7 -> {
                val sink = p1 as Sink
                return LoadingState(sink)
            }
            8 -> {
                val sink = p1 as Sink
                return MySubscriptionsState(sink, emptyList(), true, true)
            }
            11 -> {
                val b = p1 as QueryBuilder
                b.addPlaceholder("subscription")
                return Unit
            }
            12 -> {
                val builder = p1 as NavArgumentBuilder
                with(builder) {
                    type = NavType.StringType
                    // Navigation accepts a null default only when nullable is true.
                    defaultValue = null
                    nullable = true
                }
                return Unit
            }
            20 -> {
                val sink = p1 as Sink
                return AnalyzingState(null, null, sink)
            }
            13 -> {
                val item = p1 as UnsplashPhoto
                return item.toDisplayString()
            }
            14 -> {
                val item = p1 as UnsplashPhoto
                return item.toDisplayString()
            }
            15 -> {
                val item = p1 as UnsplashPhoto
                return item.toDisplayString()
            }
            19 -> {
                val fileDescriptor = p1 as FileDescriptor
                return BitmapFactory.decodeFileDescriptor(fileDescriptor)
            }
            27 -> {
                val input = p1 as String
                // The comparison is exact and case-sensitive.
                return input == "APIKEY"
            }
            2 -> {
                // The cast only checks the argument type. Its value does not affect the result,
                // the same as in case 6.
                p1 as EmptyState
                return I.e_2.b(12f, 12f, 0f, 12)
            }
            6 -> {
                p1 as EmptyState
                return I.e_2.b(12f, 12f, 0f, 12)
            }
            9 -> {
                val requestBuilder = p1 as DefaultRequest.DefaultRequestBuilder
                with(requestBuilder) { url("https://api.unsplash.com/") }
                return Unit
            }
            21 -> {
                // The result is always -300, whatever Int is passed.
                p1 as Int
                creativityBasicsItems
                return -300
            }
            24 -> {
                // Packs every value of the set as a big-endian int.
                val input = p1 as MutableIntSet
                // Each value takes 4 bytes. For example, {1, 258} becomes 8 bytes: 00 00 00 01 00
                // 00 01 02, in the set's iteration order.
                val litem = ByteArray(4 * input.size)
                val lintBuffer1 = ByteBuffer
                    .wrap(litem)
                    .order(ByteOrder.BIG_ENDIAN)
                    .asIntBuffer()
                input.forEach { lintBuffer1.put(it) }
                return litem
            }
            25 -> {
                // Reads big-endian ints back into a set.
                val input = p1 as ByteArray
                val lbyteBuffer1 = ByteBuffer
                    .wrap(input)
                    .order(ByteOrder.BIG_ENDIAN)
                    .asIntBuffer()
                // If the length is not a multiple of 4, the int view drops the trailing 1 to 3
                // bytes. Duplicate values collapse into one entry.
                val lsize1 = input.size / 4
                val lone1 = MutableIntSet(lsize1)
                while (lbyteBuffer1.remaining() > 0) {
                    lone1.add(lbyteBuffer1.get())
                }
                return lone1
            }
            4 -> {
                val sink = p1 as Sink
                return LoginState(
                    mutableStateOf(""),
                    false,
                    ClockProvider.EMPTY,
                    sink,
                )
            }
            26 -> {
                val iterable = p1 as IterableSource
                return iterable.elements().toSet()
            }
            // The cases not built yet (FunctionDispatcherRoles.kt).
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
