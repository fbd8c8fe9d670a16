package app.debugdump

import app.decoders.findDecoderInfos
import app.datatypes.Layer
import app.event.key.RotateGestureEvent
import app.event.key.ScaleGestureEvent
import app.event.key.TagHolder
import app.music.ui.ReelTemplateUiState
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.defaultRequest
import app.export4.FunctionDispatcher
import app.export4.KeyComparator
import app.login.LoginState
import app.media12.VideoMimeType
import codec.CodecInfo
import app.navigation.AnalyticsContext as LoginOrigin
import app.palette.ClockProvider
import app.reel.sink.Sink
import app.richtext.FontInfo
import app.markers.RenderLayersComponent
import query.QueryResult1

/**
 * Each instance runs only the branch chosen by lambdaId. The argument is cast to the type that
 * branch expects, so a wrong argument type throws ClassCastException. Built here: the sign-in
 * choice screen's first state (14, ChooseLoginViewModel), the font paths' filter (15,
 * FontRegistration) and the video export's codec choice (28, 29: ExportRunner); the ids whose names
 * are held but that no file makes (0-3, 5, 7, 11, 16, 17, 19, 20, 22-26; and 6, whose QueryResult1 is
 * the built, non-generic one, its firstComponent its component1). The merged class's other
 * ids stand in LambdaDispatcherRoles.kt, which is not built (README).
 */
class LambdaDispatcher(
	val lambdaId: Int,
) : (Any) -> Any? {
	override fun invoke(it: Any): Any? {
		when (lambdaId) {
			14 -> {
				val sink = it as Sink
				return LoginState(ClockProvider.EMPTY, LoginOrigin.OnBoarding, sink)
			}

			15 -> {
				val font = it as FontInfo
				return font.path != null
			}

			28 -> {
				val codec = it as CodecInfo
				return codec.isEncoder
			}

			// The merged class's last branch (its else): the id the video export pairs codecs by.
			29 -> {
				val codec = it as CodecInfo
				val videoMimeType = VideoMimeType(codec.mimeType)
				// AVC and HEVC pair with AAC audio and VP9 pairs with Opus. Any other mime type
				// throws IllegalStateException.
				val audioMime = when (codec.mimeType) {
					"video/avc" -> "audio/mp4a-latm"
					"video/hevc" -> "audio/mp4a-latm"
					"video/x-vnd.on2.vp9" -> "audio/opus"
					else -> error("Unsupported video codec: $videoMimeType")
				}
				val audioCodec = findDecoderInfos(audioMime).asSequence()
					.filter(FunctionDispatcher(1) as (CodecInfo) -> Boolean)
					.sortedWith(KeyComparator(1) as Comparator<CodecInfo>)
					.firstOrNull()
				// Yields at most one pair. When no audio encoder passes the filter it yields
				// nothing, so a flattening caller drops this codec.
				return if (audioCodec != null) sequenceOf(codec to audioCodec) else emptySequence<Pair<CodecInfo, CodecInfo>>()
			}
			0 -> {
				val entry = it as Map.Entry<*, *>
				return entry.value as Iterable<*>
			}
			1 -> {
				val entry = it as Map.Entry<*, *>
				return (entry.key as String).length
			}
			2 -> {
				val item = it as KeyValueItem
				return item.key.length
			}
			3 -> {
				val item = it as KeyValueItem
				return item.value.length
			}
			5 -> {
				val layer = it as Layer
				return layer.id
			}
			7 -> {
				val reel = it as ReelTemplateUiState
				return reel.template.id
			}
			16 -> {
				val builder = it as DefaultRequest.DefaultRequestBuilder
				builder.url("https://api.service.example")
				return Unit
			}
			17 -> {
				val builder = it as DefaultRequest.DefaultRequestBuilder
				builder.url("https://api-subscriptions.service.example")
				return Unit
			}
			19 -> {
				val config = it as HttpClientConfig<*>
				// Id 20 sets the request base, so this client's relative requests go to the same
				// host as id 17.
				config.defaultRequest(LambdaDispatcher(20) as DefaultRequest.DefaultRequestBuilder.() -> Unit)
				return Unit
			}
			20 -> {
				val builder = it as DefaultRequest.DefaultRequestBuilder
				builder.url("https://api-subscriptions.service.example")
				return Unit
			}
			22 -> {
				// These branches only check the argument type and otherwise do nothing.
				it as RotateGestureEvent
				return Unit
			}
			23 -> {
				it as TagHolder
				return Unit
			}
			24 -> {
				it as ScaleGestureEvent
				return Unit
			}
			25 -> {
				it as TagHolder
				return Unit
			}
			26 -> {
				it as ScaleGestureEvent
				return Unit
			}
			6 -> {
				val result = it as QueryResult1
				val size = (result.component1 as RenderLayersComponent).bitSet.length()
				return size.toUInt()
			}
			11 -> {
				val layer = it as Layer
				return layer.mediaItem.type
			}
			// The kinds not built yet (LambdaDispatcherRoles.kt).
			else -> throw NoWhenBranchMatchedException()
		}
	}
}
