/*
 * Layout modifier that sizes its child to the child's intrinsic width: mode 1 uses the minimum
 * intrinsic width and any other mode the maximum. Both intrinsic width queries answer with that
 * same choice, so a parent asking for either sees the width the node will use. Intrinsic heights
 * pass straight through to the child.
 */
package app.format;

import app.constraint.ClickableModifiers;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.Placeable;
import app.modifier.IntrinsicMeasureScope;
import app.modifier.LayoutModifier;
import app.node.NodeBase;
import app.unit.Constraints;
import app.util4.CommonUtils;

public final class IntrinsicWidthNode extends NodeBase implements LayoutModifier {
	public int mode;
    public boolean fillWidth;

    @Override
	public final int minIntrinsicWidth(IntrinsicMeasureScope scope, Measurable measurable, int height) {
        return mode == 1 ? measurable.minIntrinsicWidth(height) : measurable.maxIntrinsicWidth(height);
    }

    @Override
	public final int maxIntrinsicWidth(IntrinsicMeasureScope scope, Measurable measurable, int height) {
        return mode == 1 ? measurable.minIntrinsicWidth(height) : measurable.maxIntrinsicWidth(height);
    }

    @Override
	public final MeasureResult measure(MeasureScope scope, Measurable measurable, long constraints) {
        int width;
        if (mode == 1) {
            // The intrinsic width is asked for at the incoming maximum height.
            width = measurable.minIntrinsicWidth(Constraints.maxHeight(constraints));
        } else {
            width = measurable.maxIntrinsicWidth(Constraints.maxHeight(constraints));
        }

        // A negative intrinsic width is clamped to 0 before constraints are built from it.
        int safeWidth = width < 0 ? 0 : width;
        if (safeWidth < 0) {
            CommonUtils.throwIllegalArgument("width(" + safeWidth + ") must be >= 0");
            throw null;
        }

        // Uses safeWidth as both bounds of one range and 0 to Integer.MAX_VALUE as the other; with
        // fillWidth the result is passed through constrainedTo with the incoming constraints,
        // otherwise it is used as is.
        long fixedConstraints = ClickableModifiers.fixedWidth(safeWidth, safeWidth, 0, Integer.MAX_VALUE);
        long finalConstraints = fillWidth ? ClickableModifiers.constrainedTo(constraints, fixedConstraints) : fixedConstraints;
        Placeable placeable = measurable.measure(finalConstraints);

        // The node takes exactly the size its child measured to.
        return MeasureScope.layout(scope, placeable.width, placeable.height, new EditorState2(placeable, 0));
    }

    @Override
	public final int minIntrinsicHeight(IntrinsicMeasureScope scope, Measurable measurable, int width) {
        return measurable.minIntrinsicHeight(width);
    }

    @Override
	public final int maxIntrinsicHeight(IntrinsicMeasureScope scope, Measurable measurable, int width) {
        return measurable.maxIntrinsicHeight(width);
    }
}
