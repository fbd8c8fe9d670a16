package app.glrender

import android.view.Choreographer
import app.network2.Dispatchers2
import app.render4.DrawableView
import app.render4.RenderState
import app.exitdialog.RenderOptions
import app.requests.toSharedFlowPair
import app.surface.SurfaceHolder2
import kotlinx.coroutines.android.HandlerDispatcher

internal class SurfaceRenderStarter(
	private val source: RenderOptions,
	private val state: RenderState,
	private val sizer: DrawableView,
	private val holder: SurfaceHolder2,
	private val choreographer: Choreographer,
	private val dispatcher: HandlerDispatcher
) : suspend () -> Any? {

	override suspend fun invoke(): Any? {
		// Each call builds a fresh loop, so nothing from an earlier load carries over. It is run
		// with Dispatchers2.Default.
		return SurfaceRenderLoop(
			source = this.source,
			state = this.state,
			sizer = this.sizer,
			holder = this.holder,
			choreographer = this.choreographer,
			dispatcher = this.dispatcher
		).toSharedFlowPair().runWith(Dispatchers2.Default)
	}
}
