package Hm

import org.joml.Matrix4f
import org.joml.Vector3f
import org.joml.Vector3fc
import kotlin.math.abs

// JOML's float types under the short names the transform code calls them by (TransformComponent,
// TransformHandler), with their fields under the names that code reads: a vector's x, y, z are e, L, M;
// a matrix's columns m00..m33 are L..a0 and its property bits e.

/** JOML's Vector3f. */
class k_2(x: Float = 0f, y: Float = 0f, z: Float = 0f) : Vector3f(x, y, z) {
    var e: Float get() = x; set(v) { x = v }
    var L: Float get() = y; set(v) { y = v }
    var M: Float get() = z; set(v) { z = v }
}

/** JOML's Vector2f, its x, y as e, L. */
class j(x: Float = 0f, y: Float = 0f) : org.joml.Vector2f(x, y) {
    var e: Float get() = x; set(v) { x = v }
    var L: Float get() = y; set(v) { y = v }
}

/** JOML's Vector4f, its x, y, z, w as e, L, M, N. */
class l_2(x: Float = 0f, y: Float = 0f, z: Float = 0f, w: Float = 0f) : org.joml.Vector4f(x, y, z, w) {
    var e: Float get() = x; set(v) { x = v }
    var L: Float get() = y; set(v) { y = v }
    var M: Float get() = z; set(v) { z = v }
    var N: Float get() = w; set(v) { w = v }
}

/** A rotation about the z axis (the canvas's), [e] in radians. */
data class a_2(@JvmField var e: Float)

/** The vectors a transform starts from: no move ([b]) and unit scale ([c]). */
object b_2 {
    @JvmField val b = k_2()
    @JvmField val c = k_2(1f, 1f, 1f)
}

/** [a]: whether |x| is one. */
object d_2 {
    @JvmStatic fun a(x: Float): Boolean = abs(x) == 1f
}

/**
 * JOML's Matrix4f: translate ([u], [t]), scale ([p]), rotate about z ([h]), identity ([b]) and a 2D
 * orthographic projection ([g]) on itself.
 */
class e_2 : Matrix4f() {
    var e: Int get() = properties(); set(v) { assume(v) }
    var L: Float get() = m00(); set(v) { m00(v) }
    var M: Float get() = m01(); set(v) { m01(v) }
    var N: Float get() = m02(); set(v) { m02(v) }
    var O: Float get() = m03(); set(v) { m03(v) }
    var P: Float get() = m10(); set(v) { m10(v) }
    var Q: Float get() = m11(); set(v) { m11(v) }
    var R: Float get() = m12(); set(v) { m12(v) }
    var S: Float get() = m13(); set(v) { m13(v) }
    var T: Float get() = m20(); set(v) { m20(v) }
    var U: Float get() = m21(); set(v) { m21(v) }
    var V: Float get() = m22(); set(v) { m22(v) }
    var W: Float get() = m23(); set(v) { m23(v) }
    var X: Float get() = m30(); set(v) { m30(v) }
    var Y: Float get() = m31(); set(v) { m31(v) }
    var Z: Float get() = m32(); set(v) { m32(v) }
    var a0: Float get() = m33(); set(v) { m33(v) }

    fun u(v: Vector3fc): e_2 = apply { translate(v) }
    fun t(x: Float, y: Float, z: Float): e_2 = apply { translate(x, y, z) }
    fun p(v: Vector3fc): e_2 = apply { scale(v) }
    fun h(r: a_2): e_2 = apply { rotateZ(r.e) }
    fun b(): e_2 = apply { identity() }
    fun g(left: Float, right: Float, bottom: Float, top: Float): e_2 = apply { setOrtho2D(left, right, bottom, top) }
}
