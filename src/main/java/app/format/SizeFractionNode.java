/*
 * Layout modifier that fixes the width, the height or both to a fraction of the incoming maximum,
 * then reports the child's measured size.
 */
package app.format;

import app.constraint.ClickableModifiers;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.Placeable;
import app.modifier.LayoutModifier;
import app.node.NodeBase;
import app.unit.Constraints;
import kotlin.ranges.RangesKt;

public final class SizeFractionNode extends NodeBase implements LayoutModifier {
	public int mode;
	public float fraction;

	@Override
	public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
		int minWidth, maxWidth, minHeight, maxHeight;

		// mode 1 leaves the width unchanged, mode 2 the height
		if (!Constraints.hasBoundedWidth(constraints) || mode == 1) {
			minWidth = Constraints.minWidth(constraints);
			maxWidth = Constraints.maxWidth(constraints);
		} else {
			// A bounded width becomes exact: max width times fraction, rounded and kept within min
			// and max; e.g. max 200, min 0 and fraction 0.5 give exactly 100.
			minWidth = RangesKt.coerceIn(Math.round(Constraints.maxWidth(constraints) * fraction), Constraints.minWidth(constraints), Constraints.maxWidth(constraints));
			maxWidth = minWidth;
		}

		// An unbounded height is passed on unchanged, because there is no finite maximum to take a
		// fraction of.
		if (!Constraints.hasBoundedHeight(constraints) || mode == 2) {
			minHeight = Constraints.minHeight(constraints);
			maxHeight = Constraints.maxHeight(constraints);
		} else {
			minHeight = RangesKt.coerceIn(Math.round(Constraints.maxHeight(constraints) * fraction), Constraints.minHeight(constraints), Constraints.maxHeight(constraints));
			maxHeight = minHeight;
		}

		long childConstraints = ClickableModifiers.createConstraints(minWidth, maxWidth, minHeight, maxHeight);
		Placeable placeable = measurable.measure(childConstraints);

		return MeasureScope.layout(measureScope, placeable.width, placeable.height, new ChannelForwarder(placeable, 1));
	}
}
