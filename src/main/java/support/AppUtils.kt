/*
 * Top-level helpers that convert between asset sources, keys and ids, and bridge coroutine results
 * to Guava futures. They also probe text spans, bind GL vertex attributes, draw a gradient swatch
 * and queue hierarchy commands for an entity. The functions share no state, so they can be called
 * in any order.
 */
package support

import android.graphics.Color
import app.hierarchy.PushChildren
import app.tree.CommandPusher
import ecs.commands.EntityCommander
import android.opengl.GLES20
import android.text.Spanned
import gl.BufferElement
import gl.BufferLayout
import glarray.VertexArray
import glattrib.VertexAttribute
import logging.log

import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.concurrent.futures.CallbackToFutureAdapter

import com.google.common.util.concurrent.ListenableFuture

import app.asset3.AssetId
import app.asset3.AssetIndex
import assets.AssetIndexId
import app.asset3.AssetKey
import app.asset3.AssetSource
import app.asset3.ElementIndex
import app.asset3.IndexId
import app.asset3.TypedUuid
import app.asset3.UuidId
import app.asset3.UuidKey
import app.types.AssetType as AssetTypeX

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

import java.util.stream.IntStream
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import app.ecs.EntityId
import app.hierarchy.AddChild
import app.hierarchy.RemoveParent

/**
 * Returns true when current equals other, or when a single outer parenthesis pair wraps all of
 * current and its trimmed inside equals other; "( x )" matches "x", but "((x))" does not.
 */
fun matchesParenthesized(current: String, other: String?): Boolean {
	if (current == other) return true
	if (current.isEmpty()) return false

	var depth = 0
	var pos = 0
	while (pos < current.length) {
		val c = current[pos]
		// The first character must open a group, so depth starts at 1 and cannot go negative
		// before the check below returns.
		if (pos++ == 0 && c != '(') return false
		when (c) {
			'(' -> depth++
			')' -> {
				// A group that closes before the end means the outer pair does not wrap the whole
				// string, so "(a)(b)" fails here at pos 3 of 6.
				if (--depth == 0 && pos != current.length) return false
			}
		}
	}
	// A nonzero depth means the parentheses were left unbalanced, as in "((a)".
	if (depth == 0) {
		return current.substring(1, current.length - 1).trim() == other
	}
	return false
}

fun toBearerToken(bearer: String): String {
    return "Bearer $bearer"
}

fun hasSpanOfType(spanned: Spanned, type: Class<*>): Boolean {
	// nextSpanTransition returns the limit when no span of the type starts or ends in the range,
	// so any other result means such a span exists.
	return spanned.nextSpanTransition(-1, spanned.length, type) != spanned.length
}

/**
 * Subtypes of AssetSource other than IndexId and TypedUuid throw, as they do in the three
 * converters below.
 */
fun unwrapId(source: AssetSource): Any {
	return when (source) {
		is IndexId -> source.index
		is TypedUuid -> source.uuid
		else -> throw NoWhenBranchMatchedException()
	}
}

fun toAssetKey(source: AssetSource): AssetKey {
	return when (source) {
		is IndexId -> ElementIndex(source.index.index)
		is TypedUuid -> UuidKey(source.uuid)
		else -> throw NoWhenBranchMatchedException()
	}
}

fun toCharExactPlaceholder(source: AssetSource): AssetId {
	return when (source) {
		is IndexId -> AssetIndexId(source.index)
		is TypedUuid -> UuidId(source.uuid)
		else -> throw NoWhenBranchMatchedException()
	}
}

fun fromStorageId(id: AssetId, type: AssetTypeX): AssetSource {
	return when (id) {
		is AssetIndexId -> IndexId(id.value, type)
		is UuidId -> TypedUuid(id.uuid, type)
		else -> throw NoWhenBranchMatchedException()
    }
}

fun throwIllegalArgument(message: String): Nothing {
	throw(IllegalArgumentException(message))
}

fun ComposeColor.toHsv(): FloatArray {
	val hsv = FloatArray(3)
	Color.colorToHSV(toArgb(), hsv)
	return hsv
}

fun fromUuidKeyWithType(key: AssetKey, type: AssetTypeX): AssetSource {
	return when (key) {
		is ElementIndex -> IndexId(AssetIndex(key.value), type)
		is UuidKey -> TypedUuid(key.uuid, type)
		else -> throw NoWhenBranchMatchedException()
	}
}

@OptIn(ExperimentalCoroutinesApi::class)
fun <T> Deferred<T>.asListenableFuture(): ListenableFuture<T> = CallbackToFutureAdapter.getFuture { completer ->
	invokeOnCompletion { cause ->
		when (cause) {
			// A null cause means normal completion, so getCompleted cannot throw here.
			null -> completer.set(getCompleted())
			is CancellationException -> completer.setCancelled()
			else -> completer.setException(cause)
		}
	}
	"Deferred.asListenableFuture"
}

fun charStream(sequence: CharSequence): IntStream {
	return sequence.chars()
}

fun codePointStream(sequence: CharSequence): IntStream {
	return sequence.codePoints()
}

@Composable
fun GradientPalette(modifier: Modifier) {
	val gradient = remember {
		// The list begins and ends with the same color, so the sweep has no seam where it wraps
		// around. remember builds the brush only once.
		Brush.sweepGradient(
			listOf(
				ComposeColor(0xFFFF00E4),
				ComposeColor(0xFFFF0030),
				ComposeColor(0xFFFF7700),
				ComposeColor(0xFFF4F400),
				ComposeColor(0xFF0CFF0A),
				ComposeColor(0xFF00FBFE),
				ComposeColor(0xFF002CFF),
				ComposeColor(0xFFFF00E4),
			)
		)
	}
	Box(
		modifier = modifier
			.size(46.dp)
			.background(brush = gradient, shape = RoundedCornerShape(8.dp))
	)
}

fun createAttributeArray(program: Int, bufferLayout: BufferLayout): VertexArray =
	VertexArray(bufferLayout.layout.mapNotNull { attribute: BufferElement ->
		val location = GLES20.glGetAttribLocation(program, attribute.name)
		// Attributes the linked program lacks are logged and dropped, so the array holds only
		// located attributes but keeps the full layout.
		if (location == -1) {
			log("VertexArray", { "Attribute ${attribute.name} not found in program $program" }, 1)
			null
		} else {
			VertexAttribute(location, attribute)
		}
	}, bufferLayout)

inline fun EntityCommander.buildChildren(spawnChildren: CommandPusher.() -> Unit) {
	val entity = entity
	val pushChildren = PushChildren(entity, ArrayList())
	// The block gets a CommandPusher over the same queue and the pending PushChildren.
	spawnChildren.invoke(CommandPusher(commands, pushChildren))
	// PushChildren is enqueued only after the block returns, so it follows every command the block
	// enqueued.
	commands.enqueue(pushChildren)
}

fun EntityCommander.addDeletion() {
	val entity = entity
	// This enqueues only a RemoveParent for the entity.
	commands.enqueue(RemoveParent(entity))
}

fun EntityCommander.addChild(child: EntityId) {
	val entity = entity
	commands.enqueue(AddChild(entity, child))
}
