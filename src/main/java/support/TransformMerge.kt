package support

import transform.TransformComponent

// A member of support/AppUtils.kt (listed in build/left-out.txt) that builds on its own: the canvas's move, pinch
// and turn folded onto a layer's transform.
fun TransformComponent.mergeRotation(source: TransformComponent): TransformComponent {
    val merged = translate(source.position).scaleBy(source.scale)

    // Apply the angle increment to the current angle, ensuring it's within a valid range
    val angleDelta = source.rotation.e
    val rotation = merged.rotation
    rotation.e = rotation.e + angleDelta
    // Normalizes to [0, 2π): -1.0 becomes about 5.28 and 7.0 becomes about 0.72. The modulo below
    // is still needed because -2π maps to 2π here and only then to 0.
    rotation.e = if (rotation.e < 0.0) rotation.e % (Math.PI.toFloat() * 2) + (Math.PI.toFloat() * 2) else rotation.e
    rotation.e %= Math.PI.toFloat() * 2

    return merged.copy(rotation = rotation)
}
