/*
 * Supplies toolbar constraints as a reusable (ConstrainScope) -> Unit block. It holds the same two
 * layouts as SurfaceConstraintBlock with the modes swapped: mode 0 keeps the aspect ratio from
 * MainMenuState, and any other value fills the space above the main menu anchor.
 */
package app.editor.render

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility

internal class ToolbarConstraintBlock(
    val mainMenuRef: ConstraintLayoutBaseScope.HorizontalAnchor,
    val textInstrumentState: MainMenuState,
    val mode: Int,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Every nonzero mode, negative included, selects the fill branch.
        when (mode) {
            0 -> scope.apply {
                top.linkTo(parent.top)
                bottom.linkTo(mainMenuRef, 8.dp)
                // The padding is read as dp; a value of 12 gives 12dp on both sides.
                start.linkTo(parent.start, Dp(textInstrumentState.editorSurfaceHorizontalPadding))
                end.linkTo(parent.end, Dp(textInstrumentState.editorSurfaceHorizontalPadding))
                // Width follows the filled height. For example, surfaceWidth 4 and surfaceHeight 3
                // give a width of 4/3 of that height.
                width = Dimension.ratio("${textInstrumentState.surfaceWidth}:${textInstrumentState.surfaceHeight}")
                height = Dimension.fillToConstraints
            }

            else -> scope.apply {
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
        }
    }
}
