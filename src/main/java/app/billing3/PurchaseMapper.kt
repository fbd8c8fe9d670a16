package app.billing3

import android.graphics.DashPathEffect
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.asComposePathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.preferencesOf
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.builder.BuilderScope
import app.category.AnswerWithText
import app.category.ImageAnswer
import app.component.ComponentContext
import app.destinations.PrimaryDestination
import app.destinations.RootDestination
import app.destinations.SecondaryDestination
import app.drawing.DashedBorderDrawer
import app.groups.EntryGroup
import app.groups.GroupEntry
import app.info.ColorComponent
import app.info.GlyphInfoComponent
import app.media11.DrawOverlayHelper
import app.messages.Message
import app.navigation.DestinationStack
import app.options.OptionKind
import app.processing.AnalyzingSource
import app.processing.SinkWrapper
import app.reel.sink.Sink
import app.remote.assets.ObsaLinEntry
import obsalin.AssetMetadata
import obsalin.ObsaLinFile
import app.storage.TimestampPreference
import app.style.StateProvider
import com.android.billingclient.api.ProductDetails
import com.landetia.android.app.core.model.datatypes.AssetPath
import app.datatypes.DataSize
import app.datatypes.DataSizes
import java.io.FileDescriptor
import kotlin.time.Duration
import kotlinx.datetime.Instant
import kotlinx.datetime.toJavaInstant
import kotlinx.datetime.toKotlinInstant

public class PurchaseMapper(
	val caseIndex: Int
) : (Any?) -> Any? {
	/**
	 * Each case casts value to its expected type, and any other type throws ClassCastException.
	 */
	override fun invoke(value: Any?): Any? {

		return when( caseIndex ){
			0 -> {
				val details = value as ProductDetails
				// Same format as LazyBillingMessage kind 0. No offers gives "[]".
				val offers = ( details.subscriptionOfferDetails?.map { offerDetail -> "{basePlan: ${offerDetail.basePlanId}, offerId: ${offerDetail.offerId}}" } ?: emptyList() ).joinToString( prefix = "[", postfix = "]" )
				"{productId: ${details.productId}, offers: $offers }"
			}
			1 -> {
				value as FileDescriptor
				true
			}
			2 -> {
				val proto = value as ObsaLinEntry
				val path = AssetPath.of( proto.path )
				val size = proto.size
				// The size is validated before it is stored in the metadata.
				DataSizes.validate( size )
				val lastModified = proto.lastModified?.toKotlinInstant() ?: Instant.L
				ObsaLinFile( path, AssetMetadata( proto.etag, size, lastModified, proto.contentType ), proto.url )
			}
			3 -> {
				val model = value as ObsaLinFile
				val metadata = model.metadata
				// This is the inverse of case 2, with the size written back as bytes.
				ObsaLinEntry(
					model.path.value,
					model.url,
					metadata.etag,
					DataSize.toBytes( metadata.size ),
					metadata.lastModified.toJavaInstant(),
					metadata.contentType
				)
			}
			4 -> {
				val player = value as ExoPlayer
				player.seekTo( Duration.ZERO.inWholeMilliseconds )
				Unit
			}
			5 -> {
				value as Float
				Unit
			}
			6 -> {
				(value as PlayerView).player = null
				Unit
			}
			// Increments a counter, and a null value starts it at 1.
			7 -> (value as Int?)?.inc() ?: 1
			8 -> (value as Int?)?.inc() ?: 1
			9 -> {
				(value as DrawScope).drawRect( color = DrawOverlayHelper.LAYER_BACKGROUND )
				Unit
			}
			10 -> (value as AnalyzingSource).javaClass
			11 -> {
				value as AnimatedContentTransitionScope<*>
				// Fade-out stiffness is 10000 against 1500 for fade-in, so old content leaves
				// faster than new content arrives.
				fadeIn( spring( stiffness = 1500f ) ) togetherWith fadeOut( spring( stiffness = 10000f ) )
			}
			12 -> (value as AnswerWithText).run { answer }
			13 -> (value as Int) >= 0
			14 -> (value as ImageAnswer).run { answers }
			15 -> (value as Int) >= 0
			16 -> GlyphInfoComponent( value as ComponentContext, StateProvider )
			17 -> ColorComponent( value as ComponentContext, StateProvider )
			18 -> SinkWrapper( value as Sink )
			19 -> hk.K_2.D( (value as EntryGroup).entries )
			20 -> (value as CacheDrawScope).run {
				val cornerRadius = CornerRadius( 8.dp.toPx(), 8.dp.toPx() )
				// The 1dp inset on every side keeps the centred 1dp stroke inside the bounds.
				val topLeft = Offset( 1.dp.toPx(), 1.dp.toPx() )
				val rectSize = Size( size.width - 2.dp.toPx(), size.height - 2.dp.toPx() )
				// 60dp / 11 is about 5.45dp. The 20 equal intervals alternate dash and gap, and
				// the phase shifts the pattern by one dash.
				val dashLength = 60.dp.toPx() / 11f
				val strokeWidth = 1.dp.toPx()
				val intervals = (0 until 20).map { dashLength }.toFloatArray()
				val stroke = Stroke( width = strokeWidth, pathEffect = DashPathEffect( intervals, dashLength ).asComposePathEffect() )
				onDrawBehind( DashedBorderDrawer( topLeft, rectSize, cornerRadius, stroke, 1 ) )
			}
			// Throws IndexOutOfBoundsException when value is outside the OptionKind entries range.
			21 -> OptionKind.entries[value as Int]
			22 -> {
				value as BuilderScope
				Unit
			}
			23 -> (value as DestinationStack).includes( PrimaryDestination )
			24 -> (value as DestinationStack).includes( SecondaryDestination )
			25 -> (value as DestinationStack).includes( RootDestination )
			26 -> (value as Message).javaClass.name
			27 -> (value as GroupEntry).id
			// A missing key yields null rather than a default instant.
			28 -> (value as Preferences)[TimestampPreference.key]?.let { millis -> Instant.fromEpochMilliseconds( millis ) }
			else -> {
				// This is the inverse of case 28. A null value gives empty preferences, otherwise
				// the instant is stored as epoch milliseconds.
				val instant = value as Instant?
				if( instant == null ){
					emptyPreferences()
				} else {
					preferencesOf( TimestampPreference.key to instant.toEpochMilliseconds() )
				}
			}
		}
	}
}
