/*
 * A two-argument function that runs `measurer.align` with 0 as the first argument, and ignores
 * `p2`. Kind 0 aligns the int passed in and returns the result directly. Other kinds read the
 * packed value of an `IntSizeState`, align its low 32 bits, and return 0 packed with that result
 * inside an `OffsetHolder`.
 */
package app.format

import kotlin.jvm.internal.Lambda
import packing.IntPacking
import app.ui.nav.AxisAligner
import unit.IntSizeState
import unit.OffsetHolder

class IntrinsicSizeLambda(
    val measurer: AxisAligner,
    val kind: Int,
) : Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            0 -> measurer.align(0, (p1 as Number).toInt())
            else -> {
                val constraints = (p1 as IntSizeState).packedValue
                // The first packed component is always 0, so only the second carries the aligned
                // value.
                OffsetHolder(
                    IntPacking.pack(
                        0,
                        measurer.align(
                            0,
                            // the low 32 bits of the packed value
                            (constraints and 0xffffffffL).toInt(),
                        ),
                    ),
                )
            }
        }
}
