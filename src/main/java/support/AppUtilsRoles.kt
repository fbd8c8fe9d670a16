/*
 * A grab bag of helpers: an abstract class whose shared companion fields and decodeImage check sit
 * over hooks that subclasses supply, Compose pieces for a colour palette row, a colour picker
 * sheet, a music track row and a colour cell, and standalone routines. The standalone routines
 * cover a binary search, a first-match chooser, type-argument capture and alias expansion, list
 * scroll metrics and creation of a main-thread scope. The composables only pass callbacks through,
 * so each caller decides what a picked colour or a shown track does.
 */
package support

import android.content.Context
import android.graphics.Color
import android.opengl.GLES20
import android.text.Spanned
import android.util.Log
import android.view.View

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.concurrent.futures.CallbackToFutureAdapter

import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest

import com.google.common.util.concurrent.ListenableFuture
import com.landetia.android.app.R

import app.asset3.AssetId
import app.asset3.AssetIndex
import assets.AssetIndexId
import assets.AssetKey
import app.asset3.AssetSource
import app.asset3.ElementIndex
import app.asset3.IndexId
import app.asset3.TypedUuid
import app.asset3.UuidId
import app.asset3.UuidKey
import assettype.AssetTypeX
import gl.BufferElement
import gl.BufferLayout
import app.tree.CommandPusher
import colorpicker.ColorPicker
import ecs.commands.EntityCommander
import components.Lock
import data.EditorRepositoryImpl
import app.editor3.EditorRepository
import app.ecs.EntityId
import geometry.scaleBy
import geometry.translate
import glarray.VertexArray
import glattrib.VertexAttribute
import app.hierarchy.AddChild
import app.hierarchy.PushChildren
import app.hierarchy.RemoveParent
import logging.log
import matching.MatchBuilder
import paint.PaintType
import app.editor.action2.AvailableColor
import palette.PaletteState
import theme.Overlay
import theme.PanelBackground
import theme.Primary500
import theme.TextPrimary
import theme.TextSecondary
import tracks.CoverUrl
import transform.TransformComponent

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob

import java.io.IOException
import java.nio.ByteBuffer
import java.util.stream.IntStream


// The members of support/AppUtils.kt that are not built (build/left-out.txt): each names what no file defines
// (a future's atomic helper, EditorRepositoryImpl, the colour picker's PaletteState, C6.z_2, MatchBuilder,
// kotlin-reflect's short names, ...).
abstract class AppUtils {

	companion object {
		@JvmField
		var cachedImage: m0.g_2? = null

		@JvmField
		var cachedCanvas: m0.c_2? = null

		@JvmField
		var cachedDrawScope: o0.b_2? = null
	}

	abstract fun onItemMoved(node: f4.g_2, next: f4.g_2?)

	abstract fun onTaskStarted(node: f4.g_2, thread: Thread?)

	abstract fun isEquivalent(owner: f4.h_2, expected: f4.c_2?, update: f4.c_2?): Boolean

	abstract fun areValuesEqual(owner: f4.h_2, expected: Any?, update: Any?): Boolean

	abstract fun isSameSegment(owner: f4.h_2, expected: f4.g_2?, update: f4.g_2?): Boolean

	/**
	 * decodeImage calls this only after its buffer check, handing over the input together with the
	 * buffer it already read from it.
	 */
	abstract fun decodeBufferInternal(inputBuffer: V2.a_2, buffer: ByteBuffer): s2.H_2?

	open fun decodeImage(inputBuffer: V2.a_2): s2.H_2? {
		// A null O on the input stops decodeImage here with a NullPointerException, before any
		// check or decoding.
		val buffer = inputBuffer.O!!
		// The condition passed is true only for a buffer at position 0 whose backing array starts
		// at offset 0, as a freshly wrapped byte array is; a sliced or direct buffer gives false.
		v2.a_2.c(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0)
		return decodeBufferInternal(inputBuffer, buffer)
	}
}

fun toDescriptor(spec: d4.p_2): d4.j {
	return d4.j(spec.a, spec.t)
}

/**
 * The cast means only an EditorRepositoryImpl works here; any other repository throws
 * ClassCastException, and the second load argument is always null.
 */
suspend fun EditorRepository.Temp(key: String): Any? {
	return (this as EditorRepositoryImpl).load(key, null)
}

@Composable
fun ColorPickerDialog(state: PaletteState, showColorPicker: () -> Unit, updateColor: (ComposeColor, Boolean) -> Unit) {
	// The palette's items come from paletteItems, which gets both callbacks, laid out centred in
	// one row on an 8dp rounded panel background.
	LazyRow(
		modifier = Modifier.fillMaxWidth().background(PanelBackground, RoundedCornerShape(8.dp)),
		horizontalArrangement = Arrangement.Center,
		verticalAlignment = Alignment.CenterVertically,
	) {
		paletteItems(state, updateColor, showColorPicker)
	}
}

@Composable
fun ColorSelector(
	modifier: Modifier = Modifier,
	color: ComposeColor,
	updateColor: (ComposeColor, Boolean) -> Unit,
	hide: () -> Unit,
) {
	// Clipping comes before the white background, so the 230dp sheet is drawn with only its top
	// corners rounded by 12dp.
	Box(
		modifier = modifier
			.clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
			.background(ComposeColor.White, RectangleShape)
			.fillMaxWidth()
			.height(230.dp)
	) {
		// Each pick is passed on with true and then hide runs, so the sheet closes after the first
		// pick.
		ColorPicker(color) { picked ->
			updateColor(picked, true)
			hide()
		}
	}
}

/**
 * A null imageUrl stays null instead of being wrapped in a CoverUrl, and enabled is passed on as
 * isPlaying.
 */
@Composable
fun TrackRow(name: String, artist: String, imageUrl: String?, modifier: Modifier, painter: Painter? = null, enabled: Boolean = false) {
	TrackDetails(
		name = name,
		artist = artist,
		imageUrl = imageUrl?.let { CoverUrl(it) },
		modifier = modifier,
		painter = painter,
		isPlaying = enabled,
	)
}

@Composable
fun TrackDetails(name: String, artist: String, imageUrl: CoverUrl?, modifier: Modifier, painter: Painter?, isPlaying: Boolean) {
	Row(verticalAlignment = Alignment.CenterVertically, modifier = modifier) {
		// The cover URL keys both the memory and the disk cache, so the same cover is found again
		// across rows; a null URL gives null keys and null data.
		val request = ImageRequest.Builder(LocalContext.current)
			.data(imageUrl)
			.memoryCacheKey(imageUrl?.url)
			.memoryCachePolicy(CachePolicy.ENABLED)
			.diskCacheKey(imageUrl?.url)
			.diskCachePolicy(CachePolicy.ENABLED)
			.crossfade(true)
			.build()
		// aspectRatio with matchHeightConstraintsFirst makes the cover a square sized by the row's
		// height; the given painter shows while the image loads.
		AsyncImage(
			model = request,
			contentDescription = "Music track cover",
			modifier = Modifier
				.aspectRatio(1f, matchHeightConstraintsFirst = true)
				.fillMaxSize()
				.clip(RoundedCornerShape(8.dp))
				.drawWithContent {
					// Content is drawn before the overlay, so the 40% black rectangle lies over
					// the cover rather than under it.
					drawContent()
					// Dims the cover while the track is playing
					if (isPlaying) drawRect(ComposeColor.Black.copy(alpha = 0.4f))
				},
			placeholder = painter,
			contentScale = ContentScale.Crop,
		)
		// A 12dp gap separates the cover from the texts, and a 3dp gap below separates the name
		// from the artist.
		Spacer(modifier = Modifier.size(width = 12.dp, height = 0.dp))
		Column(
			modifier = Modifier.fillMaxWidth(),
			verticalArrangement = Arrangement.Center,
			horizontalAlignment = Alignment.Start,
		) {
			// Name and artist each keep to one line and end in an ellipsis when too long.
			Text(
				text = name,
				color = TextPrimary,
				fontSize = 16.sp,
				fontWeight = FontWeight.Medium,
				overflow = TextOverflow.Ellipsis,
				maxLines = 1,
			)
			Spacer(modifier = Modifier.size(width = 0.dp, height = 3.dp))
			Text(
				text = artist,
				color = TextSecondary,
				fontSize = 14.sp,
				fontWeight = FontWeight.Medium,
				overflow = TextOverflow.Ellipsis,
				maxLines = 1,
			)
		}
	}
}

@Composable
fun MediaItemCell(
	modifier: Modifier,
	item: AvailableColor,
	canEnableColoredBackground: Boolean,
	isEnabled: Boolean,
) {
	Box {
		Box(modifier = modifier.size(46.dp).clip(RoundedCornerShape(8.dp))) {
			// Transparent shows the transparent_bg drawable untinted; any other colour fills the
			// cell. Either way the border is 2dp in Primary500 when enabled, otherwise 1dp light
			// grey.
			when (item.id) {
				ComposeColor.Transparent -> Icon(
					painter = painterResource(R.drawable.transparent_bg),
					contentDescription = null,
					modifier = Modifier.size(46.dp)
						.border(if (isEnabled) { 2.dp } else { 1.dp }, color = if (isEnabled) { Primary500 } else { ComposeColor(0xFFE9E9E9) }, shape = RoundedCornerShape(8.dp)),
					tint = ComposeColor.Unspecified,
				)
				else -> Box(
					modifier = Modifier.fillMaxSize()
						.background(item.id, RectangleShape)
						.border(if (isEnabled) { 2.dp } else { 1.dp }, color = if (isEnabled) { Primary500 } else { ComposeColor(0xFFE9E9E9) }, shape = RoundedCornerShape(8.dp)),
				)
			}
		}
		// The lock is drawn only for a native colour while a coloured background cannot be
		// enabled, at the cell's top end with 6dp padding.
		if (item.isNative && !canEnableColoredBackground) {
			Lock(Modifier.align(Alignment.TopEnd).padding(6.dp), Overlay.copy(alpha = 0.7f))
		}
	}
}

fun Context.saveCrashReport(error: Throwable) {
	// Any Exception from the call is logged under CrashUtils and swallowed, so saving a crash
	// report never throws an Exception to the caller.
	try {
		C6.z_2.i(this)
	} catch (e: Exception) {
		Log.e("CrashUtils", "Error adding exception to DropBox!", e)
	}
}

/**
 * The values d(0) up to d(b - 1) are searched as an ascending run; a match gives its index,
 * otherwise minus the insertion point minus one. For values 2, 5, 9 and v = 6: mid 1 gives 5,
 * bottom becomes 2; mid 2 gives 9, top becomes 1; the result is -3.
 */
fun s.u_2.binarySearch(v: Int): Int {
	val size = b
	if (size < 0) {
		a.b_2.d0("fromIndex(0) > toIndex($size)")
	}
	var bottom = 0
	var top = size - 1
	while (bottom <= top) {
		// The unsigned shift halves the sum correctly even when bottom + top passes Int.MAX_VALUE.
		val mid: Int = (bottom + top) ushr 1
		val dv: Int = d(mid)
		if (dv < v) bottom = mid + 1 else if (dv > v) top = mid - 1 else return mid
	}
	return -(bottom + 1)
}

fun findFirstResult(block: MatchBuilder.() -> Unit): Any? {
	val builder = MatchBuilder()
	builder.block()
	// The first case with a handler whose producer yields a value wins; that value is kept for the handler
	val match = builder.cases.firstOrNull { candidate ->
		if (candidate.handler == null) {
			// A case with no handler is skipped without calling its producer.
			false
		} else {
			val value = candidate.producer()
			if (value != null) {
				candidate.value = value
			}
			value != null
		}
	}
	// With no matching case the result is null; otherwise the matched handler gets the value its
	// producer gave.
	return match?.let { it.handler!!.invoke(it.value!!) }
}

fun captureTypeArguments(type: Cl.F_2): Cl.F_2? {
	val status = Gl.b_2.FOR_SUBTYPING
	// Null comes back when the argument count differs from the constructor's parameter count, or
	// when every argument is already INVARIANT, since there is nothing to capture.
	if (type.m().size != type.o().parameters.size) return null
	val arguments = type.m()
	if (arguments.all { it.a() == Cl.k0_2.INVARIANT }) return null

	val newArguments = arguments.zip(type.o().parameters).map { (projection, parameter) ->
		if (projection.a() == Cl.k0_2.INVARIANT) {
			projection
		} else {
			// A lower type is given only for an IN_VARIANCE projection whose c() is false.
			val lowerType = if (!projection.c() && projection.a() == Cl.k0_2.IN_VARIANCE) projection.b().u() else null
			val constructor = Dl.j(projection, null, null, parameter, 6)
			zm.f_2.l(Dl.h_2(status, constructor, lowerType, null, false, 56))
		}
	}

	// The substitutor is built from the new arguments, so substituted upper bounds refer to the
	// captured types.
	val substitutor = Cl.V_2.b.a(type.o(), newArguments).c()
	for (index in arguments.indices) {
		val oldProjection = arguments[index]
		val newProjection = newArguments[index]
		if (oldProjection.a() == Cl.k0_2.INVARIANT) continue

		// Supertypes of the captured type: substituted upper bounds, plus the projected type for out-projections
		val upperBounds = type.o().parameters[index].upperBounds
		val supertypes = ArrayList<Cl.j0_2>()
		for (bound in upperBounds) {
			supertypes.add(Dl.e_2.a.a(substitutor.h(bound, Cl.k0_2.INVARIANT).u()))
		}
		if (!oldProjection.c() && oldProjection.a() == Cl.k0_2.OUT_VARIANCE) {
			supertypes.add(Dl.e_2.a.a(oldProjection.b().u()))
		}
		val capturedType = newProjection.b() as Dl.h_2
		// Supertypes are set only after every captured type exists, so one argument's bounds can
		// mention another captured argument.
		capturedType.M.b = { supertypes }
	}

	return Cl.C_2.f(type.n(), type.o(), newArguments, type.q())
}

fun calculateDistance(state: G3.Y_2, orientation: G3.y_2, view1: View?, view2: View?, layoutManager: G3.L_2, reverseLayout: Boolean): Int {
	// All three metrics give 0 unless v() and b() are non-zero and both views are present.
	if (layoutManager.v() != 0 && state.b() != 0 && view1 != null && view2 != null) {
		if (!reverseLayout) {
			// When reverseLayout is false the distance counts positions inclusively: positions 3
			// and 7 give 5.
			return abs((view1.layoutParams as G3.M_2).a.l() - (view2.layoutParams as G3.M_2).a.l()) + 1
		}
		val distance = orientation.b(view2) - orientation.e(view1)
		// Otherwise the pixel span from view1 to view2 is capped at orientation.l().
		return min(orientation.l(), distance)
	}
	return 0
}

fun calculateScrollOffset(state: G3.Y_2, orientation: G3.y_2, view1: View?, view2: View?, layoutManager: G3.L_2, reverseLayout: Boolean, startToEndAnchor: Boolean): Int {
	if (layoutManager.v() != 0 && state.b() != 0 && view1 != null && view2 != null) {
		val minPosition = min((view1.layoutParams as G3.M_2).a.l(), (view2.layoutParams as G3.M_2).a.l())
		val maxPosition = max((view1.layoutParams as G3.M_2).a.l(), (view2.layoutParams as G3.M_2).a.l())
		// With b() = 20 and positions 4 and 9, a start-to-end anchor counts 20 - 9 - 1 = 10 items
		// before, else 4; neither goes below 0.
		val itemsBefore = if (startToEndAnchor) max(0, state.b() - maxPosition - 1) else max(0, minPosition)
		if (!reverseLayout) {
			return itemsBefore
		}
		val laidOutArea = abs(orientation.b(view2) - orientation.e(view1))
		val itemRange = abs((view1.layoutParams as G3.M_2).a.l() - (view2.layoutParams as G3.M_2).a.l()) + 1
		val avgSizeInPixel = laidOutArea.toFloat() / itemRange
		// Area 500 over positions 4 to 8 gives 5 items at 100 each, so 4 items before give 400
		// plus k() minus e(view1), rounded.
		return Math.round(itemsBefore * avgSizeInPixel + (orientation.k() - orientation.e(view1)))
	}
	return 0
}

fun calculateScrollExtent(state: G3.Y_2, orientation: G3.y_2, view1: View?, view2: View?, layoutManager: G3.L_2, reverseLayout: Boolean): Int {
	if (layoutManager.v() != 0 && state.b() != 0 && view1 != null && view2 != null) {
		if (!reverseLayout) {
			// Simple grid w/o span: total item count
			return state.b()
		}
		// Grid w/ span: calculate based on laid out area and item span
		val laidOutArea = (orientation.b(view2) - orientation.e(view1)).toFloat()
		val itemRange = abs((view1.layoutParams as G3.M_2).a.l() - (view2.layoutParams as G3.M_2).a.l()) + 1
		val avgSizeInPixel = laidOutArea / itemRange
		// Area 300 over 3 items gives 100 each, so b() = 10 gives an extent of 1000.
		return (avgSizeInPixel * state.b()).toInt()
	}
	return 0
}

fun d4.i_2?.expandTypeAlias(
    typeAliasDescriptor: Nk.X_2,
    arguments: List<Cl.X_2>
): d4.i_2 {
    // Parameters pair with arguments by position; zip drops the extras of the longer list, and a
    // repeated key keeps its last argument.
    val mapping = (typeAliasDescriptor as Qk.f_2).R.parameters.map { it.b() }.zip(arguments).toMap()

    // The receiver may be null and is passed on as it is.
    return d4.i_2(this, typeAliasDescriptor, arguments, mapping, 1)
}

fun createMainScope(): o2.a_2 {
	// A missing main dispatcher throws one of the two caught errors; the scope then falls back to
	// EmptyCoroutineContext and has no dispatcher of its own.
	val immediate = try {
		Dispatchers.Main.immediate
	} catch (e: NotImplementedError) {
		EmptyCoroutineContext
	} catch (e: IllegalStateException) {
		EmptyCoroutineContext
	}

	// SupervisorJob keeps one failing child from cancelling the scope's other children.
	return o2.a_2(immediate + SupervisorJob())
}
