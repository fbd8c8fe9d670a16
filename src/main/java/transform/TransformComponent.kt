/*
 * Holds base position, scale and rotation plus animation offsets and anchors, and builds two
 * matrices from them on first read. rotationMatrix, which matrix also returns, uses only the three
 * base fields. localMatrix adds animationRotation between offsets by animationRotationAnchor, then
 * the scale-about-anchor arithmetic, then animationPosition. The secondary constructor works the
 * other way: it derives position, scale and rotation from a matrix and leaves every animation
 * field at its default.
 */
package transform

import Hm.a_2
import Hm.b_2
import Hm.d_2
import Hm.e_2
import Hm.k_2
import app.scope.BitFlags
import ecs.Component
import geometry.rotationOf
import registry.ComponentKey
import kotlin.math.sqrt

/**
 * The lazy matrices are body properties, so equals, hashCode and copy see only the constructor
 * fields, and each copy starts with uncomputed caches.
 */
data class TransformComponent(
    val position: k_2 = b_2.b,
    val scale: k_2 = b_2.c,
    val rotation: a_2 = a_2(0f),

    val animationPosition: k_2 = b_2.b,
    val animationScale: k_2 = b_2.c,
    val animationScaleAnchor: k_2 = b_2.b,
    val animationRotation: a_2 = a_2(0f),
    val animationRotationAnchor: k_2 = b_2.b,
) : Component {
    /**
     * Each recovered scale entry is a square root, so it is never negative.
     */
    constructor(matrix: e_2) : this(
        k_2().apply {
            e = matrix.X
            L = matrix.Y
            M = matrix.Z
        },
        // length of each basis column
        k_2().apply {
            e = sqrt(matrix.N * matrix.N + (matrix.M * matrix.M + matrix.L * matrix.L))
            L = sqrt(matrix.R * matrix.R + (matrix.Q * matrix.Q + matrix.P * matrix.P))
            M = sqrt(matrix.V * matrix.V + (matrix.U * matrix.U + matrix.T * matrix.T))
        },
        a_2(rotationOf(matrix))
    )

    /**
     * Writes into the caller's object and leaves this component's position object unchanged.
     */
    fun copyPositionTo(into: k_2) {
        into.e = position.e
        into.L = position.L
        into.M = position.M
    }

    override fun components(): Iterable<Component> = listOf(this)

    /** Moved by [move] (mergeRotation's step; the same as BitFlags.translate). */
    fun translate(move: k_2): TransformComponent = BitFlags.translate(this, move)

    /** Scaled by [by], axis by axis (mergeRotation's step). */
    fun scaleBy(by: k_2): TransformComponent = copy(scale = k_2(scale.e * by.e, scale.L * by.L, scale.M * by.M))

    /**
     * NONE mode uses no locking, so a first read from several threads at once is not guarded.
     */
    private val rotationMatrixLazy = lazy(LazyThreadSafetyMode.NONE) {
        e_2().u(position).p(scale).h(rotation)
    }
    val rotationMatrix by rotationMatrixLazy

    private val localMatrixLazy = lazy(LazyThreadSafetyMode.NONE) {
        val m = e_2().u(position).p(scale)
            .t(animationRotationAnchor.e, animationRotationAnchor.L, animationRotationAnchor.M)
            .h(animationRotation).t(-animationRotationAnchor.e, -animationRotationAnchor.L, -animationRotationAnchor.M)
            .h(rotation)

        // scale by animationScale around animationScaleAnchor
        val sx = animationScale.e
        val sy = animationScale.L
        val sz = animationScale.M
        val ox = animationScaleAnchor.e
        val oy = animationScaleAnchor.L
        val oz = animationScaleAnchor.M
        // These hold X, Y, Z and a0 offset by the anchor, taken before the multiplications below
        // change L through W.
        val nm30 = m.L * ox + m.P * oy + m.T * oz + m.X
        val nm31 = m.M * ox + m.Q * oy + m.U * oz + m.Y
        val nm32 = m.N * ox + m.R * oy + m.V * oz + m.Z
        val nm33 = m.O * ox + m.S * oy + m.W * oz + m.a0
        val unitScale = d_2.a(sx) && d_2.a(sy) && d_2.a(sz)
        m.L *= sx
        m.M *= sx
        m.N *= sx
        m.O *= sx
        m.P *= sy
        m.Q *= sy
        m.R *= sy
        m.S *= sy
        m.T *= sz
        m.U *= sz
        m.V *= sz
        m.W *= sz
        // Together with nm30 this leaves X plus (1 - sx)·L·ox + (1 - sy)·P·oy + (1 - sz)·T·oz; for
        // example, sx = 2, ox = 1, L = 1 and zero P and T lower X by 1.
        m.X = -m.L * ox - m.P * oy - m.T * oz + nm30
        m.Y = -m.M * ox - m.Q * oy - m.U * oz + nm31
        m.Z = -m.N * ox - m.R * oy - m.V * oz + nm32
        m.a0 = -m.O * ox - m.S * oy - m.W * oz + nm33
        m.e = m.e and ((if (unitScale) 0 else 16) or 0xd).inv()

        // translate by animationPosition on top of everything else
        val tx = animationPosition.e
        val ty = animationPosition.L
        val tz = animationPosition.M
        // When the 4 bit of m.e is set, the offset replaces X, Y and Z instead of being added in.
        if ((m.e and 4) != 0) {
            if ((m.e and 4) == 0) {
                m.identity()
            }
            m.X = tx
            m.Y = ty
            m.Z = tz
            m.e = 26
        } else {
            // Each field gains its offset times the O, S, W or a0 of its group; with those at 0,
            // 0, 0 and 1, only X, Y and Z move.
            m.L = tx * m.O + m.L
            m.M = ty * m.O + m.M
            m.N = tz * m.O + m.N
            m.P = tx * m.S + m.P
            m.Q = ty * m.S + m.Q
            m.R = tz * m.S + m.R
            m.T = tx * m.W + m.T
            m.U = ty * m.W + m.U
            m.V = tz * m.W + m.V
            m.X = tx * m.a0 + m.X
            m.Y = ty * m.a0 + m.Y
            m.Z = tz * m.a0 + m.Z
            m.e = m.e and 5.inv()
        }
        m
    }
    /**
     * The cached matrix is mutable and the same object is returned on every read, so changing it
     * changes what later readers get.
     */
    val localMatrix by localMatrixLazy

    /**
     * This is stored at construction, whereas GlobalTransform reads it on every access.
     */
    override val typeId: Int = logger.type.id

    val matrix get() = rotationMatrix

    companion object {
        val logger = ComponentKey(TransformComponent::class.java)
    }
}
