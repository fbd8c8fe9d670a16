package app.render4

/**
 * What a GL texture view draws with: its GL thread calls [startDrawing] once a surface is current,
 * [onViewPortChanged] when the surface size changes, [onDraw] once a frame and [destroy] when the
 * surface goes. [tag] names the view's GL thread.
 */
interface DrawableView {
    val tag: String

    fun startDrawing() {}

    fun onViewPortChanged(width: Int, height: Int)

    fun onDraw()

    fun destroy()
}
