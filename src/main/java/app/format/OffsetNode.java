/*
 * Layout modifier that reserves space on each side of its child, converting the four side values
 * through the measure scope, and hands placement to an EventHandler.
 */
package app.format;

import app.constraint.ClickableModifiers;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.Placeable;
import app.modifier.LayoutModifier;
import app.node.NodeBase;

public final class OffsetNode extends NodeBase implements LayoutModifier {
	public float bottom;
	public float left;
	public float right;
    public boolean rtl;
	public float top;

    @Override
	public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
        int leftPx = measureScope.toPx(this.left);
        int totalHorizontal = measureScope.toPx(this.right) + leftPx;
        int topPx = measureScope.toPx(this.top);
        int totalVertical = measureScope.toPx(this.bottom) + topPx;

        // The child is measured in constraints shrunk by both totals, and the result is grown back
        // and clamped to the original constraints; e.g. 4 px left, 6 px right and a 100 px child
        // give width 110 if allowed.
        long innerConstraints = ClickableModifiers.offsetConstraints(constraints, -totalHorizontal, -totalVertical);
        Placeable placeable = measurable.measure(innerConstraints);

        int width = ClickableModifiers.constrainWidth(placeable.width + totalHorizontal, constraints);
        int height = ClickableModifiers.constrainHeight(placeable.height + totalVertical, constraints);
        return MeasureScope.layout(measureScope, width, height, new EventHandler(this, placeable, measureScope));
    }
}
