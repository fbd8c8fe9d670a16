/*
 * Describes one selection by its UUID, Quadrilateral, Matrix2 transform and two Boolean display
 * flags.
 */
package app.gesture

import math.Matrix2
import app.mesh.Quadrilateral
import java.util.UUID

internal data class SelectionState(
    val id: UUID,
    val quad: Quadrilateral,
    val transform: Matrix2,
    val shouldApplyBorderPadding: Boolean,
    val showSideControls: Boolean,
)
