/*
 * Maps one value by the case index fixed at construction. Each case casts the argument to its
 * expected type and then converts it, tests it, or performs a side effect and returns Unit. Cases
 * 2 and 3 convert in opposite directions between ObsaLinEntry and ObsaLinFile. A wrong argument
 * type fails with ClassCastException, and indexes 9, 16, 17 and every other index without a branch
 * throw NoWhenBranchMatchedException.
 */
package app.billing3

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.category.AnswerWithText
import app.category.ImageAnswer
import app.processing.AnalyzingSource
import app.processing.Loading as SinkWrapper
import app.reel.sink.Sink
import app.remote.assets.ObsaLinEntry
import obsalin.AssetMetadata
import obsalin.ObsaLinFile
import com.android.billingclient.api.ProductDetails
import app.datatypes.AssetPath
import app.datatypes.checkBytes
import Fm.m_2
import java.io.FileDescriptor
import kotlin.time.Duration
import kotlinx.datetime.Instant
import kotlinx.datetime.toJavaInstant
import kotlinx.datetime.toKotlinInstant

public class PurchaseMapper(
	val caseIndex: Int
) : (Any?) -> Any? {
	override fun invoke(value: Any?): Any? {

		return when( caseIndex ){
			0 -> {
				val details = value as ProductDetails
				// A product with no subscription offers yields offers: [].
				val offers = ( details.subscriptionOfferDetails?.map { offerDetail -> "{basePlan: ${offerDetail.basePlanId}, offerId: ${offerDetail.offerId}}" } ?: emptyList() ).joinToString( prefix = "[", postfix = "]" )
				"{productId: ${details.productId}, offers: $offers }"
			}
			// Only the cast is checked; on success the result is always true.
			1 -> {
				value as FileDescriptor
				true
			}
			2 -> {
				val proto = value as ObsaLinEntry
				val path = AssetPath.of( proto.path )
				val size = proto.size
				// The size goes through checkBytes before it is copied into the metadata.
				checkBytes( size )
				// A missing modification time becomes Instant.DISTANT_PAST, so the metadata always
				// carries an instant.
				val lastModified = proto.modified?.toKotlinInstant() ?: Instant.DISTANT_PAST
				ObsaLinFile( path.value, AssetMetadata( mimeType = proto.mimeType, size = size, modified = lastModified, eTag = proto.eTag ), proto.uri )
			}
			3 -> {
				val model = value as ObsaLinFile
				val metadata = model.metadata
				// The model's Kotlin Instant is turned back into a java.time.Instant for the
				// entry.
				ObsaLinEntry(
					model.path,
					model.uri,
					mimeType = metadata.mimeType,
					size = metadata.size,
					modified = metadata.modified.toJavaInstant(),
					eTag = metadata.eTag,
					unknownFields = m_2.N
				)
			}
			4 -> {
				val player = value as ExoPlayer
				// Duration.ZERO in whole milliseconds is 0, so this seeks to the start.
				player.seekTo( Duration.ZERO.inWholeMilliseconds )
				Unit
			}
			// Only the cast to Float is done, then Unit is returned.
			5 -> {
				value as Float
				Unit
			}
			// This detaches the player from the view; the player itself is not released here.
			6 -> {
				(value as PlayerView).player = null
				Unit
			}
			// A counter step: null gives 1, and 4 gives 5.
			7 -> (value as Int?)?.inc() ?: 1
			8 -> (value as Int?)?.inc() ?: 1
			// Returns the runtime class of the source, not the source itself.
			10 -> (value as AnalyzingSource).javaClass
			11 -> {
				value as AnimatedContentTransitionScope<*>
				// The incoming content fades in on a softer spring (stiffness 1500) than the
				// outgoing content fades out (10000), so the old content leaves faster.
				fadeIn( spring( stiffness = 1500f ) ) togetherWith fadeOut( spring( stiffness = 10000f ) )
			}
			12 -> (value as AnswerWithText).run { answer }
			14 -> (value as ImageAnswer).run { answer }
			// True for zero and positive values, for example 0 gives true and -1 gives false.
			13 -> (value as Int) >= 0
			15 -> (value as Int) >= 0
			// The questionnaire's first state, holding the store's sink (PromotionViewModel).
			18 -> SinkWrapper( value as Sink )
			// The cases not built yet (PurchaseMapperRoles.kt).
			else -> throw NoWhenBranchMatchedException()
		}
	}
}
