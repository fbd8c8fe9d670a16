package app.core4

import Hm.k_2
import app.config.ConfigState
import app.datatypes.Color2
import app.render.CustomFill
import app.render.RenderTarget
import app.render.ScreenTarget
import camera2.Camera
import camera2.Camera2DBundle
import camera2.OrthographicProjection
import transform.TransformComponent

// The other roles of DispatchHandler wait verbatim in DispatchHandlerRoles.kt (README).
/**
 * Behaviour is chosen by kind: 4 drives animations, 26 drives audio, 27 toggles Active, and every
 * other value drives clip frames.
 */
public final class DispatchHandler(@JvmField val kind: Int) {

    companion object {

        @JvmStatic
        fun createTargetWithOptions(width: Int, height: Int, renderTarget: RenderTarget = ScreenTarget, active: ConfigState = ConfigState.DEFAULT): Camera2DBundle {
            // The camera sits at the centre of the width by height area: 800 by 600 puts it at
            // (400, 300, 0).
            return Camera2DBundle(Camera(intArrayOf(0, 0, width, height), renderTarget, CustomFill(Color2.BLACK)), OrthographicProjection(width.toFloat(), height.toFloat()), TransformComponent(k_2(width / 2f, height / 2f, 0f)), active)
        }
    }
}
