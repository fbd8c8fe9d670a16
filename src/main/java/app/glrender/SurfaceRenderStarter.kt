package app.glrender

import android.view.Choreographer
import app.render4.DrawableView
import app.render4.RenderState
import app.exitdialog.RenderOptions
import app.util.AppHelpers
import app.render.EventChannel as SurfaceHolder2
import arrow.fx.coroutines.use
import kotlinx.coroutines.android.HandlerDispatcher

internal class SurfaceRenderStarter(
	private val source: RenderOptions,
	private val state: RenderState,
	private val sizer: DrawableView,
	private val holder: SurfaceHolder2?,
	private val choreographer: Choreographer,
	private val dispatcher: HandlerDispatcher
) : suspend () -> Any? {

	override suspend fun invoke(): Any? {
		// Each call builds a fresh loop, so nothing from an earlier load carries over. It is run
		// in one resource scope on the caller's thread (the GL worker).
		return AppHelpers.wrapAction {
			SurfaceRenderLoop(
				source = this@SurfaceRenderStarter.source,
				state = this@SurfaceRenderStarter.state,
				sizer = this@SurfaceRenderStarter.sizer,
				holder = this@SurfaceRenderStarter.holder,
				choreographer = this@SurfaceRenderStarter.choreographer,
				dispatcher = this@SurfaceRenderStarter.dispatcher
			).invoke(this)
		}.use<Any?, Any?> { it }
	}
}
