package app.mesh

import geometry.RectLike

// Quadrilaterals.kt's fromRect, moved here verbatim: it waits on geometry.RectLike (held nowhere). It goes back when
// that comes in. This file stays on the left-out list.

fun RectLike.fromRect(): Quadrilateral {
    return Quadrilateral.ofBounds(
        left = (this.left),
        top = (this.top),
        right = (this.right),
        bottom = (this.bottom),
    )
}
