/*
 * Holds a camera's viewport, render target and clear color. It iterates as a single element,
 * itself, and size() returns the component id from the class-wide Config.
 */
package camera2

import app.render.ClearColorConfig
import app.render.RenderTarget
import app.wrap.SizedIterable
import components.Config

data class Camera(
    val viewPort: IntArray,
    val renderTarget: RenderTarget,
    val clearColorConfig: ClearColorConfig,
) : SizedIterable {
    private val componentIndex: Int = LOG.componentId.value

    override fun elements(): Iterable<Any?> = listOf(this)

    companion object {
        val LOG = Config(Camera::class.java)
    }

    override fun size(): Int = componentIndex
}
