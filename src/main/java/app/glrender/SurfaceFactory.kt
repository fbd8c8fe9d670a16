/*
 * Builds a FrameDrawLoop for a new surface size: each call reports the width and height to the
 * view, runs one setup frame, then returns a loop carrying the same holder, surface, view, frame
 * function, shared long reference and releasable. Kind 0 uses drawFrame, any other value
 * drawFrameTimed, and the kind is passed on to the loop.
 */
package app.glrender

import app.config.attributes.EglSurface
import effect2.Releasable
import app.render4.DrawableView
import app.render.EventChannel as SurfaceHolder2
import kotlin.jvm.internal.Ref

class SurfaceFactory(
    private val kind: Int,
    private val holder: SurfaceHolder2?,
    private val flow: EglSurface,
    private val sizer: DrawableView,
    private val frameFunction: FrameSyncLambda,
    private val scope: Ref.LongRef,
    private val source: Releasable

) {
    fun invoke(width: Int, height: Int): FrameDrawLoop {
        return when (kind) {
            0 -> {
                execute1(width, height)
            }

            else -> {
                execute2(width, height)
            }
        }
    }

    private fun execute1(width: Int, height: Int): FrameDrawLoop {
        this.sizer.onViewPortChanged(width, height)
        // The same LongRef object goes to this setup frame and to the returned loop, so any value
        // written here is what the loop sees.
        SurfaceFrameSetup.drawFrame(this.scope, this.sizer, this.source, this.flow)
        return FrameDrawLoop(0,
            this.holder,
            this.flow,
            this.sizer,
            this.frameFunction,
            this.scope,
            this.source,
        )
    }

    private fun execute2(width: Int, height: Int): FrameDrawLoop {
        this.sizer.onViewPortChanged(width, height)
        SurfaceFrameSetup.drawFrameTimed(this.scope, this.sizer, this.source, this.flow)
        return FrameDrawLoop(1,
            this.holder,
            this.flow,
            this.sizer,
            this.frameFunction,
            this.scope,
            this.source
        )
    }
}
