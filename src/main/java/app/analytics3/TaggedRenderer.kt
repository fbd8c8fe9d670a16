package app.analytics3

import app.render4.DrawableView
import glview.GLRenderer

/**
 * A GL renderer as a GL texture view's [DrawableView] (the story preview's, PreviewAppFactory): the
 * view's GL thread names itself by [tag]; each surface size is [renderer]'s surface change and each
 * frame its draw.
 */
class TaggedRenderer(private val renderer: GLRenderer, override val tag: String) : DrawableView {
    override fun startDrawing() = renderer.onSurfaceCreated()

    override fun onViewPortChanged(width: Int, height: Int) = renderer.onSurfaceChanged(width, height)

    override fun onDraw() = renderer.onDrawFrame()

    // The renderer holds nothing of the surface's to let go.
    override fun destroy() {}
}
