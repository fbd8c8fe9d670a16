/*
 * Keeps an orthographic projection matrix and the left, right, bottom and top bounds it was set
 * from. Both public constructors call setFrustum, so the matrix is set up from the bounds on
 * creation. The two-argument form puts left and bottom at zero.
 */
package camera2

import Hm.e_2
import app.wrap.SizedIterable
import components.Config

data class OrthographicProjection private constructor(
    val matrix: e_2,
    private var _left: Float,
    private var _right: Float,
    private var _bottom: Float,
    private var _top: Float,
) : SizedIterable {
    private val componentIndex: Int = LOG.componentId.value

    constructor(left: Float, right: Float, bottom: Float, top: Float) : this(e_2(), left, right, bottom, top) {
        setFrustum(left, right, bottom, top)
    }

    constructor(right: Float, top: Float) : this(0f, right, 0f, top)

    /**
     * matrix is a val, so this calls b() and then g(left, right, bottom, top) on the same instance
     * rather than replacing it.
     */
    fun setFrustum(left: Float, right: Float, bottom: Float, top: Float) {
        matrix.b()
        matrix.g(left, right, bottom, top)
        this._left = left
        this._right = right
        this._bottom = bottom
        this._top = top
    }

    override fun elements(): Iterable<Any> = listOf(this)

    companion object {
        val LOG = Config(OrthographicProjection::class.java)
    }

    override fun size(): Int = componentIndex
}
