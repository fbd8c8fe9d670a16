package app.ui3

import T.h0_2

/** Stores a float in [x] or applies [x] to a graphics layer, selected by [classId]. */
class PickerGraphicsLayer(@JvmField val x: h0_2, @JvmField val classId: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        if (classId == 0) {
            val value: Float = p1 as Float
            x.floatValue = value
            return Unit
        }
        // Branch 1 passes x.d() unchanged. Every classId besides 0 and 1 passes its negation, e.g.
        // 12f becomes -12f.
        if (classId == 1) {
            val layer = p1 as androidx.compose.ui.graphics.GraphicsLayerScope
            layer.translationX = x.floatValue
            return Unit
        }
        val layer = p1 as androidx.compose.ui.graphics.GraphicsLayerScope
        layer.translationX = -x.floatValue
        return Unit
    }
}
