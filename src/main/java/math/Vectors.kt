package math

// The app's vector and matrix names for JOML's float types.
typealias Vector2 = org.joml.Vector2f
typealias Vector3 = org.joml.Vector3f
typealias Vector4 = org.joml.Vector4f
typealias Matrix2 = org.joml.Matrix4f
typealias ColorValue = org.joml.Vector4f
