/*
 * Maps a value by the case number fixed at construction: each invoke casts its argument to the
 * type that case expects and returns that case's result, so a mismatched argument throws
 * ClassCastException. The cases draw an overlay rectangle or a dashed rounded border, build
 * components, test a destination stack, read a message's class name or an entry's id, and convert
 * a timestamp between Instant and Preferences, with case 28 reading and the else branch writing.
 */
package app.billing3

import android.graphics.DashPathEffect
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
import app.builder.BuilderScope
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
import app.processing.SinkWrapper
import app.reel.sink.Sink
import app.storage.TimestampPreference
import app.style.StateProvider
import kotlinx.datetime.Instant

// The cases of the merged PurchaseMapper not built (README), which no built file makes: the overlay background (9),
// the glyph and colour components (16, 17) and 19 to 28 (group entries, dashed border, option kind, builder scope,
// destination checks, message name, group entry id, timestamp preference). PurchaseMapper.kt keeps the others.
public class PurchaseMapper(
	val caseIndex: Int
) : (Any?) -> Any? {
	override fun invoke(value: Any?): Any? {

		// Every number without its own branch falls to the else branch.
		return when( caseIndex ){
			9 -> {
				(value as DrawScope).drawRect( color = DrawOverlayHelper.LAYER_BACKGROUND )
				Unit
			}
			16 -> GlyphInfoComponent( value as ComponentContext, StateProvider )
			17 -> ColorComponent( value as ComponentContext, StateProvider )
			19 -> hk.K_2.D( (value as EntryGroup).entries )
			20 -> (value as CacheDrawScope).run {
				// Each side is inset 1 dp, so the 1 dp stroke stays within bounds: at density 2 a
				// 200x100 px area gives a 196x96 px rectangle at (2, 2).
				val cornerRadius = CornerRadius( 8.dp.toPx(), 8.dp.toPx() )
				val topLeft = Offset( 1.dp.toPx(), 1.dp.toPx() )
				val rectSize = Size( size.width - 2.dp.toPx(), size.height - 2.dp.toPx() )
				// Dashes and gaps are equal, 60 dp over 11, about 10.9 px at density 2; the 20
				// intervals alternate on and off.
				val dashLength = 60.dp.toPx() / 11f
				val strokeWidth = 1.dp.toPx()
				val intervals = (0 until 20).map { dashLength }.toFloatArray()
				val stroke = Stroke( width = strokeWidth, pathEffect = DashPathEffect( intervals, dashLength ).asComposePathEffect() )
				onDrawBehind( DashedBorderDrawer( topLeft, rectSize, cornerRadius, stroke, 1 ) )
			}
			// Ordinal lookup; a value outside the entries throws IndexOutOfBoundsException.
			21 -> OptionKind.entries[value as Int]
			22 -> {
				value as BuilderScope
				Unit
			}
			23 -> (value as DestinationStack).includes( PrimaryDestination )
			24 -> (value as DestinationStack).includes( SecondaryDestination )
			25 -> (value as DestinationStack).includes( RootDestination )
			// Runtime class name, so a subclass gives its own name.
			26 -> (value as Message).javaClass.name
			27 -> (value as GroupEntry).id
			28 -> (value as Preferences)[TimestampPreference.key]?.let { millis -> Instant.fromEpochMilliseconds( millis ) }
			else -> {
				// Null gives empty Preferences; otherwise epoch milliseconds are stored, which
				// case 28 reads back, dropping any part below a millisecond.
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
