// kotlin.ULong's equality and text under the short name that the compiled-form code calls, the
// value as its packed Long.
package app.util3

object A_2 {
    @JvmField val L = ULong.Companion

    /** ULong equals */
    @JvmStatic fun a(first: Long, second: Long): Boolean = first.toULong() == second.toULong()

    /** ULong toString */
    @JvmStatic fun b(value: Long): String = value.toULong().toString()

    /** ULong boxing (the compiled form's `new A_2(value)`) */
    @JvmStatic fun box(value: Long): Any = value.toULong()
}
