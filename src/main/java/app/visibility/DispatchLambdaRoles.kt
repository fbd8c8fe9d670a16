/*
 * Holds one Function1 whose kind decides what it does. Kind 0 places a layout's bounds against an
 * area and reports a VisibilityState to target. Every other kind replaces one slot of an immutable
 * list, after checking the slot's generation. The secondary constructor fixes the kind at 2 and
 * takes a BooleanRef and an ObjectRef. The slot branch fills these as out-values: whether the slot
 * held null, and the value it held.
 */
package app.visibility

import C0.j0_2
import S5.N_2
import T.e0_2
import androidx.compose.ui.layout.LayoutCoordinates
import app.functional.Updated
import app.handles.Handle
import app.query.QueryBuilder
import app.slots.Slot
import app.util3.y_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.ImmutableList
import l0.d_2
import l0.f_2
import java.util.UUID

// The kinds of the merged DispatchLambda that are not built yet (README): the visibility state (0)
// and the slot update (other kinds). Kind 1 (the trim route's query) is built in DispatchLambda.kt.
class DispatchLambda(
    private val ref: Any,
    private val value: Long,
    private val target: Any,
    private val extra: Any,
    private val kind: Int
) : Function1<Any, Any?> {

    constructor(
        value: Long,
        ref: Ref.BooleanRef,
        target: Ref.ObjectRef<Any?>,
        extra: Any
    ) : this(ref, value, target, extra, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(other: Any): Any? {
        return when (kind) {
            0 -> {
                val layoutCoordinates = other as LayoutCoordinates
                val bounds = j0_2.g(layoutCoordinates)
                val area = ref as d_2
                val overlaps = area.h(bounds)
                // 0: fully inside the area (with slack) and large enough, 1: only overlapping, 2: outside
                val state = if (overlaps) {
                    val minSize = ((extra as e0_2<Any?>).value as f_2).a
                    val width = bounds.e()
                    // The slack grows as the clamped fraction taken from value shrinks. For
                    // example, a fraction of 0.25 on a width of 200 gives a slack of 150, so the
                    // bounds may reach 150 past the area's edges on that axis.
                    val horizontalSlack = (1.0f - l0.c_2.e(value).coerceIn(0.0f, 1.0f)) * width
                    val height = bounds.c()
                    val verticalSlack = (1.0f - l0.c_2.f(value).coerceIn(0.0f, 1.0f)) * height
                    val minWidth = f_2.d(minSize)
                    // The minimum size is scaled by the same clamped fractions as the slack. A
                    // fraction of 1 therefore drops the size requirement to zero.
                    val requiredWidth = (1.0f - l0.c_2.e(value).coerceIn(0.0f, 1.0f)) * minWidth
                    val minHeight = f_2.b(minSize)
                    val required = N_2.d(requiredWidth, (1.0f - l0.c_2.f(value).coerceIn(0.0f, 1.0f)) * minHeight)
                    // Each edge is compared with the matching edge of the area, widened by that
                    // axis's slack. Width and height must also each reach the scaled minimum, or
                    // the state falls back to 1.
                    if (bounds.a >= area.a - horizontalSlack &&
                        bounds.c <= area.c + horizontalSlack &&
                        bounds.b >= area.b - verticalSlack &&
                        bounds.d <= area.d + verticalSlack &&
                        bounds.e() >= f_2.d(required) &&
                        bounds.c() >= f_2.b(required)
                    ) {
                        0
                    } else {
                        1
                    }
                } else {
                    2
                }
                (target as Function1<Any, Any?>).invoke(VisibilityState(state))
                // The result is reported only through target, so the lambda itself always returns
                // Unit for kind 0.
                Unit
            }
            else -> {
                val list = other as ImmutableList
                // value.toInt() keeps the low 32 bits of value, and the index is those bits less
                // 65536. For example, low bits of 65539 give index 3.
                val index = value.toInt() - 65536
                val slot = hk.K_2.O(index, list) as Slot?
                    ?: throw IllegalArgumentException("Entries should always be valid after")
                val generation = Handle.generation(value)
                val current = slot.generation
                // If the generation carried in value differs from the slot's current generation,
                // this throws instead of overwriting a slot that was reused.
                if (current != generation) {
                    throw IllegalArgumentException(
                        "Invalid generation: insert with ${Handle.format(value)}, but current is ${y_2.a(current)}"
                    )
                }
                val previous = slot.value
                (ref as Ref.BooleanRef).element = previous == null
                (target as Ref.ObjectRef<Any?>).element = previous
                // The new slot holds extra under the slot's existing generation, so a handle with
                // the same generation still matches it afterwards.
                Updated(list.set(index, Slot(extra, current)))
            }
        }
    }
}
