package app.mesh

import geometry.RectLike

// Quadrilaterals.kt's fromRect. Not built: it waits on geometry.RectLike, which no file defines.

fun RectLike.fromRect(): Quadrilateral {
    return Quadrilateral.ofBounds(
        left = (this.left),
        top = (this.top),
        right = (this.right),
        bottom = (this.bottom),
    )
}
