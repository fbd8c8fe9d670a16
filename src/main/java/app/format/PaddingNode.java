/*
 * Layout modifier that measures its child with unchanged constraints and keeps the child's size,
 * handing placement to a SurfaceHolder2 built from this node, the placeable and the scope.
 */
package app.format;

import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.Placeable;
import app.modifier.LayoutModifier;
import app.node.NodeBase;

public final class PaddingNode extends NodeBase implements LayoutModifier {
	public float start;
	public float top;
    public boolean rtl;

    @Override
	public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
        Placeable placeable = measurable.measure(constraints);
        return MeasureScope.layout(measureScope, placeable.width, placeable.height, new SurfaceHolder2(this, placeable, measureScope, 0));
    }

}
