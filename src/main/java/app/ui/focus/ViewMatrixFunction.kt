/*
 * Holds three two-argument callbacks chosen by switchId and shared through the companion
 * instances. Branch 0 is composable content that emits nothing and only skips its group; branch 1
 * fills a Matrix from a MatrixHolder; any other id copies a View's transform matrix into the given
 * Matrix.
 */
package app.ui.focus

import android.graphics.Matrix
import android.view.View
import androidx.compose.runtime.Composer
import app.runtime.Composer2
import kotlin.jvm.internal.Lambda

class ViewMatrixFunction(arity: Int, val switchId: Int) :
    Lambda<Unit>(arity), Function2<Any?, Any?, Unit> {

    companion object {
        @JvmField val COMPOSITION_CONTENT = ViewMatrixFunction(2, 0)
        @JvmField val TRANSFORM_APPLY = ViewMatrixFunction(2, 1)
        @JvmField val COPY_MATRIX = ViewMatrixFunction(2, 2)
    }

    override fun invoke(p0: Any?, p1: Any?) {
        when (switchId) {
            0 -> {
                val composer = p0 as Composer2
                // Empty content: only skip the group when nothing changed
                if (((p1 as Number).toInt() and 0x3) == 0x2) {
                    val composerImpl = composer as Composer
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                    }
                }
            }

            1 ->
                (p0 as MatrixHolder).getMatrix(p1 as Matrix)

            else -> {
                // Matrix.set copies the values, so later changes to the view's transform don't
                // reach p1.
                val view = p0 as View
                (p1 as Matrix).set(view.matrix)
            }
        }
    }
}
