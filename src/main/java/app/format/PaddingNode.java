package app.format;

import app.layout.MeasureResult;
import app.layout.MeasureScope;
import app.layout.Measurable;
import app.layout.Placeable;
import app.modifier.LayoutModifier;
import app.node.NodeBase;

public final class PaddingNode extends NodeBase implements LayoutModifier {
	public float start;
	public float top;
    public boolean rtl;

    @Override
	public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
        // Measures the child with unchanged constraints and adopts its size. This node, with
        // start, top and rtl, goes to SurfaceHolder2.
        Placeable placeable = measurable.measure(constraints);
        return MeasureScope.layout(measureScope, placeable.width, placeable.height, new SurfaceHolder2(this, placeable, measureScope, 0));
    }

}
