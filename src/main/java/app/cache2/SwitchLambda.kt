/*
 * SwitchLambda is one function object that picks one of six unrelated behaviours by the integer
 * kind, using first and second as captured values and arg as the per-call input. The kinds are:
 * hit-testing a point against an element's padded, transformed bounds; setting one question's
 * answer in an Answers list; looking up a ranking index; adding key and value elements to a serial
 * descriptor; running a function on an immutable copy of a list and keeping its result in a shared
 * reference; and sending a selection into a channel from a coroutine.
 */
package app.cache2

import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import app.bounds.ElementBounds
import app.category.Question
import app.commands.ReelsMakerController
import app.gesture.SelectionState
import app.geometry.Box3
import app.mesh.MeshHandle
import app.mesh.MeshStore
import app.polygon.PolygonHitTest
import app.support.AppHelpers
import math.Vector2
import math.Vector3
import query.QueryResult5
import transform.TransformComponent
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentHashMapOf
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import onboarding.config.Answers

/**
 * A single-argument function whose behaviour is selected by [kind];
 * [first] and [second] are the values captured for that behaviour.
 */
class SwitchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {

    /**
     * The result type depends on the kind. Kind 1 returns Boolean, 3 returns Answers, 14 returns
     * Int, 12 returns a List, and 9 and 26 return Unit, so the caller must know which kind it
     * built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Each kind casts first, second and the argument to the types its branch expects, and a
        // mismatch throws ClassCastException.
        return when (kind) {
            1 -> {
                val input = arg as QueryResult5
                val key = input.component1 as MeshHandle
                val view = input.component2 as TransformComponent
                // The element is found by the unwrapped handle key, and when the store holds none
                // the branch reports no hit rather than throwing.
                val element = (first as MeshStore).getItem(AppHelpers.unwrapHandleKey(key.getHandle()))
                val hit: Boolean
                if (element == null) {
                    hit = false
                } else {
                    val bounds = ElementBounds.of(element)
                    val minX = bounds.minX
                    val minY = bounds.minY
                    val minZ = bounds.minZ
                    val maxX = bounds.maxX
                    val maxY = bounds.maxY
                    val maxZ = bounds.maxZ
                    // Bounds grown by 24 units on each side in x and y
                    val expanded = Box3(minX, minY, minZ, maxX, maxY, maxZ)
                    // Only x and y are padded, and z keeps the element's own range. For example,
                    // an x range of 10..50 becomes -14..74.
                    expanded.minX = minX - 24.0f
                    expanded.maxX = maxX + 24.0f
                    expanded.minY = minY - 24.0f
                    expanded.maxY = maxY + 24.0f
                    val point = second as Vector3
                    val transform = view.localMatrix
                    val left = expanded.minX
                    val top = expanded.minY
                    val bottom = expanded.maxY
                    val right = expanded.maxX
                    // The corners run around the rectangle in order (left-top, left-bottom,
                    // right-bottom, right-top) at z 0, so after transformation they still trace
                    // the polygon's outline.
                    val corners = listOf(
                        Vector3(left, top, 0.0f),
                        Vector3(left, bottom, 0.0f),
                        Vector3(right, bottom, 0.0f),
                        Vector3(right, top, 0.0f),
                    )
                    // One Vector3 is reused for every corner, which works because each result's x
                    // and y are copied into a new Vector2 before the next corner overwrites it.
                    val projected = Vector3()
                    val polygon = corners.map { corner ->
                        corner.mulPosition(transform, projected)
                        Vector2(projected.x, projected.y)
                    }.toTypedArray()
                    // Only the point's x and y are tested, so its z has no effect on the hit.
                    hit = PolygonHitTest.intersects(polygon, arrayOf(Vector2(point.x, point.y)))
                }
                hit
            }
            3 -> {
                val state = arg as Answers?
                val entries = state?.answers
                if (entries != null) {
                    entries.toPersistentList()
                } else {
                    persistentListOf<Any?>()
                }
                val current = state?.answers
                // The stored pairs are loaded into a hash map so that putting the question
                // replaces any earlier answer for that key instead of adding a second pair. When
                // there are no answers, it starts from an empty map.
                val map: PersistentMap<Any?, Any?> = if (current != null) {
                    val builder = persistentHashMapOf<Any?, Any?>().builder()
                    builder.putAll(current as List<Pair<Any?, Any?>>)
                    builder.build()
                } else {
                    persistentHashMapOf()
                }
                val updated: Map<Any?, Any?> = map.put(first as Question, second)
                // The rebuilt list follows the hash map's iteration order, not the order of the
                // original answers.
                val pairs = ArrayList<Pair<Any?, Any?>>(updated.size)
                for (entry in updated.entries) {
                    pairs.add(Pair(entry.key, entry.value))
                }
                Answers(persistentListOf<Pair<Any?, Any?>>().addAll(pairs))
            }
            14 -> {
                // The second function derives the lookup key from the argument. A key missing from
                // the map yields Int.MAX_VALUE, which is above any stored index; for example, with
                // a→0 and b→1, an unknown key gives Int.MAX_VALUE.
                val key = (second as (Any?) -> Any?).invoke(arg)
                val index = (first as HashMap<Any?, Int>)[key]
                index ?: Int.MAX_VALUE
            }
            9 -> {
                val builder = arg as ClassSerialDescriptorBuilder
                val keySerializer = first as KSerializer<*>
                val valueSerializer = second as KSerializer<*>
                val keyDescriptor = keySerializer.descriptor
                val annotations = emptyList<Annotation>()
                // Two required elements, named key and value and in that order, are added with no
                // annotations.
                builder.element("key", keyDescriptor, annotations, false)
                builder.element("value", valueSerializer.descriptor, annotations, false)
                Unit
            }
            12 -> {
                val templates = arg as List<*>
                val immutable = templates.toImmutableList()
                // The first function gets an immutable snapshot of the list. Its result is also
                // written into the shared ObjectRef, so any holder of that reference sees it, and
                // a result that is not an ImmutableList throws here.
                val result = (first as (Any?) -> Any?).invoke(immutable)
                (second as Ref.ObjectRef<Any?>).element = result as ImmutableList<*>
                result as List<*>
            }
            26 -> {
                // Rule 1: the event is the selection the world hands the gesture's callback, the dispatcher the reels
                // maker's world controller (its one maker passes it); the launch below stands for ChannelSendJob,
                // which no file defines.
                val event = arg as SelectionState?
                val scope = (first as ReelsMakerController).scope
                // The send runs in a new coroutine on the controller's scope, so invoke returns at
                // once even if the send would suspend. A null selection is sent as is.
                val channel = second as Channel<Any?>
                scope.launch { channel.send(event) }
                Unit
            }
            // The kinds not built yet (SwitchLambdaRoles.kt).
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
