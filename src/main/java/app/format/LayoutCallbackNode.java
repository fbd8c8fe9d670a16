/*
 * Layout modifier that measures its child with the incoming constraints unchanged and reports the
 * child's size, handing placement to an EventHandler built from this node, the scope and the
 * placeable.
 */
package app.format;

import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.Placeable;
import app.modifier.LayoutModifier;
import app.node.NodeBase;
import kotlin.jvm.functions.Function1;

public final class LayoutCallbackNode extends NodeBase implements LayoutModifier {
	public Function1 callback;
    public boolean ignoreConstraints;

    @Override
	public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
        Placeable placeable = measurable.measure(constraints);
        return MeasureScope.layout(measureScope, placeable.width, placeable.height, new EventHandler(this, measureScope, placeable, 0));
    }
}
