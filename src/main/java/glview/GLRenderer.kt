package glview

/**
 * What GLTextureView's GLThread calls on its thread, with the view's EGL context current: once a
 * context is made, each time the surface's size is taken, and for each frame.
 */
interface GLRenderer {
    fun onSurfaceCreated()

    fun onSurfaceChanged(width: Int, height: Int)

    fun onDrawFrame()
}
