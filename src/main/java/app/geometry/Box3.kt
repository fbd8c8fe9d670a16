package app.geometry

/** An axis-aligned box, as the tap handling's hit test reads a mesh's bounds and grows them. */
class Box3(
    var minX: Float,
    var minY: Float,
    var minZ: Float,
    var maxX: Float,
    var maxY: Float,
    var maxZ: Float,
)
