/*
 * Forwards the received C0.c0_2 node, together with the items list fixed at construction, to
 * binder.e and returns Unit.
 */
package app.export

import kotlin.jvm.internal.Lambda

class ExportListBinder(
    @JvmField val binder: app.barcode.A_2,
    @JvmField val items: List<Any?>,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val node = p1 as C0.c0_2
        binder.e(node, items)
        return Unit
    }
}
