/*
 * Parent-data modifier that attaches its element, wrapped in an IntRef, as the cross-axis
 * alignment of a TextAlignRight record.
 */
package app.format;

import app.modifier.ParentDataModifier;
import app.node.NodeBase;
import app.node.NodeElement;
import app.unit.Density;

public final class ElementProviderNode extends NodeBase implements ParentDataModifier {
    public NodeElement element;

    @Override
    public final Object modifyParentData(Density density, Object obj) {
        TextAlignRight textAlignRightVar;
        if (obj instanceof TextAlignRight) {
            textAlignRightVar = (TextAlignRight)obj;
        } else {
            textAlignRightVar = null;
        }
        // An incoming TextAlignRight is reused so weight or fill set by other modifiers survive;
        // any other parent data is replaced by a fresh record.
        if (textAlignRightVar == null) {
            textAlignRightVar = new TextAlignRight();
        }

        textAlignRightVar.crossAxisAlignment = new IntRef(this.element);
        return textAlignRightVar;
    }
}
