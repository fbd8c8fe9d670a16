/*
 * Supplies the constraints for an editor surface as a reusable (ConstrainScope) -> Unit block.
 * Mode 0 stretches the surface over the space above the main menu anchor, and any other mode keeps
 * its aspect ratio with padding taken from TextInstrumentState.
 */
package app.editor.render

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility

/**
 * Being a function type, an instance can be passed directly wherever a constrain block is
 * expected.
 */
internal class SurfaceConstraintBlock(
    val mainMenuRef: ConstraintLayoutBaseScope.HorizontalAnchor,
    val textInstrumentState: TextInstrumentState,
    val mode: Int,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Only 0 selects the fill layout; every other value, negative included, takes the ratio
        // branch.
        when (mode) {
            0 -> scope.apply {
                // Fills from 2dp below the parent top to 12dp above the main menu anchor, with 8dp
                // side margins.
                top.linkTo(parent.top, 2.dp)
                bottom.linkTo(mainMenuRef, 12.dp)
                start.linkTo(parent.start, 8.dp)
                end.linkTo(parent.end, 8.dp)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
                visibility = Visibility.Visible
            }

            else -> scope.apply {
                top.linkTo(parent.top)
                bottom.linkTo(mainMenuRef, 8.dp)
                // The padding number is read as dp, so 24 gives 24dp on each side.
                start.linkTo(parent.start, Dp(textInstrumentState.editorSurfaceHorizontalPadding))
                end.linkTo(parent.end, Dp(textInstrumentState.editorSurfaceHorizontalPadding))
                // Width follows the filled height. For example, surfaceWidth 16 and surfaceHeight 9
                // give a width of 16/9 of that height.
                width = Dimension.ratio("${textInstrumentState.surfaceWidth}:${textInstrumentState.surfaceHeight}")
                height = Dimension.fillToConstraints
            }
        }
    }
}
