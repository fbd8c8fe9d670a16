package geometry

import org.joml.Matrix4fc
import kotlin.math.atan2

/** The angle (radians) [matrix] turns the x axis by about z. */
fun rotationOf(matrix: Matrix4fc): Float = atan2(matrix.m01(), matrix.m00())
