package app.layout

import app.datatypes.Resolution
import app.datatypes.Size2
import app.mesh.MeshImageConfig
import app.mesh.Rectangle
import app.mesh.Rotation

/**
 * An image of [size] placed in an output of [resolution] by [config]: its mesh rectangle (the image's
 * size about the centre, flipped and padded as the config says) and the uniform scale its scale mode
 * gives it in the config's destination.
 */
fun fitRectangle(config: MeshImageConfig, size: Size2, resolution: Resolution): Pair<Rectangle, Float> {
    val destination = config.destination.resolve(resolution, size)
    val factor = config.scale.computeScale(size, destination)
    val halfWidth = size.width / 2f
    val halfHeight = size.height / 2f
    val rectangle = Rectangle(-halfWidth, halfWidth, halfHeight, -halfHeight, (config.flip and 2) > 0, (config.flip and 1) > 0, Rotation.Straight)
    return config.padding.apply(rectangle) to factor.scaleX
}
