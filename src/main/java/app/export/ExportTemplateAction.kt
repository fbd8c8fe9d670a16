/*
 * Calls app.barcode.U_2.b.a with the received L0.j value and the stored binder, then returns Unit.
 */
package app.export

import kotlin.jvm.internal.Lambda

class ExportTemplateAction(
    @JvmField val binder: app.barcode.A_2,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val receiver = p1 as L0.j
        val property = app.barcode.U_2.a[0]
        app.barcode.U_2.b.a(receiver, binder)
        return Unit
    }
}
