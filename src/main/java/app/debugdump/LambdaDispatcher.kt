package app.debugdump

import app.decoders.findDecoderInfos
import app.export4.FunctionDispatcher
import app.export4.KeyComparator
import app.login.LoginState
import app.media12.VideoMimeType
import codec.CodecInfo
import app.navigation.AnalyticsContext as LoginOrigin
import app.palette.ClockProvider
import app.reel.sink.Sink
import app.richtext.FontInfo

/**
 * Each instance runs only the branch chosen by lambdaId. The argument is cast to the type that
 * branch expects, so a wrong argument type throws ClassCastException. Built here: the sign-in
 * choice screen's first state (14, ChooseLoginViewModel), the font paths' filter (15,
 * FontRegistration) and the video export's codec choice (28, 29: ExportRunner). The merged class's
 * other ids stand in LambdaDispatcherRoles.kt, which is not built (README).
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

			// The Roles file's last branch (its else): the id the video export pairs codecs by.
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
			// The kinds not built yet (LambdaDispatcherRoles.kt).
			else -> throw NoWhenBranchMatchedException()
		}
	}
}
