/*
 * Parent-data modifier that writes its value as weight and its enabled flag as fill into a
 * TextAlignRight record.
 */
package app.format;

import app.modifier.ParentDataModifier;
import app.node.NodeBase;
import app.unit.Density;

public final class StateCopyNode extends NodeBase implements ParentDataModifier {
    public boolean enabled;
    public float value;

    @Override
    public final Object modifyParentData(Density density, Object obj) {
        TextAlignRight textAlignRightVar;
        if (obj instanceof TextAlignRight) {
            textAlignRightVar = (TextAlignRight) obj;
        } else {
            textAlignRightVar = null;
        }
        // Reuses a record left by an earlier modifier, such as one that set cross-axis alignment;
        // otherwise a fresh record is created with its other fields at their defaults.
        if (textAlignRightVar == null) {
            textAlignRightVar = new TextAlignRight();
        }
        textAlignRightVar.weight = this.value;
        textAlignRightVar.fill = this.enabled;
        return textAlignRightVar;
    }
}
