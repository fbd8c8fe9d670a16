/*
 * Sets up rendering from an asset source and, on success, hands the resulting EglContext with the
 * state, view, holder and a RenderState frame waiter to b_2.j, returning its result; on failure it
 * returns the DisplayState wrapped in a new Left.
 */
package app.glrender

import android.support.v4.media.session.b_2
import android.view.Choreographer
import app.config.attributes.DisplayState
import app.config.attributes.EglContext
import app.exitdialog.RenderOptions
import app.exitdialog.setUpRender
import app.functional.Left
import app.functional.Right
import assets.AssetSource
import app.render4.DrawableView
import app.render4.RenderState
import app.render.EventChannel as SurfaceHolder2
import kotlinx.coroutines.android.HandlerDispatcher

internal class SurfaceRenderLoop(
	private val source: RenderOptions,
	private val state: RenderState,
	private val sizer: DrawableView,
	private val holder: SurfaceHolder2?,
	private val choreographer: Choreographer,
	private val dispatcher: HandlerDispatcher

) : suspend (AssetSource) -> Any? {
	override suspend fun invoke(input: AssetSource): Any? {
		val result = input.setUpRender(this.source)
		return when (result) {
			is Right<*> -> {
                // The FrameSyncLambda built here is kind 0, so each frame wait goes through
                // FrameAwaiter.awaitFrame with this loop's Choreographer and dispatcher.
                b_2.j(
                    state,
                    result.value as EglContext,
                    sizer,
                    holder,
                    FrameSyncLambda(
                        state = this.state,
                        choreographer = this.choreographer,
                        dispatcher = this.dispatcher
                    )
                )
            }
			is Left<*> -> {
				Left(result.value as DisplayState)
			}
		}
	}
}
