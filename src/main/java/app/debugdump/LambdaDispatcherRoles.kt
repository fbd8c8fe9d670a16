/*
 * Acts as a one-argument function whose behaviour is picked by lambdaId: the caller builds it with
 * an id and hands it on wherever a (Any) -> Any? is expected. Each call then casts its argument to
 * the type that id needs. The ids cover a layer's media-type check, row and header keys,
 * audio-track checks and descriptions, a keyword lookup, a range descriptor's elements and a rule
 * composition.
 */
package app.debugdump

import app.audio.AudioTrack
import app.decoders.findDecoderInfos
import app.event.key.RotateGestureEvent
import app.event.key.ScaleGestureEvent
import app.event.key.TagHolder
import app.export.MappingLambda
import app.export.MediaTypeMapperInverse
import app.export.SetterLambda
import app.keywords.KeywordSet
import app.datatypes.Layer
import app.media12.VideoMimeType
import app.music.ui.ReelTemplateUiState
import app.optics.LensOps
import app.palette.ClockProvider
import app.export4.FunctionDispatcher
import app.range.RangeBuilders
import app.reel.sink.Sink
import app.rows.Row
import app.rules.RuleFactory
import app.scene.ComputedVisibility
import app.scene.ConfigState
import app.rows.RowHeader
import app.serial.DescriptorBuilder
import app.serial.builtins.RangeElementSerializer
import app.util3.Counter
import codec.CodecInfo
import export.AudioTrackDescription
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.defaultRequest
import kotlin.time.Duration
import tree.Children
import tree.Parent
import v4.OpticLens

// The ids of the merged LambdaDispatcher that are not built (README): each waits on the names it casts to or
// calls (4: the optics lenses; 8-10: app.rows; 12, 13: app.audio.AudioTrack; 18: app.keywords; 21: the descriptor
// builder, DurationRangeSerializer's role; 27: the rule factory's and/or/both). LambdaDispatcher.kt keeps the rest.
class LambdaDispatcher(
	val lambdaId: Int,
) : (Any) -> Any? {
	/**
	 * Every branch casts its argument without a check, so passing the wrong type for an id throws
	 * ClassCastException.
	 */
	override fun invoke(it: Any): Any? {
		when (lambdaId) {
			4 -> {
				val layer = it as Layer
				val mediaItemLens = OpticLens(MappingLambda.LAYER_SELECTOR, SetterLambda.LAYER_SETTER, 1)
				val mediaTypeLens = LensOps.compose(mediaItemLens, OpticLens(MappingLambda.MEDIA_ITEM_TYPE, SetterLambda.MEDIA_ITEM_SETTER, 1))
				val mediaTypePrism = FunctionDispatcher(18, MappingLambda.MEDIA_TYPE_MAPPER, MediaTypeMapperInverse, false)
				// Chains the layer-to-media-item lens, then the media-item-to-type lens, then the
				// media-type prism; the result is true only when the whole chain yields a value
				// for this layer.
				return mediaTypeLens.andThen(mediaTypePrism).getOrNull(layer) != null
			}

			8 -> {
				val row = it as Row
				return row.item.key()
			}

			9 -> {
				val row1 = it as Row
				return row1.item.key()
			}

			10 -> {
				val header = it as RowHeader
				return header.key
			}

			12 -> {
				val track = it as AudioTrack
				// A track counts only when its volume is strictly above zero, so a track at 0.0
				// gives false.
				return track.volume > 0.0f
			}

			// For a 10 s track with no trim, the description covers the range 0..10 s.
			13 -> {
				val track = it as AudioTrack
				val uri = track.uri
				val duration = track.duration
				// Tracks without a trim span their whole duration
				val trim = track.trim ?: RangeBuilders.rangeTo(Duration.ZERO, duration)
				return AudioTrackDescription(uri, duration, trim)
			}

			27 -> {
				val factory = it as RuleFactory
				// Joins or(ConfigState) and without(ComputedVisibility) with and, then joins the
				// result by both with without(Children) and with without(Parent).
				val visible = factory.and(factory.or(ConfigState), factory.without(ComputedVisibility))
				return factory.both(factory.both(visible, factory.without(Children)), factory.without(Parent))
			}

			18 -> {
				val keyword = it as String
				// Membership is an exact string match against KeywordSet.keywords.
				return KeywordSet.keywords.contains(keyword)
			}

			21 -> {
				val builder = it as DescriptorBuilder
				val descriptor = RangeElementSerializer.descriptor
				// The elements are declared start first, then endInclusive, and their indices
				// follow that order.
				builder.element("start", descriptor, emptyList(), false)
				builder.element("endInclusive", descriptor, emptyList(), false)
				return Unit
			}

		}
	}
}
